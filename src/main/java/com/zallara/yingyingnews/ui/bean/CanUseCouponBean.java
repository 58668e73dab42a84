/*
 * Describes a single coupon offered to the user, together with a local select flag that none of
 * the other fields affect. The class only stores and returns values: setters assign their argument
 * unchanged and getters return it, with no checks on dates, prices or status codes. It implements
 * Serializable with the default form, so each non-transient field, select included, is written and
 * restored when an instance is serialized.
 */
package com.zallara.yingyingnews.ui.bean;

import java.io.Serializable;

public class CanUseCouponBean implements Serializable {


    /**
     * Selection state kept beside the coupon data; it defaults to false, and only its own getter
     * and setter touch it.
     */
    private boolean select;
    private int checkStatus;//检测结果
    private String consumeDesc;
    private String couponBizType;
    private String couponNo;//券号
    /**
     * Price amounts are Strings, so any comparison, for example against useLimitPrice, needs
     * parsing first, because text order puts "10" before "9".
     */
    private String couponPrice;
    private int couponSource;
    private String couponTitle;//优惠券标题
    private int couponType;
    /**
     * Both validity bounds are longs that default to 0, and nothing here checks that the start is
     * not after the end.
     */
    private long effectEndDate;//优惠券结束时间
    private long effectStartDate;//优惠券开始时间
    private String jumpUrl;//跳转地址
    private String lockVoucherNo;//锁券号
    private String lockVoucherType;// 锁定券类型

    private String memo;//优惠券内容
    private String poolId;//优惠券唯一ID
    /**
     * status and checkStatus are separate int codes with no link enforced between them; both
     * default to 0 when unset.
     */
    private int status;//优惠券状态
    private String useLimitPrice;
    private String userId;


    public boolean isSelect() {
        return select;
    }

    /**
     * Changing the selection only sets this flag; it does not alter status or checkStatus.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getConsumeDesc() {
        return consumeDesc;
    }

    public void setConsumeDesc(String consumeDesc) {
        this.consumeDesc = consumeDesc;
    }

    public String getCouponBizType() {
        return couponBizType;
    }

    public void setCouponBizType(String couponBizType) {
        this.couponBizType = couponBizType;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public int getCouponSource() {
        return couponSource;
    }

    public void setCouponSource(int couponSource) {
        this.couponSource = couponSource;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public long getEffectEndDate() {
        return effectEndDate;
    }

    public void setEffectEndDate(long effectEndDate) {
        this.effectEndDate = effectEndDate;
    }

    public long getEffectStartDate() {
        return effectStartDate;
    }

    public void setEffectStartDate(long effectStartDate) {
        this.effectStartDate = effectStartDate;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getLockVoucherNo() {
        return lockVoucherNo;
    }

    public void setLockVoucherNo(String lockVoucherNo) {
        this.lockVoucherNo = lockVoucherNo;
    }

    public String getLockVoucherType() {
        return lockVoucherType;
    }

    public void setLockVoucherType(String lockVoucherType) {
        this.lockVoucherType = lockVoucherType;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUseLimitPrice() {
        return useLimitPrice;
    }

    public void setUseLimitPrice(String useLimitPrice) {
        this.useLimitPrice = useLimitPrice;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
