/*
 * Pairs a type id with its display name, both text and null when absent.
 */
package com.zallara.yingyingnews.ui.bean;

public class OrgTypeBean {

    private String typeId;
    private String typeName;

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
