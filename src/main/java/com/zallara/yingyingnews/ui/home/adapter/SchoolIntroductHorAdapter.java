/*
 * Renders SchoolIntroductBean.SchoolDataBean items as item_school_type cells whose tv_name shows
 * getDetailName and whose rounded background follows the item's isSelect flag. Selection lives in
 * the beans, so changing it means updating the flag and then rebinding the affected rows.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SchoolIntroductBean;

import java.util.List;

public class SchoolIntroductHorAdapter extends BaseQuickAdapter<SchoolIntroductBean.SchoolDataBean, BaseViewHolder> {

    private List<SchoolIntroductBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public SchoolIntroductHorAdapter(@Nullable  List<SchoolIntroductBean.SchoolDataBean> data) {
        super(R.layout.item_school_type, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SchoolIntroductBean.SchoolDataBean bean) {
        // A null detail name displays as "null" through the "" prefix.
        holder.setText(R.id.tv_name,""+bean.getDetailName());
        TextView tvName = holder.getView(R.id.tv_name);
        // Both branches set a background, res_bg_fae204_r4 when selected and res_bg_ffffff_r4
        // otherwise, so a reused cell always matches its current item.
        if (bean.isSelect()){
            tvName.setBackgroundResource(R.drawable.res_bg_fae204_r4);
        }else {
            tvName.setBackgroundResource(R.drawable.res_bg_ffffff_r4);
        }
    }

    //设置回调接口
    public void setOperation(HomeGridAdapter.Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
