/*
 * Builds native view trees from JSON and later applies incremental updates to them. inflaterMKView
 * creates a view for each node from the class registered for its type, applies layout params built
 * from its style for the parent, and recurses into its children. Each node with a non-zero
 * hashCode gets a native id, recorded in the MKPageContext's viewIDMap. synMKView takes update
 * batches whose entries name views by hashCode. It resolves each one through that map and
 * window.findViewById, then hands the entry to the AMKView stored in the view's view_mk_object_tag
 * tag.
 */
package com.obrorio.yylc.monykit.ui.manager;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;

import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.ui.views.MKFrameLayout;
import com.obrorio.yylc.monykit.ui.views.MKLinearLayout;
import com.obrorio.yylc.monykit.ui.views.MKRelativeLayout;
import com.obrorio.yylc.monykit.ui.views.MKViewGroup;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.obrorio.yylc.monykit.utils.ViewIdGenerator;
import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;

import java.lang.reflect.Constructor;

/**
 * ui 管理
 */
public final class MKViewManager {


    /**
     * Holds static helpers only; the private constructor keeps it from being created.
     */
    private MKViewManager() {
    }

    /**
     * 批量创建View，以及设置 属性
     */
    public static View inflaterMKView(@NonNull JsonElement jsonElement, @NonNull MKPageContext ctx, ViewGroup parent, boolean isAddToParent) {
        return inflateMKViewImp(jsonElement, ctx, parent, isAddToParent);
    }


    private static View inflateMKViewImp(@NonNull JsonElement jsonElement, @NonNull MKPageContext ctx, ViewGroup parent, boolean isAddToParent) {


        if (jsonElement == null || ctx == null) {
            MKLog.loge("inflaterMKView params is error");
            return null;
        }

        AMKView mkView = initMKViewWith(jsonElement, ctx);
        if (mkView == null || mkView.getView() == null) {
            MKLog.loge("create view fail - ");
            return null;
        }

        View resultView = mkView.getView();

        // The root call may pass a null parent or isAddToParent false. Nested children always get
        // their parent and are added to it, but only when their node has a style.
        if (parent != null) {
            setLayoutParamWith(parent, resultView, jsonElement, isAddToParent);
        }

        /* 处理View 的children */
        JsonElement childrenElement = jsonElement.getAsJsonObject().get("children");

        // An absent or empty children array ends recursion at this node.
        if (childrenElement == null || childrenElement.getAsJsonArray().size() <= 0) {
            return resultView;
        }

        JsonArray childrenArray = childrenElement.getAsJsonArray();

        int childrenCount = childrenArray.size();

        /*  递归初始化创建View */
        for (int i = 0; i < childrenCount; i++) {
            // Children attach to resultView, so any node with children must produce a ViewGroup. A
            // child that fails to build returns null and is skipped; its siblings still build.
            inflateMKViewImp(childrenArray.get(i), ctx, (ViewGroup) resultView, true);
        }

        return resultView;
    }

    /* 初始化创建View */
    private static AMKView initMKViewWith(@NonNull JsonElement jsonElement, @NonNull MKPageContext ctx) {
        if (jsonElement == null || ctx == null) {
            return null;
        }

        /* 解析得到View 的 type */
        String viewType = JsonElementUtil.stringForKey(jsonElement, "type");
        // A node without a type yields no view, which the caller logs as a failed creation.
        if (TextUtils.isEmpty(viewType)) {
            return null;
        }

        /* 根据type创建MKView */
        AMKView mkView = createMKView(ctx, viewType);
        if (mkView == null) {
            MKLog.loge("create MKView null - " + viewType);
            return null;
        }

        /* 创建On Android 的Native View */
        mkView.createView();

        /*
        * 处理HashCode Tag
        * 1，解析hashCode
        * 2，找到view的hashCode
        * 3，绑定到view的tag */
        int hashCode = JsonElementUtil.intForKey(jsonElement, "hashCode", 0);

        // 0 is the default for a missing hashCode, so such a view gets neither tag nor id.
        // synMKView can never reach it.
        if (0 != hashCode) {

            /* 设置native view的hashCode */
            MKUtils.setMKViewHashCodeTag(mkView.getView(), hashCode);


            int viewID;
            // Reusing the id already mapped to this hashCode keeps lookups working when a node is
            // inflated again. For example, hashCode 123 gets a generated id the first time, and
            // every later inflation of 123 reuses that id.
            if (ctx.viewIDMap.containsKey(hashCode)) {
                viewID = ctx.viewIDMap.get(hashCode);
            } else {
                /* 设置id*/
                viewID = ViewIdGenerator.generateViewId();
            }

            mkView.getView().setId(viewID);
            ctx.viewIDMap.put(hashCode, viewID);
        }


        /* 处理 UI 属性 */
        mkView.parseUIWith(jsonElement);

        return mkView;
    }

