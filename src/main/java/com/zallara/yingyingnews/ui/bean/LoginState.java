/*
 * Holds a login flag, user id and token in public, mutable fields; the constructor takes the token
 * before the user id.
 */
package com.zallara.yingyingnews.ui.bean;

import com.lanmevio.entry.data.Entry;

public class LoginState extends Entry {

    public int isLogin;
    public String userId;
    public String authToken;

    public LoginState(int isLogin, String authToken, String userId) {
        this.isLogin = isLogin;
        this.userId = userId;
        this.authToken = authToken;
    }

}
