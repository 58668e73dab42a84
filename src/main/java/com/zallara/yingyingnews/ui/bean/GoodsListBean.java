/*
 * Holds one page of a goods listing as Gson reads it from JSON. The outer object has a paging
 * flag, a count and a list of item objects. Each item holds dozens of scalar fields and may hold a
 * list of tag objects. Gson fills each field from the JSON key with the same name, except the two
 * tag fields whose key comes from @SerializedName. No method here validates or computes anything:
 * every accessor reads or writes exactly one field, so callers must parse the String-typed prices,
 * sizes and coordinates. Absent keys leave object fields null and numeric fields 0.
 */
package com.zallara.yingyingnews.ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Only the page-level fields live here; each element of list is a ListBean defined below.
 */
public class GoodsListBean {

    /**
     * Kept as a String rather than a boolean, so callers compare its text. A missing key leaves it
     * null, and calling getHaveNextPage().equals(...) then throws NullPointerException.
     */
    private String haveNextPage;
    /**
     * Stays 0 when the key is absent, so 0 alone cannot tell an empty result from a missing field.
     * A JSON value such as 12.5 makes Gson's int parsing fail rather than round, while 12.0 is
     * accepted as 12.
     */
    private int total;
    /**
     * Null when the key is absent and an empty list for a JSON [], so check for null before
     * iterating.
     */
    private List<ListBean> list;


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
     * Returns the stored reference, not a copy, so a caller that adds or removes items changes
     * this bean's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String address;
        private int availableNum;
        private int commentCount;
        private String companyNo;
        /**
         * costPrice, netPrice and rawPrice are all Strings, so any sum or comparison needs parsing
         * first, whereas specialPrice further down is an int.
         */
        private String costPrice;
        private int couldRefundDays;
        /**
         * Declared as Object, so Gson picks the runtime type from the JSON value. With default
         * settings a number arrives as a Double, text as a String, an object as a map and JSON
         * null as null.
         */
        private Object endTime;
        private int favoriteCount;
        private String geoHash;
        /**
         * Read as an int while netWeight is a String, so the two cannot be compared until
         * netWeight is parsed.
         */
        private int grossWeight;
        /**
         * height, length and width are Strings here, unlike the int height and width on
         * TagsListBean.
         */
        private String height;
        /**
         * Plain int, not a boolean, so deciding which values count as set is left to the caller;
         * newFlag follows the same rule.
         */
        private int isWeight;
        /**
         * latitude, longitude and geoHash are each kept as Strings, and nothing here converts
         * between them or checks that they agree.
         */
        private String latitude;
        private String length;
        private int likeCount;
        private int limitNum;
        private String longitude;
        private String netPrice;
        private String netWeight;
        private int newFlag;
        /**
         * priceRegion and priceRegionRmb are filled independently from two keys, and no code here
         * derives one from the other.
         */
        private String priceRegion;
        private String priceRegionRmb;
        private String prodCode;
        private String prodName;
        /**
         * prodSource, prodSubType and prodType are raw ints with no mapping to named cases in this
         * class.
         */
        private int prodSource;
        private int prodSubType;
        private int prodType;
        /**
         * Kept as the raw String from JSON; any structure inside it is not parsed here.
         */
        private String propertyConfig;
        private String publisherId;
        private String rawPrice;
        /**
         * realSaleNum and saleNum come from separate keys and nothing here keeps them equal or
         * ordered.
         */
        private int realSaleNum;
        private int saleNum;
        private int saleStatus;
        /**
         * A single String, separate from the structured tagsList, and not split or linked to it
         * here.
         */
        private String saleTags;
        private int salesType;
        private int shareCount;
        private String skuId;
        private int sortNo;
        private int specialPrice;
        /**
         * Same Object typing as endTime, so the same type checks apply before casting.
         */
        private Object startTime;
        private String suggestTip;
        private String thumbUrl;
        private String thumbUrlFile;
        private String unit;
        private String unitDesc;
        private int viewCount;
        private String width;
        /**
         * Null when the key is absent; each element is built as a TagsListBean.
         */
        private List<TagsListBean> tagsList;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getAvailableNum() {
            return availableNum;
        }

