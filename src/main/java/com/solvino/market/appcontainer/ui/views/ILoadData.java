/*
 * Declares a callback contract that hands a Gson JsonArray of children to reload.
 */
package com.solvino.market.appcontainer.ui.views;

import com.google.gson.JsonArray;

public interface ILoadData {
    public void reload(JsonArray children);
}
