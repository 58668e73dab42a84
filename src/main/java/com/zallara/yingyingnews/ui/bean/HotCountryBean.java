/*
 * Wraps a single topic: its id, name, description, cover, favourite count and state, guide text
 * and a list of user picture URLs. With no setters, the fields are filled reflectively, so a
 * missing key leaves a String or the list null and favoriteCount 0.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class HotCountryBean {

    private TopicBean topic;

    public TopicBean getTopic() {
        return topic;
    }

    public static class TopicBean {

        private String topicId;
        private String topicName;
        private String topicDesc;
        private String articleCover;
        private int favoriteCount;
        /**
         * "yes" or "no".
         */
        private String favorited;
        /**
         * A JSON text holding a list of TopicGuideBean; empty hides the guide tab.
         */
        private String topicGuide;
        /**
         * Null when absent; getUserImageUrls returns this same list, not a copy.
         */
        private List<String> userImageUrls;

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public String getFavorited() {
            return favorited;
        }

        public String getTopicGuide() {
            return topicGuide;
        }

        public List<String> getUserImageUrls() {
            return userImageUrls;
        }
    }
}
