/*
 * Holds one page of a school list: a flag telling whether a further page exists, and the schools
 * on this page. Each school gives its company number, names, background image, country, city and
 * organ type. No member has a setter, so entries are read as received.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class AllSchoolListBean {

    /**
     * Text, not a boolean, so a caller tests it by string comparison.
     */
    private String haveNextPage;
    private List<SchoolBean> school;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<SchoolBean> getSchool() {
        return school;
    }

    public static class SchoolBean {

        private String companyNo;
        private String name;
        private String nameEn;
        private String backImg;
        private String country;
        private String city;
        private String organType;

        public String getCompanyNo() {
            return companyNo;
        }

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getBackImg() {
            return backImg;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getOrganType() {
            return organType;
        }
    }
}
