/*
 * Builds one view holding a horizontal RecyclerView bound by ExposureScroolAdapter. The adapter
 * receives the module's data list and the whole module bean, along with the module position and
 * event label for click events, and the caller attaches the returned view.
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
import com.zallara.yingyingnews.ui.view.adapter.ExposureScroolAdapter;

public class ExposureScroolTemplate {
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private Context context;
    private int mPos;
    private String eventLable;

    public ExposureScroolTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable=eventLable;
        this.mPos = pos;

    }

    public View initView(){
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_exporsure, null);
        LinearLayout ll_item=view.findViewById(R.id.ll_item);
        RecyclerView rv_content=view.findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(context);
        // Horizontal orientation lays the entries out in one sideways-scrolling row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setLayoutManager(linearLayoutManager);
        rv_content.setAdapter(new ExposureScroolAdapter(modulesBean.getDataModule(),modulesBean,mPos,eventLable));
        // Unlike the expert scroll template, the margin here goes on ll_item with match-parent
        // width, so the outer block spans its container.
        LinearLayout.LayoutParams marginlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A zero top margin leaves the default params. A value of 16 puts 16 px above the block.
        if (modulesBean.getTopMargin() != 0) {
            marginlp.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(marginlp);
        return view;
    }

}
