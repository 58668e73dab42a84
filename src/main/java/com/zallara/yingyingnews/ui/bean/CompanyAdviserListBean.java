/*
 * Holds one page of adviser entries with a text flag for a following page. Each entry gives a user
 * id and a separate chat id, a nickname, an avatar url and a sign tip, all read through getters
 * only.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CompanyAdviserListBean {

    private String haveNextPage;
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userId;
        private String chatId;
        private String nickName;
        private String userImgUrl;
        private String signTip;

        public String getUserId() {
            return userId;
        }

        public String getChatId() {
            return chatId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getSignTip() {
            return signTip;
        }
    }
}
