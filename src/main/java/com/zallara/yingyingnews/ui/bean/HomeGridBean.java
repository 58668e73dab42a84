/*
 * Maps a whole gateway reply for one page of articles: the error code and message, then data with
 * a text next-page flag and the article entries. ArticleBean is one wide record for many kinds of
 * entry, with fields for articles, authors, questions, topics, companies and exposures; fields the
 * reply leaves out read as null, 0 or 0.0. Only articleCoverHeight and followed have setters, so
 * these are the two values code can change after parsing. ShopCompanyDOBean uses Gson's
 * SerializedName to bind renamed fields to their JSON keys.
 */
package com.zallara.yingyingnews.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A whole gateway reply carrying one page of articles. errorCode is text: "10000" is success,
 * "40000" means not logged in.
 */
public class HomeGridBean {

    /**
     * Held as a String, so compare it with equals, e.g. "10000".equals(getErrorCode()); the ==
     * operator checks identity and can fail for equal text.
     */
    private String errorCode;
    private String msg;
    /**
     * Left null if the reply has no data key, so check errorCode and null before reading the page.
     */
    private DataBean data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Text rather than boolean; test it by string comparison.
         */
        private String haveNextPage;
        private List<ArticleBean> article;

        public String getHaveNextPage() {
            return haveNextPage;
        }

        public List<ArticleBean> getArticle() {
            return article;
        }

        public static class ArticleBean {

            private String articleId;
            private int articleType;
            private String articleName;
            private String articleContent;
            private String articleCover;
            /**
             * Int cover size, so a ratio in int math truncates: 300 / 400 gives 0. Cast to float
             * before dividing, and guard against a width of 0.
             */
            private int articleCoverWidth;
            private int articleCoverHeight;
            /**
             * Picture entries share the entry type of SearchResultBean, so a search result and a
             * feed item carry pictures in one shape.
             */
            private List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> bbsArticlePicDOList;
            private String nickName;
            private String userId;
            private String userImgUrl;
            private String signTip;
            /**
             * 1 marks an expert.
             */
            private int abilityType;
            /**
             * Int counters default to 0 when the reply leaves them out.
             */
            private int likeCount;
            private int commentCount;
            private int favoriteCount;
            private int fansCount;
            /**
             * "yes" or "no".
             */
            private String followed;
            private long gmtPublish;
            /**
             * Text, unlike the int counters above, so arithmetic on it needs Integer.parseInt
             * first, and a missing value is null rather than 0.
             */
            private String replyCount;
            private String questionId;
            private String topicId;
            private String topicName;
            private String topicDesc;
            /**
             * Company fields kept at article level, apart from the reviewed company in
             * shopCompanyDO.
             */
            private String name;
            private String companyNo;
            private String brandIcon;
            private String organType;
            /**
             * A double here, while CompanySearchBean keeps generalScore as text such as "4.5", so
             * one form must be converted before the two are compared.
             */
            private double generalScore;
            private String exposureCompany;
            /**
             * Null unless the reply sets it.
             */
            private ShopCompanyDOBean shopCompanyDO;

            public String getArticleId() {
                return articleId;
            }

            public int getArticleType() {
                return articleType;
            }

            public String getArticleName() {
                return articleName;
            }

            public String getArticleContent() {
                return articleContent;
            }

            public String getArticleCover() {
                return articleCover;
            }

            public int getArticleCoverWidth() {
                return articleCoverWidth;
            }

            public int getArticleCoverHeight() {
                return articleCoverHeight;
            }

            /**
             * Lets code replace the parsed height; the width has no setter.
             */
            public void setArticleCoverHeight(int articleCoverHeight) {
                this.articleCoverHeight = articleCoverHeight;
            }

            public List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> getBbsArticlePicDOList() {
                return bbsArticlePicDOList;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public String getSignTip() {
                return signTip;
            }

            public int getAbilityType() {
                return abilityType;
            }

            public int getLikeCount() {
                return likeCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public int getFavoriteCount() {
                return favoriteCount;
            }

            public int getFansCount() {
                return fansCount;
            }

            public String getFollowed() {
                return followed;
            }

            /**
             * Changes the entry after parsing, so a follow or unfollow can update the shown state
             * in place; keep the "yes" or "no" form.
             */
            public void setFollowed(String followed) {
                this.followed = followed;
            }

            public long getGmtPublish() {
                return gmtPublish;
            }

            public String getReplyCount() {
                return replyCount;
            }

            public String getQuestionId() {
                return questionId;
            }

            public String getTopicId() {
                return topicId;
            }

            public String getTopicName() {
                return topicName;
            }

            public String getTopicDesc() {
                return topicDesc;
            }

            public String getName() {
                return name;
            }

            public String getCompanyNo() {
                return companyNo;
            }

            public String getBrandIcon() {
                return brandIcon;
            }

            public String getOrganType() {
                return organType;
            }

            public double getGeneralScore() {
                return generalScore;
            }

            public String getExposureCompany() {
                return exposureCompany;
            }

            public ShopCompanyDOBean getShopCompanyDO() {
                return shopCompanyDO;
            }

            /**
             * The reviewed company. Its keys repeat names of the article, so its fields carry an X
             * suffix and map to the JSON names.
             */
            public static class ShopCompanyDOBean {

                /**
                 * Gson binds the JSON key "name" to nameX. The field may be renamed freely, but
                 * editing the annotation string breaks the binding; the same holds for companyNoX
                 * and brandIconX below.
                 */
                @SerializedName("name")
                private String nameX;
                @SerializedName("companyNo")
                private String companyNoX;
                @SerializedName("brandIcon")
                private String brandIconX;
                /**
                 * No annotation is needed here because these field names match their JSON keys.
                 */
                private String country;
                private String city;

                public String getNameX() {
                    return nameX;
                }

                public String getCompanyNoX() {
                    return companyNoX;
                }

                public String getBrandIconX() {
                    return brandIconX;
                }

                public String getCountry() {
                    return country;
                }

                public String getCity() {
                    return city;
                }
            }
        }
    }
}
