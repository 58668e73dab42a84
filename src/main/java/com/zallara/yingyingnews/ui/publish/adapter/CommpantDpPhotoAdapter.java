/*
 * Shows a company review's pictures as thumbnails in item_exposure_photo cells, at most three; it
 * has no click handling of its own, so CompanyDpAdapter attaches an item click listener that opens
 * the review.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyReviewListBean;

import java.util.List;

public class CommpantDpPhotoAdapter extends BaseQuickAdapter<CompanyReviewListBean.ReviewListBean.BbsArticlePicDOListBean, BaseViewHolder> {
    private List<CompanyReviewListBean.ReviewListBean.BbsArticlePicDOListBean> data;
    private Operation addrOperation;

    public CommpantDpPhotoAdapter(@Nullable List<CompanyReviewListBean.ReviewListBean.BbsArticlePicDOListBean> data) {
        super(R.layout.item_exposure_photo, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, CompanyReviewListBean.ReviewListBean.BbsArticlePicDOListBean data) {
        GlideUtils.getInstance().loadImg(mContext, data.getPicUrl(), (ImageView) helper.getView(R.id.img));


    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }


    public interface Operation {
    }


    /**
     * Returns the smaller of size and 3: four pictures give 3, one gives 1; the constructor's list
     * must not be null since size() is called on it.
     */
    @Override
    public int getItemCount() {
        if (data.size() > 3)
            return 3;
        else
            return data.size();
    }
}
