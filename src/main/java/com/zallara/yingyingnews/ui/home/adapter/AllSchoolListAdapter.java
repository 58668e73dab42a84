/*
 * Binds school entries to item_school rows showing the name, the getNameEn value, country and
 * city, and a background image, and turns a tap into a route. The tap builds a route string that
 * carries the entry's company number as schoolId and its organ type as type. It then hands that
 * string to RouterUtils.goAct with an empty second argument.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AllSchoolListBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class AllSchoolListAdapter extends BaseQuickAdapter<AllSchoolListBean.SchoolBean, BaseViewHolder> {

    private List<AllSchoolListBean.SchoolBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public interface Operation {

    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public AllSchoolListAdapter(@Nullable List<AllSchoolListBean.SchoolBean> data) {
        super(R.layout.item_school, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AllSchoolListBean.SchoolBean item) {
        helper.setText(R.id.tv_name, item.getName() + "");
        helper.setText(R.id.tv_desc, item.getNameEn() + "");
        // Country and city are joined by one space, e.g. "UK" and "London" give "UK London"; a
        // null part prints as "null".
        helper.setText(R.id.tv_addr, item.getCountry() + " " + item.getCity());
        GlideUtils.getInstance().loadImg(mContext, item.getBackImg(), helper.getView(R.id.iv_user));

        MyTools.click(helper.itemView).subscribe(o -> {
                    // For companyNo 12 and organType 3 the route ends with "schoolId=12&type=3".
                    RouterUtils.goAct(mContext, "qutanlu://page/schoolProfile?schoolId=" + item.getCompanyNo() + "&type=" + item.getOrganType(), "");
                }
        );

    }
}
