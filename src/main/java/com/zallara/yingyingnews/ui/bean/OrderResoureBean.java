/*
 * Holds one resource as a name and an address, both null when the response omits them.
 */
package com.zallara.yingyingnews.ui.bean;

public class OrderResoureBean {

    private String resourceName;
    private String resourceUrl;

    public String getResourceName() {
        return resourceName;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }
}
