/*
 * Renders a list of user comments, each row showing avatar, nickname, creation time, comment text
 * and up to three photos in a nested three-column grid served by CommentPhotoAdapter. Tapping the
 * user area opens DarenUserAct with the comment's userId as the "userId" extra. Each bind builds a
 * new photo adapter for that comment's pictures, so a recycled row never shows another comment's
 * photos.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CommentListBean;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<CommentListBean.ListBean, BaseViewHolder> {
    private boolean isShow = true;

    public CommentListAdapter(@Nullable List<CommentListBean.ListBean> list) {
        super(R.layout.item_comment, list);
    }

    public CommentListAdapter(@Nullable List<CommentListBean.ListBean> list, boolean isShow) {
        super(R.layout.item_comment, list);
        this.isShow = isShow;
    }

    @Override
    protected void convert(BaseViewHolder holder, CommentListBean.ListBean data) {
        GlideUtils.getInstance().loadImg(mContext, data.getUserImgUrl(), holder.getView(R.id.iv_user));
        holder.setText(R.id.tv_nickname, data.getNickName() + "");
        holder.setText(R.id.tv_timeline, ConvertUtils.stampToDate("" + data.getGmtCreate()));
        RatingBar ratingBar = holder.getView(R.id.ratingbar_company_score);
        TextView tv = holder.getView(R.id.tv_title);
        TextView tv_content = holder.getView(R.id.tv_content);
        tv_content.setText("" + data.getCommentContent());
        holder.setText(R.id.tv_nickname, "" + data.getNickName());

        RecyclerView rv_content = holder.getView(R.id.rv_content);


        //jump
        MyTools.click(holder.getView(R.id.ll_user))
                .subscribe(o -> mContext.startActivity(new Intent(mContext, DarenUserAct.class)
                        .putExtra("userId", data.getUserId())));

        // getPiclist must not be null here, since size() is called on it directly; an empty list
        // hides the grid.
        if (data.getPiclist().size() > 0) {
            rv_content.setVisibility(View.VISIBLE);
            // A grid that refuses vertical scrolling lets the nested list lay out all its cells
            // inside the row while the outer list does the scrolling.
            rv_content.setLayoutManager(new GridLayoutManager(mContext, 3) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });

            // Recycled rows keep their decorations, so the spacing is added only the first time;
            // adding it on each bind would widen the gaps every time the row is reused.
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new SpaceItemDecoration(12));
            }
            // 设置适配器
            CommentPhotoAdapter mAdapter = new CommentPhotoAdapter(data.getPiclist());
            rv_content.setAdapter(mAdapter);

            // 设置点击事件
            mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                }
            });
        } else {
            rv_content.setVisibility(View.GONE);
        }

    }


}
