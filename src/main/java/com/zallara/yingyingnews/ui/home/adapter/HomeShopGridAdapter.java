/*
 * Binds goods into item_home_shop_list cells: a square thumbnail, the product name, the net price
 * and a struck-through raw price. The square's side is measured once from the first laid-out image
 * and cached in width, and every later bind reuses it. A tag on the title lets a late icon load
 * tell whether its row has since been rebound. Products with tags get a leading icon on the title,
 * loaded through Glide.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.ui.view.rimg.RoundedImageView;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.GoodsListBean;

import java.util.List;

public class HomeShopGridAdapter extends BaseQuickAdapter<GoodsListBean.ListBean, BaseViewHolder> {
    /**
     * Zero means not measured yet; after the first non-zero measure the value never changes, so
     * all cells share that side length.
     */
    private int width=0;
    private boolean isCompletedDraw = false;

    public HomeShopGridAdapter(@Nullable List<GoodsListBean.ListBean> data) {
        super(R.layout.item_home_shop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListBean.ListBean item) {
        RoundedImageView imageview = helper.getView(R.id.imageview);
        TextView tv_title=helper.getView(R.id.tv_title);
        TextView tv_raw_price=helper.getView(R.id.tv_raw_price);
        // Until a width is known, sizing waits for layout. Once the square size is set, the
        // listener leaves, as setting the size asks for another layout pass.
        if (width==0){
            imageview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (width==0){
                        // Each holder bound before the first measure adds its own listener;
                        // whichever fires first sets width, and the rest only apply it.
                        width= imageview.getMeasuredWidth();
                    }
                    if (width!=0){
                        setImgWh(imageview,width);
                        imageview.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }else {
            setImgWh(imageview,width);
        }
        helper.setText(R.id.tv_title,""+item.getProdName());
        if (item.getTagsList()!=null&&item.getTagsList().size()>0){
            // A fresh target is made on each bind and stored as the title's tag, marking which
            // load the row currently wants.
            SimpleTarget target = new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    // If the holder has been rebound since, either to a new target or to a null
                    // tag, this stale result is dropped so the icon cannot land on the wrong
                    // product.
                    if (tv_title.getTag(R.id.tv_title) != this) {
                        return;
                    }
                    resource.setBounds(500, 500, 500, 500);
                    tv_title.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                    tv_title.setCompoundDrawablePadding(4);
                }
            };
            tv_title.setTag(R.id.tv_title, target);
            Glide.with(mContext).load("https://cdn.example/111111.png").into(target);
        }else{
            // Clearing the tag and drawables keeps a reused title from showing an earlier
            // product's icon, and makes any pending result from that product fail the tag check
            // above.
            tv_title.setTag(R.id.tv_title, null);
            tv_title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        helper.setText(R.id.tv_price,""+item.getNetPrice());
        // Strike-through is added to the paint's existing flag set.
        tv_raw_price.getPaint().setFlags(tv_raw_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        tv_raw_price.setText("¥"+item.getRawPrice());
        GlideUtils.getInstance().loadImg(mContext, item.getThumbUrl(), imageview);

    }

    private void setImgWh(View view,int w){
        // The cast requires the image to sit directly inside a LinearLayout in the item layout;
        // any other parent throws ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width=w;
        layoutParams.height=w;
        view.setLayoutParams(layoutParams);
    }
}
