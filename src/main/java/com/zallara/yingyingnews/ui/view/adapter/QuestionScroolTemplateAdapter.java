/*
 * Fills layout_item_question1 rows with an entry's article name, article content and a favorite
 * count shown after 赞同. It sets no click handling, sends no tracking event and takes no position
 * or label, so rows only display data.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.ConvertUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;

import java.util.List;

public class QuestionScroolTemplateAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private Operation addrOperation;
    private List<ModulesBean.DataModuleBean> data;
    private ModulesBean modulesBean;

    public QuestionScroolTemplateAdapter( @Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean) {
        super(R.layout.layout_item_question1, data);
        this.data=data;
        this.modulesBean=modulesBean;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {

        TextView tv_title=helper.getView(R.id.tv_title);
        tv_title.setText(""+item.getArticleName());
        TextView tv_content=helper.getView(R.id.tv_content);
        // Concatenating with "" shows a null content as "null".
        tv_content.setText(""+item.getArticleContent());

        TextView tv_zt=helper.getView(R.id.tv_zt);

        // The count is formatted by ConvertUtils.timeTok and placed right after 赞同, with no space
        // between them.
        tv_zt.setText("赞同"+ConvertUtils.timeTok(item.getFavoriteCount()));

    }

    public interface Operation {

    }
    /**
     * A second call replaces the operation stored earlier.
     */
    public void setOperation(Operation operation) {
        addrOperation = operation;
    }


}