    /* 根据type创建MKView */
    private static AMKView createMKView(MKPageContext ctx, @NonNull String viewType) {
        try {
            // Unknown type names return a null class, which leads to a null view.
            Class<? extends AMKView> clazz = MKViewRegisterManager.getInstance().getViewClass(viewType);
            if (clazz != null) {
                // Each registered class needs a public constructor that takes MKPageContext. A
                // missing constructor, or one that throws, is logged and gives null.
                Constructor<? extends AMKView> constructor = clazz.getConstructor(MKPageContext.class);
                return constructor.newInstance(ctx);
            }
        } catch (Exception e) {
            MKLog.loge(e.getMessage());
        }
        return null;
    }

    /*
    * 根据parent动态设置view的布局属性
    * viewGroup的类型
    */
    private static void setLayoutParamWith(ViewGroup viewGroup, View view, JsonElement jsonElement, boolean isAddToParent) {
        if (viewGroup == null || view == null || jsonElement == null) {
            return;
        }

        /* 拿到jSON 中定义的style */
        JsonElement styleElement = jsonElement.getAsJsonObject().get("style");
        // Without a style object, the view gets no layout params and is not added to the parent,
        // even when isAddToParent is true.
        if (styleElement == null) {
            return;
        }

        ViewGroup.LayoutParams layoutParams = null;

        // The parent's type picks the params builder, checked in this order. Any other ViewGroup
        // falls back to MKViewGroup's params.
        if (viewGroup instanceof FrameLayout || viewGroup instanceof ScrollView) {
            layoutParams = new MKFrameLayout.MKLayoutParams().initWith(styleElement).getLayoutParams();
        } else if (viewGroup instanceof LinearLayout) {
            layoutParams = new MKLinearLayout.MKLayoutParams().initWith(styleElement).getLayoutParams();
        } else if (viewGroup instanceof RelativeLayout) {
            layoutParams = new MKRelativeLayout.MKLayoutParams().initWith(styleElement).getLayoutParams();
        } else {
            layoutParams = new MKViewGroup.MKLayoutParams().initWith(styleElement).getLayoutParams();
        }

        // Params are set first because addView(view) keeps a child's existing params and generates
        // defaults only when the child has none.
        view.setLayoutParams(layoutParams);

        if (isAddToParent) {
            viewGroup.addView(view);
        }
    }


