/*
 * Lays out five pictures in an inflated layout and sizes each one from design units scaled to the
 * screen width. updateView accepts only exactly five items. It then sets the top padding and the
 * total height, and initView binds slots one to five to list items in order, loading each image
 * with a placeholder and routing taps to its jumpUrl. createView must run first so that mView
 * exists.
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

public class FiveGridModelView extends BaseModelView<RelativeLayout, PicModelData> {
    public FiveGridModelView(Context mContext) {
        super(mContext);
    }

    @Override
    public void createView() {
        // Inflating with a null parent drops the root's layout params from the XML, so updateView
        // sets them later.
        mView = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.view_fivegrid, null);
        // Tags the root with this object so that code holding only the view can reach it.
        mView.setTag(this);
    }

    private void initView(final View view, final ArrayList<PicData> list, int height, int viewHeight) {
        ImageView iv1 = view.findViewById(R.id.iv_1);
        ImageView iv2 = view.findViewById(R.id.iv_2);
        ImageView iv3 = view.findViewById(R.id.iv_3);
        ImageView iv4 = view.findViewById(R.id.iv_4);
        ImageView iv5 = view.findViewById(R.id.iv_5);

        // Widths are scaled by screen width over the 750-unit design width: a 250-unit item on a
        // 1080 px screen is 250*1080/750 = 360 px.
        int width = DeviceUtils.deviceWidth();


        // The first slot gets only a width, so its height stays as the layout defines it.
        iv1.getLayoutParams().width = list.get(0).width * width / 750;
        GlideUtil.showWithDefaultImg(mContext, iv1, list.get(0).picUrl, R.drawable.ls_default_img_100);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap routes the item's jumpUrl with a web-scheme listener.
                Router.execute(mContext, list.get(0).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        ViewGroup.LayoutParams layoutParams = iv2.getLayoutParams();
        layoutParams.width = list.get(1).width * width / 750;
        // Heights scale by pixel height over design height. With viewHeight 576 and height 400, a
        // 200-unit item is 200*576/400 = 288 px, and multiplying before dividing keeps integer
        // precision.
        layoutParams.height = list.get(1).height * viewHeight / height;
        GlideUtil.showWithDefaultImg(mContext, iv2, list.get(1).picUrl, R.drawable.ls_default_img_100);

        iv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(1).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        // Slots three to five repeat slot two's sizing, using list indexes 2 to 4 and mutating
        // each slot's existing params object.
        layoutParams = iv3.getLayoutParams();
        layoutParams.width = list.get(2).width * width / 750;
        layoutParams.height = list.get(2).height * viewHeight / height;
        GlideUtil.showWithDefaultImg(mContext, iv3, list.get(2).picUrl, R.drawable.ls_default_img_100);
        iv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(2).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        layoutParams = iv4.getLayoutParams();
        layoutParams.width = list.get(3).width * width / 750;
        layoutParams.height = list.get(3).height * viewHeight / height;
        GlideUtil.showWithDefaultImg(mContext, iv4, list.get(3).picUrl, R.drawable.ls_default_img_100);
        iv4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(3).jumpUrl, new LARouterSchemeWebListener());
            }
        });
        layoutParams = iv5.getLayoutParams();
        layoutParams.width = list.get(4).width * width / 750;
        layoutParams.height = list.get(4).height * viewHeight / height;
        GlideUtil.showWithDefaultImg(mContext, iv5, list.get(4).picUrl, R.drawable.ls_default_img_100);
        iv5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.execute(mContext, list.get(4).jumpUrl, new LARouterSchemeWebListener());
            }
        });
    }

    @Override
    public PicModelData decodeData(JsonElement element) {
        // A new Gson on each call maps JSON keys onto the PicModelData field names.
        return new Gson().fromJson(element, PicModelData.class);
    }

    @Override
    public void updateView(final PicModelData datas) {
        // Any count other than five leaves the view untouched, so the fixed indexes 0 to 4 in
        // initView are always in range.
        if (datas == null || datas.dataModule == null || datas.dataModule.size() != 5) {
            return;
        }
        //以下是屏幕测量基于750
        int h = DeviceUtils.dp2px(datas.topMargin / 2);
        // Half the design margin is treated as dp, so a margin of 20 becomes dp2px(10), and
        // integer division drops an odd unit.
        mView.setPadding(0, h, 0, 0);
        // The margin is counted in the total height: margin 20, height 400 and width 750 on a 1080
        // px screen give 420*1080/750 = 604 px. A width of 0 throws ArithmeticException.
        int vh = datas.topMargin + datas.height;
        vh = vh * DeviceUtils.deviceWidth() / datas.width;
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, vh));
        // Passes both the design height and the pixel height without the margin, so each slot
        // scales in proportion.
        initView(mView, datas.dataModule, datas.height, datas.height * DeviceUtils.deviceWidth() / datas.width);
    }
}
