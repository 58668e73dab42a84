/*
 * Adds section groups to the recycler adapter. Each entry of the groups JSON object is registered
 * under its key in three places: as an item type in mItemTypeMap, as bind info from
 * ItemViewBindDataInfo.findViewNeedBindData in mViewBindInfoMap, and in mGroupsMap. isGroupItem
 * then checks whether a data item's "identifier" string is one of those keys.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.recyclerview.data.ItemViewBindDataInfo;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MKSectionListAdapter extends MKRecyclerAdapter {

    /**
     * Stays null when groups is null or an empty object, which makes isGrouped and isGroupItem
     * report false.
     */
    protected Map<String, JsonElement> mGroupsMap = null;

    public MKSectionListAdapter(RecyclerView recyclerView, @NonNull JsonElement datas, @NonNull JsonElement groups, JsonElement itemStyle, JsonElement itemBinding, @NonNull MKPageContext pageContext) {
        super(recyclerView, datas, groups, itemStyle, itemBinding, pageContext);
        if (groups != null) {
            // groups must be a JSON object; Gson's getAsJsonObject throws for any other kind of
            // element.
            Set<Map.Entry<String, JsonElement>> entrySet = groups.getAsJsonObject().entrySet();
            if (entrySet.size() > 0) {
                mGroupsMap = new HashMap<>();
            } else {
                return;
            }
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                mItemTypeMap.put(entry.getKey(), entry.getValue());
                mGroupsMap.put(entry.getKey(), entry.getValue());
                List<ItemViewBindDataInfo> dataInfoList = new ArrayList<>();
                ItemViewBindDataInfo.findViewNeedBindData(entry.getValue(), dataInfoList);
                mViewBindInfoMap.put(entry.getKey(), dataInfoList);
            }
        }
    }

    protected boolean isGrouped() {
        return mGroupsMap != null;
    }

    protected boolean isGroupItem(int position) {
        if (mGroupsMap != null) {
            String identifier = JsonElementUtil.stringForKey(mDatas.get(position), "identifier");
            return mGroupsMap.keySet().contains(identifier);
        }
        return false;
    }

}
