/*
 * Plain data holder with public fields for three popup payloads: a list of coupon entries, one
 * trial entry and one general popup. CommonCouponDialog and its rows read the coupon entries'
 * price, title and description. CommonPicDialog reads a PopupBean's resourceUrl and jumpUrl.
 */
package com.solvino.market.appcontainer.compontent.popup;

import java.util.ArrayList;
import java.util.List;

public class MainTotalPopInfoDO {
    public ArrayList<CouponPopupBean>couponPopup;
    public TyPopupBean tyPopup;
    public PopupBean popup;
    public static class CouponPopupBean {
        public int id;
        public int couponId;
        /**
         * Passed through StringUtil.formatPrice, then split at its dot so the whole-number digits
         * can be drawn larger; see CommonCouponItemView.formatPrice.
         */
        public String couponPrice;
        public String couponTitle;
        public String couponDesc;
        public Object effectEndDate;
        public String tip;
        public Object tips;
        public Object scene;
        public String userId;
        public Object config;
        public Object gmtCreate;
        public Object gmtModified;
    }

    public static class TyPopupBean {
        public int id;
        public int couponId;
        public Object couponPrice;
        public Object couponTitle;
        public Object couponDesc;
        public Object effectEndDate;
        public String tip;
        public List<String> tips;
        public Object scene;
        public String userId;
        public Object config;
        public Object gmtCreate;
        public Object gmtModified;
    }

    public static class PopupBean {
        public int id;
        public int popupLevel;
        public String popupTitle;
        public String popupDesc;
        public int targetType;
        public int targetValueType;
        public Object targetValue;
        public String place;
        /**
         * Image URL loaded by CommonPicDialog; if it is empty, the dialog is not shown at all.
         */
        public String resourceUrl;
        public int timeInterval;
        public int popupFrequency;
        public long startTime;
        public long endTime;
        /**
         * Routed through Router.execute when the picture is tapped.
         */
        public String jumpUrl;
        public int status;
        public Object device;
        public Object memo;
        public Object appMinVersion;
        public Object appMaxVersion;
        public Object gmtCreate;
        public Object gmtModified;
    }
}