        public void setAvailableNum(int availableNum) {
            this.availableNum = availableNum;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public String getCompanyNo() {
            return companyNo;
        }

        public void setCompanyNo(String companyNo) {
            this.companyNo = companyNo;
        }

        public String getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(String costPrice) {
            this.costPrice = costPrice;
        }

        public int getCouldRefundDays() {
            return couldRefundDays;
        }

        public void setCouldRefundDays(int couldRefundDays) {
            this.couldRefundDays = couldRefundDays;
        }

        /**
         * Returns whatever Gson built. With default settings a JSON number here is a Double, so
         * casting the result straight to Long throws ClassCastException.
         */
        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public int getFavoriteCount() {
            return favoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            this.favoriteCount = favoriteCount;
        }

        public String getGeoHash() {
            return geoHash;
        }

        public void setGeoHash(String geoHash) {
            this.geoHash = geoHash;
        }

        public int getGrossWeight() {
            return grossWeight;
        }

        public void setGrossWeight(int grossWeight) {
            this.grossWeight = grossWeight;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public int getIsWeight() {
            return isWeight;
        }

        public void setIsWeight(int isWeight) {
            this.isWeight = isWeight;
        }

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public int getLikeCount() {
            return likeCount;
        }

        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getLimitNum() {
            return limitNum;
        }

        public void setLimitNum(int limitNum) {
            this.limitNum = limitNum;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getNetPrice() {
            return netPrice;
        }

        public void setNetPrice(String netPrice) {
            this.netPrice = netPrice;
        }

        public String getNetWeight() {
            return netWeight;
        }

        public void setNetWeight(String netWeight) {
            this.netWeight = netWeight;
        }

        public int getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(int newFlag) {
            this.newFlag = newFlag;
        }

        public String getPriceRegion() {
            return priceRegion;
        }

        public void setPriceRegion(String priceRegion) {
            this.priceRegion = priceRegion;
        }

        public String getPriceRegionRmb() {
            return priceRegionRmb;
        }

        public void setPriceRegionRmb(String priceRegionRmb) {
            this.priceRegionRmb = priceRegionRmb;
        }

        public String getProdCode() {
            return prodCode;
        }

        public void setProdCode(String prodCode) {
            this.prodCode = prodCode;
        }

        public String getProdName() {
            return prodName;
        }

        public void setProdName(String prodName) {
            this.prodName = prodName;
        }

        public int getProdSource() {
            return prodSource;
        }

        public void setProdSource(int prodSource) {
            this.prodSource = prodSource;
        }

        public int getProdSubType() {
            return prodSubType;
        }

        public void setProdSubType(int prodSubType) {
            this.prodSubType = prodSubType;
        }

        public int getProdType() {
            return prodType;
        }

        public void setProdType(int prodType) {
            this.prodType = prodType;
        }

        public String getPropertyConfig() {
            return propertyConfig;
        }

        public void setPropertyConfig(String propertyConfig) {
            this.propertyConfig = propertyConfig;
        }

        public String getPublisherId() {
            return publisherId;
        }

        public void setPublisherId(String publisherId) {
            this.publisherId = publisherId;
        }

        public String getRawPrice() {
            return rawPrice;
        }

        public void setRawPrice(String rawPrice) {
            this.rawPrice = rawPrice;
        }

        public int getRealSaleNum() {
            return realSaleNum;
        }

        public void setRealSaleNum(int realSaleNum) {
            this.realSaleNum = realSaleNum;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public void setSaleNum(int saleNum) {
            this.saleNum = saleNum;
        }

        public int getSaleStatus() {
            return saleStatus;
        }

        public void setSaleStatus(int saleStatus) {
            this.saleStatus = saleStatus;
        }

        public String getSaleTags() {
            return saleTags;
        }

        public void setSaleTags(String saleTags) {
            this.saleTags = saleTags;
        }

        public int getSalesType() {
            return salesType;
        }

        public void setSalesType(int salesType) {
            this.salesType = salesType;
        }

        public int getShareCount() {
            return shareCount;
        }

        public void setShareCount(int shareCount) {
            this.shareCount = shareCount;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public int getSortNo() {
            return sortNo;
        }

        public void setSortNo(int sortNo) {
            this.sortNo = sortNo;
        }

        /**
         * Unlike the String price fields, this value is an int, so a JSON value such as 9.5 makes
         * parsing fail.
         */
        public int getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(int specialPrice) {
            this.specialPrice = specialPrice;
        }

        public Object getStartTime() {
            return startTime;
        }

        public void setStartTime(Object startTime) {
            this.startTime = startTime;
        }

        public String getSuggestTip() {
            return suggestTip;
        }

        public void setSuggestTip(String suggestTip) {
            this.suggestTip = suggestTip;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public String getThumbUrlFile() {
            return thumbUrlFile;
        }

        public void setThumbUrlFile(String thumbUrlFile) {
            this.thumbUrlFile = thumbUrlFile;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getUnitDesc() {
            return unitDesc;
        }

        public void setUnitDesc(String unitDesc) {
            this.unitDesc = unitDesc;
        }

        public int getViewCount() {
            return viewCount;
        }

        public void setViewCount(int viewCount) {
            this.viewCount = viewCount;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        /**
         * Returns the live list, not a copy, so edits through it change this item.
         */
        public List<TagsListBean> getTagsList() {
            return tagsList;
        }

        public void setTagsList(List<TagsListBean> tagsList) {
            this.tagsList = tagsList;
        }

        public static class TagsListBean {

            /**
             * bgColor, borderColor and titleColor stay as raw Strings and are not turned into
             * color values here.
             */
            private String bgColor;
            private String borderColor;
            private String companySynopsis;
            private String headUrl;
            /**
             * Binds the JSON key "height" to heightX. Renaming the Java field keeps the mapping,
             * but editing the annotation text breaks it. The value is read as an int, unlike the
             * String height on ListBean.
             */
            @SerializedName("height")
            private int heightX;
            private int tagsLocation;
            private String tagsNo;
            private String title;
            private String titleColor;
            private String userSynopsis;
            /**
             * Binds the JSON key "width" to widthX in the same way, also as an int.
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

            /**
             * Accessor names follow the Java field, so callers use getHeightX even though the JSON
             * key is height.
             */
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
}
