package com.zallara.yingyingnews.ui.mimc.bean;

import java.util.Map;

/**
 * The read report for the IM service: which sequences of fromAccount's messages to toAccount are
 * marked, and how.
 */
public class ParamModel {

    private String fromAccount;
    private String toAccount;
    private Map<String, String> sequenceExtraMap;

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
    }

    public void setSequenceExtraMap(Map<String, String> sequenceExtraMap) {
        this.sequenceExtraMap = sequenceExtraMap;
    }
}
