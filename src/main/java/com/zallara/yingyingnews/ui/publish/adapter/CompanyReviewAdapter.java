/*
 * Shows a row of reviewer avatars in item_company_review cells, where an entry with an empty
 * userId stands for a tile drawn from a fixed mipmap background instead of a loaded image.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReviewUserLIstBean;

import java.util.List;

public class CompanyReviewAdapter extends BaseQuickAdapter<ReviewUserLIstBean.UserListBean, BaseViewHolder> {
    private List<ReviewUserLIstBean.UserListBean> listBeans;


    public CompanyReviewAdapter(@Nullable List<ReviewUserLIstBean.UserListBean> listBeans) {
        super(R.layout.item_company_review, listBeans);
        this.listBeans = listBeans;
    }

    @Override
    protected void convert(BaseViewHolder holder, ReviewUserLIstBean.UserListBean data) {
        // an entry without a user id is the "more" placeholder
        if (TextUtils.isEmpty(data.getUserId())){
            ((ImageView) holder.getView(R.id.iv_user)).setImageDrawable(null);
            // The drawable is cleared just above so a recycled cell shows only this background,
            // not a previous avatar.
            holder.getView(R.id.iv_user).setBackgroundResource(R.mipmap.res_ic_review_more);
        }else {
            // Resource 0 removes the background left by an earlier bind of a placeholder before
            // the avatar loads.
            holder.getView(R.id.iv_user).setBackgroundResource(0);
            GlideUtils.getInstance().loadImg(mContext, data.getUserImgUrl(), holder.getView(R.id.iv_user));
        }
    }

    @Override
    public int getItemCount() {
        // Counts straight from the list passed to the constructor, which must therefore not be
        // null.
        return listBeans.size();

    }
}
