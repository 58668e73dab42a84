/*
 * Lists article search suggestions, showing each suggestion's article name as its title.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleSearchInsertBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class ArticleSearchInsertListAdapter extends BaseQuickAdapter<ArticleSearchInsertBean.ListBean, BaseViewHolder> {

    private List<ArticleSearchInsertBean.ListBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public ArticleSearchInsertListAdapter(@Nullable List<ArticleSearchInsertBean.ListBean> data) {
        super(R.layout.item_article_search_insert, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleSearchInsertBean.ListBean item) {
        // The "" + prefix turns a null name into the text "null" instead of failing in setText.
        helper.setText(R.id.tv_title, "" + item.getArticleName());
    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {

    }
}
