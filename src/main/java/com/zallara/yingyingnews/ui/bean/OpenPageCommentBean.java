/*
 * Holds a page of comments with counts and a text paging flag; each comment carries its author
 * record, like and reply counts, target ids and a list of replies of the same comment type, so
 * replies nest as deep as the response goes. CommentsBean and UserDOBean are Serializable while
 * the page wrapper is not, so one comment with its author and replies can be written out whole.
 */
package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;
import java.util.List;

public class OpenPageCommentBean {

    private int commentCount;
    private int total;
    private String haveNextPage;
    private List<CommentsBean> comments;

    public int getCommentCount() {
        return commentCount;
    }

    public int getTotal() {
        return total;
    }

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * One comment. CommentAdapter passes it to CommListAct as a Serializable extra.
     */
    public static class CommentsBean implements Serializable {

        private String replyId;
        private String articleId;
        private String replyContent;
        private long gmtCreate;
        private int likeCount;
        /**
         * "yes" or "no".
         */
        private String liked;
        /**
         * "yes" when the caller may delete it.
         */
        private String allowDelete;
        private String replierId;
        private String toReplierId;
        private String toReplyId;
        private String toReplierName;
        private int commentCount;
        private UserDOBean userDO;
        /**
         * Replies use CommentsBean itself, so each reply has its own reply list; null when absent,
         * and the getter returns this same list.
         */
        private List<CommentsBean> bbsCommentReplyDOList;

        public String getReplyId() {
            return replyId;
        }

        public String getArticleId() {
            return articleId;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public long getGmtCreate() {
            return gmtCreate;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * setLikeCount and setLiked update the like state of this object in place but
         * independently, so a caller changing one must change the other to keep the count and the
         * "yes"/"no" text in step.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getLiked() {
            return liked;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public String getAllowDelete() {
            return allowDelete;
        }

        public String getReplierId() {
            return replierId;
        }

        public String getToReplierId() {
            return toReplierId;
        }

        public String getToReplyId() {
            return toReplyId;
        }

        public String getToReplierName() {
            return toReplierName;
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * The reply count is not derived from bbsCommentReplyDOList, so the two can differ until
         * both are set.
         */
        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public UserDOBean getUserDO() {
            return userDO;
        }

        public List<CommentsBean> getBbsCommentReplyDOList() {
            return bbsCommentReplyDOList;
        }

        /**
         * Stores whatever list is passed as is; that list object must itself be serializable for
         * the comment to be written out.
         */
        public void setBbsCommentReplyDOList(List<CommentsBean> bbsCommentReplyDOList) {
            this.bbsCommentReplyDOList = bbsCommentReplyDOList;
        }

        public static class UserDOBean implements Serializable {

            private String userId;
            private String nickName;
            private String userImgUrl;
            private int abilityType;

            public String getUserId() {
                return userId;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public int getAbilityType() {
                return abilityType;
            }
        }
    }
}
