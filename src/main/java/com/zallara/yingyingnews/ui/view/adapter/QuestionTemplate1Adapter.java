/*
 * Binds each DataModuleBean in a module's list to a question row from layout_item_question1,
 * filling title, content and a like-count line. The module bean, its page position and an event
 * label are fixed at construction and shared by every row. A row tap first reports a tracking
 * event built from those values plus the row's position, then opens the item's jump URL through
 * RouterUtils.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class QuestionTemplate1Adapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {


    private ModulesBean modulesBean;
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    private Operation addrOperation;

    public interface Operation {

    }

    String eventLable;

    /**
     * pos is the module's index on the page and is sent unchanged with every row tap; eventLable
     * is the tracking label for the same taps.
     */
    public QuestionTemplate1Adapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.layout_item_question1, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    // The extra int argument is accepted but not used
    public QuestionTemplate1Adapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable, int flag) {
        super(R.layout.layout_item_question1, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    private int status = -1;

    @Override
    protected void convert(BaseViewHolder helper, ModulesBean.DataModuleBean bean) {

        // Concatenating with an empty string turns a null name or content into the text "null"
        // rather than throwing.
        helper.setText(R.id.tv_title, "" + bean.getArticleName());
        helper.setText(R.id.tv_content, "" + bean.getArticleContent());
        helper.setText(R.id.tv_zt, "赞同" + ConvertUtils.timeTok(bean.getLikeCount()));

        MyTools.click(helper.getView(R.id.ll_item)).subscribe(aVoid -> {
            // The row position is read when the tap happens, not when the row was bound, so it
            // reflects moves since binding.
            TalkingUtil.module(mContext, "问答模版1", eventLable, bean.getJumpUrl(), mPos + "", helper.getAdapterPosition() + "");
            RouterUtils.goAct(mContext, bean.getJumpUrl(), "");
        });
    }
}
