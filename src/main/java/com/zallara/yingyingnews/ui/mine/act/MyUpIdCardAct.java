/*
 * Declares a public class with no fields or methods.
 */
package com.zallara.yingyingnews.ui.mine.act;

public class MyUpIdCardAct {
}
