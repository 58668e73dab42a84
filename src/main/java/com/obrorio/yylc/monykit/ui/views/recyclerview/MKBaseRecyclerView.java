/*
 * Base for JSON-driven sectioned recycler views. It keeps a list of sections, each with an
 * optional header, rows and an optional footer, and flattens that list into the adapter after
 * every change. Script commands arrive through synBindData, for data edits, and synExecute, for
 * ending a pull refresh or a load-more. Pull-refresh, load-more and item clicks go back out as
 * JSON events tagged with the view's hash code, sent to the page's webView through
 * MKUtils.executeMonyEvent. A subclass must assign mAdapter before parseUIWith reaches this class,
 * since it is used here without a check.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.ExRecycleView;
import android.common.view.baseview.recycleview.adapter.LoadMoreRecyclerAdapter;
import android.content.Context;
import android.view.View;

import com.solvino.market.appcontainer.data.MKResultInfo;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.ui.views.recyclerview.data.SectionItemInfo;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public abstract class MKBaseRecyclerView extends AMKView implements IListLoadData,
        ExRecycleView.OnPullRefreshListener, LoadMoreRecyclerAdapter.OnLoadMoreListener {

    /**
     * Holds the flattened items shown on screen; subclasses create it, and rebuildDatas refills it
     * from mListSectionDatas.
     */
    protected MKRecyclerAdapter mAdapter;
    /**
     * Source of truth for the list contents: every edit method changes this list and then calls
     * rebuildDatas.
     */
    protected List<SectionItemInfo> mListSectionDatas = new ArrayList<SectionItemInfo>();

    public MKBaseRecyclerView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    public void parseUIWith(JsonElement data) {
        super.parseUIWith(data);
        // The click listener is attached after the base parsing, so the subclass must already have
        // created mAdapter.
        mAdapter.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    protected View onCreateView(Context context) {
        return new ExRecycleView(context);
    }

    @Override
    protected void bindEventWith(JsonElement data) {
        super.bindEventWith(data);
        // Pull refresh is wired only when the config declares a pullRefresh event.
        if(hasEvent("pullRefresh")){
            view.setEnabled(true);
            ((ExRecycleView)view).setOnPullRefreshListener(this);
        }
        // Load-more support is switched on only for a declared loadMore event, with this view as
        // the callback.
        if(hasEvent("loadMore")){
            mAdapter.enableSupportLoadMore(this);
        }
    }

    @Override
    public void onPullRefresh(PtrFrameLayout frame) {
        String hasCodeStr = MKUtils.getGson().toJson(new MKResultInfo(MKUtils.getMKViewHashCode(view),"pullRefresh"));
        MKUtils.executeMonyEvent(mMKPageContext.webView,hasCodeStr);
        // A refresh resets load-more to its has-more state, so paging can resume once the reloaded
        // list arrives.
        if(hasEvent("loadMore")) {
            enableLoadMore(true, "加载中...");
        }
        MKLog.logd("trigger pull refresh event, hashCode : " + MKUtils.getMKViewHashCode(view));
    }

    @Override
    public void onLoadMore() {
        String hasCodeStr = MKUtils.getGson().toJson(new MKResultInfo(MKUtils.getMKViewHashCode(view),"loadMore"));
        MKUtils.executeMonyEvent(mMKPageContext.webView,hasCodeStr);
        MKLog.logd("trigger load more event, hashCode : " + MKUtils.getMKViewHashCode(view));
    }

    @Override
    public void pullRefreshComplete() {
        // Hides the refresh header 200 ms later, posted to the view rather than run at once.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((ExRecycleView)view).refreshComplete();
            }
        }, 200);
    }

    @Override
    public void loadMoreComplete(){
        mAdapter.loadMoreComplete();
    }

    @Override
    public void enableLoadMore(boolean hasMoreData,String alertMsg) {
        // With more data, the footer goes back to its loading text and the current load-more is
        // finished; otherwise alertMsg becomes the no-more-data text.
        if(hasMoreData){
            mAdapter.hasMoreData(true);
            mAdapter.setNoMoreDataText("加载中...");
            mAdapter.loadMoreComplete();
        } else{
            mAdapter.setNoMoreData(alertMsg);
        }
    }

    @Override
    public void reload(JsonArray datas) {
        // Replaces all sections, parsing each element with SectionItemInfo.parseWith; a null or
        // empty array leaves the list empty.
        mListSectionDatas.clear();
        if(datas != null && datas.size() > 0){
            for(JsonElement item:datas){
                mListSectionDatas.add(SectionItemInfo.parseWith(item));
            }
        }
        rebuildDatas();
    }

    @Override
    public void insert(JsonArray datas) {
        // Each element is inserted as a row at its section and index keys, both defaulting to 0.
        // For example, {section:1,index:2} goes before the current third row of section 1. Unknown
        // sections are skipped, and index must lie within 0 to the row count, as List.add
        // requires.
        for(int i=0;i<datas.size();i++){
            JsonElement data = datas.get(i);
            int section = JsonElementUtil.intForKey(data,"section",0);
            int index = JsonElementUtil.intForKey(data,"index",0);
            if(section < mListSectionDatas.size()) {
                mListSectionDatas.get(section).rows.add(index,data);
            }
        }
        rebuildDatas();
    }

    @Override
    public void remove(JsonArray datas) {
        if(datas == null || datas.size() == 0){
            return;
        }
        // Only the first element's section and index are read, and the array length is how many
        // rows are removed at that same index, with later rows shifting into it. For example,
        // three elements starting at {section:0,index:2} remove the old rows 2, 3 and 4, and
        // removal quietly stops once the index passes the end.
        int index = JsonElementUtil.intForKey(datas.get(0),"index",0);
        int section = JsonElementUtil.intForKey(datas.get(0),"section",0);

        if(section < mListSectionDatas.size()) {
            for (int i = 0; i < datas.size(); i++) {
                if(index < mListSectionDatas.get(section).rows.size()) {
                    mListSectionDatas.get(section).rows.remove(index);
                }
            }
        }
        rebuildDatas();
    }

    @Override
    public void append(JsonArray datas) {
        if(datas == null || datas.size() == 0){
            return;
        }
        for(int i=0;i<datas.size();i++){
            // Each element goes to the end of the section its section key names (0 by default);
            // unknown sections are skipped.
            int section = JsonElementUtil.intForKey(datas.get(i),"section",0);
            if(section < mListSectionDatas.size()) {
                mListSectionDatas.get(section).rows.add(datas.get(i));
            }
        }
        rebuildDatas();
    }

    @Override
    public void refreshItemData(JsonArray datas) {
        if(datas == null || datas.size() == 0){
            return;
        }
        for(int i=0;i<datas.size();i++){
            int section = JsonElementUtil.intForKey(datas.get(i),"section",0);
            int index = JsonElementUtil.intForKey(datas.get(i),"index",0);
            // Elements that point outside the existing sections or rows are skipped; a valid one
            // replaces the whole row object at that section and index.
            if(section < 0 || section >= mListSectionDatas.size() || mListSectionDatas.get(section).rows == null ||
                    index < 0 || index >= mListSectionDatas.get(section).rows.size()) {
                continue;
            }
            mListSectionDatas.get(section).rows.set(index,datas.get(i));
        }
        rebuildDatas();
    }

    protected void rebuildDatas(){
        // Each section flattens as header, rows, footer. For example, [{header, 2 rows}, {3 rows,
        // footer}] gives position 0 the header, 1–2 and 3–5 the rows, and 6 the footer.
        mAdapter.getItems().clear();
        for(int i=0;i<mListSectionDatas.size();i++){
            SectionItemInfo info = mListSectionDatas.get(i);
            if(info.hasHeader()){
                mAdapter.addData(info.header);
            }
            if(info.hasRows()) {
                mAdapter.addDatas(info.rows);
            }
            if(info.hasFooter()){
                mAdapter.addData(info.footer);
            }
        }
        // A full refresh is sent, since the whole flat list was rebuilt.
        mAdapter.notifyDataSetChanged();
        view.requestLayout();
    }

    /**
     * Maps an adapter position back to [section,row] by comparing JSON objects with ==, so it
     * relies on the adapter holding the same instances rebuildDatas added. A header or footer
     * match gives row 0, no match leaves [0,0], and a missing list or adapter gives [-1,-1].
     */
    protected int[] getItemPosition(int itemPosition) {
        if(mListSectionDatas == null || mAdapter == null){
            return new int[]{-1,-1};
        }
        int[] position = new int[2];
        for (int i=0;i<mListSectionDatas.size();i++){
            SectionItemInfo info = mListSectionDatas.get(i);
            if(info.header == mAdapter.getItem(itemPosition)){
                position[0] = i;
                position[1] = 0;
                break;
            } else if(info.footer == mAdapter.getItem(itemPosition)){
                position[0] = i;
                position[1] = 0;
                break;
            } else {
                for (int j = 0; j < info.rows.size(); j++){
                    if(info.rows.get(j) == mAdapter.getItem(itemPosition)){
                        position[0] = i;
                        position[1] = j;
                        break;
                    }
                }
            }
        }
        return position;
    }

    /**
     * Turns an adapter click into a click event carrying section, row and the row's identifier
     * key, sent to the webView as JSON.
     */
    private MKRecyclerAdapter.OnItemClickListener mOnItemClickListener = new MKRecyclerAdapter.OnItemClickListener(){

        @Override
        public void onItemClick(int hashCode, int pos) {
            MKResultInfo eventResult = new MKResultInfo(hashCode,"click");
            int[] posArr = getItemPosition(pos);
            eventResult.putMessage("section",posArr[0]);
            eventResult.putMessage("row",posArr[1]);
            JsonElement item = mAdapter.getItem(pos);
            String identifier = JsonElementUtil.stringForKey(item,"identifier");
            eventResult.putMessage("identifier",identifier);
            String resultStr = MKUtils.getGson().toJson(eventResult);
            MKUtils.executeMonyEvent(mMKPageContext.webView,resultStr);
        }
    };

    @Override
    public void synExecute(JsonElement commodData) {
        // endRefresh closes the pull-refresh header. For endLoadMore, missing or null data means
        // no more data; otherwise hasNext (default true) and text decide.
        String msgType = JsonElementUtil.stringForKey(commodData,"type");
        if("endRefresh".equals(msgType)){
            pullRefreshComplete();
        } else if("endLoadMore".equals(msgType)){

            JsonElement element = commodData.getAsJsonObject().get("data");
            if(element == null || element.isJsonNull()){
                enableLoadMore(false,"");
            } else {
                boolean hasMoreData = JsonElementUtil.boolForKey(element,"hasNext",true);
                enableLoadMore(hasMoreData,JsonElementUtil.stringForKey(element,"text"));
            }
        }

    }

    @Override
    public void synBindData( JsonElement bindData) {
        // The superclass handles its own bind types first; here only data that is a JSON array
        // reaches the edit methods, and unknown types are ignored.
        super.synBindData(bindData);
        String synType = JsonElementUtil.stringForKey(bindData,"type");
        JsonElement dataElement = bindData.getAsJsonObject().get("data");
        if(dataElement == null || !dataElement.isJsonArray()){
            return;
        }

        JsonArray dataArr = dataElement.getAsJsonArray();

        if(StringUtils.equals(synType,"reloadData")){
           reload(dataArr);
        } else if(StringUtils.equals(synType,"appendData")){
            append(dataArr);
        } else if(StringUtils.equals(synType,"refreshItems")){
            refreshItemData(dataArr);
        } else if(StringUtils.equals(synType,"insertData")){
            insert(dataArr);
        } else if(StringUtils.equals(synType,"removeData")){
            remove(dataArr);
        }
    }
}
