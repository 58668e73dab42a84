/*
 * Renders top-level comments as item_comment_list rows. Each row shows author avatar, nickname and
 * badge, relative time, like count, text, a preview of the first reply with a total-reply link,
 * and a like icon. Taps are split by target. Like-area and whole-row taps go to the Operation
 * listener by adapter position. The reply preview opens CommListAct with the reply id and the
 * whole comment. The avatar opens DarenUserAct for the author. The listener is optional, and while
 * it is unset, like and row taps do nothing.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OpenPageCommentBean;
import com.zallara.yingyingnews.ui.home.activity.CommListAct;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class CommentAdapter extends BaseQuickAdapter<OpenPageCommentBean.CommentsBean, BaseViewHolder> {

    private List<OpenPageCommentBean.CommentsBean> data;
    private Operation addrOperation;


    /**
     * Callbacks get holder.getAdapterPosition() at tap time, which is RecyclerView.NO_POSITION
     * (-1) while a row is being removed, so implementers map it back to the data list with that in
     * mind.
     */
    public interface Operation {
        void itemLike(int position);

        void itemClick(int position);

    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public CommentAdapter(@Nullable List<OpenPageCommentBean.CommentsBean> data) {
        super(R.layout.item_comment_list, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, OpenPageCommentBean.CommentsBean item) {

        // Avatar, nickname and badge come from the user when present; otherwise they are cleared.
        if (item.getUserDO() != null) {
            GlideUtils.getInstance().loadImg(mContext, item.getUserDO().getUserImgUrl(), holder.getView(R.id.iv_user));
            holder.setText(R.id.tv_nickname, item.getUserDO().getNickName() + "");

            // Only abilityType 1 shows the badge; INVISIBLE keeps the badge's space in the layout.
            if (item.getUserDO().getAbilityType() == 1) {
                holder.getView(R.id.iv_daren).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.iv_daren).setVisibility(View.INVISIBLE);
            }
        } else {
            ((ImageView) holder.getView(R.id.iv_user)).setImageDrawable(null);
            holder.setText(R.id.tv_nickname, "");
            holder.getView(R.id.iv_daren).setVisibility(View.INVISIBLE);
        }
        // The creation stamp is made a string, converted by ConvertUtils.stampToDates, then passed
        // to RelativeDateFormat.format for display.
        holder.setText(R.id.tv_time, RelativeDateFormat.format(ConvertUtils.stampToDates(item.getGmtCreate() + "")));
        holder.setText(R.id.tv_like, ConvertUtils.timeTok(item.getLikeCount()) + "");
        holder.setText(R.id.tv_content, item.getReplyContent() + "");

        //有回复
        if (item.getBbsCommentReplyDOList() != null && item.getBbsCommentReplyDOList().size() != 0) {
            // Shown only when the reply list has at least one entry, and only the first reply is
            // previewed.
            holder.getView(R.id.ll_child_comment).setVisibility(View.VISIBLE);

            // When the first reply has no user, the nickname part is blanked and only its content
            // shows.
            if (item.getBbsCommentReplyDOList().get(0) != null && item.getBbsCommentReplyDOList().get(0).getUserDO() != null) {
                holder.setText(R.id.tv_child_nickname, item.getBbsCommentReplyDOList().get(0).getUserDO().getNickName() + ": ");
            } else {
                holder.setText(R.id.tv_child_nickname, "");
            }
            holder.setText(R.id.tv_child_content, item.getBbsCommentReplyDOList().get(0).getReplyContent() + "");

            // The link appears only for a count above one, e.g. 3 shows 查看3条回复>, while a count of
            // 1 hides it with GONE.
            if (item.getCommentCount() > 1) {
                holder.getView(R.id.tv_count).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_count, "查看" + item.getCommentCount() + "条回复>");
            } else {
                holder.getView(R.id.tv_count).setVisibility(View.GONE);
            }

        } else {
            holder.getView(R.id.ll_child_comment).setVisibility(View.GONE);

        }

        //是否点赞
        if (!"yes".equals(item.getLiked())) {
            // Any value other than the exact string "yes", null included, shows the not-liked
            // icon.
            holder.getView(R.id.iv_like).setBackgroundResource(R.mipmap.res_ic_no_like);
        } else {
            holder.getView(R.id.iv_like).setBackgroundResource(R.mipmap.res_ic_like);
        }


        //点赞
        MyTools.click(holder.getView(R.id.ll_like)).subscribe(o -> {
                    if (addrOperation != null) {
                        // The position is read at tap time, not captured at bind time, so it still
                        // matches the row after inserts or removals above it.
                        addrOperation.itemLike(holder.getAdapterPosition());
                    }
                }
        );
        //查看评论回复
        MyTools.click(holder.getView(R.id.ll_child_comment)).subscribe(o -> {
                    // The whole comment bean is put as an extra, which the Intent API accepts only
                    // for Serializable or Parcelable types.
                    mContext.startActivity(new Intent(mContext, CommListAct.class)
                            .putExtra("replyId", item.getReplyId() + "")
                            .putExtra("beans", item));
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
                    // Avatar taps are ignored for comments that have no user.
                    if (item.getUserDO() != null) {
                        mContext.startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", item.getUserDO().getUserId()));
                    }
                }
        );
    }
}
