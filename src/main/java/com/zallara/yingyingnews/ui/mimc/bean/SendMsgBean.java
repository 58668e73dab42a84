/*
 * Holds a sent message's id, the sender's and target's names and avatar URLs, content, timestamp,
 * a deletion flag, a read flag and a message version. Names, avatars, content and timestamp can be
 * read back. msgId, isDel, read and messageVersion can only be set here.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

/**
 * The message body that goes to the partner over IM and to the server as msgBody. Names are
 * URL-encoded; content is the URL-encoded text in Base64.
 */
public class SendMsgBean {

    private String msgId;
    private String userName;
    private String avatarUrl;
    private String targetName;
    private String targetAvatarUrl;
    private String content;
    private long timestamp;
    /**
     * A String flag, unlike read, which is a boolean.
     */
    private String isDel;
    /**
     * A primitive, so it is false until setRead is called.
     */
    private boolean read;
    private String messageVersion;

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getTargetName() {
        return targetName;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public String getTargetAvatarUrl() {
        return targetAvatarUrl;
    }

    public void setTargetAvatarUrl(String targetAvatarUrl) {
        this.targetAvatarUrl = targetAvatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setIsDel(String isDel) {
        this.isDel = isDel;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }
}
