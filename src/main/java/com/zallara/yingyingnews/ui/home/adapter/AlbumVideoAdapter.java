/*
 * Feeds album entries to a RecyclerView through BaseQuickAdapter, inflating item_album_video for
 * each row and loading the entry's picture URL into its photo view. The constructor passes its
 * list straight to the base class.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AlbumBean;

import java.util.List;

public class AlbumVideoAdapter extends BaseQuickAdapter<AlbumBean.ListBean, BaseViewHolder> {

    private List<AlbumBean.ListBean> data;
    private HomeGridAdapter.Operation addrOperation;


    public interface Operation {

    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public AlbumVideoAdapter(@Nullable List<AlbumBean.ListBean> data) {
        super(R.layout.item_album_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlbumBean.ListBean item) {
        // This row shows nothing but the picture, and item_album_video must contain a view with id
        // iv_photo.
        GlideUtils.getInstance().loadImg(mContext, item.getPicUrl(), helper.getView(R.id.iv_photo));
    }

}
