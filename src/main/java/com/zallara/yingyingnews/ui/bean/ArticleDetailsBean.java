/*
 * Wraps one ArticleDetailBean under the articleDetail key. The inner class carries the text,
 * cover, video, location, topic, picture and score fields, and every member is read through a
 * getter, with no setters anywhere. Topic and country lists reuse CheckTopicBean.BbsTopicListBean,
 * and the reviewed company reuses CompanySearchBean.SearchListBean, so the same types serve here
 * as in topic picking and company search. Files in the body come as nested BbsArticlePicDOListBean
 * entries, one per picture or video.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

/**
 * The saved fields of an article, draft or review, read back into the editors.
 */
public class ArticleDetailsBean {

    /**
     * Null unless set from the reply, so the result of getArticleDetail() must be checked before
     * use.
     */
    private ArticleDetailBean articleDetail;

    public ArticleDetailBean getArticleDetail() {
        return articleDetail;
    }

    public static class ArticleDetailBean {

        private String articleId;
        private String articleName;
        private String articleContent;
        /**
         * A separate field from articleContent; this class derives neither one from the other.
         */
        private String articleHtmlContent;
        private String articleCover;
        /**
         * The tag id chosen in the editor.
         */
        private String articleClassifie;
        private String videoUrl;
        /**
         * The int video fields default to 0 when unset, so a width-to-height ratio taken from them
         * needs a zero check. An int division such as 720 / 1280 gives 0 unless cast to float
         * first.
         */
        private int videoWidth;
        private int videoHeight;
        private int videoTime;
        private String relateName;
        private String countryId;
        private String cityId;
        private String schoolId;
        /**
         * "yes" or "no".
         */
        private String original;
        /**
         * 1 means on.
         */
        private int canShowOut;
        /**
         * 1 means on.
         */
        private int canReprint;
        private String showLocation;
        private String publishCountry;
        private String publishCity;
        /**
         * Topic entries share their type with CheckTopicBean, as do the bbsCountry entries below.
         */
        private List<CheckTopicBean.BbsTopicListBean> bbsTopicDOList;
        private List<CheckTopicBean.BbsTopicListBean> bbsCountry;
        /**
         * Pictures and videos of the post sit in one list; the fileType of each entry tells
         * whether its pic or its video url and size fields are the ones to read.
         */
        private List<BbsArticlePicDOListBean> bbsArticlePicDOList;
        /**
         * The three scores are ints here but text in CompanySearchBean.SearchListBean, so moving a
         * value between the two needs a conversion, e.g. between "4" and 4.
         */
        private int serviceScore;
        private int priceScore;
        private int creditScore;
        /**
         * The reviewed company, in the shape the company search returns.
         */
        private CompanySearchBean.SearchListBean shopCompanyDO;

        public String getArticleId() {
            return articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public String getArticleHtmlContent() {
            return articleHtmlContent;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public String getArticleClassifie() {
            return articleClassifie;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public String getRelateName() {
            return relateName;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public String getOriginal() {
            return original;
        }

        public int getCanShowOut() {
            return canShowOut;
        }

        public int getCanReprint() {
            return canReprint;
        }

        public String getShowLocation() {
            return showLocation;
        }

        public String getPublishCountry() {
            return publishCountry;
        }

        public String getPublishCity() {
            return publishCity;
        }

        public List<CheckTopicBean.BbsTopicListBean> getBbsTopicDOList() {
            return bbsTopicDOList;
        }

        public List<CheckTopicBean.BbsTopicListBean> getBbsCountry() {
            return bbsCountry;
        }

        public List<BbsArticlePicDOListBean> getBbsArticlePicDOList() {
            return bbsArticlePicDOList;
        }

        public int getServiceScore() {
            return serviceScore;
        }

        public int getPriceScore() {
            return priceScore;
        }

        public int getCreditScore() {
            return creditScore;
        }

        public CompanySearchBean.SearchListBean getShopCompanyDO() {
            return shopCompanyDO;
        }

        /**
         * One file of the post. Every entry has both picture and video fields; unset ints read 0
         * and unset strings read null.
         */
        public static class BbsArticlePicDOListBean {

            /**
             * "pic" or "video".
             */
            private String fileType;
            private String picUrl;
            private int picWidth;
            private int picHeight;
            private String videoUrl;
            private int videoWidth;
            private int videoHeight;

            public String getFileType() {
                return fileType;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public int getPicWidth() {
                return picWidth;
            }

            public int getPicHeight() {
                return picHeight;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public int getVideoWidth() {
                return videoWidth;
            }

            public int getVideoHeight() {
                return videoHeight;
            }
        }
    }
}
