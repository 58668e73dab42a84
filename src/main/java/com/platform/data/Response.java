package com.platform.data;

/**
 * A server reply carried by InterceptException to whoever handles the failed request.
 */
public class Response {
}
