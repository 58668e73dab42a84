/*
 * Shows the resources attached to one order, whose id comes from the "orderId" intent extra, as a
 * refreshable list. initData builds the list and adapter and sends the first request. setListener
 * routes pull-to-refresh to refreash and load-more to load, and both send "order.resource.list"
 * through the gateway action with a page number and a page size of 20. The store's reply comes
 * back through updateView, which parses it and either replaces the list (page 1) or appends to it.
 * curPage and curState carry the paging position between a request and its reply, and tapping a
 * row opens PdfViewAct with that row's resource url.
 */
package com.zallara.yingyingnews.ui.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kennyc.view.MultiStateView;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OrderResoureBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.product.adapter.OrderResoureAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 方案内容.
 */
@Router("page/serviceList")
public class ResoureListAct extends BaseFluxActivity<HomeStore, HomeActions> {

   @BindView(R.id.toolbar_title)
   TextView toolbarTitle;
   @BindView(R.id.toolbar_iv_right)
   ImageView toolbarIvRight;
   @BindView(R.id.toolbar_tv_right)
   TextView toolbarTvRight;
   @BindView(R.id.toolbar)
   Toolbar toolbar;
   @BindView(R.id.ll_toolbar)
   LinearLayout llToolbar;
   @BindView(R.id.rv_content)
   RecyclerView rvContent;
   @BindView(R.id.smartRefresh)
   SmartRefreshLayout smartRefresh;
   @BindView(R.id.multiStateView)
   MultiStateView multiStateView;
   OrderResoureAdapter adapter;
   /**
    * Page number of the latest request; 1 marks a refresh, which updateView treats as replacing
    * the list.
    */
   private int curPage;
   /**
    * Page number of the last reply handled; load asks for the page after it.
    */
   private int curState;
   String orderId;

   /**
    * The same list instance the adapter holds, so changing it and calling notifyDataSetChanged
    * updates the screen.
    */
   private List<OrderResoureBean> listData;

   @Override
   public int getLayoutId() {
      return R.layout.act_product_list;
   }

   @Override
   public void initData(Bundle savedInstanceState) {
      // Only refresh is enabled at start, so the load-more listener fires only if load-more is
      // turned on again.
      smartRefresh.setEnableLoadMore(false);
      TextView tv_emp_title = multiStateView.getView(MultiStateView.VIEW_STATE_EMPTY)
            .findViewById(R.id.tv_emp_title);
      tv_emp_title.setText("商家还未提供方案，请耐心等待~");
      // If the extra is missing, orderId is null and the request sends the string "null".
      orderId=getIntent().getStringExtra("orderId");
      setup("内容", R.mipmap.res_ic_back, V -> finish());


      rvContent.setLayoutManager(new LinearLayoutManager(mContext));
      listData = new ArrayList<>();
      adapter = new OrderResoureAdapter(listData);
      rvContent.setAdapter(adapter);
      // Issues the first page-1 request; its reply decides between the empty and content states.
      refreash();
      adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
         @Override
         public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes listData directly, which matches the adapter rows because both
            // share the list; a null url is passed as "null".
            startActivity(new Intent(mContext, PdfViewAct.class).putExtra("url","" + listData.get(position).getResourceUrl()));
         }
      });
   }


   @Override
   public void setListener() {
      smartRefresh.setOnRefreshListener((RefreshLayout refreshlayout) -> {
         refreash();
      });
      smartRefresh.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
         load();
      });

   }

   @Override
   protected boolean flux() {
      return true;
   }

   @Override
   protected void updateView(Store.StoreChangeEvent event) {
      // Only success code 200 for the "order.resource.list" url is handled; every other event is
      // ignored.
      switch (event.code) {
         case 200:
            switch (event.url) {
               case "order.resource.list"://方案
                  // Both spinners are stopped, because the same reply serves both refresh and
                  // load-more.
                  smartRefresh.finishRefresh();
                  smartRefresh.finishLoadMore();
                  // The payload's string form is parsed as a JSON array of resource beans.
                  List<OrderResoureBean> beans = new Gson().fromJson(event.data.toString(), new TypeToken<List<OrderResoureBean>>() {
                  }.getType());
                  // For example, after page 2 arrives curState becomes 2, so the next load asks
                  // for page 3.
                  curState = curPage;
                  // A page-1 reply chooses the empty or content state and drops old rows; an empty
                  // page 1 shows the custom empty message with no rows left.
                  if (curPage == 1) {
                     if (beans == null || beans.size() == 0) {
                        //数据为空
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                     } else {
                        multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                     }
                     listData.clear();
                  }

                  // A null later page leaves the list as it was.
                  if (beans != null) {
                     listData.addAll(beans);
                  }

                  adapter.notifyDataSetChanged();
                  break;
            }
            break;
      }
   }

   //刷新
   private void refreash() {
      // A refresh always restarts at page 1, and updateView uses that value to clear the list.
      curPage = 1;
      Map<String, Object> paramss = new HashMap<>();
      paramss.put("orderId", "" + orderId);
      paramss.put("pageNum", curPage);
      paramss.put("pageSize", 20);
      actionsCreator().gateway(this,
            "order.resource.list", paramss);

   }

   //加载
   private void load() {
      // Builds the next page from the last page received rather than the last one requested.
      curPage = curState + 1;
      Map<String, Object> paramss = new HashMap<>();
      paramss.put("orderId", "" + orderId);
      paramss.put("pageNum", curPage);
      paramss.put("pageSize", 20);
      actionsCreator().gateway(this,
            "order.resource.list", paramss);
   }
}
