/*
 * Extends Throwable directly, so catch (Exception) blocks miss it; the server Response travels in
 * a public field.
 */
package com.lanmevio.net;

import com.platform.data.Response;

//携带服务器返回结果的异常
public class InterceptException extends Throwable{

   public com.platform.data.Response response;

    public InterceptException(com.platform.data.Response response) {
        this.response = response;
    }
}
