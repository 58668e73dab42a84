/*
 * Binds destination entries into item_destination cells, each showing a cover image loaded through
 * GlideUtils and the name from getNameCn. The adapter attaches no click handling itself.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.DestinationBean;

import java.util.List;

/**
 * 目的地列表
 */
public class DestinationAdapter extends BaseQuickAdapter<DestinationBean.ArticleBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;
    private List<DestinationBean.ArticleBean> data;

    public DestinationAdapter(@Nullable List<DestinationBean.ArticleBean> data) {
        super(R.layout.item_destination, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DestinationBean.ArticleBean item) {
        GlideUtils.getInstance().loadImg(mContext, item.getCoverUrl(),
                (ImageView) helper.getView(R.id.iv_img));
        // The "" prefix shows a null name as the text "null" instead of failing in setText.
        helper.setText(R.id.tv_title, "" + item.getNameCn());
    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {
    }
}
