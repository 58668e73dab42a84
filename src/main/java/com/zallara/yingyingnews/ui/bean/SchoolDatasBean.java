/*
 * A school's header, with its name in two languages and a background image, plus a list of label
 * and value pairs. There are no setters or constructors, so every field is filled by parsing and
 * is null when the reply omits it.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class SchoolDatasBean {

    private SchoolBean school;
    private List<SchoolDataBean> schoolData;

    public SchoolBean getSchool() {
        return school;
    }

    public List<SchoolDataBean> getSchoolData() {
        return schoolData;
    }

    public static class SchoolBean {

        private String name;
        private String nameEn;
        private String backImg;

        public String getName() {
            return name;
        }

        public String getNameEn() {
            return nameEn;
        }

        public String getBackImg() {
            return backImg;
        }
    }

    public static class SchoolDataBean {

        private String dataName;
        private String dataValue;

        public String getDataName() {
            return dataName;
        }

        public String getDataValue() {
            return dataValue;
        }
    }
}
