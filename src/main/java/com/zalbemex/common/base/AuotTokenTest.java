package com.zalbemex.common.base;

/**
 * The login state handed to a web page: {"authToken": ...}.
 */
public class AuotTokenTest {

    private String authToken;

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }
}
