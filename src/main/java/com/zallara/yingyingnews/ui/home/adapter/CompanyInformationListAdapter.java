/*
 * Binds company article rows into the layout_template_note1 item: author avatar, optional cover,
 * title, nickname and like count. Tapping a row opens the article through RouterUtils using its
 * type and id. Images load through GlideUtils. Each view is reset when its field is empty, because
 * holders are reused across rows.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyInformationListBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

/**
 * 企业资讯
 */
public class CompanyInformationListAdapter extends BaseQuickAdapter<CompanyInformationListBean.ListBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;
    private List<CompanyInformationListBean.ListBean> data;

    public CompanyInformationListAdapter(@Nullable List<CompanyInformationListBean.ListBean> data) {
        super(R.layout.layout_template_note1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyInformationListBean.ListBean item) {
        // Clearing the drawable when there is no avatar keeps a recycled holder from showing the
        // previous row's picture.
        if(!TextUtils.isEmpty(item.getUserImgUrl())) {
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(),
                    (ImageView) helper.getView(R.id.img));
        }else{
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(null);
        }
        if(!TextUtils.isEmpty(item.getArticleCover())) {
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(),
                    (ImageView) helper.getView(R.id.ic_photo));
            // VISIBLE is set again here because a reused holder may have been hidden by a row that
            // had no cover.
            helper.getView(R.id.ic_photo).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.ic_photo).setVisibility(View.GONE);
        }
        // The "" prefix shows a null title or nickname as the text "null" instead of failing in
        // setText.
        helper.setText(R.id.tv_title, "" + item.getArticleName());
        helper.setText(R.id.tv_nickname, "" + item.getNickName());
        // timeTok formats the like count before the fixed suffix is appended.
        helper.setText(R.id.tv_comment_count, ConvertUtils.timeTok(item.getLikeCount()) + " 赞");
        helper.getView(R.id.v_line).setVisibility(View.GONE);
        //详情
        MyTools.click(helper.itemView).subscribe(unit -> {
            // The lambda captures the item from this bind, so the route opens the article the row
            // is showing now.
            RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
        });
    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {
    }
}
