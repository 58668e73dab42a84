/*
 * Holds one page of search results as Gson reads it from JSON. A root SearchResultBean carries a
 * paging flag, a list of result rows and optional city, country, shcool and tag blocks. Gson fills
 * the private fields straight from JSON keys. It uses the field name unless @SerializedName gives
 * another key, so the getters and setters play no part in parsing and only serve the rest of the
 * app. Each SearchListBean row has a wide set of article, company, goods, user and topic fields,
 * plus nested lists of user, goods, company, article, picture and tag beans. A row holds only the
 * keys the server sent; every other field stays null or 0, and every method here is plain field
 * access.
 */
package com.zallara.yingyingnews.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object of one search response. It has no explicit constructor, so Gson builds it through
 * the implicit no-argument one, and every field starts at null or 0 until a matching key is read.
 * By default Gson skips JSON keys that match no field rather than failing, so new server keys do
 * not break parsing.
 */
public class SearchResultBean {

    /**
     * Kept as a String, not a boolean. Gson's string adapter turns a JSON true into "true" and a
     * number such as 1 into "1", so any paging check has to compare text. A missing key leaves
     * null, so put the constant on the left of equals; a null value then yields false instead of
     * throwing.
     */
    private String haveNextPage;
    /**
     * Result rows in server order. Gson builds an ArrayList for a List field, so a JSON [] gives
     * an empty list, while a missing or null key leaves this field null. Code that loops over it
     * needs a null check first.
     */
    private List<SearchListBean> searchList;
    /**
     * Parsed with the same CountryBean shape as country below, so both blocks share one field set.
     * Any key the city JSON lacks stays null or 0 here, without an error.
     */
    private CountryBean city;
    private CountryBean country;
    private ShcoolBean shcool;
    /**
     * A single TagBean object, not a list. A JSON array under this key makes Gson throw a
     * JsonSyntaxException for the whole response, because it expects an object here.
     */
    private TagBean tag;

    public String getHaveNextPage() {
        return haveNextPage;
    }

    public void setHaveNextPage(String haveNextPage) {
        this.haveNextPage = haveNextPage;
    }

    /**
     * Returns the very list object Gson created or a caller set, not a copy. Adding or removing
     * rows through it changes this bean's contents directly.
     */
    public List<SearchListBean> getSearchList() {
        return searchList;
    }

    /**
     * Stores the given list by reference. Later changes the caller makes to that list show through
     * getSearchList, and passing null clears the rows.
     */
    public void setSearchList(List<SearchListBean> searchList) {
        this.searchList = searchList;
    }

    public CountryBean getCity() {
        return city;
    }

    public void setCity(CountryBean city) {
        this.city = city;
    }

    public CountryBean getCountry() {
        return country;
    }

    public void setCountry(CountryBean country) {
        this.country = country;
    }

    public ShcoolBean getShcool() {
        return shcool;
    }

    public void setShcool(ShcoolBean shcool) {
        this.shcool = shcool;
    }

    public TagBean getTag() {
        return tag;
    }

    public void setTag(TagBean tag) {
        this.tag = tag;
    }

    /**
     * One result row. Its fields span several kinds of entry, and each row fills only the keys the
     * server sent. For a given row many fields stay null or 0, and a 0 in an int field cannot be
     * told apart from an absent key.
     */
    public static class SearchListBean {

        /**
         * Plain text from the "topicName" key. TagBean has a field of the same name, but each
         * class binds its own copy.
         */
        private String topicName;
        /**
         * An int code. A JSON boolean or a fractional number such as 1.5 here makes Gson throw a
         * JsonSyntaxException for the whole response, not just this row. A JSON null leaves 0,
         * because Gson skips null for primitive fields.
         */
        private int afterService;
        /**
         * Read as a float: Gson parses the JSON number as a double and narrows it. So 4.7 is
         * stored as the nearest float, which Float.toString still shows as 4.7 but which widens
         * back to 4.699999809265137 as a double. Equality tests against a double literal therefore
         * fail.
         */
        private float generalScore;
        /**
         * A count held as text. Gson's string adapter accepts a JSON number, so 12 arrives as
         * "12". Arithmetic needs Integer.parseInt, which throws NumberFormatException on null or
         * non-digit text. BbsArticleDOListBean reads the same key into a long.
         */
        private String replyCount;
        /**
         * Company identifier as text from "companyNo". The nested beans map that same key through
         * their own companyNoX or companyNo fields.
         */
        private String companyNo;
        private String brandIcon;
        private String name;
        /**
         * Raw article text as sent. No trimming or decoding happens here, so what the JSON holds
         * is what the getter returns.
         */
        private String articleContent;
        private String articleCover;
        /**
         * Height and width are ints that read 0 when their keys are absent. An aspect ratio such
         * as 600 / 800 = 0.75 can only be formed when width is non-zero, and it needs a
         * floating-point division, since int division of 600 by 800 gives 0.
         */
        private int articleCoverHeight;
        private int articleCoverWidth;
        private String articleId;
        private String articleName;
        private String articleSource;
        private String articleSourceAuthor;
        private String articleSourceUrl;
        /**
         * An int code. Gson accepts both 2 and "2" here, but text that is not a number fails the
         * whole parse.
         */
        private int articleType;
        private int commentCount;
        /**
         * A long, so values past the int limit of 2,147,483,647, such as 3,000,000,000, parse
         * without overflow. The same value in an int field would make Gson's int adapter throw. A
         * missing key leaves 0.
         */
        private long gmtPublish;
        private int likeCount;
        /**
         * A flag kept as text. A JSON boolean false arrives as "false" and true as "true", so
         * tests must compare strings; a missing key gives null, not "false".
         */
        private String liked;
        private String nickName;
        private int unlikeCount;
        private String userImgUrl;
        private String userId;
        /**
         * An int; a missing key or JSON null both give 0.
         */
        private int viewCount;
        private String exposureCompanyNo;
        private String exposureCompany;
        private int favoriteCount;
        /**
         * Picture entries for this row, each holding one picUrl. The field is null when the key is
         * absent and an empty list when the server sends [].
         */
        private List<BbsArticlePicDOListBean> bbsArticlePicDOList;
        private String itemTitle;
        /**
         * An int code. Like the other int codes, a value of 0 may be a real 0 or a key the server
         * left out.
         */
        private int itemType;
        private String picUrl;
        /**
         * Nested article entries. Each BbsArticleDOListBean reads the same JSON keys as this row's
         * article fields, but its Java names carry an X suffix.
         */
        private List<BbsArticleDOListBean> bbsArticleDOList;
        /**
         * A list of company entries, as opposed to shopCompanyDO below, which is a single object.
         * The two use different classes whose fields only partly overlap.
         */
        private List<ShopCompanyDOListBean> shopCompanyDOList;
        private String prodName;
        private String questionId;
        /**
         * Prices stay text, so a JSON 19.9 arrives as the literal "19.9" with no binary rounding.
         * new BigDecimal("19.9") keeps it exact, while Double.parseDouble gives only the nearest
         * double.
         */
        private String rawPrice;
        private String netPrice;
        private String thumbUrl;
        /**
         * An int code. A JSON null or an absent key both leave 0.
         */
        private int verifyType;
        private String organType;
        /**
         * Text here, but ShopCompanyDOBean and ShopCompanyDOListBean read their own reviewCount
         * key as an int. So a value moved between these classes needs an explicit conversion in
         * one direction or the other.
         */
        private String reviewCount;
        private int fansCount;
        /**
         * A flag as text, like liked. UserDOListBean reads the same key into followedX.
         */
        private String followed;
        /**
         * User entries for this row. The list is null when absent, and each element binds its
         * X-suffixed fields to the unsuffixed JSON keys.
         */
        private List<UserDOListBean> userDOList;
        private List<GoodsListBean> goodsList;
        /**
         * A single company object. A JSON array under this key would make Gson fail, because the
         * declared type is a class, not a List.
         */
        private ShopCompanyDOBean shopCompanyDO;
        private String topicId;
        private String topicDesc;
        private String skuId;
        /**
         * Elements are SearchListBean.TagsListBean. Inside this class the simple name resolves to
         * the nested class, not SearchResultBean.TagsListBean, so the two types are not
         * interchangeable even though their fields match.
         */
        private List<TagsListBean> tagsList;

