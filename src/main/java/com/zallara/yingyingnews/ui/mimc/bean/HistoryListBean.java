package com.zallara.yingyingnews.ui.mimc.bean;

import java.util.List;

/**
 * One page of chat history. When version is "V2" the client also pulls the IM history.
 */
public class HistoryListBean {

    private String version;
    private List<ListBean> list;

    public String getVersion() {
        return version;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One chat row, from the history or built for a sent or received message. A row is the user's
     * own when toUserId is the chat partner.
     */
    public static class ListBean {

        private String uuid;
        private String content;
        /**
         * A MsgType name such as "TEXT" or "IMAGE".
         */
        private String bizType;
        private String fromUserId;
        private String toUserId;
        private long gmtCreate;
        private MsgSendStatus sentStatus;
        /**
         * 1 once the partner has read it.
         */
        private int status;
        private String thumbPath;

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBizType() {
            return bizType;
        }

        public void setBizType(String bizType) {
            this.bizType = bizType;
        }

        public void setFromUserId(String fromUserId) {
            this.fromUserId = fromUserId;
        }

        public String getToUserId() {
            return toUserId;
        }

        public void setToUserId(String toUserId) {
            this.toUserId = toUserId;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public void setGmtCreate(long gmtCreate) {
            this.gmtCreate = gmtCreate;
        }

        public MsgSendStatus getSentStatus() {
            return sentStatus;
        }

        public void setSentStatus(MsgSendStatus sentStatus) {
            this.sentStatus = sentStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getThumbPath() {
            return thumbPath;
        }

        public void setThumbPath(String thumbPath) {
            this.thumbPath = thumbPath;
        }
    }
}
