/*
 * Shows four pictures as a two-by-two grid in a FlowLayout built in code. updateView sets the top
 * padding and total height from design units. initView then replaces any earlier tiles with four
 * new ImageViews, each half the screen width and half the scaled content height, loading its
 * picture and routing taps to its jumpUrl.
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

public class FourGridModelView extends BaseModelView<FlowLayout, PicModelData> {
    public FourGridModelView(Context mContext) {
        super(mContext);
    }

    @Override
    public void createView() {
        mView = new FlowLayout(mContext);
        mView.setTag(this);
    }


    private void initView(final ArrayList<PicData> list, int width, int height) {
        // Any count other than four returns early and leaves the old tiles in place, since the
        // halving assumes two tiles per row.
        if (list == null || list.size() != 4) return;
        if (mView.getChildCount() > 0) {
            // Clearing first keeps repeated updateView calls from stacking extra tiles.
            mView.removeAllViews();
        }
        for (final PicData data : list) {
            ImageView iv = new ImageView(mContext);
            // Integer halving means that on a 1080 px screen with content height 576, each tile is
            // 540 by 288 px, so two tiles fill a row.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(width / 2, height / 2);
            iv.setLayoutParams(layoutParams);
            // FIT_XY stretches each picture to its tile and ignores the picture's own aspect
            // ratio.
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.showWithDefaultImg(mContext, iv, data.picUrl, R.drawable.ls_default_img_400);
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
        // Half of the design margin is used as dp for the top padding.
        mView.setPadding(0, h, 0, 0);
        // Null datas throws here. With margin 20, height 400 and width 750 on 1080 px: 604 px, and
        // tiles are 288 px high, half the height without the margin. A width of 0 throws.
        int vh = datas.topMargin + datas.height;
        vh = vh * DeviceUtils.deviceWidth() / datas.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vh));
        int w = DeviceUtils.deviceWidth();

        // Passes the full screen width and the content height without the margin, and initView
        // halves both.
        initView(datas.dataModule, w, datas.height * DeviceUtils.deviceWidth() / datas.width);

    }
}
