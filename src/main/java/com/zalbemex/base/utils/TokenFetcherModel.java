package com.zalbemex.base.utils;

/**
 * The chat token of the logged-in user: data.appAccount is the account the chat service logs in
 * with.
 */
public class TokenFetcherModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appAccount;

        public String getAppAccount() {
            return appAccount;
        }
    }
}
