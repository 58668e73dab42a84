package com.lanmevio.util;

/**
 * Data Check 数据处理工具类
 */

public class DataCheckUtil {
    public static void stringNotNUll(String data) {
    }
}
