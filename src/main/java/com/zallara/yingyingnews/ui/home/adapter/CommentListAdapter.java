/*
 * Renders the replies under one comment as item_comment_lists rows with author avatar and
 * nickname, relative time, like count, text and like icon. superId identifies the comment being
 * viewed. A reply aimed at some other reply, with a known target name, gets a 回复@name: prefix.
 * Like and row taps go to the optional Operation listener by adapter position, and avatar taps
 * open DarenUserAct.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OpenPageCommentBean;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class CommentListAdapter extends BaseQuickAdapter<OpenPageCommentBean.CommentsBean, BaseViewHolder> {

    private List<OpenPageCommentBean.CommentsBean> data;
    private Operation addrOperation;
    /**
     * Compared with each reply's toReplyId to decide whether the reply-to prefix is shown.
     */
    private String superId;


    public interface Operation {
        void itemLike(int position);

        void itemClick(int position);

    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public CommentListAdapter(@Nullable List<OpenPageCommentBean.CommentsBean> data, String superId) {
        super(R.layout.item_comment_lists, data);
        this.data = data;
        this.superId = superId;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenPageCommentBean.CommentsBean item) {

        // For a reply without a user, the nickname is set to empty text.
        if (item.getUserDO() != null) {
            GlideUtils.getInstance().loadImg(mContext, item.getUserDO().getUserImgUrl(), holder.getView(R.id.iv_user));
            holder.setText(R.id.tv_nickname, item.getUserDO().getNickName() + "");
        } else {
            holder.setText(R.id.tv_nickname, "");
        }
        holder.setText(R.id.tv_time, RelativeDateFormat.format(ConvertUtils.stampToDates(item.getGmtCreate() + "")));
        holder.setText(R.id.tv_like, item.getLikeCount() + "");
        try {
            String toReplyId= item.getToReplyId();
            // With superId "10", a reply whose toReplyId is "10" shows plain text, while toReplyId
            // "25" with toReplierName "abc" shows 回复@abc:text; a null or empty name always gives
            // plain text.
            if (!superId.equals(toReplyId)&& !TextUtils.isEmpty(item.getToReplierName())) {
                holder.setText(R.id.tv_content, "回复@" + item.getToReplierName() + ":" + item.getReplyContent());
            } else {
                holder.setText(R.id.tv_content, item.getReplyContent() + "");
            }
        } catch (Exception e) {
            // Any exception while building the prefixed text, for example from a null superId,
            // falls back to the plain content.
            holder.setText(R.id.tv_content, item.getReplyContent() + "");
        }


        //是否点赞
        if (!"yes".equals(item.getLiked())) {
            holder.getView(R.id.iv_like).setBackgroundResource(R.mipmap.res_ic_no_like);
        } else {
            holder.getView(R.id.iv_like).setBackgroundResource(R.mipmap.res_ic_like);
        }
        holder.setText(R.id.tv_like, item.getLikeCount() + "");

        //点赞
        MyTools.click(holder.getView(R.id.ll_like)).subscribe(o -> {
                    if (addrOperation != null) {
                        // The position is taken at tap time so it follows the row after the list
                        // changes.
                        addrOperation.itemLike(holder.getAdapterPosition());
                    }
                }
        );
        //评论
        MyTools.click(holder.itemView).subscribe(o -> {
                    if (addrOperation != null) {
                        addrOperation.itemClick(holder.getAdapterPosition());
                    }
                }
        );
        //个人主页
        MyTools.click(holder.getView(R.id.iv_user)).subscribe(o -> {
                    // Avatar taps do nothing for rows without a user.
                    if (item.getUserDO() != null) {
                        mContext.startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", item.getUserDO().getUserId()));
                    }
                }
        );
    }
}
