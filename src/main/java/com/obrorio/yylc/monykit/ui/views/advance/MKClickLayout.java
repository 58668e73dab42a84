/*
 * Clickable frame layout for combo buttons and for list, grid and banner cells, giving it a
 * per-state background or a press mask from JSON style. onInitStyle first parses the normal,
 * pressed, disable and selected styles and the flags. With no maskColor it builds a state list
 * background from the per-state styles. Otherwise the JxFrameLayout's drawable-state callback
 * reaches onPressed and onNormal through BackgroundHelper to show or clear a mask foreground.
 * bindViewData can also lock the view's aspect ratio from formatted width and height.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.FormatterValueManager;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.MKViewGroup;
import com.obrorio.yylc.monykit.utils.AttributeValueHelper;
import com.obrorio.yylc.monykit.utils.BackgroundHelper;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;

@MKViewAnnotation(typeName = "comboButton,listCell,gridCell,pinterestCell,bannerItem")
public class MKClickLayout extends MKViewGroup implements JxFrameLayout.DrawableStateChangedListener, BackgroundHelper.ClickStateCallBack {
    /**
     * Indices into mDrawables, in the order BackgroundHelper.getStateListDrawable takes them.
     */
    protected static final int STATE_NORMAL = 0;
    protected static final int STATE_PRESSED = 1;
    protected static final int STATE_SELECTED = 2;
    protected static final int STATE_DISABLE = 3;
    public boolean enable;
    public boolean select;
    public int maskColor;
    public boolean uniformScale;
    public MKClickBackgroundStyle normal = null;
    public MKClickBackgroundStyle pressed = null;
    public MKClickBackgroundStyle disable = null;
    public MKClickBackgroundStyle selected = null;
    protected Drawable mCoverDrawable = null;
    protected Drawable[] mDrawables = new Drawable[4];

    public MKClickLayout(MKPageContext mkPageContext) {
        super(mkPageContext);
        this.enable = true;
        this.select = false;
    }

    @Override
    protected android.view.View onCreateView(Context context) {
        return new JxFrameLayout(context);
    }

    @Override
    protected void onInitStyle(JsonElement styleElement) {
        // Parsing must come first, because the branch below reads maskColor and the per-state
        // styles it sets.
        onParseStyle(styleElement);
        view.setClickable(true);
        ((JxFrameLayout) view).setDrawableStateChangedListener(this);
        FrameLayout targetView = (FrameLayout) view;

        // -34953 marks an unset color
        if (maskColor == -34953) {
            // A normal background image selects the image path; otherwise colors are used.
            if (normal != null && StringUtils.isNotEmpty(normal.backgroundImage)) {
                initStateDrawable(view);
            } else {
                initColorStateDrawable(view);
            }
        }

        // Initial enabled and selected states come from the style, defaulting to true and false.
        targetView.setEnabled(enable);
        targetView.setSelected(select);
    }

    protected void onParseStyle(JsonElement styleElement) {
        // Each style is null when its key is missing or JSON null, because initWith returns null
        // then; later code checks for that.
        normal = new MKClickBackgroundStyle().initWith(styleElement.getAsJsonObject().get("normal"));
        pressed = new MKClickBackgroundStyle().initWith(styleElement.getAsJsonObject().get("pressed"));
        disable = new MKClickBackgroundStyle().initWith(styleElement.getAsJsonObject().get("disable"));
        selected = new MKClickBackgroundStyle().initWith(styleElement.getAsJsonObject().get("selected"));
        enable = JsonElementUtil.boolForKey(styleElement, "enable", true);
        select = JsonElementUtil.boolForKey(styleElement, "select", false);
        maskColor = AttributeValueHelper.getColorValue(styleElement, "maskColor", -34953);
        uniformScale = JsonElementUtil.boolForKey(styleElement, "uniformScale", false);
    }

    @Override
    public void onSelected() {

    }

    @Override
    public void onNormal() {
        // Acts only in mask mode; in background mode the state list drawable handles the
        // appearance itself.
        if (maskColor != -34953) {
            ((JxFrameLayout) view).setForeground(null);
        }
    }

    @Override
    public void onPressed() {
        if (maskColor != -34953) {
            // The mask is built once and reused, with the view's corner radius, no border and
            // maskColor as its fill.
            if (mCoverDrawable == null) {
                mCoverDrawable = BackgroundHelper.getRectangleDrawable(cornerRadius, 0, 0, maskColor);
            }
            ((JxFrameLayout) view).setForeground(mCoverDrawable);
        }
    }

    @Override
    public void onDrawableStateChanged() {
        // BackgroundHelper reads the current state array and calls back onPressed, onNormal or
        // onSelected on this object.
        BackgroundHelper.parseViewDrawableState(view.getDrawableState(), this);
    }

    protected void updateBackground(@NonNull View targetView) {
        // Padding is saved first because replacing the background can reset it from the new
        // drawable's padding; it is restored afterwards.
        int paddingLeft = targetView.getPaddingLeft();
        int paddingTop = targetView.getPaddingTop();
        int paddingRight = targetView.getPaddingRight();
        int paddingBottom = targetView.getPaddingBottom();

        // setBackground exists only from API 16; older versions use setBackgroundDrawable with the
        // same drawable.
        if (Build.VERSION.SDK_INT >= 16) {
            targetView.setBackground(BackgroundHelper.getStateListDrawable(mDrawables[STATE_NORMAL], mDrawables[STATE_PRESSED], mDrawables[STATE_SELECTED], mDrawables[STATE_DISABLE]));
        } else {
            targetView.setBackgroundDrawable(BackgroundHelper.getStateListDrawable(mDrawables[STATE_NORMAL], mDrawables[STATE_PRESSED], mDrawables[STATE_SELECTED], mDrawables[STATE_DISABLE]));
        }
        targetView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }


    protected void initColorStateDrawable(View targetView) {
        // 各种状态下的背景色值
        int[] drawablesColor = {-34953, -34953, -34953, -34953};
        // A missing state style leaves that state's color unset.
        drawablesColor[STATE_NORMAL] = normal == null ? -34953 : normal.backgroundColor;
        drawablesColor[STATE_PRESSED] = pressed == null ? -34953 : pressed.backgroundColor;
        drawablesColor[STATE_SELECTED] = selected == null ? -34953 : selected.backgroundColor;
        drawablesColor[STATE_DISABLE] = disable == null ? -34953 : disable.backgroundColor;
        for (int i = 0; i < 4; i++) {
            // Each state with a color gets a rounded rectangle with the view's corner radius and
            // border; unset states stay null in the state list.
            if (drawablesColor[i] != -34953) {
                mDrawables[i] = BackgroundHelper.getRectangleDrawable(cornerRadius, borderColor, borderWidth, drawablesColor[i]);
            } else {
                mDrawables[i] = null;
            }
        }

        updateBackground(targetView);
    }


    protected void initStateDrawable(View targetView) {
        String[] drawablesUrl = {
                normal == null ? null : normal.backgroundImage,
                pressed == null ? null : pressed.backgroundImage,
                selected == null ? null : selected.backgroundImage,
                disable == null ? null : disable.backgroundImage
        };
    }

    @Override
    public void bindViewData(View targetView, JsonElement data) {
        super.bindViewData(targetView, data);
        if (uniformScale && mFormatterMap != null && mFormatterMap.containsKey("height") && mFormatterMap.containsKey("width")) {
            int height = (int) NumberUtils.toDouble(FormatterValueManager.formatter(mFormatterMap.get("height"), data));
            // The ratio is height over width, e.g. a height of 150 and a width of 300 give 0.5.
            int width = (int) NumberUtils.toDouble(FormatterValueManager.formatter(mFormatterMap.get("width"), data));
            ((JxFrameLayout) targetView).setRatio(height * 1.0f / width);
        }
    }

    public class MKClickBackgroundStyle {
        public int backgroundColor;
        public String backgroundImage;

        /**
         * Returns null instead of this for a missing or JSON null element; the image URL is
         * resolved against the page's web URL.
         */
        public MKClickBackgroundStyle initWith(JsonElement styleElement) {
            if (styleElement == null || styleElement.isJsonNull()) return null;
            backgroundColor = AttributeValueHelper.getColorValue(styleElement, "backgroundColor", -34953);
            backgroundImage = AttributeValueHelper.getUrl(styleElement, "backgroundImage", mMKPageContext.webUrl, null);
            return this;
        }
    }

}
