/*
 * Vertical list view built from a JSON config. The style supplies cell templates keyed by
 * identifier, plus header and footer templates, and an adapter is made from them before the base
 * setup runs. Besides the base class's row edits, it handles whole-section commands (reloadGroup,
 * insertGroupData, removeGroupData, appendGroupData) from synBindData. Each command changes
 * mListSectionDatas and then flattens it again.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.ExRecycleView;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKContext;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.recyclerview.data.SectionItemInfo;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

@MKViewAnnotation(typeName = "listView")
public class MKListView extends MKBaseRecyclerView {

    public boolean aHasFixedSize;
    public boolean showSeparator;
    public int separatorColor;

    public MKListView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    public JsonElement cells;
    public JsonElement headerFooters;
    public JsonElement header;
    public JsonElement footer;

    @Override
    public void parseUIWith(JsonElement data) {
        JsonElement style = data.getAsJsonObject().get("style");
        // style must be a JSON object, and cells must be present for the adapter; the other three
        // keys may be absent and stay null.
        cells = style.getAsJsonObject().get("cells");
        headerFooters =  style.getAsJsonObject().get("headerFooters");
        header = style.getAsJsonObject().get("header");
        footer = style.getAsJsonObject().get("footer");

        ExRecycleView exRecyclerView = (ExRecycleView)this.view;
        // The adapter must exist before super.parseUIWith, which sets its click listener;
        // createAdapter is the hook subclasses override.
        mAdapter = this.createAdapter(exRecyclerView);
        exRecyclerView.setAdapter(mAdapter);
        super.parseUIWith(data);
    }

    protected MKRecyclerAdapter createAdapter(ExRecycleView exRecyclerView) {
        return new MKSectionListAdapter(exRecyclerView.getRecycleView(),cells,headerFooters,header,footer,mMKPageContext);
    }

    @Override
    protected void onInitStyle(JsonElement style) {
        // Separators are off by default, and separatorColor is used only when they are on.
        showSeparator = JsonElementUtil.boolForKey(style, "showSeparator", false);
        separatorColor = AttributeValueHelper.getColorValue(style, "separatorColor", 0xFFFF7777);

        // aHasFixedSize defaults to true, and item change animations are switched off.
        aHasFixedSize = JsonElementUtil.boolForKey(style,"aHasFixedSize",true);

        ExRecycleView exRecyclerView = (ExRecycleView)this.view;
        exRecyclerView.getRecycleView().setHasFixedSize(aHasFixedSize);
        exRecyclerView.getRecycleView().setItemAnimator(null);

        int type;
        ExRecycleView.Builder builder = ExRecycleView.Builder.getDefault(MKContext.getInstance().getContext());
        // builder layout type for a plain list
        type = 1;
        builder.setType(type);
        if(showSeparator) {
            exRecyclerView.getRecycleView().addItemDecoration(new MKRecyclerListDecoration(this,MKUtils.getLineSize(), separatorColor));
        }
        builder.build(exRecyclerView);
    }

    public void refreshSectionData(JsonArray data){
        if(data == null || data.size() == 0){
            return;
        }
        for(JsonElement item:data){
            // Each element's index key names an existing section; missing or out-of-range indexes
            // are skipped, and the chosen section updates itself from the element.
            int section = JsonElementUtil.intForKey(item,"index",-1);
            if(section == -1 || section >= mListSectionDatas.size()){
                continue;
            }
            SectionItemInfo sectionHeaderInfo = mListSectionDatas.get(section);
            sectionHeaderInfo.update(item);
        }

        rebuildDatas();
    }

    public void insertSectionData(JsonArray data){
        if(data == null || data.size() == 0){
            return;
        }
        for(int i=0;i<data.size();i++){
            // Sections are inserted in array order, each at its own index (default 0), so earlier
            // inserts shift later positions. For example, indexes 0 and 1 put the two new sections
            // first and second. Each index must lie within 0 to the section count, as List.add
            // requires.
            int index = JsonElementUtil.intForKey(data.get(i),"index",0);
            mListSectionDatas.add(index,SectionItemInfo.parseWith(data.get(i)));
        }
        rebuildDatas();
    }

    public void removeSectionData(JsonArray data){
        if(data == null || data.size() == 0){
            return;
        }
        // As with row removal, only the first element's index counts, and the array length is how
        // many consecutive sections are removed from there.
        int index = JsonElementUtil.intForKey(data.get(0),"index",0);

        for (int i = 0; i < data.size(); i++) {
            if(index < mListSectionDatas.size()) {
                mListSectionDatas.remove(index);
            }
        }
        rebuildDatas();
    }

    public void appendSectionData(JsonArray data){
        if(data == null || data.size() == 0){
            return;
        }
        for(JsonElement item:data){
            // New sections go after the existing ones, in array order.
            mListSectionDatas.add(SectionItemInfo.parseWith(item));
        }
        rebuildDatas();
    }

    @Override
    public void synBindData( JsonElement bindData) {
        // Base bind types are handled first; group commands follow the same array-only rule.
        super.synBindData(bindData);
        String synType = JsonElementUtil.stringForKey(bindData,"type");
        JsonElement dataElement = bindData.getAsJsonObject().get("data");
        if(dataElement == null || !dataElement.isJsonArray()){
            return;
        }
        JsonArray dataArr = dataElement.getAsJsonArray();
        if(StringUtils.equals(synType,"reloadGroup")){
            refreshSectionData(dataArr);
        } else if(StringUtils.equals(synType,"insertGroupData")){
            insertSectionData(dataArr);
        } else if(StringUtils.equals(synType,"removeGroupData")){
            removeSectionData(dataArr);
        } else if(StringUtils.equals(synType,"appendGroupData")){
            appendSectionData(dataArr);
        }
    }


}
