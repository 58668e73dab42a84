/*
 * Renders coupon cards from CanUseCouponBean items. A type of "1" draws the usable style, with
 * either a select tick or, in the "my coupons" mode, a go button that routes to the coupon's jump
 * URL; any other type draws a greyed card with no tick. Amounts, the usage limit and a dotted
 * start-end date range are written as text, and formatDate turns the millisecond timestamps into
 * that range. Clicks on the go button are throttled through click so that repeated taps within a
 * second open only one page.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.base.app.RouterUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CanUseCouponBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import io.reactivex.Observable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class CouponAdapter extends BaseQuickAdapter<CanUseCouponBean, BaseViewHolder> {

    private List<CanUseCouponBean> data;
    private HomeGridAdapter.Operation addrOperation;
    private String type;
    private boolean isMy;

    /**
     * Leaves isMy false, so type "1" cards show the select tick rather than the go button.
     */
    public CouponAdapter(@Nullable List<CanUseCouponBean> data, String type) {
        super(R.layout.item_coupon, data);
        this.data = data;
        this.type = type;
    }

    public CouponAdapter(@Nullable List<CanUseCouponBean> data, String type, boolean isMy) {
        super(R.layout.item_coupon, data);
        this.data = data;
        this.type = type;
        this.isMy = isMy;
    }

    @Override
    protected void convert(BaseViewHolder helper, CanUseCouponBean item) {
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);
        TextView tvLeftDesc = (TextView) helper.getView(R.id.tv_left_desc);
        TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
        TextView tvDateDesc = (TextView) helper.getView(R.id.tv_date_desc);
        TextView tvDesc = (TextView) helper.getView(R.id.tv_desc);
        ImageView ivSelect = (ImageView) helper.getView(R.id.iv_select);
        LinearLayout llLeft = (LinearLayout) helper.getView(R.id.ll_left);
        TextView tvRightDesc = (TextView) helper.getView(R.id.tv_right_desc);
        TextView tvGoAct = (TextView) helper.getView(R.id.tv_go_act);

        // The tick only mirrors item.isSelect(); this adapter never changes the selection itself.
        if (item.isSelect()) {
            helper.getView(R.id.iv_select).setBackgroundResource(R.mipmap.res_ic_gou);
        } else {
            helper.getView(R.id.iv_select).setBackgroundResource(R.mipmap.res_ic_no_gou);
        }

        // With a usage limit of 100 and a coupon price of 10 this reads "满100元减10".
        tvRightDesc.setText("满" + item.getUseLimitPrice() + "元减" + item.getCouponPrice());
        tvDesc.setText("" + item.getConsumeDesc());
        tvDateDesc.setText(formatDate(item.getEffectStartDate()) + "-" + formatDate(item.getEffectEndDate()));
        tvTitle.setText("" + item.getCouponTitle());
        tv_money.setText("" + item.getCouponPrice());
        tvLeftDesc.setText("满" + item.getUseLimitPrice() + "元可用");

        // "1".equals(type) is false for a null type, so a null type gets the greyed style.
        if ("1".equals(type)) {
            if (isMy) {
                ivSelect.setVisibility(View.GONE);
                tvGoAct.setVisibility(View.VISIBLE);
                // The route goes to the coupon's own jump URL, with an empty second argument.
                click(tvGoAct).subscribe(o -> RouterUtils.goAct(mContext, item.getJumpUrl(), ""));
            } else {
                ivSelect.setVisibility(View.VISIBLE);
            }


            llLeft.setBackgroundResource(R.mipmap.res_ic_coupon_left_bag);
            // The alpha byte CC is 204/255, about 80 % opaque, for usable coupons; the else branch
            // uses 66, 102/255, about 40 %, for the greyed look.
            tv_money.setTextColor(Color.parseColor("#CCFA6400"));
            tvLeftDesc.setTextColor(Color.parseColor("#CC000000"));
            tvTitle.setTextColor(Color.parseColor("#CC000000"));
            tvRightDesc.setTextColor(Color.parseColor("#CC000000"));
        } else {

            llLeft.setBackgroundResource(R.mipmap.res_ic_coupon_left_un_bag);
            ivSelect.setVisibility(View.GONE);
            tv_money.setTextColor(Color.parseColor("#66000000"));
            tvLeftDesc.setTextColor(Color.parseColor("#66000000"));
            tvTitle.setTextColor(Color.parseColor("#66000000"));
            tvRightDesc.setTextColor(Color.parseColor("#66000000"));
        }

    }

    protected <T> Observable<Object> click(View view) {
        // throttleFirst passes the first click and drops any further clicks within the next 1000
        // ms.
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }


    /**
     * Formats a timestamp in milliseconds since the epoch as year.month.day in the device's
     * default time zone and locale, and returns "" if formatting throws.
     */
    public static String formatDate(long time) {
        Date date = new Date(time);
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            return format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
