/*
 * Binds each order resource bean to an item_order_resoure row that shows only the resource name.
 * setOperation stores a HomeGridAdapter.Operation, and convert does not read it.
 */
package com.zallara.yingyingnews.ui.product.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OrderResoureBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;

import java.util.List;

public class OrderResoureAdapter extends BaseQuickAdapter<OrderResoureBean, BaseViewHolder> {
   public interface Operation {
   }
   private HomeGridAdapter.Operation addrOperation;
   private List<OrderResoureBean> data;

   public OrderResoureAdapter(@Nullable List<OrderResoureBean> data) {
      super(R.layout.item_order_resoure, data);
      this.data = data;
   }

   @Override
   protected void convert(BaseViewHolder holder, OrderResoureBean bean) {

      // Concatenating with "" shows a null name as "null" instead of failing.
      holder.setText(R.id.tv_content, "" + bean.getResourceName());
   }

   public void setOperation(HomeGridAdapter.Operation addrOperation) {
      this.addrOperation = addrOperation;
   }

}
