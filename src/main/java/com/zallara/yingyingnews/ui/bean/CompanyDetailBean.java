package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CompanyDetailBean {

    private List<IconListBean> iconList;
    /**
     * The company header. It has the shape of a company search result, so the review editor can
     * take it as the chosen company.
     */
    private CompanySearchBean.SearchListBean shopCompanyDO;

    public List<IconListBean> getIconList() {
        return iconList;
    }

    public CompanySearchBean.SearchListBean getShopCompanyDO() {
        return shopCompanyDO;
    }

    public static class IconListBean {

        private String iconName;
        private String iconUrl;
        private int count;
        private String jumpUrl;

        public String getIconName() {
            return iconName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getCount() {
            return count;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
