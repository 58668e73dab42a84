/*
 * Builds one four-column icon-grid module for a page from a ModulesBean, reusing the five-icon
 * layout and FiveNavAdapter with a column count of 4. initView inflates the layout and fixes the
 * grid's height from the module. It then hands the adapter the module's items, that height, the
 * module position and the event label, and applies the module's top margin last. The constructor
 * supplies the context, module, position and label.
 */
package com.zallara.yingyingnews.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.FiveNavAdapter;
import com.zallara.yingyingnews.util.ScreenUtil;

/**
 * 四个图标导航版型: the five-icon nav's layout and adapter with four columns; clicks are tracked
 * as "4金刚".
 */
public class FourNavTemplate {
    private LinearLayout ll_all;
    private Context context;
    private String eventLable;
    private ModulesBean modulesBean;
    private int mPos;

    public FourNavTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    /**
     * Builds a four-column icon grid that does not scroll; its height is the module's own height.
     */
    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_five_nav, null);
        LinearLayout ll_item = layout.findViewById(R.id.ll_item);
        RecyclerView rv_content = layout.findViewById(R.id.rv_content);
        rv_content.setNestedScrollingEnabled(false);
        // Turning off both scroll directions, together with nested scrolling, leaves all scrolling
        // to the page that holds the module.
        rv_content.setLayoutManager(new GridLayoutManager(context, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });

        ViewGroup.LayoutParams layoutParams = rv_content.getLayoutParams();
        layoutParams.height = ScreenUtil.getWidth(context, modulesBean.getHeight());
        rv_content.setLayoutParams(layoutParams);

        // The adapter gets this same pixel height, so the grid and its cells are sized from one
        // value; the final 4 is the column count, matching the GridLayoutManager.
        rv_content.setAdapter(new FiveNavAdapter(modulesBean.getDataModule(), layoutParams.height, mPos, eventLable, 4));

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // With a top margin of 0 the params keep no margins; any other value goes to setMargins
        // unchanged. These params go on ll_item, not on the inflated root.
        if (modulesBean.getTopMargin() != 0) {
            layoutParams1.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(layoutParams1);
        return layout;
    }
}
