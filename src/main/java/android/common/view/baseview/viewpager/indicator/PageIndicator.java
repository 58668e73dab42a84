/*
 * Defines the contract for an indicator bound to a ViewPager. Extending the page-change listener
 * lets an implementation receive the pager's page events.
 */
package android.common.view.baseview.viewpager.indicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
    void notifyDataSetChanged();
}