    /**
     * 同步属性
     */
    public static void synMKView(@NonNull ViewGroup window, @NonNull JsonElement jsonElement, @NonNull MKPageContext ctx)
            throws JSONException {

        if (window == null || jsonElement == null || ctx == null) {
            return;
        }

        /* 将jsonelement 转化为json */
        JsonObject mkObject = jsonElement.getAsJsonObject();

        /* 处理dataSource */
        JsonElement dataSourceElement = mkObject.get("dataSource");
        // The four parts run in a fixed order, and each is skipped unless it is an array. ui runs
        // before events and execute, so a view added by synAddView in the same batch is already
        // mapped and attached when those later parts look it up.
        if (dataSourceElement != null && dataSourceElement.isJsonArray()) {
            synViewData(window, dataSourceElement, ctx);
        }


        /* 处理 UI 属性 */
        JsonElement uiElement = mkObject.get("ui");
        if (uiElement != null && uiElement.isJsonArray()) {
            synViewUI(window, uiElement, ctx);
        }


        /* 处理MK 事件 */
        JsonElement eventsElement = mkObject.get("events");
        if (eventsElement != null && eventsElement.isJsonArray()) {
            synViewEvent(window, eventsElement, ctx);
        }


        /* 处理执行代码 */
        JsonElement executeElement = mkObject.get("execute");
        if (executeElement != null && executeElement.isJsonArray()) {
            synViewExecute(window, executeElement, ctx);
        }
    }

    /* 属性解析更新 */
    private static void synViewUI(@NonNull ViewGroup window, @NonNull JsonElement jsonElement, @NonNull MKPageContext ctx) {

        JsonArray uiArray = jsonElement.getAsJsonArray();
        int uiArrayCount = uiArray.size();
        if (uiArrayCount == 0) {
            return;
        }

        for (int i = 0; i < uiArrayCount; i++) {

            JsonElement uiObject = uiArray.get(i);
            // -1 marks an entry without a hashCode, and such entries are skipped.
            int viewHashCode = JsonElementUtil.intForKey(uiObject, "hashCode", -1);
            String msgName = JsonElementUtil.stringForKey(uiObject, "type");
            JsonElement addPlaceElement = uiObject.getAsJsonObject().get("data");

            if (viewHashCode == -1) {
                continue;
            }

            // An unmapped hashCode returns from the method, so neither this entry nor any later ui
            // entry in the batch is applied.
            if (!ctx.viewIDMap.containsKey(viewHashCode)) {
                return;
            }

            int viewID = ctx.viewIDMap.get(viewHashCode);
            View synView = window.findViewById(viewID);
            // A missing target view skips the entry, except for synAddView, which adds to the
            // window and does not use the target view.
            if (synView == null && !StringUtils.equals("synAddView", msgName)) {
                continue;
            }

            /* 添加新的子view到 window */
            if (StringUtils.equals("synAddView", msgName)) {

                if (addPlaceElement != null) {
                    // The subtree in data is built and attached to the window itself. Its
                    // hashCodes enter viewIDMap during inflation.
                    inflateMKViewImp(addPlaceElement, ctx, window, true);
                }

            } else if (StringUtils.equals("synDelView", msgName)) {

                /* 子删除 则 获取对应的子viewID */
                int subHashCode = addPlaceElement == null ? -1 : JsonElementUtil.intForKey(addPlaceElement, "hashCode", -1);
                if (subHashCode == -1 || !ctx.viewIDMap.containsKey(subHashCode)) {
                    continue;
                }

                // The child is searched across the target's whole subtree, but removal is asked of
                // the target, which must be a ViewGroup for the cast. The child's hashCode stays
                // in viewIDMap.
                View removeView = synView.findViewById(ctx.viewIDMap.get(subHashCode));

                if (removeView != null) {
                    ViewGroup parentView = (ViewGroup) synView;
                    parentView.removeView(removeView);
                }

            } else if (StringUtils.equals("synStyle", msgName)) {
                /* 更新自身style */

                View styleView = synView.findViewById(ctx.viewIDMap.get(viewHashCode));

                if (styleView == null) {
                    continue;
                }

                // findViewById matches a view's own id first, so styleView is synView itself. Its
                // AMKView receives only the data part of the entry.
                AMKView obj = (AMKView) styleView.getTag(R.id.view_mk_object_tag);

                if (obj == null) {
                    continue;
                }
                /* 解析添加UI */
                if (addPlaceElement != null) {
                    obj.synStyleWith(addPlaceElement);
                }

            } else {

                /* UI属性设置 */
                View placeView = synView.findViewById(ctx.viewIDMap.get(viewHashCode));

                if (placeView == null) {
                    continue;
                }

                // Any other type, including unknown ones, passes the whole entry (hashCode, type
                // and data) to the view's own synViewUI.
                AMKView obj = (AMKView) placeView.getTag(R.id.view_mk_object_tag);
                if (obj == null) {
                    continue;
                }

                /* view 属性 分发*/
                obj.synViewUI(uiObject);
            }
        }
    }

