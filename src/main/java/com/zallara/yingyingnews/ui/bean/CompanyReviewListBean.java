/*
 * Stores one page of review rows: a page flag and a list of ReviewListBean entries. Each entry
 * carries article text, author, counters and a typed list of picture or video items. Every class
 * is a plain field store with getters and setters and no checks, so values come back exactly as
 * set, and unset fields stay null or 0. The innermost BbsArticlePicDOListBean uses Gson's
 * SerializedName to read and write its X-suffixed fields under the keys videoHeight, videoTime,
 * videoUrl and videoWidth. The other fields have no annotation and rely on their Java names under
 * Gson's default naming. The data nests outward to inward: the page holds rows, and each row holds
 * its picture items.
 */
package com.zallara.yingyingnews.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Pairs the page flag with the review rows. The two fields are independent, so the flag is not
 * checked against the list's size or contents.
 */
public class CompanyReviewListBean {

    /**
     * The page flag is text, not a boolean, so any test on it is a string comparison made by the
     * caller. If never set, it is null rather than false.
     */
    private String haveNextPage;
    /**
     * Defaults to null, not to an empty list, so a loop over getReviewList must guard against
     * null.
     */
    private List<ReviewListBean> reviewList;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public void setHaveNextPage(String haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    /**
     * Hands back the stored list itself, so edits through the result change this bean's rows.
     */
    public List<ReviewListBean> getReviewList() {
        return reviewList;
    }

    /**
     * Stores the caller's list without copying it. Later changes to that list are visible here,
     * and null clears the rows.
     */
    public void setReviewList(List<ReviewListBean> reviewList) {
        this.reviewList = reviewList;
    }

    /**
     * Close in shape to CompanyInformationListBean.ListBean, but without fields such as
     * abilityType, cityId, gmtModified or shopCompanyDO, and with a typed picture list. The two
     * classes are unrelated types, so a row of one cannot be passed where the other is expected.
     */
    public static class ReviewListBean {

        /**
         * Flag-like values here are plain ints with no range check, so any int value is stored as
         * given.
         */
        private int afterService;
        private String articleClassifie;
        private String articleContent;
        private String articleCover;
        private int articleCoverHeight;
        private int articleCoverWidth;
        private String articleHtmlContent;
        private String articleId;
        private String articleName;
        private String articleSource;
        private String articleSourceAuthor;
        private String articleSourceUrl;
        private int articleType;
        private int canReprint;
        private int canShowOut;
        /**
         * Counters are ints capped at 2,147,483,647. No increment helper exists, so an update is a
         * read, an adjustment and a call to the setter.
         */
        private int commentCount;
        private String exposureCompany;
        private String exposureCompanyNo;
        private int favoriteCount;
        /**
         * favorited, followed and liked hold text rather than booleans. An unset one is null, and
         * its meaning depends entirely on the string stored.
         */
        private String favorited;
        private String followed;
        /**
         * The only floating-point field here, so fractional scores such as 3.5 are kept intact.
         */
        private double generalScore;
        /**
         * Held as a 64-bit long, so values above 2,147,483,647 fit without overflow.
         */
        private long gmtPublish;
        private int havePic;
        private int haveVideo;
        private int likeCount;
        private String liked;
        private String nickName;
        private int perfect;
        private String questionId;
        private String serviceItems;
        private int shareCount;
        private int unlikeCount;
        private String userId;
        private String userImgUrl;
        /**
         * These row-level video fields share their key names with the nested item class. That
         * class maps those keys onto its own X-suffixed fields, so a row's video values and each
         * item's video values are stored apart and never overwrite each other.
         */
        private int videoHeight;
        private int videoTime;
        private String videoUrl;
        private int videoWidth;
        private int viewCount;
        /**
         * Unlike the wildcard list in CompanyInformationListBean.ListBean, the element type is
         * declared. Gson can therefore build BbsArticlePicDOListBean objects for each entry, and
         * callers read items without casts.
         */
        private List<BbsArticlePicDOListBean> bbsArticlePicDOList;

        public int getAfterService() {
            return afterService;
        }

        public void setAfterService(int afterService) {
            this.afterService = afterService;
        }

        public String getArticleClassifie() {
            return articleClassifie;
        }

        public void setArticleClassifie(String articleClassifie) {
            this.articleClassifie = articleClassifie;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public int getArticleCoverHeight() {
            return articleCoverHeight;
        }

        public void setArticleCoverHeight(int articleCoverHeight) {
            this.articleCoverHeight = articleCoverHeight;
        }

        public int getArticleCoverWidth() {
            return articleCoverWidth;
        }

        public void setArticleCoverWidth(int articleCoverWidth) {
            this.articleCoverWidth = articleCoverWidth;
        }

        public String getArticleHtmlContent() {
            return articleHtmlContent;
        }

        public void setArticleHtmlContent(String articleHtmlContent) {
            this.articleHtmlContent = articleHtmlContent;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public String getArticleSource() {
            return articleSource;
        }

        public void setArticleSource(String articleSource) {
            this.articleSource = articleSource;
        }

        public String getArticleSourceAuthor() {
            return articleSourceAuthor;
        }

        public void setArticleSourceAuthor(String articleSourceAuthor) {
            this.articleSourceAuthor = articleSourceAuthor;
        }

        public String getArticleSourceUrl() {
            return articleSourceUrl;
        }

        public void setArticleSourceUrl(String articleSourceUrl) {
            this.articleSourceUrl = articleSourceUrl;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getCanReprint() {
            return canReprint;
        }

        public void setCanReprint(int canReprint) {
            this.canReprint = canReprint;
        }

        public int getCanShowOut() {
            return canShowOut;
        }

        public void setCanShowOut(int canShowOut) {
            this.canShowOut = canShowOut;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getExposureCompany() {
            return exposureCompany;
        }

        public void setExposureCompany(String exposureCompany) {
            this.exposureCompany = exposureCompany;
        }

        public String getExposureCompanyNo() {
            return exposureCompanyNo;
        }

        public void setExposureCompanyNo(String exposureCompanyNo) {
            this.exposureCompanyNo = exposureCompanyNo;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getFavorited() {
            return favorited;
        }

        public void setFavorited(String favorited) {
            this.favorited = favorited;
        }

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public double getGeneralScore() {
            return generalScore;
        }

        public void setGeneralScore(double generalScore) {
            this.generalScore = generalScore;
        }

        public long getGmtPublish() {
            return gmtPublish;
        }

        public void setGmtPublish(long gmtPublish) {
            this.gmtPublish = gmtPublish;
        }

        public int getHavePic() {
            return havePic;
        }

        public void setHavePic(int havePic) {
            this.havePic = havePic;
        }

        public int getHaveVideo() {
            return haveVideo;
        }

        public void setHaveVideo(int haveVideo) {
            this.haveVideo = haveVideo;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getLiked() {
            return liked;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getPerfect() {
            return perfect;
        }

        public void setPerfect(int perfect) {
            this.perfect = perfect;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getServiceItems() {
            return serviceItems;
        }

        public void setServiceItems(String serviceItems) {
            this.serviceItems = serviceItems;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getUnlikeCount() {
            return unlikeCount;
        }

        public void setUnlikeCount(int unlikeCount) {
            this.unlikeCount = unlikeCount;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(int videoTime) {
            this.videoTime = videoTime;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        /**
         * Returns the stored list or null. Entries are used directly as BbsArticlePicDOListBean.
         */
        public List<BbsArticlePicDOListBean> getBbsArticlePicDOList() {
            return bbsArticlePicDOList;
        }

        public void setBbsArticlePicDOList(List<BbsArticlePicDOListBean> bbsArticlePicDOList) {
            this.bbsArticlePicDOList = bbsArticlePicDOList;
        }

        /**
         * Describes one picture or video item attached to a row. It is a static nested class, so
         * items can exist without a row, and each accessor touches only its own field.
         */
        public static class BbsArticlePicDOListBean {

            /**
             * fileType is free text with no enum or check, so any string is accepted. The code
             * does not tie a fileType value to which of the picture or video fields are filled.
             */
            private String fileType;
            /**
             * Picture size is held as two unrelated ints. Dividing height by width while the width
             * is still 0 throws ArithmeticException.
             */
            private int picHeight;
            private String picUrl;
            private int picWidth;
            /**
             * Gson reads and writes this field under the key videoHeight. The Java field can be
             * renamed safely while the annotation stays. Without the annotation, Gson would look
             * for videoHeightX and this value would stay 0.
             */
            @SerializedName("videoHeight")
            private int videoHeightX;
            /**
             * Maps the key videoTime onto videoTimeX, following the same rule as videoHeight.
             */
            @SerializedName("videoTime")
            private int videoTimeX;
            /**
             * Maps the key videoUrl onto videoUrlX. Without the annotation, the value would stay
             * null.
             */
            @SerializedName("videoUrl")
            private String videoUrlX;
            /**
             * Maps the key videoWidth onto videoWidthX. The annotation must stay for this value to
             * be read.
             */
            @SerializedName("videoWidth")
            private int videoWidthX;

            public String getFileType() {
                return fileType;
            }

            public void setFileType(String fileType) {
                this.fileType = fileType;
            }

            public int getPicHeight() {
                return picHeight;
            }

            public void setPicHeight(int picHeight) {
                this.picHeight = picHeight;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public int getPicWidth() {
                return picWidth;
            }

            public void setPicWidth(int picWidth) {
                this.picWidth = picWidth;
            }

            /**
             * The accessor names follow the Java fields, so callers use getVideoHeightX even
             * though the value travels under the key videoHeight.
             */
            public int getVideoHeightX() {
                return videoHeightX;
            }

            public void setVideoHeightX(int videoHeightX) {
                this.videoHeightX = videoHeightX;
            }

            public int getVideoTimeX() {
                return videoTimeX;
            }

            public void setVideoTimeX(int videoTimeX) {
                this.videoTimeX = videoTimeX;
            }

            /**
             * Returns the stored URL text or null. No parsing or validation happens here.
             */
            public String getVideoUrlX() {
                return videoUrlX;
            }

            public void setVideoUrlX(String videoUrlX) {
                this.videoUrlX = videoUrlX;
            }

            public int getVideoWidthX() {
                return videoWidthX;
            }

            /**
             * Stores the width as given. No check against picWidth or the row-level videoWidth is
             * made.
             */
            public void setVideoWidthX(int videoWidthX) {
                this.videoWidthX = videoWidthX;
            }
        }
    }
}
