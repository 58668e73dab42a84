/*
 * Holds one chat message's sender and target ids, names and images, its send time, send status,
 * type, sequence, payload, extra and body. Most fields can only be written here. Only msgType,
 * sequence, extra and body can be read back. extra has a getter but no setter in this class, so
 * whatever fills it does so without a setter.
 */
package com.zallara.yingyingnews.ui.mimc.bean;

/**
 * A chat message as ChatActivity builds it before sending, or from an incoming or pulled IM
 * message. body is a TextMsgBody, ImageMsgBody or AudioMsgBody as msgType says.
 */
public class Message {

    private String uuid;
    private String senderId;
    private String senderName;
    private String senderImg;
    private String targetId;
    private String targetName;
    private String targetImg;
    private long sentTime;
    /**
     * The same MsgSendStatus type that HistoryListBean.ListBean rows carry as sentStatus.
     */
    private MsgSendStatus sentStatus;
    private MsgType msgType;
    /**
     * A String, matching the String keys of ParamModel's sequenceExtraMap.
     */
    private String sequence;
    private String payload;
    private String extra;
    /**
     * Typed as Object, so readers must cast it according to msgType.
     */
    private Object body;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public void setSenderImg(String senderImg) {
        this.senderImg = senderImg;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setTargetName(String targetName) {
        this.targetName = targetName;
    }

    public void setTargetImg(String targetImg) {
        this.targetImg = targetImg;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public String getSequence() {
        return sequence;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getExtra() {
        return extra;
    }

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
