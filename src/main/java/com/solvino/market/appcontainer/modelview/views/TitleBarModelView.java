/*
 * Shows a single full-width banner image from a one-item PicModelData and routes a click on it to
 * the item's jumpUrl. createView builds a plain ImageView as mView, so it must run before
 * updateView.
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

public class TitleBarModelView extends BaseModelView<ImageView, PicModelData> {

    public TitleBarModelView(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        this.mView = new ImageView(this.mContext);
        this.mView.setTag(this);
    }

    @Override
    public PicModelData decodeData(JsonElement data) {
        return new Gson().fromJson(data, PicModelData.class);
    }

    @Override
    public void updateView(PicModelData data) {

        // Any item count other than one leaves the view unchanged.
        if (data == null || data.dataModule == null || data.dataModule.size() != 1) {
            return;
        }

        mView.setPadding(0, DeviceUtils.dp2px(data.topMargin / 2), 0, 0);
        // Scales design height plus margin to the screen width; height 88, topMargin 0 and width
        // 750 on a 1080 px screen give 88 * 1080 / 750 = 126 after truncation.
        int 计算出来的高度 = (data.topMargin + data.height) * DeviceUtils.deviceWidth() / data.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 计算出来的高度));
        // FIT_XY stretches the picture to fill the computed box without keeping its aspect ratio.
        mView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Kept final so the click listener can capture it.
        final PicData picData = data.dataModule.get(0);
        GlideUtil.showWithDefaultImg(mContext, mView, picData.picUrl, R.drawable.ls_default_img_100);
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, picData.jumpUrl, new LARouterSchemeWebListener());
            }
        });
    }
}
