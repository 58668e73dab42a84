/*
 * Binds a chat conversation to a list. Each message gets one of ten row layouts, chosen by its
 * message type and by its direction. Direction is worked out the same way everywhere: if the
 * message's toUserId equals ChatActivity.mTargetId, the current user sent it; otherwise it was
 * received. For each row, convert calls setContent, then setStatus, then setOnClick. Together they
 * fill the avatar, time, body and read marker (TEXT and IMAGE only), toggle the sending and
 * failure views, and register clickable child views. The peer's avatar URL is kept in ohterImgUrl,
 * and changing it redraws every row.
 */
package com.zallara.yingyingnews.ui.mimc.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mimc.act.ChatActivity;
import com.zallara.yingyingnews.ui.mimc.bean.HistoryListBean;
import com.zallara.yingyingnews.ui.mimc.bean.MsgSendStatus;
import com.zallara.yingyingnews.ui.mimc.bean.MsgType;

import java.io.File;
import java.util.Date;
import java.util.List;

public class ChatAdapter extends BaseQuickAdapter<HistoryListBean.ListBean, BaseViewHolder> {

    /**
     * Row type ids returned by the delegate. Each one is paired below with the layout of the same
     * name, so sent and received versions of a type use separate layouts.
     */
    private static final int TYPE_SEND_TEXT = 1;
    private static final int TYPE_RECEIVE_TEXT = 2;
    private static final int TYPE_SEND_IMAGE = 3;
    private static final int TYPE_RECEIVE_IMAGE = 4;
    private static final int TYPE_SEND_VIDEO = 5;
    private static final int TYPE_RECEIVE_VIDEO = 6;
    private static final int TYPE_SEND_FILE = 7;
    private static final int TYPE_RECEIVE_FILE = 8;
    private static final int TYPE_SEND_AUDIO = 9;
    private static final int TYPE_RECEIVE_AUDIO = 10;


    private static final int SEND_TEXT = R.layout.item_text_send;
    private static final int RECEIVE_TEXT = R.layout.item_text_receive;
    private static final int SEND_IMAGE = R.layout.item_image_send;
    private static final int RECEIVE_IMAGE = R.layout.item_image_receive;
    private static final int SEND_VIDEO = R.layout.item_video_send;
    private static final int RECEIVE_VIDEO = R.layout.item_video_receive;
    private static final int SEND_FILE = R.layout.item_file_send;
    private static final int RECEIVE_FILE = R.layout.item_file_receive;
    private static final int SEND_AUDIO = R.layout.item_audio_send;
    private static final int RECEIVE_AUDIO = R.layout.item_audio_receive;

    /**
     * Avatar URL used for received TEXT and IMAGE rows. It stays empty until setOhterImaUrl is
     * called.
     */
    String ohterImgUrl="";

