/*
 * Holds one page of destination entries with a text flag for a following page. Each entry gives a
 * cover url, a name and a jump url, all through getters only.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class DestinationBean {

    private String haveNextPage;
    private List<ArticleBean> article;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ArticleBean> getArticle() {
        return article;
    }

    public static class ArticleBean {

        private String coverUrl;
        private String nameCn;
        private String jumpUrl;

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }
    }
}
