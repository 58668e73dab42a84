/*
 * Fills each case row of a list: avatar, optional cover, title, author name and a like count, then
 * hides the divider and makes the whole row open the article through RouterUtils by its type and
 * id. convert runs for every bind of a recycled row, so each view is set on both branches.
 */
package com.zallara.yingyingnews.ui.company.adapter;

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
import com.zallara.yingyingnews.ui.bean.CompanyArticleCaseListBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

/**
 * 成功案例: the organisation's case articles in the note row layout; a tap opens the article.
 */
public class ArticleCaseListAdapter extends BaseQuickAdapter<CompanyArticleCaseListBean.ListBean, BaseViewHolder> {

    public ArticleCaseListAdapter(@Nullable List<CompanyArticleCaseListBean.ListBean> data) {
        super(R.layout.layout_template_note1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyArticleCaseListBean.ListBean item) {
        // An empty avatar URL clears the image instead of leaving the one a recycled row last
        // showed.
        if (!TextUtils.isEmpty(item.getUserImgUrl())) {
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), (ImageView) helper.getView(R.id.img));
        } else {
            ((ImageView) helper.getView(R.id.img)).setImageDrawable(null);
        }
        // Rows are recycled, so the cover's visibility is set either way.
        if (!TextUtils.isEmpty(item.getArticleCover())) {
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), (ImageView) helper.getView(R.id.ic_photo));
            helper.getView(R.id.ic_photo).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.ic_photo).setVisibility(View.GONE);
        }
        helper.setText(R.id.tv_title, "" + item.getArticleName());
        helper.setText(R.id.tv_nickname, "" + item.getNickName());
        // The like count goes through ConvertUtils.timeTok before the 赞 suffix is added.
        helper.setText(R.id.tv_comment_count, ConvertUtils.timeTok(item.getLikeCount()) + " 赞");
        // The shared note layout has a divider that this list never shows.
        helper.getView(R.id.v_line).setVisibility(View.GONE);
        // Passes the row's own type and id, captured at bind time, to RouterUtils on each tap.
        MyTools.click(helper.itemView).subscribe(unit ->
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
    }
}