    /**
     * The context argument is not kept. No single layout is passed to super, so every row's layout
     * comes from the delegate registered here.
     */
    public ChatAdapter(Context context, List<HistoryListBean.ListBean> data) {
        super(data);

        setMultiTypeDelegate(new MultiTypeDelegate<HistoryListBean.ListBean>() {
            // A null toUserId throws here. Any bizType not listed, TEXT_READ included, falls back
            // to the text layouts.
            @Override
            protected int getItemType(HistoryListBean.ListBean entity) {
                //根据你的实体类来判断布局类型
                boolean isSend = entity.getToUserId().equals(ChatActivity.mTargetId);

                // The constant is the receiver of equals, so a null bizType matches nothing here
                // and falls through to the text layouts instead of throwing.
                if (MsgType.TEXT.toString().equals(entity.getBizType())) {
                    return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
                } else if (MsgType.IMAGE.toString().equals(entity.getBizType())) {
                    return isSend ? TYPE_SEND_IMAGE : TYPE_RECEIVE_IMAGE;
                } else if (MsgType.VIDEO.toString().equals(entity.getBizType())) {
                    return isSend ? TYPE_SEND_VIDEO : TYPE_RECEIVE_VIDEO;
                } else if (MsgType.FILE.toString().equals(entity.getBizType())) {
                    return isSend ? TYPE_SEND_FILE : TYPE_RECEIVE_FILE;
                } else if (MsgType.AUDIO.toString().equals(entity.getBizType())) {
                    return isSend ? TYPE_SEND_AUDIO : TYPE_RECEIVE_AUDIO;
                }
                return isSend ? TYPE_SEND_TEXT : TYPE_RECEIVE_TEXT;
            }
        });
        // Links each type id to its layout resource. The delegate returns only ids registered in
        // this chain.
        getMultiTypeDelegate()
                .registerItemType(TYPE_SEND_TEXT, SEND_TEXT)
                .registerItemType(TYPE_RECEIVE_TEXT, RECEIVE_TEXT)
                .registerItemType(TYPE_SEND_IMAGE, SEND_IMAGE)
                .registerItemType(TYPE_RECEIVE_IMAGE, RECEIVE_IMAGE)
                .registerItemType(TYPE_SEND_VIDEO, SEND_VIDEO)
                .registerItemType(TYPE_RECEIVE_VIDEO, RECEIVE_VIDEO)
                .registerItemType(TYPE_SEND_FILE, SEND_FILE)
                .registerItemType(TYPE_RECEIVE_FILE, RECEIVE_FILE)
                .registerItemType(TYPE_SEND_AUDIO, SEND_AUDIO)
                .registerItemType(TYPE_RECEIVE_AUDIO, RECEIVE_AUDIO)
        ;

    }

    /**
     * Runs once per bound row. Content comes first, then the send-status views, then the clickable
     * children.
     */
    @Override
    protected void convert(BaseViewHolder helper, HistoryListBean.ListBean data) {
        setContent(helper, data);
        setStatus(helper, data);
        setOnClick(helper, data);

    }

    /**
     * Shows the progress view while sending, the failure view after a failed send, and neither
     * once sent. Only the current user's own messages get this.
     */
    private void setStatus(BaseViewHolder helper, HistoryListBean.ListBean data) {
        // TEXT, TEXT_READ, AUDIO, VIDEO and FILE share one path. IMAGE has its own branch below,
        // and any other type leaves both views untouched.
        if (MsgType.TEXT.toString().equals(data.getBizType())||MsgType.TEXT_READ.toString().equals(data.getBizType())
        ||MsgType.AUDIO.toString().equals(data.getBizType())||MsgType.VIDEO.toString().equals(data.getBizType())||MsgType.FILE.toString().equals(data.getBizType())) {
            MsgSendStatus status = data.getSentStatus();
            // Received messages return here, so their progress and failure views are never
            // changed.
            if (!data.getToUserId().equals(ChatActivity.mTargetId)) return;
            // Any status other than these three, null included, leaves both views as they were.
            if (status == MsgSendStatus.SENDING) {
                helper.setVisible(R.id.chat_item_progress, true)
                        .setVisible(R.id.chat_item_fail, false);
            } else if (status == MsgSendStatus.FAILED) {
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, true);
            } else if (status == MsgSendStatus.SENT) {
                helper.setVisible(R.id.chat_item_progress, false)
                        .setVisible(R.id.chat_item_fail, false);
            }
        } else if (MsgType.IMAGE.toString().equals(data.getBizType())) {
            // Same direction test as elsewhere. The status views are changed only when this is
            // true, and each bind logs the direction and, when it applies, which status branch
            // ran.
            boolean issend = data.getToUserId().equals(ChatActivity.mTargetId);//true 发送出去的  false 收到的

            Log.e("Cccccccissend", "" + issend);
            if (issend) {
                MsgSendStatus status = data.getSentStatus();

                if (status == MsgSendStatus.SENDING) {
                    Log.e("Cccccccissend", issend + "111");
                    helper.setVisible(R.id.chat_item_progress, true)
                            .setVisible(R.id.chat_item_fail, false);
                } else if (status == MsgSendStatus.FAILED) {
                    Log.e("Cccccccissend", issend + "222");
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, true);
                } else if (status == MsgSendStatus.SENT) {
                    Log.e("Cccccccissend", issend + "333");
                    helper.setVisible(R.id.chat_item_progress, false)
                            .setVisible(R.id.chat_item_fail, false);
                }
            }
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, so received rows that are already on screen pick up
     * the new avatar.
     */
    public void setOhterImaUrl(String imgUrl){
        ohterImgUrl=imgUrl;
        notifyDataSetChanged();
    }

