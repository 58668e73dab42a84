/*
 * Renders one row per order with the first goods item's image and name, the shop name, the amount,
 * a status line and up to two action buttons. The button labels and visibility depend on status,
 * review flag and numeric order type. A button click passes the row's adapter position and that
 * button's current label to the Operation registered through setOperation, so the caller picks the
 * action from the label text. A click on the whole row opens OrderDetailAct with the order id, and
 * every click goes through click, which lets only the first click in each second through.
 */
package com.zallara.yingyingnews.ui.product.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MyOrderListBean;
import com.zallara.yingyingnews.ui.product.OrderDetailAct;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class MyOrderListAdapter extends BaseQuickAdapter<MyOrderListBean.ItemsBean, BaseViewHolder> {
   /**
    * One callback serves both buttons; the label text passed in tells them apart.
    */
   public interface Operation {
      void btn1ClickLis(int position,String text);
   }
   /**
    * Must be set before any button is clicked, because the click handlers call it without a null
    * check.
    */
   private Operation addrOperation;
   private List<MyOrderListBean.ItemsBean> data;

   public MyOrderListAdapter(@Nullable List<MyOrderListBean.ItemsBean> data) {
      super(R.layout.item_order_list, data);
      this.data = data;
   }

   @Override
   protected void convert(BaseViewHolder holder, MyOrderListBean.ItemsBean bean) {

      // Requires at least one goods item, because get(0) is read for both the image and the name.
      GlideUtils.getInstance().loadImg(mContext, bean.getGoods().get(0).getPicUrl(),
            holder.getView(R.id.iv_product));
      if (bean.getShopInfo() != null) {
         holder.setText(R.id.tv_shop_name, "" + bean.getShopInfo().getShopName());
      }
      holder.setText(R.id.tv_price, "¥" + bean.getAmount());
      holder.setText(R.id.tv_prod_name, "" + bean.getGoods().get(0).getItemName());
      TextView tv_btn2 = holder.getView(R.id.tv_btn2);
      TextView tv_btn1 = holder.getView(R.id.tv_btn1);
      // Sets the server's status tip first; statuses 0, 3 and 6 then overwrite it with fixed text.
      holder.setText(R.id.tv_status, bean.getStatusTip());
      // The bottom bar is hidden for statuses 0, 3 and 6, so it is shown again before the switch
      // for recycled holders.
      holder.getView(R.id.ll_bottom).setVisibility(View.VISIBLE);
      // recycled holders may still have a button hidden from an earlier item
      tv_btn1.setVisibility(View.VISIBLE);
      tv_btn2.setVisibility(View.VISIBLE);
      // Status 0 is cancelled and 3 and 6 are refunded, and all three hide the button bar. Status
      // 1 shows pay and cancel, while 2 and 10 branch on the review flag and order type.
      switch (bean.getStatus()) {
         case 0:
            holder.setText(R.id.tv_status, "已取消");
            holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
            break;
         case 1:
            //待支付
            tv_btn1.setText("立即支付");
            tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_btn2.setText("取消订单");
            tv_btn2.setBackgroundResource(R.drawable.res_bg_cc000000_to_ffffff_r4);

            break;
         case 2:
            // Example: with reviewFlag 0 and type 4, btn1 reads "评价" and btn2 "查看内容". With
            // reviewFlag 1 and type 3, both buttons hide but the bar stays visible.
            if (bean.getReviewFlag() == 0) {
               //未评价
               tv_btn1.setText("评价");
               tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
               if (bean.getNumOrderType() == 4 || bean.getNumOrderType() == 6) {
                  tv_btn2.setText("查看内容");
                  tv_btn2.setBackgroundResource(R.drawable.res_bg_cc000000_to_ffffff_r4);
               } else {
                  tv_btn2.setVisibility(View.GONE);

               }
            } else {
               if (bean.getNumOrderType() == 4 || bean.getNumOrderType() == 6) {

                  tv_btn1.setText("查看内容");
                  tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
               } else {
                  tv_btn1.setVisibility(View.GONE);
               }
               tv_btn2.setVisibility(View.GONE);
            }
            break;
         case 3:
            holder.setText(R.id.tv_status, "已退款");
            holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
            break;
         case 6:
            holder.setText(R.id.tv_status, "已退款");
            holder.getView(R.id.ll_bottom).setVisibility(View.GONE);
            break;
         case 10:
            // Same branching as status 2.
            if (bean.getReviewFlag() == 0) {
               //未评价
               tv_btn1.setText("评价");
               tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
               if (bean.getNumOrderType() == 4 || bean.getNumOrderType() == 6) {

                  tv_btn2.setText("查看内容");
                  tv_btn2.setBackgroundResource(R.drawable.res_bg_cc000000_to_ffffff_r4);
               } else {
                  tv_btn2.setVisibility(View.GONE);
               }
            } else {
               if (bean.getNumOrderType() == 4 || bean.getNumOrderType() == 6) {

                  tv_btn1.setText("查看内容");
                  tv_btn1.setBackgroundResource(R.drawable.res_bg_fae204_r4);
               } else {
                  tv_btn1.setVisibility(View.GONE);
               }

               tv_btn2.setVisibility(View.GONE);
            }
            break;
      }
      click(tv_btn1).subscribe(o -> {
         // Position and label are read at click time, so they reflect the row's current place and
         // the text set by the latest bind.
         addrOperation.btn1ClickLis(holder.getAdapterPosition(),tv_btn1.getText().toString());
      });
      click(tv_btn2).subscribe(o -> {
         addrOperation.btn1ClickLis(holder.getAdapterPosition(),tv_btn2.getText().toString());
      });
      click(holder.itemView).subscribe(o -> {
         mContext.startActivity(new Intent(mContext, OrderDetailAct.class).putExtra("orderId",bean.getOrderId()+""));
      });
   }

   public void setOperation(Operation addrOperation) {
      this.addrOperation = addrOperation;
   }

   /**
    * throttleFirst passes the first click and drops any others within the next 1000 ms.
    */
   protected <T> Observable<Object> click(View view) {
      return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
   }
}
