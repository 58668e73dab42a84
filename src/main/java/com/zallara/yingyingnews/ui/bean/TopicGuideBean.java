/*
 * A guide section holds a title and its modules; each module gives a title, a tag name and a jump
 * URL. No field is set in code, so each is null when the parsed text omits it.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

/**
 * One guide section of a topic, parsed from the topic's topicGuide text.
 */
public class TopicGuideBean {

    private String title;
    private List<DataModuleBean> dataModule;

    public String getTitle() {
        return title;
    }

    public List<DataModuleBean> getDataModule() {
        return dataModule;
    }

    public static class DataModuleBean {

        private String title;
        private String tagName;
        private String jumpUrl;

        public String getTitle() {
            return title;
        }

        public String getTagName() {
            return tagName;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
