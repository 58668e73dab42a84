/*
 * Builds a single view holding a horizontal RecyclerView that shows the module's whole data list
 * through NoteHorTemplateAdapter. The screen position and event label are handed to the adapter
 * together with the list; this class sets no click handling itself, and returns the one view for
 * the caller to place.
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
import com.zallara.yingyingnews.ui.view.adapter.NoteHorTemplateAdapter;

/**
 * Description：笔记横向列表模板
 */
public class NoteHorizontalTemplate {
    private Context context;
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private String eventLable;
    private int mPos;// 针对是第几屏

    public NoteHorizontalTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    public View initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_template_photo_hor, null);
        LinearLayout ll_item = contentView.findViewById(R.id.ll_item);
        RecyclerView rv_content = contentView.findViewById(R.id.rv_content);
        // A new LinearLayoutManager lays items out vertically, so the orientation is switched
        // before the manager is attached.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setLayoutManager(linearLayoutManager);
        NoteHorTemplateAdapter adapter = new NoteHorTemplateAdapter(modulesBean.getDataModule(), mPos, eventLable);
        rv_content.setAdapter(adapter);
        // These params go on rv_content itself and wrap its content in both directions; the top
        // margin is set only when nonzero, and zero leaves the default margin of zero.
        LinearLayout.LayoutParams llp_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            llp_container.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        rv_content.setLayoutParams(llp_container);
        return contentView;
    }
}