        /**
         * Returns null when the row had no topicName key, so callers that show it need a fallback.
         */
        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getAfterService() {
            return afterService;
        }

        public void setAfterService(int afterService) {
            this.afterService = afterService;
        }

        public float getGeneralScore() {
            return generalScore;
        }

        public void setGeneralScore(float generalScore) {
            this.generalScore = generalScore;
        }

        public String getReplyCount() {
            return replyCount;
        }

        public void setReplyCount(String replyCount) {
            this.replyCount = replyCount;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getArticleContent() {
            return articleContent;
        }

        public void setArticleContent(String articleContent) {
            this.articleContent = articleContent;
        }

        public String getArticleCover() {
            return articleCover;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public int getArticleCoverHeight() {
            return articleCoverHeight;
        }

        public void setArticleCoverHeight(int articleCoverHeight) {
            this.articleCoverHeight = articleCoverHeight;
        }

        public int getArticleCoverWidth() {
            return articleCoverWidth;
        }

        public void setArticleCoverWidth(int articleCoverWidth) {
            this.articleCoverWidth = articleCoverWidth;
        }

        public String getArticleId() {
            return articleId;
        }

        public void setArticleId(String articleId) {
            this.articleId = articleId;
        }

        public String getArticleName() {
            return articleName;
        }

        public void setArticleName(String articleName) {
            this.articleName = articleName;
        }

        public String getArticleSource() {
            return articleSource;
        }

        public void setArticleSource(String articleSource) {
            this.articleSource = articleSource;
        }

        public String getArticleSourceAuthor() {
            return articleSourceAuthor;
        }

        public void setArticleSourceAuthor(String articleSourceAuthor) {
            this.articleSourceAuthor = articleSourceAuthor;
        }

        public String getArticleSourceUrl() {
            return articleSourceUrl;
        }

        public void setArticleSourceUrl(String articleSourceUrl) {
            this.articleSourceUrl = articleSourceUrl;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        /**
         * Returns 0 when the key was absent. 0 is also what a JSON null gives, so the two cases
         * look the same here.
         */
        public long getGmtPublish() {
            return gmtPublish;
        }

        public void setGmtPublish(long gmtPublish) {
            this.gmtPublish = gmtPublish;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getLiked() {
            return liked;
        }

        public void setLiked(String liked) {
            this.liked = liked;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getUnlikeCount() {
            return unlikeCount;
        }

        public void setUnlikeCount(int unlikeCount) {
            this.unlikeCount = unlikeCount;
        }

        public String getUserImgUrl() {
            return userImgUrl;
        }

        public void setUserImgUrl(String userImgUrl) {
            this.userImgUrl = userImgUrl;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getExposureCompanyNo() {
            return exposureCompanyNo;
        }

        public void setExposureCompanyNo(String exposureCompanyNo) {
            this.exposureCompanyNo = exposureCompanyNo;
        }

        public String getExposureCompany() {
            return exposureCompany;
        }

        public void setExposureCompany(String exposureCompany) {
            this.exposureCompany = exposureCompany;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        /**
         * Returns the stored list itself; changes made through it also change this row.
         */
        public List<BbsArticlePicDOListBean> getBbsArticlePicDOList() {
            return bbsArticlePicDOList;
        }

        public void setBbsArticlePicDOList(List<BbsArticlePicDOListBean> bbsArticlePicDOList) {
            this.bbsArticlePicDOList = bbsArticlePicDOList;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public List<BbsArticleDOListBean> getBbsArticleDOList() {
            return bbsArticleDOList;
        }

        public void setBbsArticleDOList(List<BbsArticleDOListBean> bbsArticleDOList) {
            this.bbsArticleDOList = bbsArticleDOList;
        }

        public List<ShopCompanyDOListBean> getShopCompanyDOList() {
            return shopCompanyDOList;
        }

        public void setShopCompanyDOList(List<ShopCompanyDOListBean> shopCompanyDOList) {
            this.shopCompanyDOList = shopCompanyDOList;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public String getQuestionId() {
            return questionId;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public String getRawPrice() {
            return rawPrice;
        }

        public void setRawPrice(String rawPrice) {
            this.rawPrice = rawPrice;
        }

        public String getNetPrice() {
            return netPrice;
        }

        public void setNetPrice(String netPrice) {
            this.netPrice = netPrice;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public int getVerifyType() {
            return verifyType;
        }

        public void setVerifyType(int verifyType) {
            this.verifyType = verifyType;
        }

        public String getOrganType() {
            return organType;
        }

        public void setOrganType(String organType) {
            this.organType = organType;
        }

        public String getReviewCount() {
            return reviewCount;
        }

        public void setReviewCount(String reviewCount) {
            this.reviewCount = reviewCount;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public String getFollowed() {
            return followed;
        }

        public void setFollowed(String followed) {
            this.followed = followed;
        }

        public List<UserDOListBean> getUserDOList() {
            return userDOList;
        }

        public void setUserDOList(List<UserDOListBean> userDOList) {
            this.userDOList = userDOList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public ShopCompanyDOBean getShopCompanyDO() {
            return shopCompanyDO;
        }

        public void setShopCompanyDO(ShopCompanyDOBean shopCompanyDO) {
            this.shopCompanyDO = shopCompanyDO;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public void setTopicDesc(String topicDesc) {
            this.topicDesc = topicDesc;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public List<TagsListBean> getTagsList() {
            return tagsList;
        }

        public void setTagsList(List<TagsListBean> tagsList) {
            this.tagsList = tagsList;
        }

        public static class UserDOListBean {

            /**
             * Read from the JSON key "userId". The annotation, not the field name, picks the key,
             * so renaming this field leaves parsing alone. Deleting the annotation would, under
             * default naming, make Gson look for "userIdX" and leave this field null.
             */
            @SerializedName("userId")
            private String userIdX;
            /**
             * Adding a plain field named nickName to this class would map to the same key as this
             * one. Gson would then reject the class with an IllegalArgumentException about
             * multiple JSON fields with one name, and the same holds for every annotated field
             * here.
             */
            @SerializedName("nickName")
            private String nickNameX;
            private String gender;
            private String online;
            private String channel;
            /**
             * Typed as Object, so Gson's object adapter picks the Java type from the JSON token. A
             * number becomes a Double (1500000000000 turns into 1.5E12), a string stays a String,
             * an object becomes a Map and null stays null. Casting needs an instanceof check
             * first.
             */
            private Object birthDay;
            private String country;
            private String province;
            private String city;
            private String loginPwd;
            private String memo;
            private String signTip;
            @SerializedName("companyNo")
            private String companyNoX;
            /**
             * An int code. A fractional or boolean JSON value fails the parse.
             */
            private int abilityType;
            @SerializedName("userImgUrl")
            private String userImgUrlX;
            @SerializedName("followed")
            private String followedX;
            /**
             * Bound to "fansCount". A JSON null leaves 0 because Gson skips null for primitive
             * fields, so 0 may be a real value or no value.
             */
            @SerializedName("fansCount")
            private int fansCountX;
            private String lastLoginDevice;
            @SerializedName("favoriteCount")
            private int favoriteCountX;
            private String cell;
            /**
             * Bound to "articleType", the same key SearchListBean reads into articleType. Values
             * therefore line up between a row and its users only by key, not by field name.
             */
            @SerializedName("articleType")
            private int articleTypeX;
            /**
             * An int; a value above 2,147,483,647 in the JSON makes the int adapter throw, failing
             * the whole response.
             */
            private int registerSourceId;
            private String recommandId;
            private String deviceTokens;
            private String idCard;
            private String realName;
            private int accountType;
            private String regionCode;
            private int userType;

            public String getUserIdX() {
                return userIdX;
            }

            public void setUserIdX(String userIdX) {
                this.userIdX = userIdX;
            }

            public String getNickNameX() {
                return nickNameX;
            }

            public void setNickNameX(String nickNameX) {
                this.nickNameX = nickNameX;
            }

            public String getGender() {
                return gender;
            }

            public void setGender(String gender) {
                this.gender = gender;
            }

            public String getOnline() {
                return online;
            }

            public void setOnline(String online) {
                this.online = online;
            }

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            /**
             * Numbers come back as Double even when the JSON had no decimal point, so 7 is
             * returned as 7.0; a cast to Integer throws ClassCastException.
             */
            public Object getBirthDay() {
                return birthDay;
            }

            public void setBirthDay(Object birthDay) {
                this.birthDay = birthDay;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getLoginPwd() {
                return loginPwd;
            }

            public void setLoginPwd(String loginPwd) {
                this.loginPwd = loginPwd;
            }

            public String getMemo() {
                return memo;
            }

            public void setMemo(String memo) {
                this.memo = memo;
            }

            public String getSignTip() {
                return signTip;
            }

            public void setSignTip(String signTip) {
                this.signTip = signTip;
            }

            public String getCompanyNoX() {
                return companyNoX;
            }

            public void setCompanyNoX(String companyNoX) {
                this.companyNoX = companyNoX;
            }

            public int getAbilityType() {
                return abilityType;
            }

            public void setAbilityType(int abilityType) {
                this.abilityType = abilityType;
            }

            public String getUserImgUrlX() {
                return userImgUrlX;
            }

            public void setUserImgUrlX(String userImgUrlX) {
                this.userImgUrlX = userImgUrlX;
            }

            public String getFollowedX() {
                return followedX;
            }

            public void setFollowedX(String followedX) {
                this.followedX = followedX;
            }

            public int getFansCountX() {
                return fansCountX;
            }

            public void setFansCountX(int fansCountX) {
                this.fansCountX = fansCountX;
            }

            public String getLastLoginDevice() {
                return lastLoginDevice;
            }

            public void setLastLoginDevice(String lastLoginDevice) {
                this.lastLoginDevice = lastLoginDevice;
            }

            public int getFavoriteCountX() {
                return favoriteCountX;
            }

            public void setFavoriteCountX(int favoriteCountX) {
                this.favoriteCountX = favoriteCountX;
            }

            public String getCell() {
                return cell;
            }

            public void setCell(String cell) {
                this.cell = cell;
            }

            public int getArticleTypeX() {
                return articleTypeX;
            }

            public void setArticleTypeX(int articleTypeX) {
                this.articleTypeX = articleTypeX;
            }

            public int getRegisterSourceId() {
                return registerSourceId;
            }

            public void setRegisterSourceId(int registerSourceId) {
                this.registerSourceId = registerSourceId;
            }

            public String getRecommandId() {
                return recommandId;
            }

            public void setRecommandId(String recommandId) {
                this.recommandId = recommandId;
            }

            public String getDeviceTokens() {
                return deviceTokens;
            }

            public void setDeviceTokens(String deviceTokens) {
                this.deviceTokens = deviceTokens;
            }

            public String getIdCard() {
                return idCard;
            }

            public void setIdCard(String idCard) {
                this.idCard = idCard;
            }

            public String getRealName() {
                return realName;
            }

            public void setRealName(String realName) {
                this.realName = realName;
            }

            public int getAccountType() {
                return accountType;
            }

            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }

            public String getRegionCode() {
                return regionCode;
            }

            public void setRegionCode(String regionCode) {
                this.regionCode = regionCode;
            }

            public int getUserType() {
                return userType;
            }

            public void setUserType(int userType) {
                this.userType = userType;
            }
        }

        /**
         * One goods entry in a row's goodsList. Its tagsList is also typed with
         * SearchListBean.TagsListBean, because the enclosing class's member type shadows the
         * top-level one.
         */
        public static class GoodsListBean {

            private String skuId;
            private int realSaleNum;
            /**
             * grossWeight is an int while netWeight below is text. A JSON 1.5 fits netWeight as
             * "1.5" but makes Gson fail on grossWeight.
             */
            private int grossWeight;
            private String netWeight;
            private int saleStatus;
            /**
             * Object-typed like startTime. A number arrives as a Double and a string as a String,
             * so code reading either must handle both types, and null.
             */
            private Object endTime;
            private String propertyConfig;
            private String prodName;
            private String rawPrice;
            private int prodType;
            /**
             * Price range kept as text, alongside priceRegionRmb. No parsing or validation happens
             * in this class.
             */
            private String priceRegion;
            /**
             * An int flag. JSON true or false here is not accepted by Gson's int adapter and fails
             * the parse, so the server must send a number or numeric string.
             */
            private int isWeight;
            private String priceRegionRmb;
            /**
             * Bound to "viewCount". A quoted "15" and a bare 15 both give 15, because Gson's int
             * adapter accepts numeric strings.
             */
            @SerializedName("viewCount")
            private int viewCountX;
            private Object startTime;
            private int prodSubType;
            private String thumbUrl;
            private String publisherId;
            private String address;
            private int sortNo;
            private int saleNum;
            /**
             * An int count; it is 0 both for an absent key and for a JSON null.
             */
            private int availableNum;
            private String netPrice;
            private String unit;
            private String geoHash;
            private int newFlag;
            /**
             * An int. A missing key leaves 0, which is indistinguishable from a sent 0.
             */
            private int couldRefundDays;
            @SerializedName("companyNo")
            private String companyNoX;
            private String prodCode;
            /**
             * An int, unlike rawPrice and netPrice above, which are text. A fractional JSON value
             * such as 9.9 fails the parse here, while it would pass into those string fields.
             */
            private int specialPrice;
            private String suggestTip;
            /**
             * Width, length and height are text, so "12.5" keeps its exact digits. Arithmetic
             * requires parsing, and parsing null throws.
             */
            private String width;
            private String length;
            private String height;
            @SerializedName("likeCount")
            private int likeCountX;
            private String costPrice;
            /**
             * Coordinates as text. Double.parseDouble turns "31.23" into 31.23 for distance maths,
             * but it throws on null, so an absent key must be checked first.
             */
            private String longitude;
            private String latitude;
            private String thumbUrlFile;
            /**
             * An int. An absent key gives 0.
             */
            private int limitNum;
            @SerializedName("favoriteCount")
            private int favoriteCountX;
            private int shareCount;
            private int salesType;
            /**
             * Sale tags as one string, stored as received; this class does no splitting.
             */
            private String saleTags;
            @SerializedName("commentCount")
            private int commentCountX;
            private String unitDesc;
            private int prodSource;
            /**
             * Same tag element type as the row's tagsList. A null here means the key was absent,
             * and an empty list means the server sent [].
             */
            private List<TagsListBean> tagsList;

            public String getSkuId() {
                return skuId;
            }

            public void setSkuId(String skuId) {
                this.skuId = skuId;
            }

            public int getRealSaleNum() {
                return realSaleNum;
            }

            public void setRealSaleNum(int realSaleNum) {
                this.realSaleNum = realSaleNum;
            }

            public int getGrossWeight() {
                return grossWeight;
            }

            public void setGrossWeight(int grossWeight) {
                this.grossWeight = grossWeight;
            }

            public String getNetWeight() {
                return netWeight;
            }

            public void setNetWeight(String netWeight) {
                this.netWeight = netWeight;
            }

            public int getSaleStatus() {
                return saleStatus;
            }

            public void setSaleStatus(int saleStatus) {
                this.saleStatus = saleStatus;
            }

            public Object getEndTime() {
                return endTime;
            }

            public void setEndTime(Object endTime) {
                this.endTime = endTime;
            }

            public String getPropertyConfig() {
                return propertyConfig;
            }

            public void setPropertyConfig(String propertyConfig) {
                this.propertyConfig = propertyConfig;
            }

            public String getProdName() {
                return prodName;
            }

            public void setProdName(String prodName) {
                this.prodName = prodName;
            }

            public String getRawPrice() {
                return rawPrice;
            }

            public void setRawPrice(String rawPrice) {
                this.rawPrice = rawPrice;
            }

            public int getProdType() {
                return prodType;
            }

            public void setProdType(int prodType) {
                this.prodType = prodType;
            }

            public String getPriceRegion() {
                return priceRegion;
            }

            public void setPriceRegion(String priceRegion) {
                this.priceRegion = priceRegion;
            }

            public int getIsWeight() {
                return isWeight;
            }

            public void setIsWeight(int isWeight) {
                this.isWeight = isWeight;
            }

            public String getPriceRegionRmb() {
                return priceRegionRmb;
            }

            public void setPriceRegionRmb(String priceRegionRmb) {
                this.priceRegionRmb = priceRegionRmb;
            }

            public int getViewCountX() {
                return viewCountX;
            }

            public void setViewCountX(int viewCountX) {
                this.viewCountX = viewCountX;
            }

            public Object getStartTime() {
                return startTime;
            }

            public void setStartTime(Object startTime) {
                this.startTime = startTime;
            }

            public int getProdSubType() {
                return prodSubType;
            }

            public void setProdSubType(int prodSubType) {
                this.prodSubType = prodSubType;
            }

            public String getThumbUrl() {
                return thumbUrl;
            }

            public void setThumbUrl(String thumbUrl) {
                this.thumbUrl = thumbUrl;
            }

            public String getPublisherId() {
                return publisherId;
            }

            public void setPublisherId(String publisherId) {
                this.publisherId = publisherId;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getSortNo() {
                return sortNo;
            }

            public void setSortNo(int sortNo) {
                this.sortNo = sortNo;
            }

            public int getSaleNum() {
                return saleNum;
            }

            public void setSaleNum(int saleNum) {
                this.saleNum = saleNum;
            }

            public int getAvailableNum() {
                return availableNum;
            }

            public void setAvailableNum(int availableNum) {
                this.availableNum = availableNum;
            }

            public String getNetPrice() {
                return netPrice;
            }

            public void setNetPrice(String netPrice) {
                this.netPrice = netPrice;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getGeoHash() {
                return geoHash;
            }

            public void setGeoHash(String geoHash) {
                this.geoHash = geoHash;
            }

            public int getNewFlag() {
                return newFlag;
            }

            public void setNewFlag(int newFlag) {
                this.newFlag = newFlag;
            }

            public int getCouldRefundDays() {
                return couldRefundDays;
            }

            public void setCouldRefundDays(int couldRefundDays) {
                this.couldRefundDays = couldRefundDays;
            }

            public String getCompanyNoX() {
                return companyNoX;
            }

            public void setCompanyNoX(String companyNoX) {
                this.companyNoX = companyNoX;
            }

            public String getProdCode() {
                return prodCode;
            }

            public void setProdCode(String prodCode) {
                this.prodCode = prodCode;
            }

            public int getSpecialPrice() {
                return specialPrice;
            }

            public void setSpecialPrice(int specialPrice) {
                this.specialPrice = specialPrice;
            }

            public String getSuggestTip() {
                return suggestTip;
            }

            public void setSuggestTip(String suggestTip) {
                this.suggestTip = suggestTip;
            }

            public String getWidth() {
                return width;
            }

            public void setWidth(String width) {
                this.width = width;
            }

            public String getLength() {
                return length;
            }

            public void setLength(String length) {
                this.length = length;
            }

            public String getHeight() {
                return height;
            }

            public void setHeight(String height) {
                this.height = height;
            }

            public int getLikeCountX() {
                return likeCountX;
            }

            public void setLikeCountX(int likeCountX) {
                this.likeCountX = likeCountX;
            }

            public String getCostPrice() {
                return costPrice;
            }

            public void setCostPrice(String costPrice) {
                this.costPrice = costPrice;
            }

            public String getLongitude() {
                return longitude;
            }

            public void setLongitude(String longitude) {
                this.longitude = longitude;
            }

            public String getLatitude() {
                return latitude;
            }

            public void setLatitude(String latitude) {
                this.latitude = latitude;
            }

            public String getThumbUrlFile() {
                return thumbUrlFile;
            }

            public void setThumbUrlFile(String thumbUrlFile) {
                this.thumbUrlFile = thumbUrlFile;
            }

            public int getLimitNum() {
                return limitNum;
            }

            public void setLimitNum(int limitNum) {
                this.limitNum = limitNum;
            }

            public int getFavoriteCountX() {
                return favoriteCountX;
            }

            public void setFavoriteCountX(int favoriteCountX) {
                this.favoriteCountX = favoriteCountX;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getSalesType() {
                return salesType;
            }

            public void setSalesType(int salesType) {
                this.salesType = salesType;
            }

            public String getSaleTags() {
                return saleTags;
            }

            public void setSaleTags(String saleTags) {
                this.saleTags = saleTags;
            }

            public int getCommentCountX() {
                return commentCountX;
            }

            public void setCommentCountX(int commentCountX) {
                this.commentCountX = commentCountX;
            }

            public String getUnitDesc() {
                return unitDesc;
            }

            public void setUnitDesc(String unitDesc) {
                this.unitDesc = unitDesc;
            }

            public int getProdSource() {
                return prodSource;
            }

            public void setProdSource(int prodSource) {
                this.prodSource = prodSource;
            }

            public List<TagsListBean> getTagsList() {
                return tagsList;
            }

            public void setTagsList(List<TagsListBean> tagsList) {
                this.tagsList = tagsList;
            }
        }

        /**
         * Single company object under a row's shopCompanyDO key. It shares many keys with
         * ShopCompanyDOListBean, but here generalScoreX is a double, and this class lacks
         * verifyType and organType.
         */
        public static class ShopCompanyDOBean {

            /**
             * An int id. An absent key gives 0, and so does a JSON null.
             */
            private int id;
            private int status;
            /**
             * Bound to "name". SearchListBean and BbsArticleDOListBean read their own name key
             * into a plain name field.
             */
            @SerializedName("name")
            private String nameX;
            private String organizeCode;
            @SerializedName("companyNo")
            private String companyNoX;
            private String managerName;
            private String phone;
            private String address;
            private String country;
            private String province;
            private String city;
            /**
             * A double, so 4.7 is kept as 4.7. The same key in ShopCompanyDOListBean is narrowed
             * to a float, so comparing the two variants directly can differ in the last digits.
             */
            @SerializedName("generalScore")
            private double generalScoreX;
            private String brand;
            @SerializedName("brandIcon")
            private String brandIconX;
            /**
             * Bound to "shareCount", as an int. ShopCompanyDOListBean reads the same key into an
             * unannotated shareCount.
             */
            @SerializedName("shareCount")
            private int shareCountX;
            /**
             * An int here, while SearchListBean keeps reviewCount as text.
             */
            private int reviewCount;
            @SerializedName("favoriteCount")
            private int favoriteCountX;
            @SerializedName("likeCount")
            private int likeCountX;
            /**
             * Bound to "favorited" and held as text. A JSON boolean arrives as "true" or "false".
             */
            @SerializedName("favorited")
            private String favoritedX;
            private int typeId;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getNameX() {
                return nameX;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }

            public String getOrganizeCode() {
                return organizeCode;
            }

            public void setOrganizeCode(String organizeCode) {
                this.organizeCode = organizeCode;
            }

            public String getCompanyNoX() {
                return companyNoX;
            }

            public void setCompanyNoX(String companyNoX) {
                this.companyNoX = companyNoX;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public double getGeneralScoreX() {
                return generalScoreX;
            }

            public void setGeneralScoreX(double generalScoreX) {
                this.generalScoreX = generalScoreX;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getBrandIconX() {
                return brandIconX;
            }

            public void setBrandIconX(String brandIconX) {
                this.brandIconX = brandIconX;
            }

            public int getShareCountX() {
                return shareCountX;
            }

            public void setShareCountX(int shareCountX) {
                this.shareCountX = shareCountX;
            }

            public int getReviewCount() {
                return reviewCount;
            }

            public void setReviewCount(int reviewCount) {
                this.reviewCount = reviewCount;
            }

            public int getFavoriteCountX() {
                return favoriteCountX;
            }

            public void setFavoriteCountX(int favoriteCountX) {
                this.favoriteCountX = favoriteCountX;
            }

            public int getLikeCountX() {
                return likeCountX;
            }

            public void setLikeCountX(int likeCountX) {
                this.likeCountX = likeCountX;
            }

            public String getFavoritedX() {
                return favoritedX;
            }

            public void setFavoritedX(String favoritedX) {
                this.favoritedX = favoritedX;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * Wraps one picUrl per picture. It is used by both the row-level picture list and the
         * nested article picture list.
         */
        public static class BbsArticlePicDOListBean {

            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }
        }

        public static class BbsArticleDOListBean {

            @SerializedName("articleCoverHeight")
            private int articleCoverHeightX;
            @SerializedName("articleCoverWidth")
            private int articleCoverWidthX;
            @SerializedName("articleName")
            private String articleNameX;
            /**
             * Unannotated, so it reads the key "articleHtmlContent". It is separate from
             * articleContentX, which reads "articleContent", and each is null when its key is
             * absent.
             */
            private String articleHtmlContent;
            @SerializedName("articleSourceUrl")
            private String articleSourceUrlX;
            @SerializedName("liked")
            private String likedX;
            @SerializedName("articleContent")
            private String articleContentX;
            @SerializedName("articleSourceAuthor")
            private String articleSourceAuthorX;
            @SerializedName("unlikeCount")
            private int unlikeCountX;
            /**
             * Bound to "bbsArticlePicDOList". It holds the same element type as the row-level
             * list, and it is null when the key is absent.
             */
            @SerializedName("bbsArticlePicDOList")
            private List<BbsArticlePicDOListBean> bbsArticlePicDOListX;
            @SerializedName("likeCount")
            private int likeCountX;
            @SerializedName("viewCount")
            private int viewCountX;
            private String userId;
            @SerializedName("questionId")
            private String questionIdX;
            /**
             * Read from "videoUrl"; null when the article has no such key.
             */
            private String videoUrl;
            private String favorited;
            /**
             * Unannotated, so the JSON key must be spelled exactly "articleClassifie" for this to
             * be filled.
             */
            private String articleClassifie;
            @SerializedName("commentCount")
            private int commentCountX;
            /**
             * A long here but a String on SearchListBean. Gson's long adapter accepts a quoted
             * number, so "42" and 42 both give 42, while non-numeric text fails the parse.
             */
            private long replyCount;
            @SerializedName("articleType")
            private int articleTypeX;
            /**
             * Bound to "gmtPublish" as a long. A value such as 3,000,000,000 fits without
             * overflow.
             */
            @SerializedName("gmtPublish")
            private long gmtPublishX;
            @SerializedName("userImgUrl")
            private String userImgUrlX;
            @SerializedName("exposureCompanyNo")
            private String exposureCompanyNoX;
            @SerializedName("nickName")
            private String nickNameX;
            @SerializedName("exposureCompany")
            private String exposureCompanyX;
            @SerializedName("articleCover")
            private String articleCoverX;
            private String followed;
            private int afterService;
            /**
             * A float like the row's generalScore. It is unannotated, so it reads "generalScore"
             * directly, and 4.7 is stored as the nearest float.
             */
            private float generalScore;
            private String companyNo;
            private String name;
            @SerializedName("articleSource")
            private String articleSourceX;
            @SerializedName("articleId")
            private String articleIdX;
            @SerializedName("favoriteCount")
            private int favoriteCountX;
            /**
             * Text from "serviceItems", stored as received with no splitting.
             */
            private String serviceItems;
            private String brandIcon;

            public int getArticleCoverHeightX() {
                return articleCoverHeightX;
            }

            public void setArticleCoverHeightX(int articleCoverHeightX) {
                this.articleCoverHeightX = articleCoverHeightX;
            }

            public int getArticleCoverWidthX() {
                return articleCoverWidthX;
            }

            public void setArticleCoverWidthX(int articleCoverWidthX) {
                this.articleCoverWidthX = articleCoverWidthX;
            }

            public String getLikedX() {
                return likedX;
            }

            public void setLikedX(String likedX) {
                this.likedX = likedX;
            }

            /**
             * Returns the value of the JSON key "articleId", despite the X in the method name.
             */
            public String getArticleIdX() {
                return articleIdX;
            }

            public void setArticleIdX(String articleIdX) {
                this.articleIdX = articleIdX;
            }

            public int getArticleTypeX() {
                return articleTypeX;
            }

            public void setArticleTypeX(int articleTypeX) {
                this.articleTypeX = articleTypeX;
            }


            public List<BbsArticlePicDOListBean> getBbsArticlePicDOListX() {
                return bbsArticlePicDOListX;
            }

            public void setBbsArticlePicDOListX(List<BbsArticlePicDOListBean> bbsArticlePicDOListX) {
                this.bbsArticlePicDOListX = bbsArticlePicDOListX;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getQuestionIdX() {
                return questionIdX;
            }

            public void setQuestionIdX(String questionIdX) {
                this.questionIdX = questionIdX;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }


            public String getFavorited() {
                return favorited;
            }

            public void setFavorited(String favorited) {
                this.favorited = favorited;
            }

            public String getArticleClassifie() {
                return articleClassifie;
            }

            public void setArticleClassifie(String articleClassifie) {
                this.articleClassifie = articleClassifie;
            }

            public int getCommentCountX() {
                return commentCountX;
            }

            public void setCommentCountX(int commentCountX) {
                this.commentCountX = commentCountX;
            }

            public int getViewCountX() {
                return viewCountX;
            }

            public void setViewCountX(int viewCountX) {
                this.viewCountX = viewCountX;
            }

            public long getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(long replyCount) {
                this.replyCount = replyCount;
            }

            /**
             * Returns 0 when the "gmtPublish" key was absent.
             */
            public long getGmtPublishX() {
                return gmtPublishX;
            }

            public void setGmtPublishX(long gmtPublishX) {
                this.gmtPublishX = gmtPublishX;
            }


            public String getArticleSourceAuthorX() {
                return articleSourceAuthorX;
            }

            public void setArticleSourceAuthorX(String articleSourceAuthorX) {
                this.articleSourceAuthorX = articleSourceAuthorX;
            }

            public int getUnlikeCountX() {
                return unlikeCountX;
            }

            public void setUnlikeCountX(int unlikeCountX) {
                this.unlikeCountX = unlikeCountX;
            }

            public String getArticleContentX() {
                return articleContentX;
            }

            public void setArticleContentX(String articleContentX) {
                this.articleContentX = articleContentX;
            }

            public String getArticleSourceUrlX() {
                return articleSourceUrlX;
            }

            public void setArticleSourceUrlX(String articleSourceUrlX) {
                this.articleSourceUrlX = articleSourceUrlX;
            }

            public String getArticleNameX() {
                return articleNameX;
            }

            public void setArticleNameX(String articleNameX) {
                this.articleNameX = articleNameX;
            }

            public String getArticleHtmlContent() {
                return articleHtmlContent;
            }

            public void setArticleHtmlContent(String articleHtmlContent) {
                this.articleHtmlContent = articleHtmlContent;
            }

            public String getUserImgUrlX() {
                return userImgUrlX;
            }

            public void setUserImgUrlX(String userImgUrlX) {
                this.userImgUrlX = userImgUrlX;
            }

            public String getExposureCompanyNoX() {
                return exposureCompanyNoX;
            }

            public void setExposureCompanyNoX(String exposureCompanyNoX) {
                this.exposureCompanyNoX = exposureCompanyNoX;
            }

            public String getNickNameX() {
                return nickNameX;
            }

            public void setNickNameX(String nickNameX) {
                this.nickNameX = nickNameX;
            }

            public String getExposureCompanyX() {
                return exposureCompanyX;
            }

            public void setExposureCompanyX(String exposureCompanyX) {
                this.exposureCompanyX = exposureCompanyX;
            }

            public String getArticleCoverX() {
                return articleCoverX;
            }

            public void setArticleCoverX(String articleCoverX) {
                this.articleCoverX = articleCoverX;
            }

            public String getFollowed() {
                return followed;
            }

            public void setFollowed(String followed) {
                this.followed = followed;
            }

            public int getAfterService() {
                return afterService;
            }

            public void setAfterService(int afterService) {
                this.afterService = afterService;
            }

            public float getGeneralScore() {
                return generalScore;
            }

            public void setGeneralScore(float generalScore) {
                this.generalScore = generalScore;
            }

            public String getCompanyNo() {
                return companyNo;
            }

            public void setCompanyNo(String companyNo) {
                this.companyNo = companyNo;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getArticleSourceX() {
                return articleSourceX;
            }

            public void setArticleSourceX(String articleSourceX) {
                this.articleSourceX = articleSourceX;
            }

            public int getLikeCountX() {
                return likeCountX;
            }

            public void setLikeCountX(int likeCountX) {
                this.likeCountX = likeCountX;
            }

            public int getFavoriteCountX() {
                return favoriteCountX;
            }

            public void setFavoriteCountX(int favoriteCountX) {
                this.favoriteCountX = favoriteCountX;
            }

            public String getServiceItems() {
                return serviceItems;
            }

            public void setServiceItems(String serviceItems) {
                this.serviceItems = serviceItems;
            }

            public String getBrandIcon() {
                return brandIcon;
            }

            public void setBrandIcon(String brandIcon) {
                this.brandIcon = brandIcon;
            }
        }

        /**
         * One entry in a row's shopCompanyDOList. It reads generalScore into a float, and unlike
         * ShopCompanyDOBean it also reads organType and verifyType.
         */
        public static class ShopCompanyDOListBean {

            /**
             * Bound to "generalScore" but narrowed to a float. So 4.7 becomes the nearest float,
             * 4.699999809265137 when widened.
             */
            @SerializedName("generalScore")
            private float generalScoreX;
            private String address;
            private String brand;
            @SerializedName("brandIcon")
            private String brandIconX;
            private String city;
            @SerializedName("companyNo")
            private String companyNoX;
            private String country;
            /**
             * Unannotated, so it reads "favorited" directly. ShopCompanyDOBean reaches the same
             * key through favoritedX.
             */
            private String favorited;
            @SerializedName("favoriteCount")
            private int favoriteCountX;
            private int id;
            @SerializedName("likeCount")
            private int likeCountX;
            private String managerName;
            @SerializedName("name")
            private String nameX;
            /**
             * Bound to "organType" as text; null when absent.
             */
            @SerializedName("organType")
            private String organTypeX;
            private String organizeCode;
            private String phone;
            private String province;
            private int reviewCount;
            private int shareCount;
            private int status;
            /**
             * An int code. A JSON null or an absent key leaves 0.
             */
            private int verifyType;
            private int typeId;

            public float getGeneralScoreX() {
                return generalScoreX;
            }

            public void setGeneralScoreX(float generalScoreX) {
                this.generalScoreX = generalScoreX;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getBrand() {
                return brand;
            }

            public void setBrand(String brand) {
                this.brand = brand;
            }

            public String getBrandIconX() {
                return brandIconX;
            }

            public void setBrandIconX(String brandIconX) {
                this.brandIconX = brandIconX;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getCompanyNoX() {
                return companyNoX;
            }

            public void setCompanyNoX(String companyNoX) {
                this.companyNoX = companyNoX;
            }

            public String getCountry() {
                return country;
            }

            public void setCountry(String country) {
                this.country = country;
            }

            public String getFavorited() {
                return favorited;
            }

            public void setFavorited(String favorited) {
                this.favorited = favorited;
            }

            public int getFavoriteCountX() {
                return favoriteCountX;
            }

            public void setFavoriteCountX(int favoriteCountX) {
                this.favoriteCountX = favoriteCountX;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getLikeCountX() {
                return likeCountX;
            }

            public void setLikeCountX(int likeCountX) {
                this.likeCountX = likeCountX;
            }

            public String getManagerName() {
                return managerName;
            }

            public void setManagerName(String managerName) {
                this.managerName = managerName;
            }

            public String getNameX() {
                return nameX;
            }

            public void setNameX(String nameX) {
                this.nameX = nameX;
            }

            public String getOrganTypeX() {
                return organTypeX;
            }

            public void setOrganTypeX(String organTypeX) {
                this.organTypeX = organTypeX;
            }

            public String getOrganizeCode() {
                return organizeCode;
            }

            public void setOrganizeCode(String organizeCode) {
                this.organizeCode = organizeCode;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public int getReviewCount() {
                return reviewCount;
            }

            public void setReviewCount(int reviewCount) {
                this.reviewCount = reviewCount;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getVerifyType() {
                return verifyType;
            }

            public void setVerifyType(int verifyType) {
                this.verifyType = verifyType;
            }

            public int getTypeId() {
                return typeId;
            }

            public void setTypeId(int typeId) {
                this.typeId = typeId;
            }
        }

        /**
         * Tag styling entry used by every tagsList field in this file. heightX and widthX are ints
         * bound to "height" and "width"; colour values arrive as strings and are stored untouched.
         */
        public static class TagsListBean {

            private String bgColor;
            private String borderColor;
            private String companySynopsis;
            private String headUrl;
            /**
             * An int, so a JSON 24 or "24" works, while 24.5 fails the whole parse.
             */
            @SerializedName("height")
            private int heightX;
            /**
             * An int position code. An absent key gives 0.
             */
            private int tagsLocation;
            private String tagsNo;
            private String title;
            private String titleColor;
            private String userSynopsis;
            @SerializedName("width")
            private int widthX;

            public String getBgColor() {
                return bgColor;
            }

            public void setBgColor(String bgColor) {
                this.bgColor = bgColor;
            }

            public String getBorderColor() {
                return borderColor;
            }

            public void setBorderColor(String borderColor) {
                this.borderColor = borderColor;
            }

            public String getCompanySynopsis() {
                return companySynopsis;
            }

            public void setCompanySynopsis(String companySynopsis) {
                this.companySynopsis = companySynopsis;
            }

            public String getHeadUrl() {
                return headUrl;
            }

            public void setHeadUrl(String headUrl) {
                this.headUrl = headUrl;
            }

            public int getHeightX() {
                return heightX;
            }

            public void setHeightX(int heightX) {
                this.heightX = heightX;
            }

            public int getTagsLocation() {
                return tagsLocation;
            }

            public void setTagsLocation(int tagsLocation) {
                this.tagsLocation = tagsLocation;
            }

            public String getTagsNo() {
                return tagsNo;
            }

            public void setTagsNo(String tagsNo) {
                this.tagsNo = tagsNo;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getTitleColor() {
                return titleColor;
            }

            public void setTitleColor(String titleColor) {
                this.titleColor = titleColor;
            }

            public String getUserSynopsis() {
                return userSynopsis;
            }

            public void setUserSynopsis(String userSynopsis) {
                this.userSynopsis = userSynopsis;
            }

            public int getWidthX() {
                return widthX;
            }

            public void setWidthX(int widthX) {
                this.widthX = widthX;
            }
        }

    }

    /**
     * Area record shared by the root city and country fields. isForeign and orderNum are ints, so
     * missing keys read as 0, while areaId and parentId are strings and stay null when absent.
     */
    public static class CountryBean {

        private String areaId;
        private String areaType;
        private String coverUrl;
        private String intro;
        private String introDetail;
        /**
         * An int flag. A JSON boolean here is rejected by Gson's int adapter, and the whole
         * response fails to parse.
         */
        private int isForeign;
        private String nameCn;
        private String nameEn;
        /**
         * An int. Two areas both missing this key will both hold 0, so it does not tell them
         * apart.
         */
        private int orderNum;
        private String parentId;

        public String getAreaId() {
            return areaId;
        }

        public void setAreaId(String areaId) {
            this.areaId = areaId;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getIntroDetail() {
            return introDetail;
        }

        public void setIntroDetail(String introDetail) {
            this.introDetail = introDetail;
        }

        public int getIsForeign() {
            return isForeign;
        }

        public void setIsForeign(int isForeign) {
            this.isForeign = isForeign;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }
    }

    /**
     * cityX and countryX are plain strings bound to "city" and "country", unlike the root's city
     * and country, which are CountryBean objects. A JSON object under either key here fails the
     * parse.
     */
    public static class ShcoolBean {

        private String address;
        private String backImg;
        private String brand;
        private String brandIcon;
        @SerializedName("city")
        private String cityX;
        private String companyNo;
        @SerializedName("country")
        private String countryX;
        private String coverUrl;
        private int favoriteCount;
        private String favorited;
        /**
         * A double, so 4.7 is kept as 4.7 without float narrowing.
         */
        private double generalScore;
        private int id;
        private String jumpUrl;
        private int likeCount;
        private String managerName;
        private String name;
        private String nameCn;
        private String nameEn;
        private String organDesc;
        private String organType;
        private String organizeCode;
        private String phone;
        private String province;
        private int reviewCount;
        /**
         * Object-typed, so Gson decides the Java type from the JSON token. A nested object becomes
         * a Map, a number a Double, and null stays null.
         */
        private Object school;
        private int shareCount;
        private int status;
        /**
         * An int. An absent key gives 0.
         */
        private int typeId;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getBackImg() {
            return backImg;
        }

        public void setBackImg(String backImg) {
            this.backImg = backImg;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getBrandIcon() {
            return brandIcon;
        }

        public void setBrandIcon(String brandIcon) {
            this.brandIcon = brandIcon;
        }

        public String getCityX() {
            return cityX;
        }

        public void setCityX(String cityX) {
            this.cityX = cityX;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public String getCountryX() {
            return countryX;
        }

        public void setCountryX(String countryX) {
            this.countryX = countryX;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getFavorited() {
            return favorited;
        }

        public void setFavorited(String favorited) {
            this.favorited = favorited;
        }

        public double getGeneralScore() {
            return generalScore;
        }

        public void setGeneralScore(double generalScore) {
            this.generalScore = generalScore;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public String getNameEn() {
            return nameEn;
        }

        public void setNameEn(String nameEn) {
            this.nameEn = nameEn;
        }

        public String getOrganDesc() {
            return organDesc;
        }

        public void setOrganDesc(String organDesc) {
            this.organDesc = organDesc;
        }

        public String getOrganType() {
            return organType;
        }

        public void setOrganType(String organType) {
            this.organType = organType;
        }

        public String getOrganizeCode() {
            return organizeCode;
        }

        public void setOrganizeCode(String organizeCode) {
            this.organizeCode = organizeCode;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public int getReviewCount() {
            return reviewCount;
        }

        public void setReviewCount(int reviewCount) {
            this.reviewCount = reviewCount;
        }

        public Object getSchool() {
            return school;
        }

        public void setSchool(Object school) {
            this.school = school;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getTypeId() {
            return typeId;
        }

        public void setTypeId(int typeId) {
            this.typeId = typeId;
        }
    }

    /**
     * Topic block for the root tag key. Its counts and codes are ints that read 0 when absent, and
     * its strings read null.
     */
    public static class TagBean {
        private String articleCover;
        private int articleCoverHeight;
        private int articleCoverWidth;
        private int articleType;
        private String coverUrl;
        private int favoriteCount;
        private String favorited;
        private String nameCn;
        private int orderNum;
        private int status;
        /**
         * Unannotated, so the JSON key must be spelled exactly "topicCreater".
         */
        private String topicCreater;
        private String topicDesc;
        private String topicGuide;
        /**
         * Text id. Gson's string adapter also takes a numeric id, so 88 arrives as "88".
         */
        private String topicId;
        private String topicName;
        private int viewCount;

        public String getArticleCover() {
            return articleCover;
        }

        public void setArticleCover(String articleCover) {
            this.articleCover = articleCover;
        }

        public int getArticleCoverHeight() {
            return articleCoverHeight;
        }

        public void setArticleCoverHeight(int articleCoverHeight) {
            this.articleCoverHeight = articleCoverHeight;
        }

        public int getArticleCoverWidth() {
            return articleCoverWidth;
        }

        public void setArticleCoverWidth(int articleCoverWidth) {
            this.articleCoverWidth = articleCoverWidth;
        }

        public int getArticleType() {
            return articleType;
        }

        public void setArticleType(int articleType) {
            this.articleType = articleType;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getFavorited() {
            return favorited;
        }

        public void setFavorited(String favorited) {
            this.favorited = favorited;
        }

        public String getNameCn() {
            return nameCn;
        }

        public void setNameCn(String nameCn) {
            this.nameCn = nameCn;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(int orderNum) {
            this.orderNum = orderNum;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTopicCreater() {
            return topicCreater;
        }

        public void setTopicCreater(String topicCreater) {
            this.topicCreater = topicCreater;
        }

        public String getTopicDesc() {
            return topicDesc;
        }

        public void setTopicDesc(String topicDesc) {
            this.topicDesc = topicDesc;
        }

        public String getTopicGuide() {
            return topicGuide;
        }

        public void setTopicGuide(String topicGuide) {
            this.topicGuide = topicGuide;
        }

        public String getTopicId() {
            return topicId;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }
    }

    /**
     * Same fields and key mappings as SearchListBean.TagsListBean, but a separate type. Inside
     * SearchListBean and its nested classes, the simple name TagsListBean refers to the nested
     * one, so from there this class must be named as SearchResultBean.TagsListBean.
     */
    public static class TagsListBean {

        private String bgColor;
        private String borderColor;
        private String companySynopsis;
        private String headUrl;
        /**
         * Bound to "height" as an int. A fractional JSON value such as 24.5 fails the parse.
         */
        @SerializedName("height")
        private int heightX;
        private int tagsLocation;
        private String tagsNo;
        private String title;
        private String titleColor;
        private String userSynopsis;
        /**
         * Bound to "width" as an int. A missing key leaves 0, so a size worked out from it needs a
         * zero check.
         */
        @SerializedName("width")
        private int widthX;

        public String getBgColor() {
            return bgColor;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public String getBorderColor() {
            return borderColor;
        }

        public void setBorderColor(String borderColor) {
            this.borderColor = borderColor;
        }

        public String getCompanySynopsis() {
            return companySynopsis;
        }

        public void setCompanySynopsis(String companySynopsis) {
            this.companySynopsis = companySynopsis;
        }

        public String getHeadUrl() {
            return headUrl;
        }

        public void setHeadUrl(String headUrl) {
            this.headUrl = headUrl;
        }

        public int getHeightX() {
            return heightX;
        }

        public void setHeightX(int heightX) {
            this.heightX = heightX;
        }

        public int getTagsLocation() {
            return tagsLocation;
        }

        public void setTagsLocation(int tagsLocation) {
            this.tagsLocation = tagsLocation;
        }

        public String getTagsNo() {
            return tagsNo;
        }

        public void setTagsNo(String tagsNo) {
            this.tagsNo = tagsNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public void setTitleColor(String titleColor) {
            this.titleColor = titleColor;
        }

        public String getUserSynopsis() {
            return userSynopsis;
        }

        public void setUserSynopsis(String userSynopsis) {
            this.userSynopsis = userSynopsis;
        }

        public int getWidthX() {
            return widthX;
        }

        public void setWidthX(int widthX) {
            this.widthX = widthX;
        }
    }
}
