/*
 * Base class for native views described by JSON UI trees. A subclass supplies the Android view in
 * onCreateView and its own styling in onInitStyle. createView must run before parseUIWith, because
 * style and event parsing write to the stored view. parseUIWith reads an id, the style and the
 * event names; later, the syn methods re-apply style, toggle click handlers or feed data.
 * Formatter expressions kept from the style set width, height and visibility when data is bound.
 */
package com.obrorio.yylc.monykit.ui.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import com.obrorio.yylc.monykit.ui.event.MKEventUtil;
import com.obrorio.yylc.monykit.ui.manager.FormatterValueManager;
import com.obrorio.yylc.monykit.ui.manager.MKContext;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.style.MKVisibility;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.BackgroundHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

/**
 * 所有view组件的基类
 */
public abstract class AMKView {
    /**
     * Style values last read by initStyleWith: pixels for sizes, ARGB for colours, and an
     * MKVisibility code for visibility.
     */
    public int paddingRight;
    public int paddingLeft;
    public int paddingTop;
    public int paddingBottom;
    public int backgroundColor;
    public int borderWidth;
    public int borderColor;
    public int cornerRadius;
    public int visibility;
    /**
     * Maps a property name such as height, width or visibility to its formatter string, filled
     * from the style's formatter object.
     */
    protected Map<String, String> mFormatterMap = new HashMap<>();
    protected View view;
    /**
     * Read from the UI's hashCode member and passed when click and long-press handlers are
     * registered.
     */
    protected int mHashCode = 0;    //用于识别事件回调
    /**
     * Only the keys matter, one per event name; the values are always empty strings.
     */
    protected HashMap<String, String> mMapEvents = new HashMap<>();
    protected MKPageContext mMKPageContext;

    public AMKView(MKPageContext pageContext) {
        mMKPageContext = pageContext;
    }

    public void parseUIWith(JsonElement ui) {
        // ui must be an object with a numeric hashCode member. If the member is absent, get
        // returns null and this line throws.
        mHashCode = ui.getAsJsonObject().get("hashCode").getAsInt();
        JsonElement style = ui.getAsJsonObject().get("style");
        if (style != null) {
           initStyleWith(style);
        }

        JsonElement events = ui.getAsJsonObject().get("events");
        if (events != null) {
            bindEventWith(events);
        }
    }

    /**
     * The tag lets code that holds only the Android view find its wrapper.
     */
    public void createView() {
        view = onCreateView(MKContext.getInstance().getContext());
        view.setTag(R.id.view_mk_object_tag, this);
    }


    /**
     * 0xFFFF7777 doubles as the not-given colour. A background is applied only when at least one
     * colour differs from it, so if only borderColor is given, 0xFFFF7777 itself is passed as the
     * fill. Visibility defaults to MKVisibility.VISIBLE (1), not View.VISIBLE. onInitStyle runs
     * last, so subclasses can read or override the shared fields.
     */
    protected void initStyleWith(JsonElement style) {
        paddingLeft = AttributeValueHelper.getDimensionPixelSize(style, "paddingLeft", 0);
        paddingTop = AttributeValueHelper.getDimensionPixelSize(style, "paddingTop", 0);
        paddingRight = AttributeValueHelper.getDimensionPixelSize(style, "paddingRight", 0);
        paddingBottom = AttributeValueHelper.getDimensionPixelSize(style, "paddingBottom", 0);
        backgroundColor = AttributeValueHelper.getColorValue(style, "backgroundColor", 0xFFFF7777);
        borderWidth = AttributeValueHelper.getDimensionPixelSize(style, "borderWidth", 0);
        borderColor = AttributeValueHelper.getColorValue(style, "borderColor", 0xFFFF7777);
        cornerRadius = AttributeValueHelper.getDimensionPixelSize(style, "cornerRadius", 0);
        visibility = AttributeValueHelper.getIntValue(style, "visibility", MKVisibility.VISIBLE);

        parseFormater(style);

        MKVisibility.setVisibility(view, visibility);

        if (view.getPaddingLeft() != paddingLeft
                || view.getPaddingTop() != paddingTop
                || view.getPaddingRight() != paddingRight
                || view.getPaddingBottom() != paddingBottom) {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }

        if (isHandleBackground()
                && (backgroundColor != 0xFFFF7777 || borderColor != 0xFFFF7777)) {
            setBackgroundColor(view, backgroundColor
                    , borderWidth
                    , borderColor
                    , cornerRadius);
        }

        onInitStyle(style);
    }

    /**
     * The map is cleared first, so a style without a formatter object drops earlier formatters.
     * Each value must be a JSON primitive, because an object value makes getAsString throw.
     */
    private void parseFormater(JsonElement style) {
        mFormatterMap.clear();
        JsonElement formatter = style.getAsJsonObject().get("formatter");
        if (formatter != null && formatter.isJsonObject()) {

            Set<Entry<String, JsonElement>> entrySet = formatter.getAsJsonObject().entrySet();
            for (Entry<String, JsonElement> entry : entrySet) {
                mFormatterMap.put(entry.getKey(), entry.getValue().getAsString());
            }
        }
    }

    protected abstract void onInitStyle(JsonElement style);

    /**
     * Subclasses that manage their own background return false, so initStyleWith leaves it alone.
     */
    protected boolean isHandleBackground() {
        return true;
    }

