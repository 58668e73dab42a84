/*
 * Builds a photo grid for a page module that does not scroll itself. initView inflates the grid
 * layout and sets a GridLayoutManager whose column count comes from the module. It binds a
 * PhotoTemolateAdapter over the module's data list and applies the module's top margin to the
 * RecyclerView. The constructor only stores its arguments, and the returned view is left for the
 * caller to attach.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.PhotoTemolateAdapter;

public class PhotoTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public PhotoTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_photo1, null);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        // The span count is read from the bean, and GridLayoutManager throws
        // IllegalArgumentException for a span count below one. Both overrides switch scrolling
        // off, so the grid never scrolls on its own and touch drags are left to whatever scrolling
        // container holds it.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, modulesBean.getColumnCount()) {
            @Override
            public boolean canScrollHorizontally() {
                //禁止横向滑动
                return false;
            }
            @Override
            public boolean canScrollVertically() {
                //禁止垂直滑动
                return false;
            }
        };
        rv_content.setLayoutManager(gridLayoutManager);
        // The adapter gets the data list together with the whole bean, the module position and the
        // event label.
        PhotoTemolateAdapter photoTemolateAdapter = new PhotoTemolateAdapter(modulesBean.getDataModule(),modulesBean,mPos,eventLable);
        rv_content.setAdapter(photoTemolateAdapter);
        // The top margin is in pixels and is set only when non-zero; a value of 10 gives margins
        // of (0, 10, 0, 0), and zero leaves every margin at zero.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            params.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        rv_content.setLayoutParams(params);
        return view;
    }
}
