/*
 * Stores one page of list data: a page flag plus a list of ListBean rows, each a flat set of
 * article, author, media and counter values. Every member is a plain field with a getter and a
 * setter and no checks, so values come back exactly as stored. Fields that are never set stay null
 * for objects and 0 for numbers. Each getter and setter pair touches only its own field, so they
 * can be called in any order. Nothing here fetches, parses or converts data; it only holds what
 * other code puts in.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

/**
 * Pairs the page flag with the rows of that page. The two fields are independent, so nothing keeps
 * the flag consistent with how many rows the list holds.
 */
public class CompanyInformationListBean {

    /**
     * The page flag is text, not a boolean, so any test on it is a string comparison made by the
     * caller. An unset flag is null rather than false.
     */
    private String haveNextPage;
    /**
     * Starts as null, not as an empty list, so code that iterates getList must handle null when no
     * list was ever set.
     */
    private List<ListBean> list;

    /**
     * Returns the stored string unchanged, including null.
     */
    public String getHaveNextPage() {
        return haveNextPage;
    }

    public void setHaveNextPage(String haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    /**
     * Returns the same list object that was stored, not a copy, so changes made through the
     * returned list also change this bean's rows.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference without copying it, so later edits to the passed list show up
     * here. Passing null clears the rows.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Describes one row of the page. Because the class is static, instances need no outer
     * CompanyInformationListBean and can be built and passed on their own. Each accessor below
     * reads or writes only its own field.
     */
    public static class ListBean {

        /**
         * Flag-like and type-like values in this class are plain ints with no range enforced. Any
         * int, including a negative one, is accepted and stored as given.
         */
        private int abilityType;
        private int afterService;
        /**
         * Field names stand exactly as written, articleClassifie included. Renaming a field here
         * would also rename the getter and setter that other code calls.
         */
        private String articleClassifie;
        private String articleContent;
        private String articleCover;
        /**
         * Cover height and width are separate ints with no link between them. If a caller computes
         * height / width while the width is still 0, the integer division throws
         * ArithmeticException, so such a caller must check the width first.
         */
        private int articleCoverHeight;
        private int articleCoverWidth;
        /**
         * The HTML body and articleContent are independent strings, so setting one never updates
         * the other.
         */
        private String articleHtmlContent;
        private String articleId;
        private String articleName;
        private String articleSource;
        private String articleSourceAuthor;
        private String articleSourceUrl;
        private int articleType;
        private int canReprint;
        private int canShowOut;
        private String cityId;
        /**
         * Counters are ints and can hold values up to 2,147,483,647. There is no increment helper,
         * so changing a count means reading it, adjusting it and passing the new value to the
         * setter.
         */
        private int commentCount;
        private int companyType;
        private String countryId;
        private String exposureCompany;
        private String exposureCompanyNo;
        private int favoriteCount;
        /**
         * favorited, followed and liked are strings rather than booleans. Their meaning depends on
         * the text stored, and an unset value is null.
         */
        private String favorited;
        private String followed;
        /**
         * generalScore is the only floating-point field in the class. It keeps fractional values
         * such as 4.5, which any of the int fields would not hold.
         */
        private double generalScore;
        /**
         * Both time-like fields are 64-bit longs, so values above 2,147,483,647 fit without
         * overflow, unlike the int fields of this class.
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
        private String serviceItems;
        private int shareCount;
        /**
         * Declared as Object, so a value of any type can be stored here. Code that reads it must
         * check the runtime type before casting.
         */
        private Object shopCompanyDO;
        private int unlikeCount;
        private String userId;
        private String userImgUrl;
        private int videoHeight;
        private int videoTime;
        private String videoUrl;
        private int videoWidth;
        private int viewCount;
        /**
         * The element type is left as a wildcard, so items come back as Object and need a type
         * check or cast. CompanyReviewListBean.ReviewListBean declares a list of the same name
         * with a concrete element type instead.
         */
        private List<?> bbsArticlePicDOList;

        public int getAbilityType() {
            return abilityType;
        }

        public void setAbilityType(int abilityType) {
            this.abilityType = abilityType;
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

        /**
         * Returns the raw stored long; no conversion to a date or time zone happens here.
         */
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
         * Returns the stored reference as a bare Object, or null if nothing was set.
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
         * Returns the stored list itself. Because of the wildcard type, nothing except null can be
         * added through this reference.
         */
        public List<?> getBbsArticlePicDOList() {
            return bbsArticlePicDOList;
        }

        /**
         * Accepts a list of any element type, so a list holding unexpected items is stored without
         * complaint and fails only when a reader casts an element.
         */
        public void setBbsArticlePicDOList(List<?> bbsArticlePicDOList) {
            this.bbsArticlePicDOList = bbsArticlePicDOList;
        }
    }
}
