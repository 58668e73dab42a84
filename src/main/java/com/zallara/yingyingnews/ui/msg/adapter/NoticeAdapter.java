/*
 * Plain RecyclerView adapter for notices, with two row layouts. An item with a non-empty msgPic
 * uses the picture layout, and any other item uses the text layout. getItemViewType returns an
 * enum ordinal, onCreateViewHolder maps that ordinal back to a layout and holder class, and
 * onBindViewHolder picks a branch by holder class. Both layouts show the content, title and
 * formatted time, and a tap passes the item's jump URL to RouterUtils.goAct. The caller's list is
 * kept by reference, so the caller must make later changes to it known through RecyclerView's
 * notify methods.
 */
package com.zallara.yingyingnews.ui.msg.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MsgListBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

/**
 * 通知适配器
 */
public class NoticeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context mContext;
    private List<MsgListBean.MessageBean> mList;
    private final LayoutInflater mLayoutInflater;

    public NoticeAdapter(Context context, List<MsgListBean.MessageBean> list) {
        this.mContext = context;
        // The list is not copied; getItemCount and binding read it directly on every call, so it
        // must be non-null.
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both directions use ordinal(), so the mapping stays consistent even if the enum
        // constants are reordered.
        if (viewType == ITEM_TYPE.ITEM_TYPE_1.ordinal()) {
            return new PhotoViewHolder(mLayoutInflater.inflate(R.layout.item_notice_msg_photo, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_2.ordinal()) {
            return new TextViewHolder(mLayoutInflater.inflate(R.layout.item_notice_msg_text, parent, false));
        }

        // getItemViewType only ever returns the two ordinals above.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A null or "" picture gives the text layout. For example, msgPic "" leads to ITEM_TYPE_2,
        // ordinal 1.
        if (!TextUtils.isEmpty(mList.get(position).getMsgPic())) {
            return ITEM_TYPE.ITEM_TYPE_1.ordinal();
        } else {
            return ITEM_TYPE.ITEM_TYPE_2.ordinal();
        }
    }


    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MsgListBean.MessageBean item = mList.get(position);

        // The branch is chosen by the holder's class rather than by position, and each branch
        // casts to its own holder.
        if (holder instanceof PhotoViewHolder) {
            ((PhotoViewHolder) holder).tv_title.setText("" + item.getMsgContent());
            ((PhotoViewHolder) holder).tv_msg_title.setText("" + item.getMsgTitle());
            ((PhotoViewHolder) holder).tv_timeline.setText( ConvertUtils.stampToDate("" + item.getGmtCreate()));
            // Only the picture layout loads an image, taken from msgPic, which is non-empty for
            // this holder type.
            GlideUtils.getInstance().loadImg(mContext, item.getMsgPic(), ((PhotoViewHolder) holder).iv_img);
            MyTools.click(holder.itemView).subscribe(o -> {
                RouterUtils.goAct(mContext, item.getJumpUrl(), "");
            });
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).tv_title.setText("" + item.getMsgContent());
            ((TextViewHolder) holder).tv_msg_title.setText("" + item.getMsgTitle());
            ((TextViewHolder) holder).tv_timeline.setText(ConvertUtils.stampToDate("" + item.getGmtCreate()));
            // The detail area is hidden when there is no jump URL. The click handler below is
            // attached either way.
            if (TextUtils.isEmpty(item.getJumpUrl())) {
                ((TextViewHolder) holder).ll_detail.setVisibility(View.GONE);
            } else {
                ((TextViewHolder) holder).ll_detail.setVisibility(View.VISIBLE);
            }
            MyTools.click(holder.itemView).subscribe(o -> {
                RouterUtils.goAct(mContext, item.getJumpUrl(), "");
            });
        }
    }

    /**
     * Holder for the text layout. Its views are looked up once in the constructor, so binding does
     * not call findViewById.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_msg_title;
        TextView tv_timeline;
        LinearLayout ll_detail;

        TextViewHolder(View itemView) {
            super(itemView);
            tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_timeline = itemView.findViewById(R.id.tv_timeline);
            ll_detail = itemView.findViewById(R.id.ll_detail);
        }
    }

    /**
     * Holder for the picture layout. It has the same three text views, with iv_img in place of
     * ll_detail.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_msg_title;
        TextView tv_timeline;
        ImageView iv_img;

        PhotoViewHolder(View itemView) {
            super(itemView);
            tv_msg_title = itemView.findViewById(R.id.tv_msg_title);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_timeline = itemView.findViewById(R.id.tv_timeline);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

    /**
     * Only the ordinals serve as view type ids: ITEM_TYPE_1 = 0 for picture rows and ITEM_TYPE_2 =
     * 1 for text rows.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_1,
        ITEM_TYPE_2
    }

}