    private static void synViewEvent(@NonNull ViewGroup window, @NonNull JsonElement jsonElement, @NonNull MKPageContext ctx) {
        JsonArray eventArray = jsonElement.getAsJsonArray();
        int eventArrayCount = eventArray.size();
        if (eventArrayCount == 0) {
            return;
        }

        for (int i = 0; i < eventArrayCount; i++) {

            JsonElement eventObject = eventArray.get(i);
            // Each entry that has no hashCode, no mapped id, no view under window or no AMKView
            // tag is skipped alone; the rest of the batch still runs.
            int viewHashCode = JsonElementUtil.intForKey(eventObject, "hashCode", -1);
            if (viewHashCode == -1) {
                continue;
            }

            Integer viewId = ctx.viewIDMap.get(viewHashCode);
            if (viewId == null) {
                continue;
            }
            View curView = window.findViewById(viewId);
            if (curView == null) {
                continue;
            }

            AMKView amkView = (AMKView) curView.getTag(R.id.view_mk_object_tag);
            if (amkView == null) {
                continue;
            }

            amkView.synEvent(eventObject);

        }
    }

    /**
     * Resolves each entry the same way synViewEvent does and passes the whole entry to the view's
     * synExecute.
     */
    private static void synViewExecute(@NonNull ViewGroup window, @NonNull JsonElement jsonElement, @NonNull MKPageContext ctx)
            throws JSONException {
        JsonArray executeArray = jsonElement.getAsJsonArray();
        int executeArrayCount = executeArray.size();
        if (executeArrayCount == 0) {
            return;
        }

        for (int i = 0; i < executeArrayCount; i++) {

            JsonElement executeObject = executeArray.get(i);
            int viewHashCode = JsonElementUtil.intForKey(executeObject, "hashCode", -1);
            if (viewHashCode == -1) {
                continue;
            }

            Integer viewId = ctx.viewIDMap.get(viewHashCode);
            if (viewId == null) {
                continue;
            }
            View targetView = window.findViewById(viewId);
            if (targetView == null) {
                continue;
            }

            /* execute */
            AMKView amkView = (AMKView) targetView.getTag(R.id.view_mk_object_tag);
            if (amkView == null) {
                continue;
            }

            amkView.synExecute(executeObject);
        }
    }

    /* 数据绑定 */
    private static void synViewData(@NonNull ViewGroup window, @NonNull JsonElement jsonElement, @NonNull MKPageContext ctx)
            throws JSONException {

        JsonArray dataArray = jsonElement.getAsJsonArray();
        int dataArrayCount = dataArray.size();

        for (int i = 0; i < dataArrayCount; i++) {
            /* 通过 tag hashcode 找到当前的 view*/
            JsonElement obj = dataArray.get(i);
            int viewHashCode = JsonElementUtil.intForKey(obj, "hashCode", -1);
            // Unlike the other parts, the first entry that cannot be resolved stops the loop. This
            // covers a missing hashCode, an unmapped id, a view not under window or an absent
            // AMKView, and later dataSource entries are then not bound.
            if (viewHashCode == -1) {
                break;
            }


            Integer resourceId = ctx.viewIDMap.get(viewHashCode);
            if (resourceId == null) {
                MKLog.loge("find view is null, hashCode = " + viewHashCode);
                break;
            }

            View curView = window.findViewById(resourceId);
            if (curView == null) {
                break;
            }
            AMKView amkView = (AMKView) curView.getTag(R.id.view_mk_object_tag);
            if (amkView == null) {
                break;
            }

            amkView.synBindData(obj);
        }

    }

}
