/*
 * A school's introduction: a background image and a list of sections, each with a name, HTML
 * content and a select flag the client sets. The server fields have only getters and are filled by
 * parsing.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class SchoolIntroductBean {

    private SchoolBean school;
    private List<SchoolDataBean> schoolData;

    public SchoolBean getSchool() {
        return school;
    }

    public List<SchoolDataBean> getSchoolData() {
        return schoolData;
    }

    public static class SchoolBean {

        private String backImg;

        public String getBackImg() {
            return backImg;
        }
    }

    public static class SchoolDataBean {

        private String detailName;
        /**
         * HTML.
         */
        private String detailContent;
        /**
         * Tab state, not sent by the server.
         */
        private boolean select;

        public String getDetailName() {
            return detailName;
        }

        public String getDetailContent() {
            return detailContent;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The field has no initializer, so each parsed section starts unselected unless the reply
         * carries a select value.
         */
        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
