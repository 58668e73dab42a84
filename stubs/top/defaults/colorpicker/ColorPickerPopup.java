// Stand-in for ColorPicker's ColorPickerPopup (top.defaults.colorpicker): a popup offering a few colours, reporting the chosen one.
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Locale;

/**
 * A row of colour swatches, an indicator of the current colour and its value, and cancel/OK
 * buttons. Tapping a swatch calls onColor(color, true); OK calls onColorPicked with the current
 * colour.
 */
public class ColorPickerPopup {

    /**
     * Offers only these eight fixed swatches instead of the library's colour wheel with brightness
     * and alpha sliders, so a colour outside this list can only be the initial colour; OK still
     * reports whatever colour is current.
     */
    private static final int[] SWATCHES = {
            Color.BLACK, 0xff666666, Color.RED, 0xffff9800, 0xffffeb3b, 0xff4caf50, 0xff2196f3, 0xff9c27b0
    };

    private final Context context;
    private final boolean enableAlpha;
    private final String okTitle;
    private final String cancelTitle;
    private final boolean showIndicator;
    private final boolean showValue;
    private int color;

    private ColorPickerPopup(Builder builder) {
        context = builder.context;
        color = builder.initialColor;
        enableAlpha = builder.enableAlpha;
        okTitle = builder.okTitle;
        cancelTitle = builder.cancelTitle;
        showIndicator = builder.showIndicator;
        showValue = builder.showValue;
    }

    public void show(View parent, ColorPickerObserver observer) {
        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        int swatchSize = (int) (32 * density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        View indicator = new View(context);
        TextView value = new TextView(context);
        LinearLayout current = new LinearLayout(context);
        current.setGravity(Gravity.CENTER_VERTICAL);
        current.addView(indicator, new LinearLayout.LayoutParams(swatchSize, swatchSize));
        LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        valueParams.leftMargin = pad;
        current.addView(value, valueParams);
        indicator.setVisibility(showIndicator ? View.VISIBLE : View.GONE);
        value.setVisibility(showValue ? View.VISIBLE : View.GONE);
        if (showIndicator || showValue) {
            root.addView(current);
        }
        Runnable refresh = () -> {
            indicator.setBackground(new ColorDrawable(color));
            value.setText(enableAlpha
                    ? String.format(Locale.ROOT, "#%08X", color)
                    : String.format(Locale.ROOT, "#%06X", color & 0xffffff));
        };
        refresh.run();

        LinearLayout swatches = new LinearLayout(context);
        swatches.setPadding(0, pad, 0, pad);
        for (int swatch : SWATCHES) {
            View view = new View(context);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(swatch);
            view.setBackground(circle);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(swatchSize, swatchSize);
            lp.rightMargin = pad / 2;
            view.setOnClickListener(v -> {
                color = swatch;
                refresh.run();
                // Called only on swatch taps, so fromUser is always true here.
                observer.onColor(swatch, true);
            });
            swatches.addView(view, lp);
        }
        root.addView(swatches);

        PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context);
        cancel.setText(cancelTitle);
        cancel.setOnClickListener(v -> popup.dismiss());
        Button ok = new Button(context);
        ok.setText(okTitle);
        ok.setOnClickListener(v -> {
            popup.dismiss();
            observer.onColorPicked(color);
        });
        buttons.addView(cancel);
        buttons.addView(ok);
        root.addView(buttons);

        popup.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    public abstract static class ColorPickerObserver {

        /** The colour confirmed with OK. */
        public abstract void onColorPicked(int color);

        /** The colour chosen so far, each time it changes. */
        public void onColor(int color, boolean fromUser) {
        }
    }

    public static class Builder {

        private final Context context;
        private int initialColor = Color.BLACK;
        private boolean enableAlpha;
        private String okTitle = "OK";
        private String cancelTitle = "Cancel";
        private boolean showIndicator = true;
        private boolean showValue = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder initialColor(int color) {
            initialColor = color;
            return this;
        }

        /** Shows the value with its alpha part. */
        public Builder enableAlpha(boolean enable) {
            // No alpha control is offered, unlike the library; the flag only widens the shown
            // value from six to eight hex digits, so 0xff2196f3 shows as #FF2196F3 rather than
            // #2196F3.
            enableAlpha = enable;
            return this;
        }

        public Builder okTitle(String title) {
            okTitle = title;
            return this;
        }

        public Builder cancelTitle(String title) {
            cancelTitle = title;
            return this;
        }

        public Builder showIndicator(boolean show) {
            showIndicator = show;
            return this;
        }

        public Builder showValue(boolean show) {
            showValue = show;
            return this;
        }

        public ColorPickerPopup build() {
            return new ColorPickerPopup(this);
        }
    }
}
