/*
 * Holds one page of comments with a text flag for whether more follow. Each entry gives the
 * author's id, nickname and avatar, the comment text, a creation time as a long, and its pictures,
 * one url per PiclistBean.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CommentListBean {

    private String haveNextPage;
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String userId;
        private String nickName;
        private String userImgUrl;
        private String commentContent;
        private long gmtCreate;
        /**
         * Null if the reply leaves it out, so a comment without pictures needs a null or empty
         * check before iterating.
         */
        private List<PiclistBean> piclist;

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        public static class PiclistBean {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
