/*
 * Shows the pictures of one exposure post in item_exposure_photo cells, loading each URL through
 * GlideUtils. getItemCount caps the grid at three cells, so any further pictures do not appear in
 * the list row. ExposureListAdapter creates one of these adapters for each post that has pictures.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ExposureBean;

import java.util.List;

/**
 * 晒图列表
 */
public class ExposureListPhotoAdapter extends BaseQuickAdapter<ExposureBean.ReviewListBean.BbsArticlePicDOListBean, BaseViewHolder> {

    private Operation addrOperation;
    private List<ExposureBean.ReviewListBean.BbsArticlePicDOListBean> data;
    public ExposureListPhotoAdapter(@Nullable List<ExposureBean.ReviewListBean.BbsArticlePicDOListBean> data) {
        super(R.layout.item_exposure_photo, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureBean.ReviewListBean.BbsArticlePicDOListBean item) {
        ImageView img=helper.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext, item.getPicUrl(), img);

    }

    @Override
    public int getItemCount() {
        // Example: five pictures give 3 cells and two give 2. data is read directly, so the list
        // passed to the constructor must not be null.
        if (data.size()>3){
            return 3;
        }
        return data.size();
    }

    public void setOperation(Operation addrOperation){
        this.addrOperation=addrOperation;
    }

    public interface Operation{}
}
