/*
 * Pairs a value with its remark text, both null when the response omits them.
 */
package com.zallara.yingyingnews.ui.bean;

public class ReportTypeBean {

    private String value;
    private String remark;

    public String getValue() {
        return value;
    }

    public String getRemark() {
        return remark;
    }
}
