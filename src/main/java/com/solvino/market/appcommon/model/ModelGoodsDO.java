package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

public class ModelGoodsDO extends Entry {

    /**
     * parentContext : 父级模块具备的属性
     * type : 1 模块类型 1;//商品1
     * saleTags : 2件起售  标牌
     * rawPrice : 0  原价
     * prodSource : 3 商品来源:0-自营商品 1-严选商品 2-京东商品 3-爱发货商品
     * prodSourceTitle : 京东  来源标签
     * saleNum : 1  销量
     * thumbUrl : 自定义样式时图片地址
     * price : 0  价格
     * prodSourceColor : #F3C60C  标签样式
     * unit :
     * prodName : 京东标准商品,不可修改样式-uat  商品名称
     * jumpUrl : 跳转地址
     * isNew : 1  标准样式时是否标记为新
     * suggestTip : 推荐理由:2.3万人已买
     * spuId : CPD99800793726  展示的商品ID
     */

    public String parentContext;

    /**
     * Every field here is a String, numeric ones included, unlike GoodsDO. Parse them before
     * comparing, e.g. saleStatus against GoodStatus.IN_THE_SALE.
     */
    public String type;
    public String saleTags;
    public String rawPrice;
    public String prodSource;
    public String prodSourceTitle;
    public String saleNum;
    public String thumbUrl;
    public String price;
    public String prodSourceColor;
    public String unit;
    public String prodName;
    public String jumpUrl;
    public String isNew;
    public String suggestTip;
    public String spuId;
    public String saleStatus;
}
