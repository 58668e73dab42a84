/*
 * Shows the list of forum sections fetched with "bbs.tags" and returns the tapped one to the
 * caller by posting it on the RxBus with code 1031, then closes. initData builds the list and
 * adapter before sending the request, setListener attaches the item click handler, and updateView
 * replaces the list contents when a 200 response for "bbs.tags" arrives.
 */
package com.zallara.yingyingnews.ui.publish;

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
import com.google.gson.Gson;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.TagBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.AddTagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTagAct extends BaseFluxActivity<HomeStore, HomeActions> {

    AddTagAdapter addTagAdapter;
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
    @BindView(R.id.ll_his)
    LinearLayout llHis;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;


    /**
     * The same list instance is handed to the adapter, so it must be changed in place rather than
     * reassigned for the adapter to see new rows.
     */
    private List<TagBean.TagsBean> listDatas;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_tag;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setup("添加版块", R.mipmap.res_ic_back, v -> finish());

        listDatas =  new ArrayList<>();
        addTagAdapter = new AddTagAdapter(listDatas);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(addTagAdapter);

        // Sent after the adapter exists, so the response always has a list to fill.
        getTags();

    }

    private void getTags(){
        Map<String, Object> params = new HashMap<>();
        // The request carries no parameters.
        actionsCreator().gateway(AddTagAct.this, "bbs.tags", params);
    }

    @Override
    public void setListener() {
        addTagAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // The tapped bean object itself is posted, looked up by the adapter position.
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1031, (Object) listDatas.get(position)));
                finish();

            }
        });

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Loading is hidden for every store event, whatever its code or url.
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "bbs.tags":
                    // The response data is turned back into JSON text through toString and parsed
                    // as a TagBean.
                    TagBean tags = new Gson().fromJson(event.data.toString(), TagBean.class);
                    // Clearing before adding makes each response replace the shown sections
                    // instead of appending to them.
                    listDatas.clear();
                    listDatas.addAll(tags.getTags());
                    addTagAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
}
