package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

import java.util.List;

/**
 * description: (商铺信息)
 */

public class StoreInfoDO extends Entry {
    /**
     * 	trans_min_amount	超过此数的订单提交后店铺按照1元收取运费,单位分
     trans_free_amount	超过此数的订单提交后店铺按照0元收取运费,单位分。如果有起送费，只有超过起送费才会按照0元收取运费
     trans_free_distance	超出此距离的不按照0元收取运费,单位米
     freight	每周期的运费,单位分，不足此价格,按照此价格收取运费
     trans_desc	运费规则描述
     order_type	用户下单方式 0-直接下单 1-支付完成之后下单
     status	店铺状态 1营业中 0未营业
     phone	店铺电话
     */
    public int shopId;
    public String shopName;
    /**
     * A double, while the other amount fields here are long.
     */
    public double numStartAmount;//起送标准,单位分
    public String iconUrl;//图标url
    public String shopAddress;
    public String longitude;
    public String latitude;
    public int orderLimit; //最大下单金额
    public int orderType; // 0 直接下单 1 支付完成后下单
    public String saleTime;
    public List<FeaturesBean> features;//角标
    public long freight = 0l;//运费

    public String statusTitle; // 店铺当前状态
    public int status; // 自营店铺状态
    public String saleStopTip; // 预购-售卖时段
    public String saleStartTime; // 预购-售卖开始时间
    public String saleEndTime; // 预购售卖结束时间

    /**
     * Correspond to the trans_* rules above: amounts in fen, distance in meters.
     */
    public long transFreeDistance;
    public long transFreeAmount;
    public long transMinAmount;
    public String transDesc;



    // 店铺特色
    public static class FeaturesBean extends Entry {

        /**
         * id : 1
         * featureIcon : 食堂
         * featureName : 食堂
         * companyNo : JC
         * orderNum : 0
         * gmtCreate : 1495787594000
         * gmtModified : 1495787594000
         */

        public int id;
        public String featureIcon;
        public String featureName;
        public String companyNo;
        public int orderNum;
        /**
         * Millisecond timestamps such as 1495787594000 arrive as doubles. A double holds integers
         * up to 2^53 exactly, so these lose nothing.
         */
        public double gmtCreate;
        public double gmtModified;
    }

    public String mchId;
    public String phone;
}
