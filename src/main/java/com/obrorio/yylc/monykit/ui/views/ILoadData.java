/*
 * Contract for views that rebuild their content from a JSON array.
 */
package com.obrorio.yylc.monykit.ui.views;

import com.google.gson.JsonArray;

public interface ILoadData {
    void reload(JsonArray data);
}
