/*
 * Groups topics under a topic type: each CheckTopicBean has a type id and name, its own select
 * flag, and a list of BbsTopicListBean entries that each carry a topic's fields and a separate
 * select flag. The group flag and the entry flags are independent, and nothing here keeps them in
 * step. Both classes implement Serializable, so a whole group, list included, can be serialized
 * provided the list object itself is serializable.
 */
package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;
import java.util.List;

public class CheckTopicBean implements Serializable {
    private boolean select;
    private String topicTypeId;
    private String topicTypeName;

    /**
     * The list reference is stored and returned as given, not copied, and is null until set.
     */
    private List<BbsTopicListBean> bbsTopicList;


    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getTopicTypeId() {
        return topicTypeId;
    }

    public void setTopicTypeId(String topicTypeId) {
        this.topicTypeId = topicTypeId;
    }

    public String getTopicTypeName() {
        return topicTypeName;
    }

    public void setTopicTypeName(String topicTypeName) {
        this.topicTypeName = topicTypeName;
    }

    public List<BbsTopicListBean> getBbsTopicList() {
        return bbsTopicList;
    }

    public void setBbsTopicList(List<BbsTopicListBean> bbsTopicList) {
        this.bbsTopicList = bbsTopicList;
    }

    /**
     * Needs Serializable as well, because default serialization of the outer bean writes each list
     * element, and a non-serializable element would throw NotSerializableException.
     */
    public static class BbsTopicListBean implements Serializable {

        private String articleCover;
        private String favorited;
        private String topicCreater;
        private String topicGuide;
        private String topicName;
        private String topicId;
        private boolean select;

        /**
         * Sets only the id and name; select stays false and the other fields stay null.
         */
        public BbsTopicListBean(String topicId, String topicName) {
            this.topicId = topicId;
            this.topicName = topicName;
        }

        public BbsTopicListBean(String topicId, String topicName, boolean select) {
            this.topicId = topicId;
            this.topicName = topicName;
            this.select = select;
        }

        /**
         * Builds an entry with a name only, so getTopicId returns null until setTopicId is called.
         */
        public BbsTopicListBean(String topicName) {
            this.topicName = topicName;
        }

        /**
         * Leaves every field at its default: null strings and select false.
         */
        public BbsTopicListBean() {

        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public String getFavorited() {
            return favorited;
        }

        public void setFavorited(String favorited) {
            this.favorited = favorited;
        }

        public String getTopicCreater() {
            return topicCreater;
        }

        public void setTopicCreater(String topicCreater) {
            this.topicCreater = topicCreater;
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
    }



}
