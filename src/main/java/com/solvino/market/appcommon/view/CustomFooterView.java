package com.solvino.market.appcommon.view;

/**
 * 自定义footer
 */

public class CustomFooterView  {
}
