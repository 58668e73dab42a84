/*
 * Shows a comment's pictures as thumbnails, capped at three by getItemCount, and opens a
 * full-screen ImagePreview over the whole list when one is tapped. The preview is given every URL
 * in data, not only the visible three, and starts at the tapped row's position.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CommentListBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.ArrayList;
import java.util.List;

public class CommentPhotoAdapter extends BaseQuickAdapter<CommentListBean.ListBean.PiclistBean, BaseViewHolder> {
    private List<CommentListBean.ListBean.PiclistBean> data;
    private Operation addrOperation;

    public CommentPhotoAdapter(@Nullable List<CommentListBean.ListBean.PiclistBean> data) {
        super(R.layout.item_exposure_photo, data);
        this.data = data;
    }


    @Override
    protected void convert(BaseViewHolder helper, CommentListBean.ListBean.PiclistBean data) {
        GlideUtils.getInstance().loadImg(mContext, data.getPicUrl(), (ImageView) helper.getView(R.id.img));

        // Tapping the third of five pictures, for example, builds a five-URL list and starts the
        // preview at index 2, so the user can swipe on to pictures not shown in the grid.
        MyTools.click(helper.itemView).subscribe(o -> {
            //大图浏览
            List<String> listP =new ArrayList<>();
            for(int i=0; i<this.data.size();i++){
                listP.add(this.data.get(i).getPicUrl());
            }
            ImagePreview
                    .getInstance()
                    .setContext(mContext)

                    //设置从第几张开始看（索引从0开始）
                    .setIndex(helper.getAdapterPosition())

                    //有图片url链接的项目
                    .setImageList(listP)

                    //显示下载按钮
                    .setShowDownButton(true)

                    //开启拖拽关闭
                    .setEnableDragClose(true)

                    //大图开启预览
                    .start();
        });
    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }


    public interface Operation {
    }


    /**
     * Caps the visible count at three: five pictures give 3, two give 2. data is read directly, so
     * the list passed to the constructor must not be null.
     */
    @Override
    public int getItemCount() {
        if (data.size() > 3)
            return 3;
        else
            return data.size();
    }
}
