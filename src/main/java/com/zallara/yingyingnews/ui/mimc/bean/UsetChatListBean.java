/*
 * One page of the user's chat list: a next-page marker and conversation rows. Each row has the
 * partner's id, nickname and logo URL, the last content and its bizType, a modification time and a
 * read status. Every field here is read-only.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

import java.util.List;

public class UsetChatListBean {

    /**
     * Kept as a String rather than a boolean.
     */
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
        private String nickName;
        private String logoUrl;
        private String content;
        private String bizType;
        /**
         * A long time value, like gmtCreate in HistoryListBean rows.
         */
        private long gmtModified;
        /**
         * 1 read, 0 unread.
         */
        private int status;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public String getContent() {
            return content;
        }

        public String getBizType() {
            return bizType;
        }

        public long getGmtModified() {
            return gmtModified;
        }

        public int getStatus() {
            return status;
        }
    }
}
