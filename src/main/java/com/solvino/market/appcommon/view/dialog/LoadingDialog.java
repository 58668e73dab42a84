/*
 * Declares an empty class with no fields or methods.
 */
package com.solvino.market.appcommon.view.dialog;

public class LoadingDialog {
}
