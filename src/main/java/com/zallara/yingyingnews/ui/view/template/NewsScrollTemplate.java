/*
 * Builds a vertical list of news items from a module, with rows and taps handled by
 * NewsScrollAdapter. Vertical scrolling is turned off in the layout manager, so the list does not
 * scroll on its own within the page. The list's own params are replaced with full width and
 * wrapped height, plus a top margin when the module sets one.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.NewsScrollAdapter;

/**
 * 新闻滚动版型
 */
public class NewsScrollTemplate {
    private LinearLayout ll_all;
    private Context context;
    private String eventLable;
    private ModulesBean modulesBean;
    private int mPos;

    public NewsScrollTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean,int pos,String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;

    }

    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_news_scroll, null);
        RecyclerView rv_content = layout.findViewById(R.id.rv_content);

        rv_content.setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        });
        // The adapter receives the module items, the whole module, the module position and the
        // event label.
        NewsScrollAdapter newsScrollAdapter=new NewsScrollAdapter(modulesBean.getDataModule(), modulesBean, mPos,eventLable);
        rv_content.setAdapter(newsScrollAdapter);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A non-zero top margin is raised by 20 pixels, e.g. 10 becomes 30; a zero margin adds
        // nothing, not even the 20.
        if (modulesBean.getTopMargin() != 0) {
            layoutParams1.setMargins(0, modulesBean.getTopMargin()+20, 0, 0);
        }
        // The params go on rv_content itself, not on an outer container as in the other templates.
        rv_content.setLayoutParams(layoutParams1);
        return layout;
    }

}
