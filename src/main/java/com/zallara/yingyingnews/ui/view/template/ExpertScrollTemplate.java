/*
 * Builds one view wrapping a horizontal RecyclerView whose items are bound by
 * ExpertScroolTemplateAdapter over the module's data list. It passes the module position and event
 * label through for click events, and the caller attaches the returned view.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;

public class ExpertScrollTemplate {
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private Context context;
    private int mPos;
    private String eventLable;

    public ExpertScrollTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable=eventLable;
        this.mPos = pos;

    }

    public View initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_expert_scroll_hor, null);
        LinearLayout ll_item=view.findViewById(R.id.ll_item);
        RecyclerView rv_content=view.findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        // Horizontal orientation makes the entries scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.setAdapter(new ExpertScroolTemplateAdapter(modulesBean.getDataModule(), mPos, eventLable));
        LinearLayout.LayoutParams marginlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // When the module's top margin is not zero, it goes on the RecyclerView itself, with
        // wrap-content width, so the gap sits directly above the scrolling row.
        if (modulesBean.getTopMargin() != 0) {
            marginlp.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        rv_content.setLayoutParams(marginlp);
        return view;
    }

}
