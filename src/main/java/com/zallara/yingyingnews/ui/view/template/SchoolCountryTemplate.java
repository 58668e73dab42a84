/*
 * Builds a horizontal list of countries for a page module. initView inflates the scrolling layout
 * and, only when the data list has entries, marks the first entry as selected. It then sets a
 * horizontal LinearLayoutManager and binds a CountryScrollAdapter. With an empty list, the
 * RecyclerView is left with no layout manager or adapter. The constructor only stores its
 * arguments.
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
import com.zallara.yingyingnews.ui.view.adapter.CountryScrollAdapter;

public class SchoolCountryTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public SchoolCountryTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=pos;

    }

    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_school_scrool, null);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        // The size check avoids get(0) on an empty list, which would throw
        // IndexOutOfBoundsException.
        if(modulesBean.getDataModule().size()>0){
            // The flag is set on the bean's own entry before the adapter exists, so the first
            // country shows as selected from the first bind.
            modulesBean.getDataModule().get(0).setSelect(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rv_content.setLayoutManager(linearLayoutManager);
            // The adapter is given the same list whose first entry was just flagged, plus the
            // bean, the module position and the event label.
            CountryScrollAdapter schoolScrollAdapter = new CountryScrollAdapter(modulesBean.getDataModule(),modulesBean,mPos,eventLable);
            rv_content.setAdapter(schoolScrollAdapter);
        }
        return view;
    }
}
