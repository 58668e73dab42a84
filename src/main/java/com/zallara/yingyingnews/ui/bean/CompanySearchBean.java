/*
 * Wraps the company search results in searchList. SearchListBean also serves as the company record
 * in ArticleDetailsBean and CompanyDetailBean, so a change to its fields reaches those beans as
 * well. The first four fields have setters, so a record can be filled in by hand; the score,
 * country and favorited fields are read-only.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CompanySearchBean {

    /**
     * Null if the reply has no searchList key.
     */
    private List<SearchListBean> searchList;

    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    /**
     * A company. The search fills the first four fields; the company page also reads the scores,
     * the country and favorited.
     */
    public static class SearchListBean {

        private String companyNo;
        private String name;
        private String brandIcon;
        /**
         * A numeric text such as "4.5"; readers parse it with Double.parseDouble.
         */
        private String generalScore;
        private String country;
        /**
         * The three sub-scores are text like generalScore, while ArticleDetailsBean keeps its
         * scores as ints, so "4" here must be parsed to match 4 there.
         */
        private String priceScore;
        private String serviceScore;
        private String crediteScore;
        /**
         * "yes" or "no".
         */
        private String favorited;

        public String getCompanyNo() {
            return companyNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public String getGeneralScore() {
            return generalScore;
        }

        public void setGeneralScore(String generalScore) {
            this.generalScore = generalScore;
        }

        public String getCountry() {
            return country;
        }

        public String getPriceScore() {
            return priceScore;
        }

        public String getServiceScore() {
            return serviceScore;
        }

        public String getCrediteScore() {
            return crediteScore;
        }

        public String getFavorited() {
            return favorited;
        }
    }
}
