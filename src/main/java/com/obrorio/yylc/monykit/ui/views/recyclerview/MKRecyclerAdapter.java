/*
 * Adapter that inflates recycler items from JSON view templates. Each row's identifier key picks a
 * template from cells, and AdapterUtil turns identifiers into int view types. At construction
 * every template is scanned once with ItemViewBindDataInfo to list the child views that need data,
 * and on bind each such child gets the row's data member through FormatterValueManager. Children
 * with a click event report clicks through OnItemClickListener with their hash code tag and item
 * position. Header and footer templates, when given, are inflated and get no data.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.adapter.LoadMoreRecyclerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrorio.yylc.monykit.ui.manager.FormatterValueManager;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.manager.MKViewManager;
import com.obrorio.yylc.monykit.ui.views.recyclerview.data.ItemViewBindDataInfo;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MKRecyclerAdapter extends LoadMoreRecyclerAdapter<JsonElement, JsonElement, JsonElement> {

    protected AdapterUtil mAdapterUtil = new AdapterUtil();

    protected Map<String, JsonElement> mItemTypeMap = new HashMap<String, JsonElement>();

    protected Map<String, List<ItemViewBindDataInfo>> mViewBindInfoMap = new HashMap<String, List<ItemViewBindDataInfo>>();

    protected MKPageContext mMKPageContext;

    @Override
    protected int getMultiItemType(int position) {
        // Rows with the same identifier share a view type and so recycle each other's holders.
        final String identifierStr = JsonElementUtil.stringForKey(getItem(position), "identifier");
        return mAdapterUtil.getIntType(identifierStr);
    }

    public MKRecyclerAdapter(RecyclerView recyclerView, @NonNull JsonElement cells,JsonElement headerFooters,JsonElement header,JsonElement footer,
                             @NonNull MKPageContext mkPageContext) {
        super(recyclerView);
        this.mMKPageContext = mkPageContext;
        final Set<Map.Entry<String, JsonElement>> entrySet = cells.getAsJsonObject().entrySet();
        // Header and footer templates are stored under the fixed keys header and footer, and an
        // empty JSON object is set as their data.
        if(header != null){
            mItemTypeMap.put("header",header);
            JsonObject object = new JsonObject();
            setHeaderData(object);
        }
        for (Map.Entry<String, JsonElement> entry : entrySet) {
            mItemTypeMap.put(entry.getKey(), entry.getValue());
        }
        if(footer != null){
            mItemTypeMap.put("footer",footer);
            JsonObject object = new JsonObject();
            setFooterData(object);
        }


        // Bind info is computed once per template, so binding only does lookups.
        for(String typeKey:mItemTypeMap.keySet()){
            JsonElement value = mItemTypeMap.get(typeKey);
            List<ItemViewBindDataInfo> infoList = new ArrayList<ItemViewBindDataInfo>();
            ItemViewBindDataInfo.findViewNeedBindData(value,infoList);
            mViewBindInfoMap.put(typeKey,infoList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerViewType) {
        final View headerView = MKViewManager.inflaterMKView(mItemTypeMap.get("header"),mMKPageContext, parent, false);
        return new WrapperViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int itemViewType) {
        // Relies on getMultiItemType having registered this type, which turns it back into its
        // identifier.
        String identifierStr = mAdapterUtil.getStringType(itemViewType);
        final View projectItemView = MKViewManager.inflaterMKView(mItemTypeMap.get(identifierStr),mMKPageContext, parent, false);
        return new WrapperViewHolder(projectItemView);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int pos) {
        // no need for header data binding
    }

    @Override
    public void onBindItemView(RecyclerView.ViewHolder holder, int pos) {
        // The identifier is recomputed from the row at this position.
        String identifierStr = mAdapterUtil.getStringType(getMultiItemType(pos));
        List<ItemViewBindDataInfo> bindInfo  = mViewBindInfoMap.get(identifierStr);
        bindItemViewData(holder.itemView,bindInfo,pos,getItem(pos));
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerViewType) {
        final View headFooterView = MKViewManager.inflaterMKView(mItemTypeMap.get("footer"),mMKPageContext, parent, false);
        return new WrapperViewHolder(headFooterView);
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int footerPos) {
        // no need for footer data binding
    }

    private void bindItemViewData(View itemView,List<ItemViewBindDataInfo> bindInfoList,int position,JsonElement rowData){
        // Children are bound with the row's data member rather than the whole row; rowData must be
        // a JSON object.
        JsonElement itemData = rowData.getAsJsonObject().get("data");
        for(int i=0;i < bindInfoList.size();i++){
            bindViewData(itemView,bindInfoList.get(i),position,itemData);
        }
    }

    private void bindViewData(View itemView,ItemViewBindDataInfo bindInfo,int position,JsonElement itemData){
        // Each child is found by the id the page context recorded for that template view's hash
        // code.
        View childView = itemView.findViewById(mMKPageContext.viewIDMap.get(bindInfo.hashCode));
        if(bindInfo.events != null && bindInfo.events.containsKey("click")){
            // The position tag is refreshed on every bind, so a recycled view reports its current
            // position.
            childView.setTag(R.id.view_item_position_tag,position);
            childView.setOnClickListener(mOnClickListener);
        }
        FormatterValueManager.bindMKViewData(childView,itemData);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Combines the position stored at bind time with the child's hash code tag, so the
            // listener learns which template view and which row were clicked.
            int pos = (int) v.getTag(R.id.view_item_position_tag);
            int hashCode = (int) v.getTag(R.id.view_hashcode_tag);
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(hashCode,pos);
            }
        }
    };

    /**
     * Optional; clicks are dropped while it is unset.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(int hashCode,int pos);
    }

    /**
     * Plain holder, since all binding works on itemView directly.
     */
    public static class WrapperViewHolder extends RecyclerView.ViewHolder{

        public WrapperViewHolder(View itemView) {
            super(itemView);
        }
    }

}
