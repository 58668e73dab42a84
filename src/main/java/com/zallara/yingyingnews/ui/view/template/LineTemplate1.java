/*
 * Builds a horizontal divider from a module: the line's height comes from the module's height
 * value through ScreenUtil.getWidth, its color from the module's ad settings, and its container
 * gets the module's left and top margins.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.ScreenUtil;

/**
 * 首页分割线版面
 */
public class LineTemplate1 {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;

    public LineTemplate1(Context context, LinearLayout ll_all, ModulesBean modulesBean) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;

    }

    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_line, null);
        LinearLayout ll_item = layout.findViewById(R.id.ll_item);
        View v_line = layout.findViewById(R.id.v_line);

        ViewGroup.LayoutParams layoutParams = v_line.getLayoutParams();
        layoutParams.height = ScreenUtil.getWidth(context, modulesBean.getHeight());
        v_line.setLayoutParams(layoutParams);

        // Color.parseColor throws IllegalArgumentException on text it cannot parse; the catch
        // takes that and any other exception, such as missing settings, and leaves the layout's
        // background.
        try {
            v_line.setBackgroundColor(Color.parseColor(modulesBean.getAdSetting().getBgColor()));
        } catch (Exception e) {
            //颜色无效时保留默认背景
        }

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Left and top margins are applied even when zero, unlike the other templates, which skip
        // a zero top margin.
        layoutParams1.setMargins(modulesBean.getLeftMargin(), modulesBean.getTopMargin(), 0, 0);
        ll_item.setLayoutParams(layoutParams1);

        return layout;
    }

}
