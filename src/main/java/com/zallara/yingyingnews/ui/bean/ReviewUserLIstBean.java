/*
 * Holds one page of users with a text paging flag; each user has an id, a nickname, a picture and
 * a follow state that can be changed in place.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class ReviewUserLIstBean {

    private String haveNextPage;
    private List<UserListBean> userList;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<UserListBean> getUserList() {
        return userList;
    }

    public static class UserListBean {

        private String userId;
        private String nickName;
        private String userImgUrl;
        /**
         * "yes" or "no".
         */
        private String followed;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getFollowed() {
            return followed;
        }

        /**
         * Stores any text given; readers expecting "yes" or "no" see whatever was set.
         */
        public void setFollowed(String followed) {
            this.followed = followed;
        }
    }
}
