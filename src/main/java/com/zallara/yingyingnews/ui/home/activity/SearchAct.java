/*
 * Search entry screen. On start it requests the hot search terms and shows them as tags. It also
 * loads up to ten past keywords from preferences. Choosing a tag, or submitting from the keyboard,
 * opens SearchResultAct with the term and the incoming selectTabKey. Submitting moves the term to
 * the front of the history, drops any equal entry, trims the list to ten and stores it as JSON.
 * Delete, after confirmation, empties both the list and the stored value. The history adapter and
 * the click, submit and delete handlers all share listHisKey, so it is changed in place.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zalbemex.common.utils.OnTagClickListener;
import com.zalbemex.common.utils.SPUtils;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.HotAdapter;
import com.zallara.yingyingnews.ui.home.adapter.SearchHisFlowAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router({"page/search"})
public class SearchAct extends BaseFluxActivity<HomeStore, HomeActions> implements TextWatcher {

    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search_title)
    EditText etSearchTitle;
    @BindView(R.id.tv_del)
    TextView tvDel;
    @BindView(R.id.his_tag_layout)
    FlowTagLayout hisTagLayout;

    @BindView(R.id.hot_tag_layout)
    FlowTagLayout hotTagLayout;
    @BindView(R.id.ll_his)
    LinearLayout llHis;


    // Replaced in initData by the "selectTabKey" extra, which may be null, then forwarded
    // unchanged on every launch of SearchResultAct.
    private String selectTabKey="";


    // Stays null until the "hot.search" reply arrives in updateView; hot tag clicks read from it.
    HomeBean hotSearchBean;

    // History keywords, newest first, at most ten.
    List<String> listHisKey;
    // Scratch list used to rebuild the history order on submit.
    List<String> listTempHisKey;
    SearchHisFlowAdapter hisFlowAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {

        selectTabKey=getIntent().getStringExtra("selectTabKey");
        // Sent with no parameters; the reply comes back to updateView under "hot.search".
        actionsCreator().gateway(this, "hot.search", new HashMap<String, Object>());

        // Both lists are created before getSearchTitle, which may replace listHisKey with the
        // stored one.
        listHisKey=new ArrayList<>();
        listTempHisKey=new ArrayList<>();

        getSearchTitle();
    }


    private void getSearchTitle(){
        // The stored value is a JSON array of strings; the delete handler stores "", which counts
        // as no history here.
        String value = SPUtils.getKeyWord(mContext);
        if(!TextUtils.isEmpty(value)){
            listHisKey= new Gson().fromJson(String.valueOf(value), new TypeToken<List<String>>() {}.getType());
            // Keeps only the first ten, e.g. twelve stored keywords show as ten.
            if(listHisKey.size()>10){
                listHisKey=listHisKey.subList(0,10);
            }
        }
        // Hides the header and tags when there is no history; the submit handler shows them again.
        if(listHisKey.size()==0){
            llHis.setVisibility(View.GONE);
            hisTagLayout.setVisibility(View.GONE);
        }
        // The adapter gets listHisKey only after any reassignment above, so later in-place edits
        // to this same list are what it displays.
        hisFlowAdapter = new SearchHisFlowAdapter(mContext, listHisKey);
        hisTagLayout.setAdapter(hisFlowAdapter);
        hisFlowAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_search;
    }

    @Override
    public void setListener() {
        etSearchTitle.addTextChangedListener(this);
        // llX empties the search field.
        click(llX).subscribe(o->{
            etSearchTitle.setText("");
        });
        click(tvSearch).subscribe(o->{
            onBackPressed();
        });

        // The tag position indexes hotSearchBean.getHotSearch(), the same list given to
        // HotAdapter.
        hotTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                startActivity(new Intent(mContext, SearchResultAct.class)
                        .putExtra("selectTabKey",selectTabKey)
                        .putExtra("searchName",hotSearchBean.getHotSearch().get(position).getHotName()));
            }
        });

        // The tag position indexes listHisKey, the list the history adapter shows.
        hisTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                startActivity(new Intent(mContext, SearchResultAct.class)
                        .putExtra("selectTabKey",selectTabKey)
                        .putExtra("searchName",""+listHisKey.get(position)));
            }
        });

        click(tvDel).subscribe(o->{
            DialogUtil.createAlertDialog(mContext, "提示", "确认删除历史搜索?", "确认", "取消", true, new DialogUtil.DialogButtonClickListener() {
                @Override
                public void onPositiveButtonClick(QMUIDialog dialog) {
                    dialog.dismiss();
                    llHis.setVisibility(View.GONE);
                    hisTagLayout.setVisibility(View.GONE);
                    // The list is cleared in place so the adapter sees it empty, and "" is stored
                    // so the next getSearchTitle finds no history.
                    listHisKey.clear();
                    hisFlowAdapter.notifyDataSetChanged();
                    SPUtils.setKeyWord(mContext,"");
                }
                @Override
                public void onNegativeButtonClick(QMUIDialog dialog) {
                    dialog.dismiss();
                }
            });

        });

        etSearchTitle.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent keyEvent) {

                // Only the IME search action is handled and consumed with true; other actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //点击搜索把关键字加到历史
                    String title=etSearchTitle.getText().toString();
                    if(!TextUtils.isEmpty(title)){
                        listTempHisKey.clear();
                        // Removes entries equal to the typed text before re-adding it at the
                        // front.
                        for(int i=0;i<listHisKey.size();i++){//如果关键字跟历史重复则去除重复
                            if(listHisKey.get(i).equals(etSearchTitle.getText().toString())){
                                listHisKey.remove(i);
                            }
                        }
                        // Example: history [b, a] and a search for "a" gives [b] after removal,
                        // then temp [a, b].
                        listTempHisKey.add(etSearchTitle.getText().toString());//添加到最上面置顶

                        listTempHisKey.addAll(listHisKey);
                        // Trims to ten, so the oldest entries beyond that are dropped.
                        if(listTempHisKey.size()>10){
                            listTempHisKey=listTempHisKey.subList(0,10);//只取前10个
                        }
                        // Copied back into the existing list rather than reassigned, so
                        // hisFlowAdapter, which holds listHisKey, shows the new order.
                        listHisKey.clear();
                        listHisKey.addAll(listTempHisKey);
                        // Saved in the same JSON format that getSearchTitle parses.
                        SPUtils.setKeyWord(mContext,new Gson().toJson(listHisKey));

                        hisFlowAdapter.notifyDataSetChanged();
                        // Shows the sections again if they were hidden by empty history or a
                        // delete.
                        if(listHisKey.size()>0){
                            llHis.setVisibility(View.VISIBLE);
                            hisTagLayout.setVisibility(View.VISIBLE);
                        }
                        startActivity(new Intent(mContext, SearchResultAct.class)
                                .putExtra("selectTabKey",selectTabKey)
                                .putExtra("searchName",title));
                    }else{
                        showToast("请输入关键字");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.url) {
            case "hot.search":
                // Each reply builds a new HotAdapter from the parsed hot search list.
                hotSearchBean = new Gson().fromJson(event.data.toString(), HomeBean.class);
                HotAdapter hotAdapter = new HotAdapter(mContext,hotSearchBean.getHotSearch(),true);
                hotTagLayout.setAdapter(hotAdapter);
                hotAdapter.notifyDataSetChanged();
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
        // onResume starts and onPause ends page tracking under the same name, so each visit is
        // paired.
        TCAgent.onPageStart(getApplicationContext(), "搜索");
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "搜索");
        super.onPause();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // llX is shown only while the field is empty and hidden once it has text.
        if(TextUtils.isEmpty(s.toString())){
            llX.setVisibility(View.VISIBLE);
        }else{
            llX.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
