/*
 * Renders a three-image grid module with one image on top and two side by side below, from a
 * PicModelData decoded with Gson. createView must run before updateView, which reads mView.
 * updateView checks for exactly three items and sizes the whole module from its design size scaled
 * to the screen width. initView then sizes each image, loads its picture through GlideUtil with a
 * default placeholder and makes a click route the item's jumpUrl.
 */
package com.solvino.market.appcontainer.modelview.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcontainer.R;
import com.solvino.market.appcontainer.modelview.model.PicData;
import com.solvino.market.appcontainer.modelview.model.PicModelData;
import com.solvino.market.appcontainer.util.LARouterSchemeWebListener;

import java.util.ArrayList;

public class ThreeGrid2ModelView extends BaseModelView<RelativeLayout, PicModelData> {

    public ThreeGrid2ModelView(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        this.mView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_threegrid_2, null);
        // Storing this object as the view's tag lets code holding only the view get back to its
        // model view.
        this.mView.setTag(this);
    }

    /**
     * 图片高 is the module's design height and 计算出来的高 its on-screen height without the top margin;
     * 图片高 must be nonzero, since every height divides by it.
     */
    private void initView(View view, final ArrayList<PicData> list, int 图片高, int 计算出来的高) {
        if (list == null || list.size() != 3) {
            return;
        }
        ImageView iv_top = (ImageView) view.findViewById(R.id.iv_top);
        ImageView iv_bottom_left = (ImageView) view.findViewById(R.id.iv_bottom_left);
        ImageView iv_bottom_right = (ImageView) view.findViewById(R.id.iv_bottom_right);

        int deviceWidth = DeviceUtils.deviceWidth();
        //图片在webview中按750设计图 比例显示，而webview本身宽为屏幕宽 图片高/图片宽 等于 最终计算出来的高/整个webview的宽度
        ViewGroup.LayoutParams layoutParams0 = iv_top.getLayoutParams();
        // The top image only gets a height here, so its width stays as the layout sets it. With
        // module height 300 and 432 px without the margin, an item of height 200 gets 288.
        layoutParams0.height = list.get(0).height * 计算出来的高 / 图片高;
        GlideUtil.showWithDefaultImg(mContext, iv_top, list.get(0).picUrl, R.drawable.ls_default_img_400);
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(0).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        // Bottom images get both sizes: width from the 750-unit design width, height by the same
        // ratio as the top image.
        ViewGroup.LayoutParams layoutParams1 = iv_bottom_left.getLayoutParams();
        // For example, an item width of 375 on a 1080 px screen gives 375 * 1080 / 750 = 540 px,
        // half the screen.
        layoutParams1.width = list.get(1).width * deviceWidth / 750;
        layoutParams1.height = list.get(1).height * 计算出来的高 / 图片高;
        GlideUtil.showWithDefaultImg(mContext, iv_bottom_left, list.get(1).picUrl, R.drawable.ls_default_img_400);
        iv_bottom_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(1).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        ViewGroup.LayoutParams layoutParams2 = iv_bottom_right.getLayoutParams();
        layoutParams2.width = list.get(2).width * deviceWidth / 750;
        layoutParams2.height = list.get(2).height * 计算出来的高 / 图片高;
        GlideUtil.showWithDefaultImg(mContext, iv_bottom_right, list.get(2).picUrl, R.drawable.ls_default_img_400);
        iv_bottom_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(2).jumpUrl, new LARouterSchemeWebListener());
            }
        });
    }

    @Override
    public PicModelData decodeData(JsonElement data) {
        return new Gson().fromJson(data, PicModelData.class);
    }

    @Override
    public void updateView(PicModelData data) {
        // Without exactly three items the view keeps whatever size and pictures it had before.
        if (data == null || data.dataModule == null || data.dataModule.size() != 3) {
            return;
        }
        // Top padding is half of topMargin in dp; integer division turns 15 into 7.
        mView.setPadding(0, DeviceUtils.dp2px(data.topMargin / 2), 0, 0);

        // Scales the full design height, margin included, to the screen width; a data.width of
        // zero would throw ArithmeticException.
        int 计算出来的高度 = (data.topMargin + data.height) * DeviceUtils.deviceWidth() / data.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 计算出来的高度));
        // The last argument leaves the margin out, so cell heights are shares of the image area
        // only.
        initView(mView, data.dataModule, data.height, data.height * DeviceUtils.deviceWidth() / data.width);
    }
}
