/*
 * Holds article, topic and location fields together as one Serializable object. Almost every field
 * is a String, including ones MyDraftBoxBean types as int or List, such as canShowOut,
 * articleCoverWidth and bbsArticlePicDOList. Only listTopic and bbsCountry are real lists. No
 * constructor is declared, so the default one leaves every field null until its setter runs.
 */
package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;
import java.util.List;

public class PushParemsBean implements Serializable{
    private String articleId;
    private String articleName;
    private String articleClassifie;
    private String articleContent;
    private String articleHtmlContent;
    private String articleCover;
    /**
     * bbsArticlePicDOList and bbsTopicDOList hold text here rather than lists. Nothing in this
     * class builds or parses that text.
     */
    private String bbsArticlePicDOList;
    /**
     * Cover width and height are Strings, so numbers travel as text and must be parsed by whoever
     * reads them. An unset value is null, not 0.
     */
    private String articleCoverWidth;
    private String articleCoverHeight;
    private String bbsTopicDOList;
    private String canShowOut;
    private String canReprint;
    private String articleType;
    private String userId;
    private String serviceItems;
    private String actionName;
    /**
     * Java serialization of this bean also writes these lists and their elements. So both the list
     * class and CheckTopicBean.BbsTopicListBean must be Serializable, or writeObject throws
     * NotSerializableException.
     */
    private List<CheckTopicBean.BbsTopicListBean> listTopic;
    private List<CheckTopicBean.BbsTopicListBean> bbsCountry;
    private String original;
    private String relateName;
    private String articleDraftId;
    /**
     * Because isSelect is a String field, its accessors are getIsSelect and setIsSelect rather
     * than a boolean isSelect getter.
     */
    private String isSelect;
    /**
     * countryId, cityId and schoolId sit beside publishCountry, publishCity and showLocation. This
     * class keeps all of them independent and checks no combination of them.
     */
    private String countryId;
    private String cityId;
    private String schoolId;
    private String showLocation;
    private String publishCountry;
    private String publishCity;

    public String getPublishCountry() {
        return publishCountry;
    }

    public void setPublishCountry(String publishCountry) {
        this.publishCountry = publishCountry;
    }

    public String getPublishCity() {
        return publishCity;
    }

    public void setPublishCity(String publishCity) {
        this.publishCity = publishCity;
    }

    public String getShowLocation() {
        return showLocation;
    }

    public void setShowLocation(String showLocation) {
        this.showLocation = showLocation;
    }

    public String getArticleDraftId() {
        return articleDraftId;
    }

    public void setArticleDraftId(String articleDraftId) {
        this.articleDraftId = articleDraftId;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public String getRelateName() {
        return relateName;
    }

    public void setRelateName(String relateName) {
        this.relateName = relateName;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public String getOriginal() {
        return original;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /**
     * Returns the stored list reference, so changes made through it alter this bean. It is null if
     * the list was never set.
     */
    public List<CheckTopicBean.BbsTopicListBean> getBbsCountry() {
        return bbsCountry;
    }

    public void setBbsCountry(List<CheckTopicBean.BbsTopicListBean> bbsCountry) {
        this.bbsCountry = bbsCountry;
    }

    public List<CheckTopicBean.BbsTopicListBean> getListTopic() {
        return listTopic;
    }

    public void setListTopic(List<CheckTopicBean.BbsTopicListBean> listTopic) {
        this.listTopic = listTopic;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getArticleName() {
        return articleName;
    }

    public void setArticleName(String articleName) {
        this.articleName = articleName;
    }

    public String getServiceItems() {
        return serviceItems;
    }

    public void setServiceItems(String serviceItems) {
        this.serviceItems = serviceItems;
    }

    public String getArticleContent() {
        return articleContent;
    }

    public void setArticleContent(String articleContent) {
        this.articleContent = articleContent;
    }

    public String getArticleHtmlContent() {
        return articleHtmlContent;
    }

    public void setArticleHtmlContent(String articleHtmlContent) {
        this.articleHtmlContent = articleHtmlContent;
    }

    /**
     * Returns the raw String as stored, not a parsed list.
     */
    public String getBbsArticlePicDOList() {
        return bbsArticlePicDOList;
    }

    public void setBbsArticlePicDOList(String bbsArticlePicDOList) {
        this.bbsArticlePicDOList = bbsArticlePicDOList;
    }

    public String getArticleCover() {
        return articleCover;
    }

    public void setArticleCover(String articleCover) {
        this.articleCover = articleCover;
    }

    public String getArticleCoverWidth() {
        return articleCoverWidth;
    }

    public void setArticleCoverWidth(String articleCoverWidth) {
        this.articleCoverWidth = articleCoverWidth;
    }

    public String getArticleCoverHeight() {
        return articleCoverHeight;
    }

    public void setArticleCoverHeight(String articleCoverHeight) {
        this.articleCoverHeight = articleCoverHeight;
    }

    public String getBbsTopicDOList() {
        return bbsTopicDOList;
    }

    public void setBbsTopicDOList(String bbsTopicDOList) {
        this.bbsTopicDOList = bbsTopicDOList;
    }

    public String getCanShowOut() {
        return canShowOut;
    }

    public void setCanShowOut(String canShowOut) {
        this.canShowOut = canShowOut;
    }

    public String getCanReprint() {
        return canReprint;
    }

    public void setCanReprint(String canReprint) {
        this.canReprint = canReprint;
    }

    /**
     * Typed as String here, so an int article type such as the one in MyDraftBoxBean must be
     * turned into text before it is passed to setArticleType.
     */
    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleClassifie() {
        return articleClassifie;
    }

    public void setArticleClassifie(String articleClassifie) {
        this.articleClassifie = articleClassifie;
    }
}
