/*
 * One coupon row in the coupon dialog: a fixed 62dp-tall layout showing price, title and limit
 * text, filled by the adapter through populate. Its use button forwards the bound entry to the
 * selection listener with the LS.ACTION_LIST_ITEM action, which CommonCouponDialog checks before
 * acting.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lanmevio.entry.data.Entry;
import com.lanmevio.entry.widget.Populatable;
import com.lanmevio.entry.widget.Selectable;
import com.lanmevio.entry.widget.SelectionListener;
import com.lanmevio.util.UIUtils;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcontainer.compontent.popup.MainTotalPopInfoDO;
import com.platform.helper.EntryIntent;

public class CommonCouponItemView extends RelativeLayout implements Populatable<MainTotalPopInfoDO.CouponPopupBean>,Selectable<Entry> {
    private TextView mCouponPrice, mCouponTitle, mCouponLimit;
    private MainTotalPopInfoDO.CouponPopupBean mData;
    private SelectionListener mListener;

    public CommonCouponItemView(Context context) {
        super(context);
        initView();
    }
    public CommonCouponItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    public CommonCouponItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ls_common_view_coupon_item, this);
        // This 62dp height must match the row height that CommonCouponDialog.setRvHeight assumes.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.dp2px(62f)));

        mCouponPrice = (TextView) findViewById(R.id.tv_coupon_price);
        mCouponTitle = (TextView) findViewById(R.id.tv_coupon_title);
        mCouponLimit = (TextView) findViewById(R.id.tv_coupon_limit);
        findViewById(R.id.tv_goto_use).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before populate or before a listener is set are dropped.
                if (mData!=null && mListener!=null){
                    mListener.onSelectionChanged(mData,true, new EntryIntent("LS.ACTION_LIST_ITEM"));
                }
            }
        });
    }
    @Override
    public void populate(MainTotalPopInfoDO.CouponPopupBean data) {
        // A null entry leaves the previous text and mData in place.
        if (data!=null){
            this.mData = data;
            setData(data);
        }
    }

    private void setData(MainTotalPopInfoDO.CouponPopupBean data) {
        // The price goes through StringUtil.formatPrice first; formatPrice here then adds the
        // currency sign and the text sizes.
        UIUtils.setText(mCouponPrice, formatPrice(StringUtil.formatPrice(data.couponPrice)));
        UIUtils.setText(mCouponTitle, data.couponTitle);
        UIUtils.setText(mCouponLimit, data.couponDesc);
    }

    /**
     * Prefixes ¥ and sets up to three size spans: the sign at 13sp, the whole part at 24sp, the
     * rest at 13sp. For "12.50" the text is "¥12.50" (length 6) and the split gives ["12","50"],
     * so length is 2. Range 0–1 gets 13sp, 1–3 gets 24sp and 3–6 (".50") gets 13sp. With no dot,
     * or with two dots, length stays the whole string, so every digit is 24sp and no third span is
     * added.
     */
    private SpannableString formatPrice(String price) {
        SpannableString ssb = new SpannableString("¥" + price);
        String[] priceArray = price.split("\\.");
        int length = price.length();
        if (priceArray != null && priceArray.length == 2) {
            length = priceArray[0].length();
        }
        int totalLength = ssb.length();
        ssb.setSpan(new AbsoluteSizeSpan(13, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(24, true), 1, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (length + 1 < totalLength) {
            ssb.setSpan(new AbsoluteSizeSpan(13, true), length + 1, totalLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ssb;
    }

    @Override
    public void setSelectionListener(SelectionListener<Entry> listener) {
        this.mListener = listener;
    }

}
