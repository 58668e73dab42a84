/*
 * Maps template type strings to view classes and creates views from them by reflection. The single
 * instance is created on first use, and its constructor registers eight built-in types, though
 * callers can add more. decodeDatas reads each JSON element's type, builds a temporary view of
 * that type only to decode the element, and collects the data in input order. decodeJson takes a
 * type string rather than JSON, then builds the view and calls createView so that getView returns
 * a root.
 */
package com.solvino.market.appcontainer.modelview;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcontainer.modelview.model.BaseModelData;
import com.solvino.market.appcontainer.modelview.views.BaseModelView;
import com.solvino.market.appcontainer.modelview.views.FiveGridModelView;
import com.solvino.market.appcontainer.modelview.views.FourGridModelView;
import com.solvino.market.appcontainer.modelview.views.Nav4ModelView;
import com.solvino.market.appcontainer.modelview.views.Nav5ModelView;
import com.solvino.market.appcontainer.modelview.views.PicLineModelView;
import com.solvino.market.appcontainer.modelview.views.ThreeGrid1ModelView;
import com.solvino.market.appcontainer.modelview.views.ThreeGrid2ModelView;
import com.solvino.market.appcontainer.modelview.views.TitleBarModelView;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ModelViewEngine {
    public static final String TAG = "ModelViewEngine";
    /**
     * Created by the first getInstanse call and reused for every later call.
     */
    private static ModelViewEngine mInstance = null;
    /**
     * Keys are type strings as they appear in each element's "type" field. Registering the same
     * key again replaces the earlier class.
     */
    private Map<String, Class<? extends BaseModelView>> mRegisterViews = new HashMap<>();

    private ModelViewEngine() {
        addModelView("4Nav", Nav4ModelView.class);
        addModelView("5Nav", Nav5ModelView.class);
        addModelView("TitleBar", TitleBarModelView.class);
        addModelView("TreeGrid1", ThreeGrid1ModelView.class);
        addModelView("TreeGrid2", ThreeGrid2ModelView.class);
        addModelView("ColPic", PicLineModelView.class);
        addModelView("FourGrid", FourGridModelView.class);
        addModelView("FiveGrid1", FiveGridModelView.class);
    }

    public static ModelViewEngine getInstanse() {
        if (mInstance == null) {
            mInstance = new ModelViewEngine();
        }
        return mInstance;
    }

    public void addModelView(String type, Class<? extends BaseModelView> viewClass) {
        // An empty type or a null class is logged and dropped rather than stored.
        if (TextUtils.isEmpty(type) || viewClass == null) {
            LogUtil.d(TAG, "添加了无效的模板view");
            return;
        }
        mRegisterViews.put(type, viewClass);
    }

    //通过类型获得对应的视图模型
    public BaseModelView getModelView(String type, Context context) {
        try {
            // The class needs a public constructor taking only a Context, because getConstructor
            // finds only public ones. An unknown type, a missing constructor or a constructor that
            // throws all end with null.
            Class<? extends BaseModelView> cls = mRegisterViews.get(type);
            if (cls != null) {
                Constructor<? extends BaseModelView> ctor = cls.getConstructor(Context.class);
                return ctor.newInstance(context);
            }
        } catch (Exception e) {

        }
        return null;
    }

    public BaseModelView decodeJson(String json, Context mContext) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // The argument is used directly as the registry key, so "ColPic" yields a
        // PicLineModelView.
        BaseModelView result = getModelView(json, mContext);
        if (result != null) {
            // createView has to run before getView or updateView, because mView is null until
            // then.
            result.createView();
        }
        return result;
    }

    public ArrayList<BaseModelData> decodeDatas(ArrayList<JsonElement> datas, Context mContext) {
        ArrayList<BaseModelData> result = new ArrayList<>();
        // Null input or a null context gives an empty list, never null.
        if (datas == null || mContext == null) {
            return result;
        }
        for (JsonElement element : datas) {
            try {
                String type = JsonElementUtil.stringForKey(element, "type");
                // Elements with no type or an unregistered type are skipped, so the result can be
                // shorter than the input.
                if (TextUtils.isEmpty(type)) {
                    continue;
                }
                BaseModelView view = getModelView(type, mContext);
                if (view == null) {
                    continue;
                }
                // Only this view's decodeData is used and the view is then dropped, so decoding
                // needs no createView. If decoding throws, the stack trace is printed and that
                // element is skipped.
                BaseModelData data = view.decodeData(element);
                result.add(data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
