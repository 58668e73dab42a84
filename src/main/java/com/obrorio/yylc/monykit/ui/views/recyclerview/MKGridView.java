/*
 * Grid variant of the list view: items are laid out in a set number of columns, with either
 * separator lines or uniform cell spacing between them. parseUIWith configures the grid layout
 * first, and then the list setup creates the grid adapter through createAdapter.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import android.common.view.baseview.recycleview.ExRecycleView;
import android.graphics.Color;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKContext;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;

@MKViewAnnotation(typeName = "gridView")
public class MKGridView extends MKListView {

    public MKGridView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    public int columns;
    public int cellSpace;
    @Override
    public void parseUIWith(JsonElement data) {
        JsonElement style = data.getAsJsonObject().get("style");
        // The column count comes from style.columns, or 1 if absent.
        columns = JsonElementUtil.intForKey(style,"columns",1);
        ExRecycleView exRecyclerView = (ExRecycleView)this.view;
        // builder layout type: 2 for "gridView", 3 for subclasses with another type name
        int type = StringUtils.equals(getType(), "gridView")?2:3;
        ExRecycleView.Builder.getDefault(MKContext.getInstance().getContext())
                .setType(type)
                .setGridSpanCount(columns)
                .build(exRecyclerView);
        // The layout is built before the superclass creates and attaches the adapter.
        super.parseUIWith(data);
    }

    @Override
    protected void onInitStyle(JsonElement style) {
        // Separators default to on and transparent here. This replaces the list styling entirely,
        // so MKListView's fixed-size and animator settings are not applied.
        showSeparator = JsonElementUtil.boolForKey(style, "showSeparator", true);
        separatorColor = AttributeValueHelper.getColorValue(style, "separatorColor", Color.TRANSPARENT);
        cellSpace = AttributeValueHelper.getDimensionPixelSize(style, "cellSpace", cellSpace);


        ExRecycleView exRecyclerView = (ExRecycleView)this.view;
        if(showSeparator) {
            exRecyclerView.getRecycleView().addItemDecoration(new MKRecyclerGirdLineDecoration(this,MKUtils.getLineSize(), separatorColor));
        } else if(cellSpace > 0){
            exRecyclerView.getRecycleView().addItemDecoration(new MKRecyclerGridSpaceDecoration(this,cellSpace, 0));
        }
    }

    @Override
    protected MKRecyclerAdapter createAdapter(ExRecycleView exRecyclerView) {
        return new MKSectionGridAdapter(exRecyclerView.getRecycleView(),cells,headerFooters,mMKPageContext);
    }

    /**
     * Subclasses return another name to get builder type 3.
     */
    protected String getType() {
        return "gridView";
    }
}
