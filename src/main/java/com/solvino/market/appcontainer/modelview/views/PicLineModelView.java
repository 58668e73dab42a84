/*
 * Shows any number of pictures side by side in a single FlowLayout row, with the screen width
 * split evenly among them. updateView sets the top padding and row height from design units, then
 * rebuilds the tiles. Each tile loads its picture and routes taps to its jumpUrl.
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

public class PicLineModelView extends BaseModelView<FlowLayout, PicModelData> {
    public PicLineModelView(Context mContext) {
        super(mContext);
    }

    @Override
    public void createView() {
        mView = new FlowLayout(mContext);
        mView.setTag(this);
    }

    private void initView(final ArrayList<PicData> list) {
        // A null or empty list returns early and leaves the previous tiles, which also keeps the
        // division by list.size() away from zero.
        if (list == null || list.isEmpty()) {
            return;
        }
        if (mView.getChildCount() > 0) {
            // Clearing stops repeated updates from adding tiles to the ones already there.
            mView.removeAllViews();
        }
        for (final PicData data : list) {
            ImageView iv = new ImageView(mContext);
            // The width truncates: three items on a 1080 px screen give 360 px each, but seven
            // give 154 px and leave 2 px unused.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DeviceUtils.deviceWidth() / list.size(), ViewGroup.LayoutParams.MATCH_PARENT);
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
        // Top padding is half the design margin, read as dp.
        mView.setPadding(0, h, 0, 0);
        int vh = datas.topMargin + datas.height;
        // datas and a nonzero width are required here. A margin of 20, height of 300 and width of
        // 750 give (20+300)*1080/750 = 460 px.
        vh = vh * DeviceUtils.deviceWidth() / datas.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vh));

        initView(datas.dataModule);
    }
}
