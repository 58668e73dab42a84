/*
 * Carries a profile response: the nested user record, three counters, the follow flag and a list
 * of ad entries, each holding two addresses. Nothing here has setters; the fields are filled
 * reflectively and unset ones stay null or 0, so a caller must null-check userInfo and ads before
 * reading into them.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

/**
 * A user profile (my.info, other.info). favorited is "no" while the caller does not follow the
 * user.
 */
public class InfoBean {

    private UserInfoBean userInfo;
    /**
     * fansCount, followCount and favoriteCount are plain ints, so a count the response leaves out
     * reads as 0, the same as a real zero.
     */
    private int fansCount;
    private int followCount;
    private int favoriteCount;
    private String favorited;
    private List<AdsBean> ads;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFavoriteCount() {
        return favoriteCount;
    }

    public String getFavorited() {
        return favorited;
    }

    /**
     * Returns the stored list itself, or null when the response had no ads.
     */
    public List<AdsBean> getAds() {
        return ads;
    }

    /**
     * The user's own record; its int codes default to 0 when absent, which for userType reads as
     * unverified and for accountType as a person.
     */
    public static class UserInfoBean {

        private String userId;
        private String nickName;
        private String userImgUrl;
        /**
         * "M", "W" or anything else for unknown.
         */
        private String gender;
        private String country;
        private String city;
        private String signTip;
        private String phone;
        /**
         * 1 marks an expert.
         */
        private int abilityType;
        /**
         * 0 a person, 1 an organisation, 2 a government body.
         */
        private int accountType;
        private String companyNo;
        /**
         * 0 while the identity is not verified.
         */
        private int userType;
        private String idCard;
        private String realName;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getGender() {
            return gender;
        }

        public String getCountry() {
            return country;
        }

        public String getCity() {
            return city;
        }

        public String getSignTip() {
            return signTip;
        }

        public String getPhone() {
            return phone;
        }

        public int getAbilityType() {
            return abilityType;
        }

        public int getAccountType() {
            return accountType;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public int getUserType() {
            return userType;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getRealName() {
            return realName;
        }
    }

    /**
     * An ad entry holding two addresses, adUrl and jumpUrl, each null when absent.
     */
    public static class AdsBean {

        private String adUrl;
        private String jumpUrl;

        public String getAdUrl() {
            return adUrl;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
