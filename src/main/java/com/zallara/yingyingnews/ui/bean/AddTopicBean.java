/*
 * Holds one page of topic records: the outer AddTopicBean carries a next-page marker and a list of
 * nested ListBean entries, each a flat set of topic and cover fields. Neither class computes
 * anything. Each getter returns its field exactly as last set, and each setter stores its argument
 * with no check, so values come out in the form they went in. Fields never set read as null for
 * the strings and the list, and as 0 for the int fields.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class AddTopicBean {

    /**
     * The next-page flag is kept as text rather than a boolean, so callers must compare its string
     * value to decide whether to ask for another page; it is null until set.
     */
    private String haveNextPage;
    /**
     * Holds the caller's list object itself, and getList hands back that same reference, so
     * changes made through it show up here; it is null rather than empty when never set.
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
     * One topic entry in the page; being static, it can be created without an outer AddTopicBean
     * instance.
     */
    public static class ListBean {

        private String articleCover;
        /**
         * Cover height and width are plain ints that default to 0, so code computing an aspect
         * ratio from them must guard against a zero width.
         */
        private int articleCoverHeight;
        private int articleCoverWidth;
        private int articleType;
        private String coverUrl;
        private int favoriteCount;
        /**
         * favorited and isExist are stored as Strings rather than booleans, so their meaning rests
         * on the text the caller puts in, and they are null when unset.
         */
        private String favorited;
        private String isExist;
        private String nameCn;
        private int orderNum;
        private int status;
        private String topicCreater;
        private String topicDesc;
        private String topicGuide;
        private String topicId;
        private String topicName;
        private int viewCount;


        public String getArticleCover() {
            return articleCover;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getFavorited() {
            return favorited;
        }

        public void setFavorited(String favorited) {
            this.favorited = favorited;
        }

        public String getIsExist() {
            return isExist;
        }

        public void setIsExist(String isExist) {
            this.isExist = isExist;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getTopicCreater() {
            return topicCreater;
        }

        public void setTopicCreater(String topicCreater) {
            this.topicCreater = topicCreater;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public void setTopicDesc(String topicDesc) {
            this.topicDesc = topicDesc;
        }

        public String getTopicGuide() {
            return topicGuide;
        }

        public void setTopicGuide(String topicGuide) {
            this.topicGuide = topicGuide;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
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

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }









}
