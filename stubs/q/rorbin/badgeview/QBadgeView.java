// Stand-in for BadgeView's QBadgeView (q.rorbin.badgeview): a red dot or count drawn over a corner of a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * bindTarget puts the target in a FrameLayout that takes its place (same index and layout
 * params) and lays the badge over it.
 */
public class QBadgeView extends View implements Badge {

    /**
     * Draws a plain red rounded shape with white text in a FrameLayout that bindTarget puts in the
     * target's place, with none of the library's dragging or dismiss animation.
     */
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private String badgeText = "";
    private View target;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xffe84e40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(sp(10));
        textPaint.setTextAlign(Paint.Align.CENTER);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float sp(float value) {
        return value * getResources().getDisplayMetrics().scaledDensity;
    }

    public Badge bindTarget(View targetView) {
        if (targetView == target) {
            return this;
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        target = targetView;
        ViewGroup parent = (ViewGroup) targetView.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(targetView);
            ViewGroup.LayoutParams params = targetView.getLayoutParams();
            parent.removeView(targetView);
            FrameLayout holder = new FrameLayout(getContext());
            holder.addView(targetView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            holder.addView(this);
            parent.addView(holder, index, params);
        }
        setVisibility(VISIBLE);
        return this;
    }

    @Override
    public Badge setBadgeText(String text) {
        badgeText = text == null ? "" : text;
        setVisibility(VISIBLE);
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
        return this;
    }

    @Override
    public void hide(boolean animate) {
        // The animate flag is ignored: the badge just goes GONE, while the library can animate it
        // away when the flag is true.
        setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (badgeText.isEmpty()) {
            int size = (int) dp(8);
            setMeasuredDimension(size, size);
        } else {
            int height = (int) dp(16);
            int width = Math.max(height, (int) (textPaint.measureText(badgeText) + dp(8)));
            setMeasuredDimension(width, height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(rect, radius, radius, backgroundPaint);
        if (!badgeText.isEmpty()) {
            float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(badgeText, getWidth() / 2f, baseline, textPaint);
        }
    }
}
