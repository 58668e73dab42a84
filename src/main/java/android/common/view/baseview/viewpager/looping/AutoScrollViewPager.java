package android.common.view.baseview.viewpager.looping;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that turns to the next page every interval milliseconds while auto scroll runs. After
 * the last page it starts again at the first one, unless looping is off, in which case it stops
 * there.
 */
public class AutoScrollViewPager extends ViewPager {

    public static final int DEFAULT_INTERVAL = 3000;

    private int interval = DEFAULT_INTERVAL;
    private boolean isAutoScroll = false;
    protected boolean loop = true;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (!isAutoScroll) {
                return;
            }
            if (scrollOnce()) {
                handler.postDelayed(this, interval);
            } else {
                isAutoScroll = false;
            }
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Starts turning pages; the first turn comes after delayTimeInMills, the later ones every
     * interval. A running scroll is restarted.
     */
    public void startAutoScroll(int delayTimeInMills) {
        handler.removeCallbacks(scrollTask);
        isAutoScroll = true;
        handler.postDelayed(scrollTask, delayTimeInMills);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public boolean isAutoScroll() {
        return isAutoScroll;
    }

    /**
     * Turns one page. Returns false when there is nothing more to turn to: fewer than two pages,
     * or the last page with looping off.
     */
    private boolean scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return false;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!loop) {
                return false;
            }
            setCurrentItem(0, false);
        } else {
            setCurrentItem(next, true);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached pager keeps no pending turns on the main looper.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAutoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, interval);
        }
    }
}
