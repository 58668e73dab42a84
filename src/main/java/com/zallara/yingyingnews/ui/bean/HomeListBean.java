/*
 * Maps a response envelope that holds three String status fields and a data object. The data
 * object pages a list of article objects. Each article carries counters, sizes, String flags and
 * author fields, plus a nested company object and a list of picture objects whose class is
 * declared in SearchResultBean. Gson fills fields by matching JSON keys. In the nested company
 * class, keys that repeat article keys are bound through @SerializedName to fields with different
 * Java names. Each accessor reads or writes one field only, so callers must interpret every code,
 * flag and count.
 */
package com.zallara.yingyingnews.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nothing here ties the status fields to whether data is present, so callers must check data for
 * null separately before reading articles.
 */
public class HomeListBean {

    private DataBean data;
    /**
     * A String, so a numeric JSON value is accepted as its text and must be compared as a string,
     * not as a number.
     */
    private String errorCode;
    private String msg;
    /**
     * Like errorCode and msg, stat is stored as the raw String, and this class does not check it
     * against any value.
     */
    private String stat;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStat() {
        return stat;
    }

    public void setStat(String stat) {
        this.stat = stat;
    }

    /**
     * Same paging shape as GoodsListBean, with haveNextPage as a String and total as an int, but
     * the entries sit under the key "article".
     */
    public static class DataBean {

        private String haveNextPage;
        private int total;
        /**
         * Null when the key is absent and empty for a JSON []; each element becomes an
         * ArticleBean.
         */
        private List<ArticleBean> article;

        public String getHaveNextPage() {
            return haveNextPage;
        }

