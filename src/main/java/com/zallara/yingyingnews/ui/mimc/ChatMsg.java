package com.zallara.yingyingnews.ui.mimc;

/**
 * A received IM message: its accounts, biz type (TEXT, IMAGE, TEXT_READ, ...), sequence, the
 * message version its body declares, and the body itself (a SendMsgBean when it parsed as one,
 * otherwise its text).
 */
public class ChatMsg {
    private String fromAccount;
    private String toAccount;
    private String bizType;
    private long sequence;
    private String messageVersion;
    private Object msg;

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public long getSequence() {
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public String getMessageVersion() {
        return messageVersion;
    }

    public void setMessageVersion(String messageVersion) {
        this.messageVersion = messageVersion;
    }

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }
}
