/*
 * Draws one dot per page of an AutoScrollViewPager's adapter in a horizontal row. The dot at
 * currentPage uses the current color and the rest use the normal color. The page count is read
 * from the adapter at every measure and draw. The highlighted index changes only through
 * setCurrentPage or when a pager is bound, so the owner must call setCurrentPage on every page
 * change. After the adapter's count changes, the owner must trigger a new layout, for example by
 * binding the pager again.
 */
package android.common.view.baseview.viewpager.indicator;

import android.common.view.baseview.viewpager.looping.AutoScrollViewPager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Dots for the pages of a bound pager, centered in the view. It does not listen to the pager:
 * the owner pushes the current page with setCurrentPage. circleSize is a dot's diameter and
 * circleInterval the distance between dot centers.
 */
public class CircleIndicator extends View {

    private final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleSize;
    private int circleInterval;
    private int currentPage;
    private AutoScrollViewPager viewPager;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // The defaults are 6 dp dots with 12 dp between centers, truncated to whole pixels; at
        // density 2.5 that gives 15 and 30 px.
        circleSize = (int) (6 * density);
        circleInterval = (int) (12 * density);
        normalPaint.setColor(Color.GRAY);
        currentPaint.setColor(Color.WHITE);
    }

    public void setCircleColors(int normalColor, int currentColor) {
        normalPaint.setColor(normalColor);
        currentPaint.setColor(currentColor);
        invalidate();
    }

    public void setCircleInterval(int circleInterval) {
        this.circleInterval = circleInterval;
        requestLayout();
        invalidate();
    }

    public void setCircleSize(int circleSize) {
        this.circleSize = circleSize;
        requestLayout();
        invalidate();
    }

    /**
     * An index outside 0 to count-1 leaves every dot in the normal color.
     */
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    /**
     * Binds the pager whose page count is drawn, without adding a page change listener to it.
     */
    public void setViewPagerWithNoListener(AutoScrollViewPager viewPager) {
        this.viewPager = viewPager;
        // The highlight starts at the pager's current item; unbinding with null resets it to the
        // first dot.
        this.currentPage = viewPager == null ? 0 : viewPager.getCurrentItem();
        // The page count may differ from the last one, so the width is measured again.
        requestLayout();
    }

    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // The width spans the first dot's left edge to the last dot's right edge: 6 px dots, 12 px
        // spacing and 4 pages give 3*12+6 = 42 px plus padding, and no pages gives padding only.
        int desiredWidth = getPaddingLeft() + getPaddingRight()
                + (count > 0 ? (count - 1) * circleInterval + circleSize : 0);
        int desiredHeight = getPaddingTop() + getPaddingBottom() + circleSize;
        // resolveSize keeps this size unless the parent's spec demands an exact size or a smaller
        // limit.
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec),
                resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        float radius = circleSize / 2f;
        float totalWidth = (count - 1) * circleInterval;
        // startX is the first dot's center, placed so the row is symmetric about the middle of the
        // content area; a 100 px content width, 3 pages and 12 px spacing give centers at 38, 50
        // and 62.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f - totalWidth / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + i * circleInterval, cy, radius, i == currentPage ? currentPaint : normalPaint);
        }
    }
}
