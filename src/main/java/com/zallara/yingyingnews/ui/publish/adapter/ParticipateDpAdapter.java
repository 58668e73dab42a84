/*
 * Shows participating users, each row with a nickname, an avatar loaded by GlideUtils and a follow
 * button whose look comes from the user's followed flag. A tap on the button only reports the row
 * position to the registered Operation. The adapter never changes the flag itself, so the caller
 * must update the bean and rebind to change the button.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ReviewUserLIstBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class ParticipateDpAdapter extends BaseQuickAdapter<ReviewUserLIstBean.UserListBean, BaseViewHolder> {


    private Operation addrOperation;

    public ParticipateDpAdapter(@Nullable List<ReviewUserLIstBean.UserListBean> list) {
        super(R.layout.item_participate_dp, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReviewUserLIstBean.UserListBean data) {
        helper.setText(R.id.tv_nickname, "" + data.getNickName());
        GlideUtils.getInstance().loadImg(mContext,data.getUserImgUrl(), (ImageView) helper.getView(R.id.iv_user));
        // Only the exact string "yes" counts as followed, so null or any other value shows the
        // "关注" (follow) label.
        if ("yes".equals(data.getFollowed())){
            helper.getView(R.id.tv_gz).setBackgroundResource(R.drawable.res_gray_d5d5d5_ffffff_r24);
            helper.setText(R.id.tv_gz,"已关注");
        }else {
            helper.getView(R.id.tv_gz).setBackgroundResource(R.drawable.res_gray_fdb701_ffffff_r24);
            helper.setText(R.id.tv_gz,"关注");
        }
        // The position is read when the tap happens, not at bind time, so it stays correct after
        // rows above are added or removed; with no callback set, the tap does nothing.
        MyTools.click(helper.getView(R.id.tv_gz)).subscribe(o->{
            if (addrOperation != null) {
                addrOperation.followClick(helper.getAdapterPosition());
            }
        });
    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {
        void followClick(int post);
    }

}
