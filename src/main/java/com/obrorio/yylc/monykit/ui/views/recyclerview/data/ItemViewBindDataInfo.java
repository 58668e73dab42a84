/*
 * Walks a JSON view tree depth-first and adds one ItemViewBindDataInfo to the caller's list for
 * each node that needs binding: its style object has a formatter key, or its events object has at
 * least one entry. findViewNeedBindData is the only entry point. It builds a fresh instance, sets
 * hashCode and type through setBaseInfo, then fills the formatter and events maps through the two
 * init methods. Nodes are added before their children, so the list comes out in pre-order, and a
 * node needing neither gets no entry.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview.data;

import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 存储需要绑定数据的view
 */
public class ItemViewBindDataInfo {

    /**
     * Read from the node's hashCode key; 0 when the key is absent.
     */
    public int hashCode;

    public String type;

    /**
     * Stays null unless the node's style has a formatter key, in which case it maps each formatter
     * entry to its string value.
     */
    public Map<String, String> formatter = null;

    public Map<String, String> events = null;

    private void setBaseInfo(int hashCode, String type) {
        this.hashCode = hashCode;
        this.type = type;
    }

    private void initFormatterWith(JsonElement styleInfo) {
        formatter = new HashMap<>();
        JsonElement formatterInfo = styleInfo.getAsJsonObject().get("formatter");
        if (formatterInfo != null && formatterInfo.isJsonObject()) {
            Set<Map.Entry<String, JsonElement>> entrySet = formatterInfo.getAsJsonObject().entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                formatter.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    private void initEventsWith(Set<Map.Entry<String, JsonElement>> eventEntries) {
        events = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : eventEntries) {
            // Only the event names matter here; every value is stored as an empty string.
            events.put(entry.getKey(), "");
        }
    }

    /**
     * 查找需要刷新数据的 view
     *
     * @param itemInfo  数据item
     * @param bindInfos 所有需要刷新数据的 view
     */
    public static void findViewNeedBindData(JsonElement itemInfo, List<ItemViewBindDataInfo> bindInfos) {
        ItemViewBindDataInfo bindDataInfo = null;
        boolean needBind = false;
        JsonElement styleInfo = itemInfo.getAsJsonObject().get("style");
        // A formatter key alone enables binding, even when it holds a non-object and
        // initFormatterWith leaves the map empty.
        if (styleInfo != null && styleInfo.getAsJsonObject().has("formatter")) {
            needBind = true;
            bindDataInfo = new ItemViewBindDataInfo();
            bindDataInfo.setBaseInfo(JsonElementUtil.intForKey(itemInfo, "hashCode", 0), JsonElementUtil.stringForKey(itemInfo, "type"));
            bindDataInfo.initFormatterWith(styleInfo);
        }
        JsonElement eventsElement = itemInfo.getAsJsonObject().get("events");
        if (eventsElement != null) {
            Set<Map.Entry<String, JsonElement>> entrySet = eventsElement.getAsJsonObject().entrySet();
            if (entrySet.size() > 0) {
                needBind = true;
                // Reuses the instance already made for the formatter, so one node never yields two
                // list entries.
                if (bindDataInfo == null) {
                    bindDataInfo = new ItemViewBindDataInfo();
                    bindDataInfo.setBaseInfo(JsonElementUtil.intForKey(itemInfo, "hashCode", 0), JsonElementUtil.stringForKey(itemInfo, "type"));
                }
                bindDataInfo.initEventsWith(entrySet);
            }
        }
        if (needBind) {
            bindInfos.add(bindDataInfo);
        }
        // Recurses into each element of a non-empty children array; a children value that is not
        // an array is ignored.
        JsonElement children = itemInfo.getAsJsonObject().get("children");
        if (children != null && children.isJsonArray() && children.getAsJsonArray().size() > 0) {
            JsonArray array = children.getAsJsonArray();
            int size = array.size();
            for (int i = 0; i < size; ++i) {
                findViewNeedBindData(array.get(i), bindInfos);
            }
        }
    }

}