    /**
     * Fills the avatar, time, text or picture, and read marker. Only TEXT and IMAGE rows get past
     * the first check, and a null bizType throws there.
     */
    private void setContent(BaseViewHolder helper, HistoryListBean.ListBean data) {
        if (!data.getBizType().equals(MsgType.IMAGE.toString()) && !data.getBizType().equals(MsgType.TEXT.toString()))
            return;
        boolean isSend = data.getToUserId().equals(ChatActivity.mTargetId);
        // Sent rows show the logged-in user's image from TokenManager; received rows show
        // ohterImgUrl.
        GlideUtils.getInstance().loadImg(helper.itemView.getContext(),
                isSend ? TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl() : ohterImgUrl, helper.getView(R.id.chat_item_header));
        // gmtCreate is passed to new Date, which reads it as milliseconds since the epoch.
        helper.setVisible(R.id.item_tv_time,true)
              .setText(R.id.item_tv_time, ConvertUtils.getTimeStringAutoShort2(new Date(data.getGmtCreate()),true));
        if (data.getBizType().equals(MsgType.TEXT.toString())) {
            helper.setText(R.id.chat_item_content_text, data.getContent());
        } else if (data.getBizType().equals(MsgType.IMAGE.toString())) {
           // Picks the picture source. An empty thumbPath loads the content URL. A thumbPath
           // naming a file that exists loads that local file. A thumbPath whose file is gone falls
           // back to the content URL.
           if (TextUtils.isEmpty(data.getThumbPath())) {
                String url = data.getContent();
               GlideUtils.getInstance().loadImg(mContext, url, helper.getView(R.id.bivPic));
            } else {
                File file = new File(data.getThumbPath());
                if (file.exists()) {
                   GlideUtils.getInstance().loadImg(mContext, data.getThumbPath(), helper.getView(R.id.bivPic));
                } else {
                    GlideUtils.getInstance().loadImg(mContext, data.getContent(), helper.getView(R.id.bivPic));
                }
            }
        }
        //判断数据是否被读
        if(isSend){
            TextView tvIsRead=helper.getView(R.id.tv_is_read);
            ImageView ivIsRead=helper.getView(R.id.iv_read);
            // Status 1 shows the read icon and text; 0 or any other value shows unread.
            if(data.getStatus()==1){
                ivIsRead.setBackgroundResource(R.mipmap.res_ic_read);
                tvIsRead.setText("已读");
            }else{
                ivIsRead.setBackgroundResource(R.mipmap.res_ic_no_read);
                tvIsRead.setText("未读");
            }
        }
    }

    /**
     * Registers child view ids so the host's item-child click listener fires for them: the audio
     * bubble on AUDIO rows and the picture on IMAGE rows. Other types register nothing.
     */
    private void setOnClick(BaseViewHolder helper, HistoryListBean.ListBean data) {
        if (MsgType.AUDIO.toString().equals(data.getBizType())) {
            helper.addOnClickListener(R.id.rlAudio);
        }else if(MsgType.IMAGE.toString().equals(data.getBizType())){
            helper.addOnClickListener(R.id.bivPic);
        }
    }
}
