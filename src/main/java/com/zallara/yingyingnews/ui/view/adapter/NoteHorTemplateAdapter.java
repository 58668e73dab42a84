/*
 * Binds note entries into item_note_hor rows. The cover and the author avatar are loaded with
 * Glide into rounded QMUIRadiusImageView views, and the title and nickname are set as text. The
 * like count is formatted by ConvertUtils.timeTok and followed by 赞. No ModulesBean is taken, so
 * the row size comes from the XML alone. Tapping anywhere in the row reports the 笔记横向模板 event
 * through TalkingUtil and then opens the entry's jump URL with RouterUtils.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class NoteHorTemplateAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private Operation addrOperation;
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    private String eventLable;

    public NoteHorTemplateAdapter( @Nullable List<ModulesBean.DataModuleBean> data,int pos, String eventLable) {
        super(R.layout.item_note_hor, data);
        this.data=data;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {

        QMUIRadiusImageView iv_photo=helper.getView(R.id.iv_photo);
        GlideUtils.getInstance().loadImg(mContext,item.getArticleCover(),iv_photo);
        TextView tv_title=helper.getView(R.id.tv_title);
        // A null article name is shown as "null" because of the concatenation.
        tv_title.setText(""+item.getArticleName());
        QMUIRadiusImageView img=helper.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext,item.getUserImgUrl(),img);
        TextView tv_nickname=helper.getView(R.id.tv_nickname);
        tv_nickname.setText(""+item.getNickName());
        TextView tv_comment_count=helper.getView(R.id.tv_comment_count);
        tv_comment_count.setText(ConvertUtils.timeTok(item.getLikeCount())+" 赞");

        // The click stream is built on the whole row view, so a tap on the cover, text or avatar
        // leads to the same jump.
        MyTools.click(helper.itemView).subscribe(o -> {
            // The last two values are the module's position, given at construction, and the row's
            // adapter position, read when the tap happens.
            TalkingUtil.module(mContext, "笔记横向模板", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext,item.getJumpUrl(),"");


        });
    }

    public interface Operation {

    }
    /**
     * Each call replaces the operation stored earlier.
     */
    public void setOperation(Operation operation) {
        addrOperation = operation;
    }


}
