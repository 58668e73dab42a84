/*
 * Holds the country and region list the pickers show. Each CountryBean has an id, names in several
 * forms, a dialling code, an order value, a service flag and a letter set locally. Every field of
 * CountryBean has a setter, so entries can be built or changed in code as well as read from a
 * reply.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CheckAddrBean {

    /**
     * Null if unset, so a picker must guard before it filters or sorts the list.
     */
    private List<CountryBean> country;

    public List<CountryBean> getCountry() {
        return country;
    }

    public static class CountryBean {

        private String id;
        private String regionName;
        /**
         * The dialling code without "+", e.g. "86".
         */
        private String regionCode;
        private String enName;
        private String nickName;
        private String interRegion;
        /**
         * Text, so sorting on it compares strings: "10" comes before "9" unless the values are
         * parsed to numbers first.
         */
        private String orderNum;
        /**
         * The pickers in CheckAddrAct list only entries with 1.
         */
        private int serviceEnable;
        /**
         * Set by the picker: the section letter of regionName, not sent by the server.
         */
        private String letters;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRegionName() {
            return regionName;
        }

        public void setRegionName(String regionName) {
            this.regionName = regionName;
        }

        public String getRegionCode() {
            return regionCode;
        }

        public void setRegionCode(String regionCode) {
            this.regionCode = regionCode;
        }

        public String getEnName() {
            return enName;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getInterRegion() {
            return interRegion;
        }

        public void setInterRegion(String interRegion) {
            this.interRegion = interRegion;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public int getServiceEnable() {
            return serviceEnable;
        }

        public void setServiceEnable(int serviceEnable) {
            this.serviceEnable = serviceEnable;
        }

        public String getLetters() {
            return letters;
        }

        /**
         * Any value set here is local; nothing in this class derives it from regionName.
         */
        public void setLetters(String letters) {
            this.letters = letters;
        }
    }
}
