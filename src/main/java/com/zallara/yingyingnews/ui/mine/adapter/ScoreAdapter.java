/*
 * Renders score task groups. Each row shows the group name only when the group has tasks, and it
 * hosts a nested list that ScoreSubAdapter fills with those tasks. The nested list cannot scroll
 * vertically, so its items take their scrolling from the outer list.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MyScoreBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class ScoreAdapter extends BaseQuickAdapter<MyScoreBean.TaskListBeanX, BaseViewHolder> {
    private List<MyScoreBean.TaskListBeanX> data;
    private HomeGridAdapter.Operation addrOperation;

    public ScoreAdapter(@Nullable List<MyScoreBean.TaskListBeanX> data) {
        super(R.layout.item_score, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreBean.TaskListBeanX item) {
        // An empty or null task list hides the title, and the nested adapter still gets that list.
        if (item.getTaskList() != null && item.getTaskList().size() > 0) {
            helper.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_title, "" + item.getTaskName());
        } else {
            helper.getView(R.id.tv_title).setVisibility(View.GONE);
        }
        RecyclerView rvContent = helper.getView(R.id.rv_content);
        // A new layout manager and a new ScoreSubAdapter are set on every bind, so a recycled row
        // shows only the current group's tasks.
        rvContent.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        });
        ScoreSubAdapter scoreSubAdapter = new ScoreSubAdapter(item.getTaskList());
        rvContent.setAdapter(scoreSubAdapter);
    }
}
