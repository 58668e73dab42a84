/*
 * Binds note entries into layout_item_note3 rows. The cover and author avatar go through Glide
 * into QMUIRadiusImageView views, the title and nickname are shown as text, and the like count is
 * formatted by ConvertUtils.timeTok with 赞 after it. A tap on the row sends the 笔记模板3 event with
 * the label, jump URL, module position and adapter position, then opens the jump URL.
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

public class NoteTemplate3Adapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private Operation addrOperation;
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    String eventLable;

    public NoteTemplate3Adapter( @Nullable List<ModulesBean.DataModuleBean> data,int pos, String eventLable) {
        super(R.layout.layout_item_note3, data);
        this.data=data;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {

        QMUIRadiusImageView iv_photo=helper.getView(R.id.iv_photo);
        GlideUtils.getInstance().loadImg(mContext,item.getArticleCover(),iv_photo);

        TextView tv_title=helper.getView(R.id.tv_title);
        // Concatenating with "" turns a null name into the text "null".
        tv_title.setText(""+item.getArticleName());

        QMUIRadiusImageView img=helper.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext,item.getUserImgUrl(),img);

        TextView tv_nickname=helper.getView(R.id.tv_nickname);
        tv_nickname.setText(""+item.getNickName());

        TextView tv_comment_count=helper.getView(R.id.tv_comment_count);
        tv_comment_count.setText(ConvertUtils.timeTok(item.getLikeCount())+" 赞");
        // The whole row is the click target, and the lambda uses the item bound in this call.
        MyTools.click(helper.itemView).subscribe(o -> {
            // The adapter position is taken at tap time, so it reflects the row's current place.
            TalkingUtil.module(mContext, "笔记模板3", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext,item.getJumpUrl(),"");


        });

    }

    public interface Operation {

    }
    /**
     * A later call overwrites the stored operation.
     */
    public void setOperation(Operation operation) {
        addrOperation = operation;
    }


}
