/*
 * Wraps one list named country, typed with the topic entry class CheckTopicBean.BbsTopicListBean.
 * The accessors pass that list reference in and out unchanged.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class PusblishCountryBean {
    private List<CheckTopicBean.BbsTopicListBean> country;

    public List<CheckTopicBean.BbsTopicListBean> getCountry() {
        return country;
    }

    public void setCountry(List<CheckTopicBean.BbsTopicListBean> country) {
        this.country = country;
    }
}
