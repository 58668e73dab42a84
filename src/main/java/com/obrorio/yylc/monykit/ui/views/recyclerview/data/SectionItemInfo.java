/*
 * Wraps one section of list data as its JSON header, footer and row elements. parseWith builds a
 * new instance from a full section object. update then patches that instance in place, never
 * changing its index or its row count.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview.data;

import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Section 的数据封装类
 */
public final class SectionItemInfo {

    /**
     * Read from the index key; 0 when absent.
     */
    public int index;

    public List<JsonElement> rows = new ArrayList<>();
    public JsonElement footer = null;
    public JsonElement header = null;

    public boolean hasHeader() {
        return header != null;
    }
    public boolean hasFooter() {
        return footer != null;
    }
    public boolean hasRows() {
        return rows.size() > 0;
    }

    public static SectionItemInfo parseWith(JsonElement dataInfo) {
        SectionItemInfo itemInfo = new SectionItemInfo();
        itemInfo.index = JsonElementUtil.intForKey(dataInfo, "index", 0);
        // Header and footer are set only when their keys exist, so a missing key leaves the field
        // null and hasHeader or hasFooter false.
        if (dataInfo.getAsJsonObject().has("header")) {
            itemInfo.header = dataInfo.getAsJsonObject().get("header");
        }
        if (dataInfo.getAsJsonObject().has("footer")) {
            itemInfo.footer = dataInfo.getAsJsonObject().get("footer");
        }
        if (dataInfo.getAsJsonObject().has("rows")) {
            JsonElement rows = dataInfo.getAsJsonObject().get("rows");
            // A rows value that is not an array leaves the list empty.
            if (rows.isJsonArray()) {
                for (JsonElement row : rows.getAsJsonArray()) {
                    itemInfo.rows.add(row);
                }
            }
        }
        return itemInfo;
    }

    /**
     * Keys absent from the patch keep their current values.
     */
    public void update(JsonElement dataInfo) {
        if (dataInfo.getAsJsonObject().has("header")) {
            this.header = dataInfo.getAsJsonObject().get("header");
        }
        if (dataInfo.getAsJsonObject().has("footer")) {
            this.footer = dataInfo.getAsJsonObject().get("footer");
        }
        if (dataInfo.getAsJsonObject().has("rows")) {
            JsonElement rows = dataInfo.getAsJsonObject().get("rows");
            if (rows.isJsonArray()) {
                for (JsonElement row : rows.getAsJsonArray()) {
                    // Each patched row names its own slot. With three rows, a row carrying index 1
                    // replaces rows[1], while a row without an index, or with index 3 or more, is
                    // dropped, so update never grows the list.
                    int index = JsonElementUtil.intForKey(row, "index", -1);
                    if (index != -1) {
                        if (index < this.rows.size()) {
                            this.rows.set(index, row);
                        }
                    }
                }
            }
        }
    }

}
