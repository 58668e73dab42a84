/*
 * Lets the user choose up to three topics from a two-level category list and sends the choice
 * back. The starting selection comes from the "bean" extra and is shown as chips in flowTagLayout;
 * RxBus message 1030 can replace it wholesale. initData builds the lists and adapters and requests
 * "bbs.topic.list". updateView fills the category list and preselects the first category, and a
 * tap on a category swaps the topics shown on the right. Tapping a topic adds it to selectList,
 * tapping a chip removes it, and the done button posts message 1003 with selectList and finishes.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.SearchTopicFlowAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.TopicFristAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.TopicTwoAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *.介绍.选择话题
 */
public class CheckTopicAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar  toolbar;
    @BindView(R.id.rv1)
    RecyclerView    rv1;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.flow_select)
    RecyclerView flowTagLayout;
    @BindView(R.id.ll_search_topic)
    LinearLayout ll_search_topic;
    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;
    SearchTopicFlowAdapter flowAdapter;
    TopicFristAdapter fristAdapter;
    TopicTwoAdapter twoAdapter;
    /**
     * Category list shown in rv1; its contents are replaced in place and fristAdapter is notified,
     * never rebuilt.
     */
    private List<CheckTopicBean> typeList;
    /**
     * Topics of the selected category, shown in rv2; always refilled from an entry of typeList
     * rather than edited directly.
     */
    private List<CheckTopicBean.BbsTopicListBean> typeChildList;

    /**
     * The current choice. It starts from the intent extra or empty, the topic click handler caps
     * it at three entries, and the done button posts it.
     */
    private List<CheckTopicBean.BbsTopicListBean> selectList;
    @Override
    public int getLayoutId() {
        return R.layout.act_check_topic;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Unchecked cast; a missing extra yields null, which falls back to an empty list below.
        selectList= (List<CheckTopicBean.BbsTopicListBean>) getIntent().getSerializableExtra("bean");
        if(selectList==null){
            selectList=new ArrayList<>();
        }
        typeList=new ArrayList<>();
        typeChildList=new ArrayList<>();
        setup("选择话题", R.mipmap.res_ic_back, view -> finish());
        toolbarTvRight.setText("完成");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setTextColor(Color.parseColor("#FFD92F"));

        rv1.setLayoutManager(new LinearLayoutManager(mContext));
        rv2.setLayoutManager(new LinearLayoutManager(mContext));
        fristAdapter=new TopicFristAdapter(typeList);
        rv1.setAdapter(fristAdapter);
        twoAdapter=new TopicTwoAdapter(typeChildList);
        rv2.setAdapter(twoAdapter);

        actionsCreator().gateway(this, "bbs.topic.list", new HashMap<String, Object>());
        ChipsLayoutManager chipsLayoutManager = ChipsLayoutManager.newBuilder(mContext)
                .setOrientation(1)
                .build();
        flowTagLayout.setLayoutManager(chipsLayoutManager);
        flowAdapter = new SearchTopicFlowAdapter(selectList);
        flowTagLayout.setAdapter(flowAdapter);
        // The chip area starts hidden when nothing is preselected.
        if(selectList.size()==0){
            ll_topic.setVisibility(View.GONE);

        }
        flowAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Removing by position, and hiding the chip area once the last chip goes, keeps
                // ll_topic visible only while something is selected.
                selectList.remove(position);
                flowAdapter.notifyDataSetChanged();
                if(selectList.size()==0){
                    ll_topic.setVisibility(View.GONE);
                }else {
                    ll_topic.setVisibility(View.VISIBLE);
                }
            }
        });

        //接受添加数据的
        registerRxBus(messages -> {
            // Replaces the whole selection with the list carried in the message and shows the chip
            // area, even if that list is empty.
            if(1030==messages.what){
                List<CheckTopicBean.BbsTopicListBean> list= (List<CheckTopicBean.BbsTopicListBean>) messages.obj;
                selectList.clear();
                selectList.addAll(list);
                flowAdapter.notifyDataSetChanged();
                ll_topic.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Uses fristAdapter and twoAdapter built in initData, so initData must have run before
     * setListener.
     */
    @Override
    public void setListener() {
        click(ll_search_topic).subscribe(o -> {
            // The current selection goes to AddTopicAct as a Serializable extra under
            // "selectList".
            startActivity(new Intent(mContext, AddTopicAct.class).putExtra("selectList", (Serializable) selectList));
        });
        click(toolbarTvRight).subscribe(o -> {
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1003, selectList));
            finish();
        });
        fristAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Single selection: every category is unflagged, then the tapped one is flagged
                // and its topics replace the right-hand list.
                for (int i = 0; i < typeList.size(); i++) {
                    typeList.get(i).setSelect(false);
                }
                typeList.get(position).setSelect(true);
                typeChildList.clear();
                typeChildList.addAll(typeList.get(position).getBbsTopicList());
                fristAdapter.notifyDataSetChanged();
                twoAdapter.notifyDataSetChanged();
            }
        });
        twoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The limit check comes first: with three topics chosen, any tap only shows a
                // toast, before duplicates are even checked.
                if(selectList.size()>=3){
                    showToast("最多选择三个话题");
                }else{
                    boolean isHave=true;
                    // Duplicate check by topicId. With A and B chosen, tapping B shows a toast and
                    // sets isHave to false, so the add is skipped. Tapping C adds it, giving
                    // three.
                    for (int i=0;i<selectList.size();i++){
                        if(selectList.get(i).getTopicId().equals(typeChildList.get(position).getTopicId())){
                            showToast("请勿重复选择该话题");
                            isHave=false;
                        }
                    }
                    if(!isHave){
                        return;
                    }
                    selectList.add(typeChildList.get(position));
                    flowAdapter.notifyDataSetChanged();
                    if(selectList.size()==0){
                        ll_topic.setVisibility(View.GONE);
                    }else {
                        ll_topic.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        switch (changeEvent.url) {
            case "bbs.topic.list":
                List<CheckTopicBean> temlist = new Gson()
                        .fromJson(changeEvent.data.toString(),
                                new TypeToken<List<CheckTopicBean>>() {
                                }.getType());
                typeList.clear();
                typeList.addAll(temlist);
                // Preselects the first category and shows its topics. On an empty reply no
                // category is flagged and rv2 keeps what it showed.
                if(typeList.size()>0){
                    typeList.get(0).setSelect(true);
                    typeChildList.clear();
                    typeChildList.addAll(typeList.get(0).getBbsTopicList());
                    twoAdapter.notifyDataSetChanged();
                }
                fristAdapter.notifyDataSetChanged();
                break;

        }
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "选择话题");

    }

    @Override
    public void onPause() {
        // The page-tracking end event pairs with the start in onResume under the same page name.
        TCAgent.onPageEnd(getApplicationContext(), "选择话题");
        super.onPause();
    }
}
