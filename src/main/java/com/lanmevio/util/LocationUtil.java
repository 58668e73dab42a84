/*
 * Holds one shared latitude and longitude as strings, both "0" until setLocation replaces them.
 */
package com.lanmevio.util;

/**
 * 保存其实位置 经纬度
 */

public class LocationUtil {

    public static String lat="0";
    public static String lng="0";


    public static void setLocation(String latitude,String longitude){
        lat = latitude;
        lng = longitude;
    }

}
