/*
 * Fills item_product_list rows from goods beans: GlideUtils loads the thumbnail into iv_product,
 * the name goes into tv_content and the net price, prefixed with "¥", into tv_price. setOperation
 * only stores a HomeGridAdapter.Operation, which convert does not use.
 */
package com.zallara.yingyingnews.ui.product.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ProductListBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class ProductAdapter extends BaseQuickAdapter<ProductListBean.GoodsListBean, BaseViewHolder> {
   public interface Operation {
   }

   private HomeGridAdapter.Operation addrOperation;
   private List<ProductListBean.GoodsListBean> data;

   public ProductAdapter(@Nullable List<ProductListBean.GoodsListBean> data) {
      super(R.layout.item_product_list, data);
      this.data = data;
   }

   @Override
   protected void convert(BaseViewHolder holder, ProductListBean.GoodsListBean bean) {

      GlideUtils.getInstance().loadImg(mContext, bean.getThumbUrl(),
            (ImageView) holder.getView(R.id.iv_product));
      // The empty-string prefix turns a null name into "null".
      holder.setText(R.id.tv_content, "" + bean.getProdName());
      // The yuan sign is prepended to the net price as its text form, with no formatting applied.
      holder.setText(R.id.tv_price, "¥" + bean.getNetPrice());

   }

   public void setOperation(HomeGridAdapter.Operation addrOperation) {
      this.addrOperation = addrOperation;
   }

}
