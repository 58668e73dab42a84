/*
 * Holds one page of case articles with a text flag for a following page. Each entry gives the
 * article id, an int type, the title, the cover, the author's nickname and avatar, and a like
 * count, all through getters only.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class CompanyArticleCaseListBean {

    private String haveNextPage;
    private List<ListBean> list;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String articleId;
        /**
         * An int, like articleType in the other article beans of this package; when unset it reads
         * 0.
         */
        private int articleType;
        private String articleName;
        private String articleCover;
        private String nickName;
        private String userImgUrl;
        private int likeCount;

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

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public int getLikeCount() {
            return likeCount;
        }
    }
}
