/*
 * Loads the pictures of a search-result article into item_news_photo cells through GlideUtils,
 * showing at most three cells however many pictures the list holds. The constructor keeps the list
 * in a field as well as handing it to BaseQuickAdapter, and getItemCount reads that field.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;

import java.util.List;

public class NewsViewAdapter extends BaseQuickAdapter<SearchResultBean.SearchListBean.BbsArticlePicDOListBean, BaseViewHolder> {

    private List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> data;
    private ExposureListPhotoAdapter.Operation addrOperation;

    public NewsViewAdapter(@Nullable  List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> data) {
        super(R.layout.item_news_photo, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchResultBean.SearchListBean.BbsArticlePicDOListBean bean) {
        // Each bind loads getPicUrl into the cell's img view using the adapter's mContext.
        GlideUtils.getInstance().loadImg(mContext, bean.getPicUrl(), (ImageView) holder.getView(R.id.img));
    }

    @Override
    public int getItemCount() {
        // With five pictures the count is 3 and with two it is 2, so only the first three pictures
        // are ever bound.
        if (data.size() > 3){
            return 3;
        }
        return data.size();
    }

    //设置回调接口
    public void setOperation(ExposureListPhotoAdapter.Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
