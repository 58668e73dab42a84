/*
 * Lists score log entries with the description, the points signed by entry type and the creation
 * time formatted by formatDate.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ScoreLogBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ScoreLogAdapter extends BaseQuickAdapter<ScoreLogBean.ListBean, BaseViewHolder> {
    private List<ScoreLogBean.ListBean> data;
    private Operation addrOperation;

    public ScoreLogAdapter(@Nullable List<ScoreLogBean.ListBean> data) {
        super(R.layout.item_score_log, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreLogBean.ListBean item) {
        helper.setText(R.id.tv_title, "" + item.getPointDesc());
        // Only the exact type "plus" gets a plus sign. Any other value, including null, is shown
        // as a deduction, so 5 points reads "-5".
        if ("plus".equals(item.getPointType())) {
            helper.setText(R.id.tv_score, "+" + item.getPoint());
        } else {
            helper.setText(R.id.tv_score, "-" + item.getPoint());
        }
        ((TextView) helper.getView(R.id.tv_status)).setVisibility(View.GONE);
        helper.setText(R.id.tv_time, "" + formatDate(item.getGmtCreate()));

    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the device's default time zone; for
     * example, 0 gives 1970-01-01 00:00:00 in UTC. A new formatter is made on each call, and any
     * exception returns an empty string.
     */
    public static String formatDate(long millisecond) {
        Date date = new Date(millisecond);
        SimpleDateFormat sdf = null;
        try {
            sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface Operation {


    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }
}
