/*
 * Describes a laid-out module and its items: the module carries layout ints, an ad background
 * colour and a list of DataModuleBean items, and each item may nest a further list of
 * DataModuleBeans entries. One wide item class serves every template, so an item fills only the
 * fields its template uses and leaves the rest null or 0. Of the four classes, just the two item
 * classes implement Serializable, so items can be passed on as Serializable while a whole module
 * cannot.
 */
package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page module. title names the template that draws it; serviceUrl is the list address of the
 * list templates and already holds a "?".
 */
public class ModulesBean {

    private String title;
    /**
     * Since serviceUrl already holds a "?", further query parameters have to be joined with "&".
     */
    private String serviceUrl;
    /**
     * These layout ints read 0 when the module omits them, so a columnCount of 0 means no column
     * count was sent.
     */
    private int topMargin;
    private int leftMargin;
    private int width;
    private int height;
    private int columnCount;
    /**
     * Null when the module sends no ad settings, so getAdSetting().getBgColor() needs a null check
     * first.
     */
    private AdSettingBean adSetting;
    private List<DataModuleBean> dataModule;

    public String getTitle() {
        return title;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public AdSettingBean getAdSetting() {
        return adSetting;
    }

    public List<DataModuleBean> getDataModule() {
        return dataModule;
    }

    public static class AdSettingBean {

        private String bgColor;

        public String getBgColor() {
            return bgColor;
        }
    }

    /**
     * One item of a module, the union of what the templates read. CardRightFragment passes it in a
     * Bundle.
     */
    public static class DataModuleBean implements Serializable {

        /**
         * Every field of a Serializable item is written along with it, so a field added here must
         * itself be serializable, or writing the item throws NotSerializableException.
         */
        private String jumpUrl;
        private String picUrl;
        private int width;
        private int height;
        private String title;
        /**
         * Selection state set by the templates, not sent by the server.
         */
        private boolean select;
        private String articleName;
        private String articleContent;
        private String articleCover;
        private String articleType;
        private String nickName;
        private String userImgUrl;
        private String userId;
        /**
         * abilityType, likeCount, favoriteCount and fansCount read 0 when absent, so a shown zero
         * does not prove the server sent one.
         */
        private int abilityType;
        private int likeCount;
        private int favoriteCount;
        private int fansCount;
        /**
         * "yes" or "no".
         */
        private String followed;
        /**
         * replyCount, reviewCount and commentCount are counts held as text, and generalScore a
         * number held as text; an absent key leaves each null, and Integer.parseInt or
         * Double.parseDouble throws NumberFormatException on null or non-numeric text, so a reader
         * checks before parsing.
         */
        private String replyCount;
        private String questionDesc;
        /**
         * name, nameCn and backImg, with jumpUrl, match the fields of the nested DataModuleBeans
         * entries.
         */
        private String name;
        private String nameCn;
        private String backImg;
        private String coverUrl;
        /**
         * A numeric text; readers parse it with Double.parseDouble.
         */
        private String generalScore;
        private String exposureCompany;
        private String brandIcon;
        private int verifyType;
        private String reviewCount;
        private String signTip;
        /**
         * A numeric text; a reader parses it with Integer.parseInt.
         */
        private String commentCount;
        private String publishTime;
        private String image1Url;
        private String image2Url;
        private String image3Url;
        private String prodName;
        private String priceRegionRmb;
        private String suggestTip;
        private String thumbUrl;
        /**
         * Nested items, null when absent; the getter returns this same list, so a change to it is
         * seen by every holder of the item.
         */
        private List<DataModuleBeans> dataModule;

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public String getTitle() {
            return title;
        }

        public boolean isSelect() {
            return select;
        }

        /**
         * The state lives in this object and, not being transient, is written along when the item
         * is serialized.
         */
        public void setSelect(boolean select) {
            this.select = select;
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

        public String getArticleType() {
            return articleType;
        }

        public String getNickName() {
            return nickName;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public String getUserId() {
            return userId;
        }

        public int getAbilityType() {
            return abilityType;
        }

        public int getLikeCount() {
            return likeCount;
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
         * One of two setters here, with setSelect; it changes the follow text of this object
         * alone, so a copy made earlier, such as one serialized into a Bundle, keeps the old
         * value.
         */
        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public String getQuestionDesc() {
            return questionDesc;
        }

        public String getName() {
            return name;
        }

        public String getNameCn() {
            return nameCn;
        }

        public String getBackImg() {
            return backImg;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getGeneralScore() {
            return generalScore;
        }

        public String getExposureCompany() {
            return exposureCompany;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public String getReviewCount() {
            return reviewCount;
        }

        public String getSignTip() {
            return signTip;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public String getImage1Url() {
            return image1Url;
        }

        public String getImage2Url() {
            return image2Url;
        }

        public String getImage3Url() {
            return image3Url;
        }

        public String getProdName() {
            return prodName;
        }

        public String getPriceRegionRmb() {
            return priceRegionRmb;
        }

        public String getSuggestTip() {
            return suggestTip;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public List<DataModuleBeans> getDataModule() {
            return dataModule;
        }

        /**
         * A nested entry with a name, a background image and a target address; it must stay
         * Serializable because the outer item holds a list of them.
         */
        public static class DataModuleBeans implements Serializable {

            private String name;
            private String backImg;
            private String jumpUrl;

            public String getName() {
                return name;
            }

            public String getBackImg() {
                return backImg;
            }

            public String getJumpUrl() {
                return jumpUrl;
            }
        }
    }
}
