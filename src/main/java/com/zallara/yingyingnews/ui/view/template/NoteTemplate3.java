/*
 * Builds one view from the layout_template_question1 layout, whose RecyclerView scrolls
 * horizontally and shows the module's whole data list through NoteTemplate3Adapter. The adapter
 * also gets the screen position and event label. This class applies no top margin and sets no
 * click handling itself.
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
import com.zallara.yingyingnews.ui.view.adapter.NoteTemplate3Adapter;

/**
 * Description：笔记模板3
 */
public class NoteTemplate3 {
    private Context context;
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private String eventLable;
    private int mPos;// 针对是第几屏

    public NoteTemplate3(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    public View initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_template_question1, null);
        RecyclerView rv_content = contentView.findViewById(R.id.rv_content);
        // A new LinearLayoutManager lays items out vertically, so it is switched to horizontal
        // before it is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setLayoutManager(linearLayoutManager);
        NoteTemplate3Adapter adapter = new NoteTemplate3Adapter(modulesBean.getDataModule(), mPos, eventLable);
        rv_content.setAdapter(adapter);
        return contentView;
    }
}
