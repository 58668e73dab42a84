/*
 * Builds the media grid for posting a review. Items named 上传照片 (upload photo) or 上传视频 (upload
 * video) show an upload icon. Other items show a held bitmap or a path loaded by GlideUtils, plus
 * a delete badge. Taps are routed by item name: addPhoto or addVideo for upload items, seePhoto
 * for media, and delPhoto for the badge, with the tapped position. setOperation must be called
 * before the user can tap a row.
 */
package com.zallara.yingyingnews.ui.publish.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.UploadReviewPhotoBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class PusblishReviewPhotoAdapter extends BaseQuickAdapter<UploadReviewPhotoBean, BaseViewHolder> {

    private Operation addrOperation;
    private List<UploadReviewPhotoBean> data;

    public PusblishReviewPhotoAdapter(@Nullable List<UploadReviewPhotoBean> data) {
        super(R.layout.item_photo, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, UploadReviewPhotoBean data) {
        // Upload items hide the badge with INVISIBLE so the cell keeps its size, and they clear
        // any image left from a recycled row so only the background icon shows.
        if ("上传照片".equals(data.getName())) {
            helper.getView(R.id.iv_x).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_photo).setBackgroundResource(R.mipmap.res_ic_upload_photo);
            ((ImageView) helper.getView(R.id.iv_photo)).setImageDrawable(null);
        }else   if ("上传视频".equals(data.getName())) {
            helper.getView(R.id.iv_x).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_photo).setBackgroundResource(R.mipmap.res_ic_upload_video);
            ((ImageView) helper.getView(R.id.iv_photo)).setImageDrawable(null);
        }else {
            // A non-null bitmap from getType takes priority, and Glide loads the path only when no
            // bitmap is held.
            if (data.getType() != null) {
                ImageView iv = (ImageView) helper.getView(R.id.iv_photo);
                iv.setImageBitmap(data.getType());
                helper.getView(R.id.iv_x).setVisibility(View.VISIBLE);
            } else {
                GlideUtils.getInstance().loadImg(mContext, data.getPath(), (ImageView) helper.getView(R.id.iv_photo));
                helper.getView(R.id.iv_x).setVisibility(View.VISIBLE);
            }
        }
        // The item name is checked again at tap time, so a reused view routes to add or view
        // depending on the item it was last bound to.
        MyTools.click(helper.getView(R.id.iv_photo)).subscribe(o->{
            if ("上传照片".equals(data.getName())) {
                addrOperation.addPhoto();
            }else if ("上传视频".equals(data.getName())) {
                addrOperation.addVideo();
            } else {
                addrOperation.seePhoto(helper.getAdapterPosition());
            }
        });

        // The position is read when the badge is tapped, so it stays correct after earlier
        // deletions shift the rows.
        helper.getView(R.id.iv_x).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addrOperation.delPhoto(helper.getAdapterPosition());
            }
        });
    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {
        void addPhoto();
        void addVideo();
        void seePhoto(int post);
        void delPhoto(int post);
    }
}
