/*
 * Builds a horizontally scrolling question strip from the same question layout, but with a
 * QuestionTemplate1Adapter. initView sets a horizontal LinearLayoutManager on the RecyclerView and
 * binds the adapter to the module's data list, module position and event label. It then puts the
 * module's top margin on the outer ll_item container. The constructor only stores its arguments,
 * and the caller attaches the returned view.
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
import com.zallara.yingyingnews.ui.view.adapter.QuestionTemplate1Adapter;

public class QuestionTemplate1 {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public QuestionTemplate1(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    public View initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_question1, null);
        LinearLayout lly_content = (LinearLayout) view.findViewById(R.id.ll_item);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        // Horizontal orientation lets the question cards scroll sideways inside the strip.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setLayoutManager(linearLayoutManager);
        QuestionTemplate1Adapter questionTemplate1Adapter = new QuestionTemplate1Adapter(modulesBean.getDataModule(),modulesBean,mPos,eventLable);
        rv_content.setAdapter(questionTemplate1Adapter);
        // The params use full parent width. The top margin is in pixels and is set only when
        // non-zero; 8 gives (0, 8, 0, 0) on ll_item.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            params.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        lly_content.setLayoutParams(params);
        return view;
    }
}
