/*
 * Declares the WebUrls class in the core package, with no fields or methods.
 */
package com.zalbemex.common.core;

public class WebUrls {
}
