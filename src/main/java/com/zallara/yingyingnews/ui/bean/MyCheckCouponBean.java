/*
 * Holds two lists of CanUseCouponBean under separate fields. The getters and setters hand back and
 * store the same list references, with no copies and no null checks.
 */
package com.zallara.yingyingnews.ui.bean;

import java.util.List;

public class MyCheckCouponBean {
    private List<CanUseCouponBean> canUseCoupon;
    /**
     * The field name is spelled with a lowercase c, and the getter and setter names follow that
     * spelling, so renaming one without the others changes the bean property name.
     */
    private List<CanUseCouponBean> cantUsecoupon;

    public List<CanUseCouponBean> getCantUsecoupon() {
        return cantUsecoupon;
    }

    public void setCantUsecoupon(List<CanUseCouponBean> cantUsecoupon) {
        this.cantUsecoupon = cantUsecoupon;
    }

    public List<CanUseCouponBean> getCanUseCoupon() {
        return canUseCoupon;
    }

    public void setCanUseCoupon(List<CanUseCouponBean> canUseCoupon) {
        this.canUseCoupon = canUseCoupon;
    }
}
