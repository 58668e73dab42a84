/*
 * Carries one page of article search results: the outer ArticleSearchInsertBean holds a next-page
 * marker and a list of nested ListBean records, and each record is a flat bag of article, author,
 * location and state fields. Data enters only through the setters and leaves through the matching
 * getters. Nothing is derived, validated or cross-checked between fields. Each field starts as
 * null until set, and three fields are typed as Object, which leaves their real shape to whoever
 * fills them.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class ArticleSearchInsertBean {

    /**
     * Stored as text, so paging logic has to interpret the string; null means it was never set.
     */
    private String haveNextPage;
    /**
     * The list reference is kept and returned as is, without copying, so adding to the list that
     * getList returns changes this bean; a missing list stays null, not empty.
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
     * A single search hit; as a static nested class it has no link to the outer page object and
     * can be built on its own.
     */
    public static class ListBean {

        private String articleClassifie;
        /**
         * articleContent and articleHtmlContent are separate fields with no link between them;
         * setting one does not update the other.
         */
        private String articleContent;
        private String articleCover;
        private String articleDraftId;
        private String articleHtmlContent;
        /**
         * Identifier fields here, such as articleId, cityId and userId, are Strings, so they are
         * compared as text and any leading zeros or other formatting are kept as given.
         */
        private String articleId;
        private String articleName;
        private String articleSource;
        private String articleSourceAuthor;
        private String articleSourceUrl;
        private String articleUrl;
        private String cityId;
        private String countryId;
        private String exposureCompany;
        private String exposureCompanyNo;
        /**
         * favorited, followed and liked are held as Strings rather than booleans, so each check
         * depends on comparing text and must handle null.
         */
        private String favorited;
        private String followed;
        /**
         * The two time fields are typed as Object, so whatever the setter receives, a number, a
         * string or a map, is kept without conversion, and readers must test its type before use.
         */
        private Object gmtModified;
        private Object gmtPublish;
        private String liked;
        private String nickName;
        private String original;
        private String publishCity;
        private String publishCountry;
        private String questionId;
        private String schoolId;
        private String serviceItems;
        /**
         * Also an untyped Object; this bean does not describe its structure, so code reading it
         * must cast or inspect it.
         */
        private Object shopCompanyDO;
        private String userId;
        private String userImgUrl;
        /**
         * videoUrl, articleUrl and articleCover are independent; nothing here requires a record to
         * carry any particular media, so each may be null.
         */
        private String videoUrl;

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

        public String getArticleUrl() {
            return articleUrl;
        }

        public void setArticleUrl(String articleUrl) {
            this.articleUrl = articleUrl;
        }

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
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

        /**
         * Returns the raw stored Object; a caller that casts it to a specific type gets a
         * ClassCastException if a different type was stored.
         */
        public Object getGmtModified() {
            return gmtModified;
        }

        public void setGmtModified(Object gmtModified) {
            this.gmtModified = gmtModified;
        }

        public Object getGmtPublish() {
            return gmtPublish;
        }

        public void setGmtPublish(Object gmtPublish) {
            this.gmtPublish = gmtPublish;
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

        public String getPublishCity() {
            return publishCity;
        }

        public void setPublishCity(String publishCity) {
            this.publishCity = publishCity;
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

        public Object getShopCompanyDO() {
            return shopCompanyDO;
        }

        /**
         * Accepts any Object, including null, with no type check.
         */
        public void setShopCompanyDO(Object shopCompanyDO) {
            this.shopCompanyDO = shopCompanyDO;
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

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
