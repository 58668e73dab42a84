/*
 * Declares an empty nested CityBean with no fields or methods.
 */
package com.zallara.yingyingnews.ui.bean;

public class PlaceBean {
    public static class CityBean {
    }
}
