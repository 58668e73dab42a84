/*
 * Contract for list views whose rows are inserted, removed, appended or replaced from JSON arrays,
 * on top of ILoadData.
 */
package com.obrorio.yylc.monykit.ui.views.recyclerview;

import com.obrorio.yylc.monykit.ui.views.ILoadData;
import com.google.gson.JsonArray;

public interface IListLoadData extends ILoadData {

    // 插入数据
    public void insert(JsonArray datas);

    // 移除数据
    public void remove(JsonArray datas);

    // 追加数据
    public void append(JsonArray datas);

    public void refreshItemData(JsonArray datas);
}
