/*
 * Shows two horizontal lists, a row of tags on top and the entries of the selected tag below, both
 * fed from the module's nested item data. initView marks the first tag selected and fills the
 * lower list with that tag's child items. Tapping a tag moves the selected flag to it, refills the
 * same list object with its children and refreshes both adapters. The selected flags live on the
 * module's items, which the tag adapter also receives, so they are the state both sides share.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.HotSchoolAdapter;
import com.zallara.yingyingnews.ui.view.adapter.HotSchoolTagAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门高校版型
 */
public class HotSchoolTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public HotSchoolTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean,int pos,String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    public View initView() {
        View layout = LayoutInflater.from(context).inflate(R.layout.layout_template_hot_school, null);
        RecyclerView rv1 = layout.findViewById(R.id.rv1);
        RecyclerView rv2 = layout.findViewById(R.id.rv2);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setOrientation(RecyclerView.HORIZONTAL);
        rv1.setLayoutManager(linearLayoutManager1);

        // With no tags, nothing is attached: both lists stay without adapters and the returned
        // view shows no entries.
        if (modulesBean.getDataModule().size() > 0) {
            // Item 0 is marked before the tag adapter is built, so that adapter starts with one
            // selected item.
            modulesBean.getDataModule().get(0).setSelect(true);
            HotSchoolTagAdapter hotSchoolTagAdapter = new HotSchoolTagAdapter(modulesBean.getDataModule(), modulesBean, mPos,eventLable);
            rv1.setAdapter(hotSchoolTagAdapter);
            // The lower adapter is built on this list, and the tap handler refills this same
            // instance instead of making a new one, then notifies that adapter.
            List listData = new ArrayList<>();
            listData.clear();
            listData.addAll(modulesBean.getDataModule().get(0).getDataModule());
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
            linearLayoutManager2.setOrientation(RecyclerView.HORIZONTAL);
            rv2.setLayoutManager(linearLayoutManager2);
            HotSchoolAdapter schoolAdapter = new HotSchoolAdapter(listData, modulesBean, mPos,eventLable);

            rv2.setAdapter(schoolAdapter);

            //点击事件
            hotSchoolTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Every flag is cleared before the tapped one is set, so exactly one tag is
                    // selected. For example, tapping position 2 of three tags leaves the flags
                    // false, false, true and the lower list holding tag 2's children.
                    for (int i = 0; i < modulesBean.getDataModule().size(); i++) {
                        modulesBean.getDataModule().get(i).setSelect(false);
                    }
                    modulesBean.getDataModule().get(position).setSelect(true);
                    listData.clear();
                    listData.addAll(modulesBean.getDataModule().get(position).getDataModule());
                    schoolAdapter.notifyDataSetChanged();
                    hotSchoolTagAdapter.notifyDataSetChanged();
                }
            });
        }
        return layout;
    }
}
