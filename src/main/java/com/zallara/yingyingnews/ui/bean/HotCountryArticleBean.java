/*
 * Holds one page of article rows with a paging flag; each row carries an id, a type, a name, a
 * cover, a like count and the author's nickname and picture. With no setters or constructor, the
 * fields are filled reflectively, as by a JSON reader, and absent keys stay null or 0.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class HotCountryArticleBean {

    private String haveNextPage;
    private List<SearchListBean> searchList;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    /**
     * Returns the stored list itself, not a copy, and null when the response had no searchList.
     */
    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    public static class SearchListBean {

        private String articleId;
        private int articleType;
        private String articleName;
        private String articleCover;
        private int likeCount;
        private String nickName;
        private String userImgUrl;

        public String getArticleId() {
            return articleId;
        }

        public int getArticleType() {
            return articleType;
        }

        public String getArticleName() {
            return articleName;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }
    }
}
