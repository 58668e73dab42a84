/*
 * Shows up to three search-result article pictures in item_exposure_photo cells, loading each
 * getPicUrl into the img view through GlideUtils. getItemCount reads the list kept in the data
 * field. setOperation stores a callback of this class's own Operation type, which declares no
 * methods.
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

public class SearchExposureListPhotoAdapter extends BaseQuickAdapter<SearchResultBean.SearchListBean.BbsArticlePicDOListBean, BaseViewHolder> {

    private List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> data;
    private Operation addrOperation;

    public SearchExposureListPhotoAdapter(@Nullable  List<SearchResultBean.SearchListBean.BbsArticlePicDOListBean> data) {
        super(R.layout.item_exposure_photo, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, SearchResultBean.SearchListBean.BbsArticlePicDOListBean bean) {
        GlideUtils.getInstance().loadImg(mContext, bean.getPicUrl(), (ImageView) holder.getView(R.id.img));
    }

    @Override
    public int getItemCount() {
        // Caps the count at three: a list of four gives 3, a list of one gives 1, and an empty
        // list gives 0.
        return data.size()>3?3:data.size();
    }

    //设置回调接口
    public void setOperation(Operation operation) {
        this.addrOperation = operation;
    }

    //接口对象
    public interface Operation {
    }

}
