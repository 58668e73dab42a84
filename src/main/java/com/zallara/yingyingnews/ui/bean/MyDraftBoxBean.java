/*
 * Models one page of draft articles: a haveNextPage marker plus a list of ListBean entries, and
 * each entry can carry its own list of BbsArticlePicDOListBean media items. The nested class uses
 * Gson's SerializedName to bind JSON keys to fields with different names; every other field binds
 * under its own field name. All getters and setters read and write fields directly, with no checks
 * or copies. Each ListBean also has a select flag that nothing in this file sets.
 */
package com.zallara.yingyingnews.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyDraftBoxBean {

    /**
     * Held as text rather than a boolean. This class neither parses nor checks it, and it stays
     * null when the payload omits it.
     */
    private String haveNextPage;
    /**
     * Null rather than empty when absent, so callers must null-check before iterating. getList
     * returns this same list, so edits made through it change the bean.
     */
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public void setHaveNextPage(String haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One draft entry. When their keys are missing, primitive fields default to 0, 0.0 or false
     * and reference fields default to null. So a zero count cannot be told apart from an absent
     * one.
     */
    public static class ListBean {

        private int afterService;
        private String articleClassifie;
        private String articleContent;
        private String articleCover;
        /**
         * articleCoverHeight and articleCoverWidth are ints that default to 0, so a cover size of
         * 0 may mean the value was never supplied.
         */
        private int articleCoverHeight;
        private int articleCoverWidth;
        /**
         * articleDraftId and articleId are both Strings. Nothing here requires either one or links
         * the two.
         */
        private String articleDraftId;
        private String articleHtmlContent;
        private String articleId;
        private String articleName;
        private String articleSource;
        private String articleSourceAuthor;
        private String articleSourceUrl;
        /**
         * articleType, canReprint, canShowOut and the other int flags hold raw numbers. No
         * constants or range checks exist here, so whatever int the payload carries is kept as it
         * is.
         */
        private int articleType;
        private int canReprint;
        private int canShowOut;
        private String cityId;
        private int commentCount;
        private int companyType;
        private String countryId;
        private String exposureCompany;
        private String exposureCompanyNo;
        private int favoriteCount;
        /**
         * favorited, followed, liked and original are Strings, not booleans. Their values are text
         * that this class does not interpret.
         */
        private String favorited;
        private String followed;
        /**
         * A double, so fractional scores are kept without truncation.
         */
        private double generalScore;
        /**
         * gmtModified and gmtPublish are longs, so numbers beyond the int limit of 2147483647 fit
         * without overflow.
         */
        private long gmtModified;
        private long gmtPublish;
        private int havePic;
        private int haveVideo;
        private int likeCount;
        private String liked;
        private String nickName;
        private String original;
        private int overSeas;
        private int perfect;
        private String publishCountry;
        private String questionId;
        private String schoolId;
        /**
         * A single String, not a list. Any structure inside it is not parsed here.
         */
        private String serviceItems;
        private int shareCount;
        /**
         * Typed Object, so Gson fills it with a generic structure chosen by the JSON: an object
         * becomes a map, an array a list, a number a Double, and an absent key leaves null.
         * Callers must check the runtime type before casting.
         */
        private Object shopCompanyDO;
        private int unlikeCount;
        private String userId;
        private String userImgUrl;
        private int videoHeight;
        /**
         * videoTime is a long, while videoHeight and videoWidth are ints. These entry-level video
         * fields are separate from the per-item video fields in BbsArticlePicDOListBean.
         */
        private long videoTime;
        private String videoUrl;
        private int videoWidth;
        private int viewCount;
        /**
         * Null when absent. Each element's video fields bind through SerializedName keys rather
         * than their Java names.
         */
        private List<BbsArticlePicDOListBean> bbsArticlePicDOList;
        /**
         * Nothing in this class sets it except setSelect. It is false unless setSelect runs or the
         * payload happens to carry a select key.
         */
        private boolean select;

        /**
         * The boolean getter uses the is prefix, so the bean property name is select.
         */
        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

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

        public String getArticleDraftId() {
            return articleDraftId;
        }

        public void setArticleDraftId(String articleDraftId) {
            this.articleDraftId = articleDraftId;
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

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getCompanyType() {
            return companyType;
        }

        public void setCompanyType(int companyType) {
            this.companyType = companyType;
        }

        public String getCountryId() {
            return countryId;
        }

        public void setCountryId(String countryId) {
            this.countryId = countryId;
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

        public long getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(long gmtModified) {
            this.gmtModified = gmtModified;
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

        public String getOriginal() {
            return original;
        }

        public void setOriginal(String original) {
            this.original = original;
        }

        public int getOverSeas() {
            return overSeas;
        }

        public void setOverSeas(int overSeas) {
            this.overSeas = overSeas;
        }

        public int getPerfect() {
            return perfect;
        }

        public void setPerfect(int perfect) {
            this.perfect = perfect;
        }

        public String getPublishCountry() {
            return publishCountry;
        }

        public void setPublishCountry(String publishCountry) {
            this.publishCountry = publishCountry;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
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

        /**
         * Returns the stored reference as it is, which may be a map, list, string, number or null
         * depending on the payload.
         */
        public Object getShopCompanyDO() {
            return shopCompanyDO;
        }

        public void setShopCompanyDO(Object shopCompanyDO) {
            this.shopCompanyDO = shopCompanyDO;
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

        public long getVideoTime() {
            return videoTime;
        }

        public void setVideoTime(long videoTime) {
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
         * Returns the live list, not a copy, so adding or removing through it changes this entry.
         */
        public List<BbsArticlePicDOListBean> getBbsArticlePicDOList() {
            return bbsArticlePicDOList;
        }

        public void setBbsArticlePicDOList(List<BbsArticlePicDOListBean> bbsArticlePicDOList) {
            this.bbsArticlePicDOList = bbsArticlePicDOList;
        }

        /**
         * One media item of a draft. Its four video fields carry an X suffix in Java but read and
         * write the plain JSON keys through SerializedName.
         */
        public static class BbsArticlePicDOListBean {

            /**
             * fileType is a plain String. Nothing here checks it against picUrl or videoUrlX, so
             * picture and video fields may both be set on one item.
             */
            private String fileType;
            private int picHeight;
            private String picUrl;
            private int picWidth;
            /**
             * Gson reads and writes the key videoHeight into this field. For example,
             * {"videoHeight": 720} sets videoHeightX to 720; without the annotation Gson would
             * look for videoHeightX instead and leave the field at 0.
             */
            @SerializedName("videoHeight")
            private int videoHeightX;
            /**
             * Same mapping for the videoTime key. It is a long, so values past the int range fit.
             */
            @SerializedName("videoTime")
            private long videoTimeX;
            /**
             * Maps the videoUrl key and stays null when that key is absent.
             */
            @SerializedName("videoUrl")
            private String videoUrlX;
            /**
             * Maps the videoWidth key and stays 0 when that key is absent.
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
             * The accessors keep the X names, so Java code calls getVideoHeightX while the JSON
             * key stays videoHeight. Renaming the field alone does not change the key it binds to.
             */
            public int getVideoHeightX() {
                return videoHeightX;
            }

            public void setVideoHeightX(int videoHeightX) {
                this.videoHeightX = videoHeightX;
            }

            public long getVideoTimeX() {
                return videoTimeX;
            }

            public void setVideoTimeX(long videoTimeX) {
                this.videoTimeX = videoTimeX;
            }

            public String getVideoUrlX() {
                return videoUrlX;
            }

            public void setVideoUrlX(String videoUrlX) {
                this.videoUrlX = videoUrlX;
            }

            public int getVideoWidthX() {
                return videoWidthX;
            }

            public void setVideoWidthX(int videoWidthX) {
                this.videoWidthX = videoWidthX;
            }
        }
    }
}
