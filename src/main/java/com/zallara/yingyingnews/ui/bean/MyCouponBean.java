/*
 * Holds one page of CanUseCouponBean entries together with a haveNextPage marker. The accessors
 * pass references straight through.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class MyCouponBean {
    /**
     * Kept as a String, not a boolean. Nothing here parses or checks it, and it is null until it
     * is set.
     */
    private String haveNextPage;
    private List<CanUseCouponBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public void setHaveNextPage(String haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    public List<CanUseCouponBean> getList() {
        return list;
    }

    public void setList(List<CanUseCouponBean> list) {
        this.list = list;
    }

}
