/*
 * Binds the conversation list. Each row shows the peer's avatar, an unread dot, the nickname, the
 * last-modified time and a preview of the latest message. Taps on the row's right and content
 * views are passed on as child clicks.
 */
package com.zallara.yingyingnews.ui.mimc.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.mimc.bean.UsetChatListBean;

import java.util.Date;
import java.util.List;

public class ImMsgAdapter extends BaseQuickAdapter<UsetChatListBean.ListBean, BaseViewHolder> {
    private List<UsetChatListBean.ListBean> data;

    public ImMsgAdapter(@Nullable List<UsetChatListBean.ListBean> data) {
        super(R.layout.item_im_msg, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, UsetChatListBean.ListBean item) {
        GlideUtils.getInstance().loadImg(mContext,item.getLogoUrl(),(ImageView) holder.getView(R.id.iv_user));
     // Status 0 shows the dot, and any other value hides it. INVISIBLE keeps the dot's space, so
     // the row layout does not shift.
     if(item.getStatus()==0){//1为已读 0为未读
         holder.getView(R.id.iv_dian).setVisibility(View.VISIBLE);
     }else{
         holder.getView(R.id.iv_dian).setVisibility(View.INVISIBLE);
     }
        // Concatenating with an empty string turns a null nickname into the text "null" instead of
        // throwing.
        holder.setText(R.id.tv_nickname,item.getNickName()+"");
        holder.setText(R.id.tv_timeline, ConvertUtils.getTimeStringAutoShort2(new Date(item.getGmtModified()),false));

        // A switch on a String throws if bizType is null. IMAGE shows a fixed picture label; TEXT
        // and every other type show the raw content.
        switch (item.getBizType()){
            case "TEXT":
                holder.setText(R.id.tv_content, item.getContent() + "");
                break;
            case "IMAGE":
                holder.setText(R.id.tv_content, "[图片]" );
                break;
            default:
                holder.setText(R.id.tv_content, item.getContent() + "");
                break;
        }


        // Both ids go to the same item-child click listener, which tells them apart by view id.
        holder.addOnClickListener(R.id.right)
                .addOnClickListener(R.id.content);

    }

    /**
     * Set through setOperation. It uses the Operation type from HomeGridAdapter, not the empty
     * Operation interface declared below.
     */
    private HomeGridAdapter.Operation addrOperation;

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation{


    }
}
