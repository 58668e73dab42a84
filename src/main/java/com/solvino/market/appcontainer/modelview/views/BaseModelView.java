/*
 * Base for template views. A subclass decodes its own data from JSON, builds its root in
 * createView and fills it in updateView. The root sits in mView and the context in mContext, both
 * open to subclasses, while viewType and tagetName are plain labels kept alongside.
 */
package com.solvino.market.appcontainer.modelview.views;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.solvino.market.appcontainer.modelview.model.BaseModelData;

public abstract class BaseModelView<T extends View, T2 extends BaseModelData> {

    private String viewType; //模板的布局类型
    /**
     * Starts as an empty string so that getTagetName keeps its NonNull promise, unless a caller
     * sets null.
     */
    private String tagetName = "";//模板的名称
    protected T mView;
    protected T2 mData;
    protected Context mContext;


    public BaseModelView(Context mContext) {
        this.mContext = mContext;
    }

    public T getView() {
        return mView;
    }

    public abstract T2 decodeData(JsonElement element);

    //更新具体的UI
    public abstract void updateView(T2 datas);


    /**
     * Implementations assign mView here, and getView returns null until this has run.
     */
    public abstract void createView();

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public void setTagetName(String tagetName) {
        this.tagetName = tagetName;
    }

    @NonNull
    public String getTagetName() {
        return tagetName;
    }
}
