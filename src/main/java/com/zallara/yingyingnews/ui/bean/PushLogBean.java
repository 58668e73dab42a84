/*
 * A Serializable record of a related item. The only constructor fixes its id, name and type, while
 * logid and userId are filled in later through their setters. With no no-argument constructor, any
 * code that creates one must supply those three values up front.
 */
package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;

public class PushLogBean implements Serializable{
    /**
     * Stays 0 until setLogid runs, because the constructor does not touch it.
     */
    private int logid;
    private String relateId;
    private String relateName;
    private String relateType;
    /**
     * Null until setUserId runs.
     */
    private String userId;

    public PushLogBean(String relateId, String relateName, String relateType) {
        this.relateId = relateId;
        this.relateName = relateName;
        this.relateType = relateType;
    }


    public int getLogid() {
        return logid;
    }

    public void setLogid(int logid) {
        this.logid = logid;
    }

    public String getRelateId() {
        return relateId;
    }

    public void setRelateId(String relateId) {
        this.relateId = relateId;
    }

    public String getRelateName() {
        return relateName;
    }

    public void setRelateName(String relateName) {
        this.relateName = relateName;
    }

    public String getRelateType() {
        return relateType;
    }

    public void setRelateType(String relateType) {
        this.relateType = relateType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
