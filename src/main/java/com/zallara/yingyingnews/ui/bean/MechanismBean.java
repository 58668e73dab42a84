/*
 * Holds one page of organisation rows with a text paging flag; each row has a company number, a
 * name, icon and cover images, a score, a description, a type, a verify code and a list of skill
 * names. With no setters, the fields are filled reflectively, leaving absent keys null or 0.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class MechanismBean {

    private String haveNextPage;
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String companyNo;
        private String name;
        private String brandIcon;
        private String coverUrl;
        /**
         * A number read as a double, unlike the text generalScore of ModulesBean.DataModuleBean,
         * so an absent score reads 0.0 and needs no parsing.
         */
        private double generalScore;
        private String organDesc;
        private String organType;
        private int verifyType;
        private List<SkillListBean> skillList;

        public String getCompanyNo() {
            return companyNo;
        }

        public String getName() {
            return name;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public double getGeneralScore() {
            return generalScore;
        }

        public String getOrganDesc() {
            return organDesc;
        }

        public String getOrganType() {
            return organType;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public List<SkillListBean> getSkillList() {
            return skillList;
        }

        public static class SkillListBean {

            private String skillName;

            public String getSkillName() {
                return skillName;
            }
        }
    }
}
