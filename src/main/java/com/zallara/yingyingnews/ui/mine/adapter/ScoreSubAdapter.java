/*
 * Binds single score tasks inside a group: the title, with progress when the task has a limit, the
 * points, the description and an action button. The button's background and its behaviour depend
 * on the disabled flag and the jump type, and taps are throttled before they act.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MyScoreBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ScoreSubAdapter extends BaseQuickAdapter<MyScoreBean.TaskListBeanX.TaskListBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;

    private List<MyScoreBean.TaskListBeanX.TaskListBean> data;

    public ScoreSubAdapter(@Nullable List<MyScoreBean.TaskListBeanX.TaskListBean> data) {
        super(R.layout.item_sub_score, data);
        this.data = data;

    }

    @Override
    protected void convert(BaseViewHolder helper, MyScoreBean.TaskListBeanX.TaskListBean item) {
        // A positive limit adds progress, so name "Share", current 1 and limit 3 give
        // "Share(1/3)". A limit of zero or less shows the name alone.
        if (item.getLimit() > 0) {
            helper.setText(R.id.tv_title, item.getTaskName() + "(" + item.getCurrent() + "/" + item.getLimit() + ")");
        } else {
            helper.setText(R.id.tv_title, "" + item.getTaskName());
        }

        helper.setText(R.id.tv_score, "+" + item.getTaskPoint() + "分");
        helper.setText(R.id.tv_content, "" + item.getTaskDesc());
        TextView tvBtn = helper.getView(R.id.tv_task_btn);
        helper.setText(R.id.tv_task_btn, "" + item.getTaskButtonName());
        // Only the exact value "no" counts as enabled; any other value, including null, gets
        // bg_score_click_enable.
        if ("no".equals(item.getDisabled())) {
            tvBtn.setBackgroundResource(R.drawable.bg_score_click);
        } else {
            tvBtn.setBackgroundResource(R.drawable.bg_score_click_enable);
        }
        click(tvBtn).subscribe(o -> {
            // A "request" task posts its jump URL on the RxBus under code 1018, and only while it
            // is enabled. A "jump" task routes to the URL even when disabled. Other types do
            // nothing.
            switch (item.getTaskJumpType()) {
                case "request":
                    if ("no".equals(item.getDisabled())) {
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1018, item.getTaskJumpUrl()));
                    }
                    break;
                case "jump":
                    RouterUtils.goAct(mContext, item.getTaskJumpUrl(), "");
                    break;
            }
        });

    }

    /**
     * Extra taps within 500 ms of the first are dropped.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(500, TimeUnit.MILLISECONDS);
    }


}
