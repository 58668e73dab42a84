/*
 * Holds the parsed reply of a login. Nothing in this class sets authToken, chatToken, user or
 * userId, so those keep whatever the object was filled with; the other profile fields of UserBean
 * have setters, so a kept user can be edited in place.
 */
package com.zalbemex.base.app;

/**
 * The reply of a login: the credential, the chat token and the user.
 */
public class UserInfoBean {

    /**
     * Null when the reply carried no credential; getAuthToken hands it back unchanged.
     */
    private String authToken;

    /**
     * JSON text of a TokenFetcherModel; may be empty.
     */
    private String chatToken;

    /**
     * Null when the reply had no user, so callers of getUser must check before reading profile
     * fields.
     */
    private UserBean user;

    public String getAuthToken() {
        return authToken;
    }

    public String getChatToken() {
        return chatToken;
    }

    public UserBean getUser() {
        return user;
    }

    public static class UserBean {
        /**
         * Only readable: a profile edit changes the other fields but never the id.
         */
        private String userId;
        private String nickName;
        private String userImgUrl;
        private String gender;
        private String country;
        private String province;
        private String city;
        private String signTip;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getSignTip() {
            return signTip;
        }

        public void setSignTip(String signTip) {
            this.signTip = signTip;
        }
    }
}
