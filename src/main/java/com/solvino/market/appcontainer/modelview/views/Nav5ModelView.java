/*
 * Shows pictures in rows of five inside a FlowLayout and splits the padded height equally among
 * the rows. updateView sets the padding and layout params before it calls initView, because
 * initView reads that height back to size the tiles. Each tile loads its picture and routes taps
 * to its jumpUrl.
 */
package com.solvino.market.appcontainer.modelview.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcontainer.R;
import com.solvino.market.appcontainer.modelview.model.PicData;
import com.solvino.market.appcontainer.modelview.model.PicModelData;
import com.solvino.market.appcontainer.util.LARouterSchemeWebListener;
import com.platform.ui.widget.custom.FlowLayout;

import java.util.ArrayList;

public class Nav5ModelView extends BaseModelView<FlowLayout, PicModelData> {
    /**
     * Number of tiles placed in each row.
     */
    private static final int ROW = 5;

    public Nav5ModelView(Context mContext) {
        super(mContext);
    }

    @Override
    public void createView() {
        mView = new FlowLayout(mContext);
        mView.setTag(this);
    }

    private void initView(ArrayList<PicData> list) {
        // Empty lists and counts that are not a multiple of five are ignored, which also keeps the
        // row count in the division below above zero.
        if (list == null || list.isEmpty() || list.size() % ROW != 0) {
            return;
        }
        if (mView.getChildCount() > 0) {
            mView.removeAllViews();
        }
        // The height minus the top padding is split by row count: 604 px height, 28 px padding and
        // 10 items give (604-28)/2 = 288 px per row.
        int tileHeight = (mView.getLayoutParams().height - mView.getPaddingTop()) / (list.size() / ROW);
        for (final PicData data : list) {
            ImageView iv = new ImageView(mContext);
            // Each tile is a fifth of the screen width, truncated, so 1080/5 gives 216 px.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtils.deviceWidth() / ROW, tileHeight);
            iv.setLayoutParams(layoutParams);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.showWithDefaultImg(mContext, iv, data.picUrl, R.drawable.ls_default_img_100);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Router.execute(mContext, data.jumpUrl, new LARouterSchemeWebListener());
                }
            });
            mView.addView(iv);
        }
    }

    @Override
    public PicModelData decodeData(JsonElement element) {
        return new Gson().fromJson(element, PicModelData.class);
    }

    @Override
    public void updateView(final PicModelData datas) {
        //以下是屏幕测量基于750
        int h = DeviceUtils.dp2px(datas.topMargin / 2);
        // Padding is half the design margin in dp, and initView subtracts it from the height.
        mView.setPadding(0, h, 0, 0);
        int vh = datas.topMargin + datas.height;
        vh = vh * DeviceUtils.deviceWidth() / datas.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vh));
        // Must follow the setLayoutParams call above, since initView reads
        // mView.getLayoutParams().height.
        initView(datas.dataModule);
    }
}
