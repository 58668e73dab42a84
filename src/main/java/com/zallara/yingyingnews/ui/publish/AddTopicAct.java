/*
 * Lets the user search topics by typing and pick one, adding it to a list of at most three chosen
 * topics that arrives from the caller as the "selectList" extra and goes back on the RxBus with
 * code 1030. Every text change sends a "topic.search" request, and its response fills the result
 * list. Tapping an entry whose isExist is "no" creates the topic with "topic.add" from the current
 * search text, while tapping any other entry appends it directly. Both paths post the extended
 * selectList and finish.
 */
package com.zallara.yingyingnews.ui.publish;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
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
import com.zallara.yingyingnews.ui.bean.AddTopicBean;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.AddTopicAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddTopicAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {

    AddTopicAdapter addTopicAdapter;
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
    @BindView(R.id.ll_search_topic)
    LinearLayout llSearchTopic;
    @BindView(R.id.et_search)
    EditText etSearch;


    /**
     * Shared with the adapter by reference, so search results are written into this same list.
     */
    private List<AddTopicBean.ListBean> listDatas;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_add_topic;
    }
    /**
     * Topics already chosen by the caller; an absent extra becomes an empty list so the size and
     * duplicate checks still work.
     */
    List<CheckTopicBean.BbsTopicListBean> selectList;

    @Override
    public void initData(Bundle savedInstanceState) {

        selectList = (List<CheckTopicBean.BbsTopicListBean>) getIntent().getSerializableExtra("selectList");
        if (selectList == null){

            selectList = new ArrayList<>();
        }


        setup("添加话题", R.mipmap.res_ic_back, v -> finish());

        listDatas =  new ArrayList<>();
        addTopicAdapter = new AddTopicAdapter(listDatas);
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        rvContent.setAdapter(addTopicAdapter);



        addTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // An entry marked "no" is created through "topic.add", and the new topic is
                // appended only when that response arrives in updateView.
                if ("no".equals(listDatas.get(position).getIsExist())){

                    // With three topics already chosen, the toast is shown and no request is sent.
                    if (selectList.size()>=3){

                        showToast("最多选择三个话题");
                        return;
                    }
                    addTopic(etSearch.getText().toString());
                }else{

                    if (selectList.size()>=3){

                        showToast("最多选择三个话题");
                        return;
                    }

                    boolean isCanCheck = true;
                    // The loop does not break, but any id match clears isCanCheck, so a topic
                    // already in selectList is never added twice.
                    for (int i = 0; i < selectList.size(); i++) {

                        if (selectList.get(i).getTopicId().equals(listDatas.get(position).getTopicId())){

                            showToast("请勿重复选择该话题");
                            isCanCheck = false;
                        }
                    }
                    if (!isCanCheck)return;

                    // Id and name are stored as strings, and the whole list, with the new topic
                    // last, is posted before closing.
                    selectList.add(new CheckTopicBean.BbsTopicListBean(""+listDatas.get(position).getTopicId(),""+listDatas.get(position).getTopicName()));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1030, selectList));
                    finish();
                }
            }
        });

    }

    @Override
    public void setListener() {

        etSearch.addTextChangedListener(this);

    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Responses with any code other than 200 are ignored.
        if (event.code == 200) {
            switch (event.url) {
                case "topic.search":
                    // A response makes the list visible again even if the field was cleared after
                    // the request went out.
                    rvContent.setVisibility(View.VISIBLE);
                    AddTopicBean addTopicBean = new Gson().fromJson(event.data.toString(), AddTopicBean.class);
                    // In this class curPage is only ever set to 1, so each search response clears
                    // the list and replaces the results.
                    curState = curPage;
                    if (curState == 1){
                        listDatas.clear();
                    }
                    // The adapter is given the current search text along with the new rows.
                    addTopicAdapter.setName(""+etSearch.getText().toString());
                    listDatas.addAll(addTopicBean.getList());
                    addTopicAdapter.notifyDataSetChanged();
                    break;

                case "topic.add":
                    showToast("添加成功");
                    // The new topic's id comes from the response data and its name from the search
                    // field as it reads now, not as it was when the request was sent.
                    selectList.add(new CheckTopicBean.BbsTopicListBean(""+event.data,""+etSearch.getText().toString()));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1030, selectList));
                    finish();
                    break;
            }
        }
    }

    /**
     * Only curPage is ever assigned directly; curState copies it when a search response arrives.
     */
    private int curPage,curState;

    /**
     * The request sends only the name; the 200 response is handled under "topic.add" in
     * updateView.
     */
    private void addTopic(String name){
        showLoading();
        curPage =1;
        Map<String, Object> params = new HashMap<>();
        params.put("name",""+name);
        actionsCreator().gateway(AddTopicAct.this, "topic.add", params);
    }

    private void topicSearch(String name){
        // Every search asks for page 1 with 20 results per page.
        curPage =1;
        Map<String, Object> params = new HashMap<>();
        params.put("name",""+name);

        params.put("pageNum",curPage);
        params.put("pageSize",20);

        actionsCreator().gateway(AddTopicAct.this, "topic.search", params);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Emptying the field hides the results without clearing them, and no search is sent
            // for empty text.
            if (TextUtils.isEmpty(s.toString())){
                rvContent.setVisibility(View.GONE);
            }else{
                topicSearch(s.toString());
            }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
