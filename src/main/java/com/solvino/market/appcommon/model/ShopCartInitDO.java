package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.util.List;

/**
 *  data: [
 {
 shopId :  店铺id
 shopName ： 店铺名称
 shopStatus ：店铺状态
 freight ： 商品运费
 needPrice ：商品起送费
 discountFee : 商品运费
 discountRule : 店铺优惠规则列表
 items ：商品集合
 select:是否选中
 },
 ...
 ]
 num: 2, 购物车总商品
 sysCurTime: 系统时间 多长毫秒
 */

public class ShopCartInitDO extends Entry {
    public int userType;
    /**
     * One CartDataDTO per shop, each with its own items list.
     */
    public List<CartDataDTO> items;
}
