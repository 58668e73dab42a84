/*
 * Shows a row of article pictures loaded by URL through GlideUtils, capped at three cells.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;

import java.util.List;

public class BottomDpPhotoAdapter extends BaseQuickAdapter<SearchResultBean.SearchListBean.BbsArticlePicDOListBean, BaseViewHolder> {

    private List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> data;
    private Operation addrOperation;

    public BottomDpPhotoAdapter(@Nullable List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> data) {
        super(R.layout.item_exposure_photo, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchResultBean.SearchListBean.BbsArticlePicDOListBean item) {
        // Each cell loads its picture's URL into the img view; only positions below getItemCount
        // are bound.
        GlideUtils.getInstance().loadImg(mContext, item.getPicUrl(), (ImageView) helper.getView(R.id.img));
    }

    // Show at most three photos
    @Override
    public int getItemCount() {
        // Counts the list given to the constructor: five pictures give 3 cells, two pictures give
        // 2.
        return data.size() <= 3 ? data.size() : 3;
    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {

    }
}
