/*
 * Builds a horizontal list of schools for a page module from the same scrolling layout used for
 * countries. initView marks the first data entry as selected, sets a horizontal
 * LinearLayoutManager and binds a SchoolScrollAdapter, but only when the list is not empty. With
 * no data, the RecyclerView gets neither a layout manager nor an adapter. The constructor only
 * stores its arguments.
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
import com.zallara.yingyingnews.ui.view.adapter.SchoolScrollAdapter;

public class SchoolScrollTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public SchoolScrollTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int mPos, String eventLable) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=mPos;

    }

    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_school_scrool, null);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);

        // The guard keeps get(0) from throwing IndexOutOfBoundsException on an empty list.
        if(modulesBean.getDataModule().size()>0){
            // The bean's first entry is flagged in place before the adapter is built, so it
            // appears selected as soon as the list binds.
            modulesBean.getDataModule().get(0).setSelect(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_content.setLayoutManager(linearLayoutManager);
            // The adapter gets the flagged list, the bean, the module position and the event
            // label.
            SchoolScrollAdapter schoolScrollAdapter = new SchoolScrollAdapter(modulesBean.getDataModule(),modulesBean,mPos,eventLable);
            rv_content.setAdapter(schoolScrollAdapter);
        }
        return view;
    }
}
