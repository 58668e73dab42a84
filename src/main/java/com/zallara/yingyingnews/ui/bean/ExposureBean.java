/*
 * Holds one page of exposure reviews with a text flag for a following page. Each entry gives the
 * article id and int type, the title, the text, the exposed company as text, a publish time as a
 * long, likes, the author's nickname and avatar, and picture urls. HomeBean declares its own
 * nested ExposureBean with fewer fields, so the import decides which type a reader gets.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class ExposureBean {

    private String haveNextPage;
    private List<ReviewListBean> reviewList;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    public static class ReviewListBean {

        private String articleId;
        private int articleType;
        private String articleName;
        private String articleContent;
        private String exposureCompany;
        private long gmtPublish;
        private int likeCount;
        private String nickName;
        private String userImgUrl;
        private List<BbsArticlePicDOListBean> bbsArticlePicDOList;

        public String getArticleId() {
            return articleId;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getArticleName() {
            return articleName;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public String getExposureCompany() {
            return exposureCompany;
        }

        public long getGmtPublish() {
            return gmtPublish;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public List<BbsArticlePicDOListBean> getBbsArticlePicDOList() {
            return bbsArticlePicDOList;
        }

        /**
         * Only the picture url is kept per entry here; the picture type in ExposureListBean is a
         * different class, with a setter instead.
         */
        public static class BbsArticlePicDOListBean {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
