/*
 * Holds one page of messages with a text paging flag; each message has a title, a body, a picture,
 * a target address, a creation time, a sub-type, a config text and the sending user. gmtCreate is
 * a long and reads 0 when absent.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class MsgListBean {

    private String haveNextPage;
    private List<MessageBean> message;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<MessageBean> getMessage() {
        return message;
    }

    public static class MessageBean {

        private String msgTitle;
        private String msgContent;
        private String msgPic;
        private String jumpUrl;
        private long gmtCreate;
        private String childMsgType;
        /**
         * A JSON text, read with Gson as MsgConfigBean.
         */
        private String config;
        /**
         * The sender reuses the user type nested in AddFandsBean, so a change to that class
         * changes how this field is read; null when the key is absent.
         */
        private AddFandsBean.ListBean.SendUserBean sendUser;

        public String getMsgTitle() {
            return msgTitle;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public String getMsgPic() {
            return msgPic;
        }

        public String getJumpUrl() {
            return jumpUrl;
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

        public AddFandsBean.ListBean.SendUserBean getSendUser() {
            return sendUser;
        }
    }
}
