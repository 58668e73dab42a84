/*
 * Shows a grid of photo slots from a list of image paths, where an empty string marks the "add
 * photo" slot, and forwards taps to the Operation set with setOperation.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class AddOrderCommAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private List<String> data;
    private Operation addrOperation;

    public AddOrderCommAdapter(@Nullable List<String> data) {
        super(R.layout.item_photo, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // An empty item is the upload placeholder; INVISIBLE hides the delete icon but keeps its
        // space, so every cell has the same layout.
        if (TextUtils.isEmpty(item)) {
            helper.getView(R.id.iv_x).setVisibility(View.INVISIBLE);
            helper.getView(R.id.iv_photo).setBackgroundResource(R.mipmap.res_ic_upload_comment_photo);
        } else {
            GlideUtils.getInstance().loadImg(mContext, item, (ImageView) helper.getView(R.id.iv_photo));
            helper.getView(R.id.iv_x).setVisibility(View.VISIBLE);
        }
        // The position is read with getAdapterPosition at tap time, not at bind time, so it stays
        // right after earlier items are removed. setOperation must be called before the first tap,
        // because the handlers read addrOperation only when clicked.
        MyTools.click(helper.getView(R.id.iv_photo)).subscribe(o -> {
            if (TextUtils.isEmpty(item)) {
                addrOperation.addPhoto();
            } else {
                addrOperation.seePhoto(helper.getAdapterPosition());
            }
        });
        MyTools.click(helper.getView(R.id.iv_x)).subscribe(o -> {
            addrOperation.delPhoto(helper.getAdapterPosition());
        });
    }

    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {
        void addPhoto();
        void seePhoto(int adapterPosition);

        void delPhoto(int adapterPosition);
    }
}
