/*
 * Renders a three-image grid module, one image on the left and two on the right, from a
 * PicModelData decoded with Gson. createView must run first, since it inflates the layout into
 * mView, which updateView then reads. updateView checks for exactly three items and sizes the
 * whole module from its design size scaled to the screen width. It then hands the items to
 * initView, which sizes each image, loads its picture with a default placeholder and makes a click
 * route the item's jumpUrl.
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

public class ThreeGrid1ModelView extends BaseModelView<RelativeLayout, PicModelData> {

    public ThreeGrid1ModelView(Context context) {
        super(context);
    }

    @Override
    public void createView() {
        this.mView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_threegrid_1, null);
        // Storing this object as the view's tag lets code holding only the view get back to its
        // model view.
        this.mView.setTag(this);
    }

    /**
     * 图片高 is the module's design height and 计算出来的高 its on-screen height without the top margin;
     * 图片高 must be nonzero, as both right-hand heights divide by it.
     */
    private void initView(View view, final ArrayList<PicData> list, int 图片高, int 计算出来的高) {
        if (list == null || list.size() != 3) {
            return;
        }
        ImageView iv_left = (ImageView) view.findViewById(R.id.iv_left);
        ImageView iv_right1 = (ImageView) view.findViewById(R.id.iv_right1);
        ImageView iv_right2 = (ImageView) view.findViewById(R.id.iv_right2);
        int deviceWidth = DeviceUtils.deviceWidth();
        //图片在webview中按750设计图 比例显示，而webview本身宽为屏幕宽
        iv_left.getLayoutParams().width = (list.get(0).width * deviceWidth) / 750;
        GlideUtil.showWithDefaultImg(mContext, iv_left, list.get(0).picUrl, R.drawable.ls_default_img_400);
        iv_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(0).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        // Unlike the left image, whose height stays as the layout sets it, each right image gets
        // both a width and a height.
        ViewGroup.LayoutParams layoutParams1 = iv_right1.getLayoutParams();
        // With deviceWidth 1080, an item width of 250 gives 250 * 1080 / 750 = 360 px.
        layoutParams1.width = list.get(1).width * deviceWidth / 750;
        // Each cell keeps its share of the image height without the margin, e.g. 150 * 432 / 300 = 216.
        layoutParams1.height = list.get(1).height * 计算出来的高 / 图片高;
        GlideUtil.showWithDefaultImg(mContext, iv_right1, list.get(1).picUrl, R.drawable.ls_default_img_400);
        iv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(1).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        ViewGroup.LayoutParams layoutParams2 = iv_right2.getLayoutParams();
        layoutParams2.width = list.get(2).width * deviceWidth / 750;
        layoutParams2.height = list.get(2).height * 计算出来的高 / 图片高;
        GlideUtil.showWithDefaultImg(mContext, iv_right2, list.get(2).picUrl, R.drawable.ls_default_img_400);
        iv_right2.setOnClickListener(new View.OnClickListener() {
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
        if (data == null || data.dataModule == null || data.dataModule.size() != 3) {
            return;
        }

        // Half of topMargin in dp becomes top padding; integer division drops an odd half, so 21
        // gives 10.
        mView.setPadding(0, DeviceUtils.dp2px(data.topMargin / 2), 0, 0);
        // Includes the top margin: topMargin 20, height 300, width 750 on a 1080 px screen give
        // 320 * 1080 / 750 = 460 after truncation; data.width must be nonzero.
        int 计算出来的高度 = (data.topMargin + data.height) * DeviceUtils.deviceWidth() / data.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 计算出来的高度));
        // Passes the height without the margin, 300 * 1080 / 750 = 432 in the same example, as the
        // base for the cell heights.
        initView(mView, data.dataModule, data.height, data.height * DeviceUtils.deviceWidth() / data.width);
    }
}
