/*
 * A list of tags, each an id and a name plus a select flag that only setSelect changes in code.
 * The flag starts false on each parsed tag unless the reply carries it, and the list is null when
 * the reply has none.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class TagBean {

    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {

        private String tagId;
        private String tagName;
        /**
         * Picker state, not sent by the server.
         */
        private boolean select;

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