    /**
     * setBackground exists from API 16 (JELLY_BEAN); older devices fall back to the deprecated
     * setBackgroundDrawable.
     */
    @SuppressWarnings("deprecation")
    private final void setBackgroundColor(View view
            , int backgroundColor, int borderWidth, int borderColor, int cornerRadius) {
        Drawable drawable = BackgroundHelper.getRectangleDrawable(cornerRadius, borderColor, borderWidth, backgroundColor);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }

    protected abstract View onCreateView(Context context);

    /**
     * Every event name is recorded for hasEvent, but only click and longPress are wired to the
     * view here, both using mHashCode.
     */
    protected void bindEventWith(JsonElement events) {
        mMapEvents.clear();

        Set<Entry<String, JsonElement>> mapEntry = events.getAsJsonObject().entrySet();
        for (Entry<String, JsonElement> entry : mapEntry) {
            mMapEvents.put(entry.getKey(), "");
        }

        if (events.getAsJsonObject().has("click")) {
            MKEventUtil.setClickEvent(view, mMKPageContext.webView, mHashCode);
        }

        if (events.getAsJsonObject().has("longPress")) {
            MKEventUtil.setLongClickEvent(view, mMKPageContext.webView, mHashCode);
        }
    }

    /**
     * Rebuilds layout params from style, using the wrapper class that matches the view's current
     * params class. A view with no params yet falls through to the MKViewGroup wrapper, and the
     * new params replace the old object.
     */
    private final void updateLayoutParams(JsonElement style) {
        ViewGroup.MarginLayoutParams layoutParams;
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            MKFrameLayout.MKLayoutParams mkLayoutParams = new MKFrameLayout.MKLayoutParams();
            mkLayoutParams.initWith(style);
            layoutParams = mkLayoutParams.getLayoutParams();
        } else if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            MKLinearLayout.MKLayoutParams mkLayoutParams = new MKLinearLayout.MKLayoutParams();
            mkLayoutParams.initWith(style);
            layoutParams = mkLayoutParams.getLayoutParams();
        } else if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            MKRelativeLayout.MKLayoutParams mkLayoutParams = new MKRelativeLayout.MKLayoutParams();
            mkLayoutParams.initWith(style);
            layoutParams = mkLayoutParams.getLayoutParams();
        } else {
            MKViewGroup.MKLayoutParams mkLayoutParams = new MKViewGroup.MKLayoutParams();
            mkLayoutParams.initWith(style);
            layoutParams = mkLayoutParams.getLayoutParams();
        }
        view.setLayoutParams(layoutParams);
    }

    @CallSuper
    public void bindViewData(View view, JsonElement data) {
        if (mFormatterMap.size() == 0) {
            return;
        }

        if (mFormatterMap.containsKey("height")) {
            view.getLayoutParams().height = (int) NumberUtils.toDouble(FormatterValueManager.formatter(mFormatterMap.get("height"), data));
            view.requestLayout();
        }
        if (mFormatterMap.containsKey("width")) {
            view.getLayoutParams().width = (int) NumberUtils.toDouble(FormatterValueManager.formatter(mFormatterMap.get("width"), data));
            view.requestLayout();
        }
        if (mFormatterMap.containsKey("visibility")) {
            double visibiliaty = NumberUtils.toDouble(FormatterValueManager.formatter(mFormatterMap.get("visibility"), data), 1);
            MKVisibility.setVisibility(view, (int) visibiliaty);
        }
    }

    public boolean hasEvent(String type) {
        return mMapEvents.containsKey(type);
    }

    /**
     * Only compares the event's type member with type; it does not consult mMapEvents.
     */
    public boolean hasEvent(String type, JsonElement event) {
        if (event == null) {
            return false;
        }

        if (StringUtils.equals(JsonElementUtil.stringForKey(event, "type"), type)) {
            return true;
        }
        return false;
    }

    public View getView() {
        return view;
    }

    // 默认不处理，子类按需覆盖
    public void synViewUI(JsonElement ui) {

    }

    /**
     * Re-runs full style parsing, which also resets the formatter map, and then rebuilds layout
     * params from the same style.
     */
    public void synStyleWith(JsonElement style) {
        initStyleWith(style);
        updateLayoutParams(style);
    }

    /**
     * Only click is handled, and only when the event has a data member. The handler gets the
     * event's own hashCode (-1 if missing), not mHashCode. isAdd, false by default, chooses
     * between adding and removing, and mMapEvents is updated to match.
     */
    public void synEvent(JsonElement event) {
        String type = JsonElementUtil.stringForKey(event, "type");
        if ("click".equals(type)) {
            JsonElement data = event.getAsJsonObject().get("data");
            if (data == null) {
                return;
            }
            int hashCode = JsonElementUtil.intForKey(event, "hashCode", -1);
            boolean isAdd = JsonElementUtil.boolForKey(data, "isAdd", false);
            MKEventUtil.setViewClickEvent(type, isAdd, view, mMKPageContext.webView, hashCode);
            if (isAdd) {
                mMapEvents.put(type, "");
            } else {
                mMapEvents.remove(type);
            }
        }
    }

    // 默认不处理，子类按需覆盖
    public void synExecute(JsonElement event) {

    }

    /**
     * Only a bindDataSource command with a data member reaches bindViewData, always on this
     * wrapper's own view.
     */
    public void synBindData(JsonElement event) {
        String cmd = JsonElementUtil.stringForKey(event, "type");
        JsonElement data = event.getAsJsonObject().get("data");
        if (data == null) {
            return;
        }

        if (StringUtils.equals(cmd, "bindDataSource")) {
            bindViewData(view, data);
        }
    }
}
