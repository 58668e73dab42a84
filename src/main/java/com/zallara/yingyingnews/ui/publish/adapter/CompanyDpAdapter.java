/*
 * Renders company reviews: each item_company row shows the author, publish time, optional title,
 * content, a star rating and score, a badge for perfect reviews and up to three photos in a nested
 * grid. Reviews of articleType 5 get a tag drawable placed before the title when there is one,
 * otherwise before the content. Tapping the row or any photo calls RouterUtils.goActByParems with
 * the review's articleType and articleId.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyReviewListBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class CompanyDpAdapter extends BaseQuickAdapter<CompanyReviewListBean.ReviewListBean, BaseViewHolder> {
    private boolean isShow = true;

    public CompanyDpAdapter(@Nullable List<CompanyReviewListBean.ReviewListBean> list) {
        super(R.layout.item_company, list);
    }

    public CompanyDpAdapter(@Nullable List<CompanyReviewListBean.ReviewListBean> list, boolean isShow) {
        super(R.layout.item_company, list);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder holder, CompanyReviewListBean.ReviewListBean data) {
        GlideUtils.getInstance().loadImg(mContext, data.getUserImgUrl(), holder.getView(R.id.iv_user));
        holder.setText(R.id.tv_nickname, data.getNickName() + "");
        holder.setText(R.id.tv_timeline, ConvertUtils.stampToDate("" + data.getGmtPublish()));
        RatingBar ratingBar = holder.getView(R.id.ratingbar_company_score);
        TextView tv = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        tv_content.setText("" + data.getArticleContent());

        // Each branch clears or hides the tag drawable on whichever view should not carry it,
        // since rows are recycled and would otherwise keep the icon from an earlier review.
        if (!TextUtils.isEmpty(data.getArticleName())) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(data.getArticleName() + "");
            tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            if (data.getArticleType() == 5) {
                tv.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.res_ic_bg_tag), null, null, null);
                tv.setCompoundDrawablePadding(10);
            } else {
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        } else {
            tv.setVisibility(View.GONE);
            if (data.getArticleType() == 5) {
                tv_content.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(R.mipmap.res_ic_bg_tag), null, null, null);
                tv_content.setCompoundDrawablePadding(10);
            } else {
                tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }


        // Stars are rounded down while the text keeps the exact score: 4.6 gives 4 stars beside
        // "4.6分".
        ratingBar.setStar((float) Math.floor(data.getGeneralScore()));
        holder.setText(R.id.tv_score, data.getGeneralScore() + "分");
        holder.setText(R.id.tv_content, "" + data.getArticleContent());
        holder.setText(R.id.tv_nickname, "" + data.getNickName());

        RecyclerView rv_content = holder.getView(R.id.rv_content);

        // Only perfect == 1 shows the iv_yzdp badge; any other value hides it, so a recycled row
        // drops a stale badge.
        if (data.getPerfect() == 1) {
            holder.getView(R.id.iv_yzdp).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_yzdp).setVisibility(View.GONE);
        }
        // A null or empty picture list hides the grid, so reviews without photos take no extra
        // space.
        if (data.getBbsArticlePicDOList() != null && data.getBbsArticlePicDOList().size() > 0) {
            rv_content.setVisibility(View.VISIBLE);
            // Vertical scrolling is disabled so the nested grid sizes to its cells inside the row
            // instead of scrolling on its own.
            rv_content.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // The decoration is added only once per RecyclerView, as recycled rows keep it and
            // repeated additions would stack the spacing.
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new SpaceItemDecoration(12));
            }
            // 设置适配器
            CommpantDpPhotoAdapter mAdapter = new CommpantDpPhotoAdapter(data.getBbsArticlePicDOList());
            rv_content.setAdapter(mAdapter);

            // 设置点击事件
            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    RouterUtils.goActByParems(mContext, data.getArticleType(), data.getArticleId());
                }
            });
        } else {
            rv_content.setVisibility(View.GONE);
        }


        MyTools.click(holder.itemView).subscribe(o -> {
            RouterUtils.goActByParems(mContext, data.getArticleType(), data.getArticleId());
        });
    }


}
