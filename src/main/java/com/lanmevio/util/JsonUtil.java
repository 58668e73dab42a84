/*
 * Declares an empty class with no fields or methods.
 */
package com.lanmevio.util;

public class JsonUtil {
}
