package com.solvino.market.appcommon.model;

import com.lanmevio.entry.data.Entry;

/**
 *
 excerpt : ,//商品描述
 prodName : 【猴头孔雀菇】2份装  3天包邮-12-20[裂变商品]-uat,//商品名称
 price : 39.8,//天天特惠价
 thumbUrl : //商品图片url
 prodCode : JDCS10004279,//商品code
 salesType : 2,//商品类型 1-正常商品 2-预售商品
 salesTypeName : 预售商品,
 spuId : CPD00000001898,//spu主数据
 skuId : SKUP1540798810497,//sku主数据
 prodSource : 2,//商品来源 0-自营商品 1-严选商品 2-京东商品 3-聚合商品
 prodSourceTitle : 京东,//商品来源名称
 prodSourceColor : #F00,//商品来源背景色
 prodtype : 0// 商品类型, 0 标准商品, 1 散称商品, 2 代销商品



 // 标签：
 "tags": [
 {
 "tagType": "1",
 "tagCode":"C00000001",
 "tagName":"限时"
 }
 ],










 比较:
 // 这三个是 单品 新增的加购数量限制字段
 prodType	        作废	代表什么类型商品	boolean	0=>标准品，1=>散称品
 /销售状态	saleStatus	作废	此状态存在的意义是在商品在上架前需要审核，上架前的状态为下架	int	1-在售，0-停售
 saleTags	        作废	上限说明	String	"限购X个"/"售罄"/"售空"/"库存x"
 buyLimit	作废	        限购数量	int
 strRawPrice	        作废	格式化后的原价	String
 商销后多了:
 // 销售库存
 availableNum : 25,     限售库存商品剩余数量
 strPrice : ￥3.50/个   //两份装双双呷虾滑 6元,格式化的天天特价
 saleNum : 0,           最小购买数量
 saleLimit : 25,        限购数量, 如果是负数， 没有限购
 numRawPrice : 360,     团购价，整数位 分 number
 numPrice : 65,         商品销售价，带小数点，整数位 分 number
 // 打标相关
 saleTags : ["两份装","立即抢购"]
 */

public class GoodsDO extends Entry {
    public String checkStock;//库存校验失败提示，比如加入购物车时库存不足
    public String memo;//商品属性
    public String detailUrl;//商品详情html
    public int saleStatus;//是否在售
    public int limitNum;//限购多少
    /**
     * Quantities are doubles; the int getters below truncate them.
     */
    public double saleNum;//开售销量
    public String suggestTip;//推荐依据
    public String rawPrice;//原价，分
    /**
     * price is a String, while numPrice is a long. CartDataDTO totals each one separately.
     */
    public String price;//销售价，分
    public double buyNum; //购物车中的数量
    public boolean isNew; //是否提示用户有新品。 0-不显示 1-显示
    public double availableNum;//限售商品剩余库存
    public long numRawPrice;//补贴前原价
    public long numPrice;//售价
    public String saleTags; //商品标签
    public String colorSaleTags; //商品标签
    public String lingPrice;//增加*号位置的显示 和 变色， 普通已卖完=》 售罄、商品展示页是售空=》售空=》已售完
    public int shopId;//非购物车不生效
    public String unit;
    public String unitDesc;
    public String prodCode;
    public String skuTitle; // 商品规格
    public boolean isWeight;
    public String skuId;
    /**
     * Starts empty rather than null because CartDataDTO matches cart lines by calling
     * innerCode.equals.
     */
    public String innerCode = "";
    public int salesType;//可用值:1,2 1-正常商品 2-预售商品
    public String salesTypeName;//名称
    public String prodName;//商品名
    public String netPrice;//净删后价格，分
    public String prodSourceTitle;
    public String prodSourceColor;
    public String thumbUrl;
    public int prodSource;
    public int prodType;
    public int saleLimit;
    public String spuId;
    public String strPrice;//格式化的天天特价
    public String saleEnableTip;//不可定位的提示
    public boolean saleEnable;//是否可定位

    public String strRawPrice;//预授权用来显示原价
    public String thumbUrlName; // 商品图片命名
    public long remainTime; // 预退优享剩余秒数

    /**
     * Casting truncates toward zero: 2.9 gives 2 and -0.5 gives 0. Values past int range clamp to
     * Integer.MAX_VALUE or MIN_VALUE.
     */
    public int getAvailableNum() {
        return (int)availableNum;
    }

    public int getSaleNum() {
        return (int)saleNum;
    }

    public int getBuyNum() {
        return (int)buyNum;
    }
}
