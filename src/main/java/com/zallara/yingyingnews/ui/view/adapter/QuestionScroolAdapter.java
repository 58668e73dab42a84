/*
 * Binds question entries into layout_item_question_scrool rows: the asker's avatar is loaded with
 * Glide, and the nickname, question text and reply count are set. Tapping the row sends the 问题横向模板
 * event with the label, jump URL, module position and current adapter position, then opens the
 * jump URL through RouterUtils.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class QuestionScroolAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private Operation addrOperation;
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    private String eventLable;
    private ModulesBean modulesBean;

    public QuestionScroolAdapter( @Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.layout_item_question_scrool, data);
        this.data=data;
        this.modulesBean=modulesBean;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {

        ImageView img=helper.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext,item.getUserImgUrl(),img);

        TextView tv_nickname=helper.getView(R.id.tv_nickname);
        tv_nickname.setText(""+item.getNickName());
        TextView tv_content=helper.getView(R.id.tv_content);
        // A null description appears as "null" because of the concatenation.
        tv_content.setText(""+item.getQuestionDesc());

        TextView tv_pop=helper.getView(R.id.tv_pop);
        // The reply count is joined straight to 人参与回答 without ConvertUtils.timeTok, so it shows as
        // plain digits.
        tv_pop.setText(item.getReplyCount()+"人参与回答");

        // The whole row is the tap target, and the item used is the one captured in this bind.
        MyTools.click(helper.itemView).subscribe(o -> {
            TalkingUtil.module(mContext, "问题横向模板", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext,item.getJumpUrl(),"");


        });

    }

    public interface Operation {

    }
    /**
     * Stores the operation, replacing any earlier one.
     */
    public void setOperation(Operation operation) {
        addrOperation = operation;
    }


}