        public void setHaveNextPage(String haveNextPage) {
            this.haveNextPage = haveNextPage;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, so changes made through it are visible to every holder
         * of this DataBean.
         */
        public List<ArticleBean> getArticle() {
            return article;
        }

        public void setArticle(List<ArticleBean> article) {
            this.article = article;
        }

        public static class ArticleBean {

            /**
             * Filled only from the article level. A "name" inside the shop company object goes to
             * that class's nameX instead, so the two values can differ.
             */
            private String name;
            private int afterService;
            /**
             * Gson fills this only when the JSON key is spelled exactly articleClassifie.
             */
            private String articleClassifie;
            /**
             * articleContent and articleHtmlContent come from separate keys, and nothing here
             * derives one from the other.
             */
            private String articleContent;
            private String articleCover;
            /**
             * Defaults to 0 when absent. A caller computing articleCoverHeight / articleCoverWidth
             * as ints would throw ArithmeticException when the width key is missing.
             */
            private int articleCoverHeight;
            private int articleCoverWidth;
            private String articleHtmlContent;
            private String articleId;
            private String articleName;
            private String articleSource;
            private String articleSourceAuthor;
            private String articleSourceUrl;
            /**
             * Raw int with no mapping to named cases here. Any branching on it happens in callers.
             */
            private int articleType;
            private int canReprint;
            private int canShowOut;
            private int commentCount;
            private String companyNo;
            private String exposureCompany;
            private String exposureCompanyNo;
            private int favoriteCount;
            /**
             * favorited, followed and liked are Strings, not booleans. Gson reads a JSON true into
             * the text "true", so callers compare strings.
             */
            private String favorited;
            private String followed;
            /**
             * A double, so a JSON 4 arrives as 4.0.
             */
            private double generalScore;
            /**
             * A long, so a value above 2147483647 still fits. A fractional number makes Gson's
             * long parsing fail.
             */
            private long gmtPublish;
            /**
             * havePic and haveVideo are ints, so callers decide which values mean present.
             */
            private int havePic;
            private int haveVideo;
            private int likeCount;
            private String liked;
            private String nickName;
            private int perfect;
            private String questionId;
            private String serviceItems;
            private int shareCount;
            /**
             * Null when the article JSON has no shopCompanyDO object, so check for null before
             * reading company fields.
             */
            private ShopCompanyDOBean shopCompanyDO;
            private int unlikeCount;
            private String userId;
            private String userImgUrl;
            /**
             * videoHeight and videoWidth default to 0 when absent, with the same divide-by-zero
             * risk as the cover sizes if a ratio is computed as ints.
             */
            private int videoHeight;
            private int videoTime;
            private String videoUrl;
            private int videoWidth;
            private int viewCount;
            /**
             * The element type is declared in SearchResultBean.SearchListBean, so changing that
             * class also changes how these entries parse here.
             */
            private List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> bbsArticlePicDOList;
            /**
             * A String, while commentCount is an int. The two are filled from separate keys and
             * are not kept in step.
             */
            private String replyCount;
            /**
             * Filled from the article-level key only. The company object's brandIcon lands in
             * brandIconX, so the two can differ.
             */
            private String brandIcon;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getBrandIcon() {
                return brandIcon;
            }

            public void setBrandIcon(String brandIcon) {
                this.brandIcon = brandIcon;
            }

            public String getCompanyNo() {
                return companyNo;
            }

            public void setCompanyNo(String companyNo) {
                this.companyNo = companyNo;
            }

            public String getReplyCount() {
                return replyCount;
            }

            public void setReplyCount(String replyCount) {
                this.replyCount = replyCount;
            }

            public int getAfterService() {
                return afterService;
            }

            public void setAfterService(int afterService) {
                this.afterService = afterService;
            }

            public String getArticleClassifie() {
                return articleClassifie;
            }

            public void setArticleClassifie(String articleClassifie) {
                this.articleClassifie = articleClassifie;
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

            public String getArticleHtmlContent() {
                return articleHtmlContent;
            }

            public void setArticleHtmlContent(String articleHtmlContent) {
                this.articleHtmlContent = articleHtmlContent;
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

            public int getCanReprint() {
                return canReprint;
            }

            public void setCanReprint(int canReprint) {
                this.canReprint = canReprint;
            }

            public int getCanShowOut() {
                return canShowOut;
            }

            public void setCanShowOut(int canShowOut) {
                this.canShowOut = canShowOut;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public String getExposureCompany() {
                return exposureCompany;
            }

            public void setExposureCompany(String exposureCompany) {
                this.exposureCompany = exposureCompany;
            }

            public String getExposureCompanyNo() {
                return exposureCompanyNo;
            }

            public void setExposureCompanyNo(String exposureCompanyNo) {
                this.exposureCompanyNo = exposureCompanyNo;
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

            public String getFollowed() {
                return followed;
            }

            public void setFollowed(String followed) {
                this.followed = followed;
            }

            public double getGeneralScore() {
                return generalScore;
            }

            public void setGeneralScore(double generalScore) {
                this.generalScore = generalScore;
            }

            public long getGmtPublish() {
                return gmtPublish;
            }

            public void setGmtPublish(long gmtPublish) {
                this.gmtPublish = gmtPublish;
            }

            public int getHavePic() {
                return havePic;
            }

            public void setHavePic(int havePic) {
                this.havePic = havePic;
            }

            public int getHaveVideo() {
                return haveVideo;
            }

            public void setHaveVideo(int haveVideo) {
                this.haveVideo = haveVideo;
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

            public int getPerfect() {
                return perfect;
            }

            public void setPerfect(int perfect) {
                this.perfect = perfect;
            }

            public String getQuestionId() {
                return questionId;
            }

            public void setQuestionId(String questionId) {
                this.questionId = questionId;
            }

            public String getServiceItems() {
                return serviceItems;
            }

            public void setServiceItems(String serviceItems) {
                this.serviceItems = serviceItems;
            }

            public int getShareCount() {
                return shareCount;
            }

            public void setShareCount(int shareCount) {
                this.shareCount = shareCount;
            }

            public int getUnlikeCount() {
                return unlikeCount;
            }

            public void setUnlikeCount(int unlikeCount) {
                this.unlikeCount = unlikeCount;
            }

            public String getUserId() {
                return userId;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }

            public String getUserImgUrl() {
                return userImgUrl;
            }

            public void setUserImgUrl(String userImgUrl) {
                this.userImgUrl = userImgUrl;
            }

            public int getVideoHeight() {
                return videoHeight;
            }

            public void setVideoHeight(int videoHeight) {
                this.videoHeight = videoHeight;
            }

            public int getVideoTime() {
                return videoTime;
            }

            public void setVideoTime(int videoTime) {
                this.videoTime = videoTime;
            }

            public String getVideoUrl() {
                return videoUrl;
            }

            public void setVideoUrl(String videoUrl) {
                this.videoUrl = videoUrl;
            }

            public int getVideoWidth() {
                return videoWidth;
            }

            public void setVideoWidth(int videoWidth) {
                this.videoWidth = videoWidth;
            }

            public int getViewCount() {
                return viewCount;
            }

            public void setViewCount(int viewCount) {
                this.viewCount = viewCount;
            }

            /**
             * Returns the live list, not a copy.
             */
            public List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> getBbsArticlePicDOList() {
                return bbsArticlePicDOList;
            }

            public void setBbsArticlePicDOList(List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> bbsArticlePicDOList) {
                this.bbsArticlePicDOList = bbsArticlePicDOList;
            }

            public ShopCompanyDOBean getShopCompanyDO() {
                return shopCompanyDO;
            }

            public void setShopCompanyDO(ShopCompanyDOBean shopCompanyDO) {
                this.shopCompanyDO = shopCompanyDO;
            }

            /**
             * Nested company object. Gson reads each JSON object into its own class, so keys such
             * as name or likeCount inside this object fill the X-suffixed fields below and never
             * the same-named ArticleBean fields. Gson rejects a class that declares two fields
             * with one serialized name, so adding a plain field named name beside nameX would make
             * parsing throw.
             */
            public static class ShopCompanyDOBean {

                private String address;
                private String brand;
                /**
                 * Binds the JSON key "brandIcon" inside the company object. Renaming the field
                 * keeps the mapping, but editing the annotation text breaks it.
                 */
                @SerializedName("brandIcon")
                private String brandIconX;
                private String city;
                /**
                 * Company number read from inside the nested object. ArticleBean.companyNo comes
                 * only from the article level, so the two can hold different values.
                 */
                @SerializedName("companyNo")
                private String companyNoX;
                private String country;
                /**
                 * Binds "favoriteCount" as an int. A fractional JSON number here makes parsing
                 * fail.
                 */
                @SerializedName("favoriteCount")
                private int favoriteCountX;
                /**
                 * Binds "favorited" as a String, so a JSON true becomes the text "true".
                 */
                @SerializedName("favorited")
                private String favoritedX;
                /**
                 * Binds "generalScore" as a double, kept apart from the article's own
                 * generalScore.
                 */
                @SerializedName("generalScore")
                private double generalScoreX;
                /**
                 * An int, so a JSON id above 2147483647 makes Gson's int parsing fail.
                 */
                private int id;
                /**
                 * Binds "likeCount" inside the company object; the article's likeCount is filled
                 * separately.
                 */
                @SerializedName("likeCount")
                private int likeCountX;
                private String managerName;
                /**
                 * Binds "name" inside the company object to nameX, so callers read it through
                 * getNameX.
                 */
                @SerializedName("name")
                private String nameX;
                private String organizeCode;
                private String phone;
                private String province;
                private int reviewCount;
                /**
                 * Binds "shareCount" as an int, separate from the article's shareCount.
                 */
                @SerializedName("shareCount")
                private int shareCountX;
                /**
                 * status and typeId are raw ints with no mapping to named cases here.
                 */
                private int status;
                private int typeId;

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

                /**
                 * Accessor names follow the Java field, so callers use getBrandIconX even though
                 * the JSON key is brandIcon.
                 */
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

                public int getFavoriteCountX() {
                    return favoriteCountX;
                }

                public void setFavoriteCountX(int favoriteCountX) {
                    this.favoriteCountX = favoriteCountX;
                }

                public String getFavoritedX() {
                    return favoritedX;
                }

                public void setFavoritedX(String favoritedX) {
                    this.favoritedX = favoritedX;
                }

                public double getGeneralScoreX() {
                    return generalScoreX;
                }

                public void setGeneralScoreX(double generalScoreX) {
                    this.generalScoreX = generalScoreX;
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

                public int getShareCountX() {
                    return shareCountX;
                }

                public void setShareCountX(int shareCountX) {
                    this.shareCountX = shareCountX;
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

        }
    }
}
