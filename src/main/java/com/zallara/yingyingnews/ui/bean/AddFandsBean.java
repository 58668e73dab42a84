/*
 * Gson model of one page of messages: the page holds a next-page flag and rows, and each row holds
 * a sender, a time, a type, the reply texts and an embedded config string.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

/**
 * One page of fan, comment or like messages. haveNextPage is the text "yes" or "no".
 */
public class AddFandsBean {

    private String haveNextPage;
    /**
     * Null when the reply has no list field.
     */
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private SendUserBean sendUser;
        /**
         * A long holds values beyond int range; if the field is absent from the JSON it stays 0.
         */
        private long gmtCreate;
        private String childMsgType;
        /**
         * A JSON text, read with Gson as MsgConfigBean.
         */
        private String config;
        private String replyContent;
        private String beReplyContent;

        public SendUserBean getSendUser() {
            return sendUser;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public String getChildMsgType() {
            return childMsgType;
        }

        public String getConfig() {
            return config;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public String getBeReplyContent() {
            return beReplyContent;
        }

        /**
         * Static, like ListBean, so Gson can build it without an enclosing instance.
         */
        public static class SendUserBean {

            private String userId;
            private String nickName;
            private String userImgUrl;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }
        }
    }
}
