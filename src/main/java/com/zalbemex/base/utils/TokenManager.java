/*
 * Holds the signed-in session for the whole process in one shared instance: auth token, chat
 * token, user id, user info bean and token fetcher model. Each value is kept in a field and
 * mirrored in Hawk storage under the SP_* keys, so reads come from memory and writes go to both.
 * initOnApplicationCreate must run before the getters are relied on, because it reloads the saved
 * values into the fields. setUserInfoBean splits one bean into the three string setters, and
 * clearToken removes the stored entries.
 */
package com.zalbemex.base.utils;

import android.content.Context;
import android.text.TextUtils;

import com.zalbemex.base.app.UserInfoBean;
import com.orhanobut.hawk.Hawk;

public class TokenManager {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static TokenManager sUserInfoManager = new TokenManager();
    /**
     * 用户身份凭证
     */
    private String chatToken;
    /**
     * 用户身份凭证
     */
    private String mToken;
    /**
     * 用户id
     */
    private String mUserId;
    public static final String SP_TOKEN = "token";
    public static final String SP_CHAT_TOKEN = "chatToken";
    public static final String SP_USETID = "userId";
    public static final String SP_VERSION_INFO = "VersionInfo";
    public static final String SP_USER_INFO = "UserInfo";
    public static final String SP_MEBER_INFO = "MeberInfo";
    public static final String SP_TOKEN_FETCHER= "tokenFetcherModel";
    Context context;
    UserInfoBean userInfoBean;
    TokenFetcherModel tokenFetcherModel;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private TokenManager() {
    }

    public static TokenManager getInstance() {
        return sUserInfoManager;
    }

    /**
     * 在android程序Application启动时调用  进行初始化
     */
    public void initOnApplicationCreate(Context context) {
        setContext(context);
        // Absent keys default to "", so after start-up the strings are empty rather than null
        // until clearToken sets them to null.
        mToken = Hawk.get(SP_TOKEN,"");
        mUserId = Hawk.get(SP_USETID,"");
        chatToken=Hawk.get(SP_CHAT_TOKEN,"");
        // A field is only overwritten when a value is stored; on a first launch it keeps its null.
        // The cast expects an object written by the matching setter.
        if(Hawk.get(SP_USER_INFO)!=null) {
            userInfoBean = (UserInfoBean) Hawk.get(SP_USER_INFO);
        }
        if(Hawk.get(SP_TOKEN_FETCHER)!=null) {
            tokenFetcherModel = (TokenFetcherModel) Hawk.get(SP_TOKEN_FETCHER);
        }

    }
    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }
    public TokenFetcherModel getTokenFetcherModel() {
        return tokenFetcherModel;
    }

    public void setTokenFetcherModel(TokenFetcherModel tokenFetcherModel) {
        this.tokenFetcherModel = tokenFetcherModel;
        Hawk.put(TokenManager.SP_TOKEN_FETCHER, this.tokenFetcherModel);
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
        // Needs a non-null bean with a non-null user, or it throws before anything is saved; the
        // tokens and id are saved before the bean itself.
        setToken(this.userInfoBean.getAuthToken());
        setChatToken(this.userInfoBean.getChatToken());
        setUserId(this.userInfoBean.getUser().getUserId());
        Hawk.put(TokenManager.SP_USER_INFO, this.userInfoBean);
    }

    /**
     * 是否已经登录
     */
    public boolean isLogin() {
        // TextUtils.isEmpty already counts null as empty, so this is true only for a token of at
        // least one character, e.g. "" after a fresh install gives false.
        return mToken != null && !TextUtils.isEmpty(mToken);
    }
    public String getChatToken() {
        return chatToken;
    }

    public void setChatToken(String chatToken) {
        this.chatToken = chatToken;
        Hawk.put(TokenManager.SP_CHAT_TOKEN, this.chatToken);
    }
    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        this.mToken = token;
        Hawk.put(SP_TOKEN, token);
    }

    public String getUserId() {
        return mUserId;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
        Hawk.put(SP_USETID, userId);
    }

    /**
     * Only the fields and keys listed here are reset; each delete removes the Hawk entry, so the
     * next initOnApplicationCreate reads the "" defaults.
     */
    public void clearToken() {
        this.mToken = null;
        this.mUserId = null;
        this.chatToken = null;
        this.tokenFetcherModel = null;
        Hawk.delete(SP_USETID);
        Hawk.delete(SP_TOKEN);
        Hawk.delete(SP_USER_INFO);
        Hawk.delete(SP_CHAT_TOKEN);
        Hawk.delete(SP_TOKEN_FETCHER);
    }
}
