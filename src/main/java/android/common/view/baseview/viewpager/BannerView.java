/*
 * Builds a banner that stacks a full-size image pager with a circle page indicator, held at the
 * bottom center in a RelativeLayout. Most public methods forward to the pager, and the indicator
 * settings go to the indicator. setImages hands the list to the pager and then binds the indicator
 * to it, so the indicator is tied to the pager only once images have been set.
 */
package android.common.view.baseview.viewpager;

import android.common.view.baseview.viewpager.indicator.CirclePageIndicator;
import android.common.view.baseview.viewpager.looping.image.ImageViewPager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class BannerView extends RelativeLayout {

    public ImageViewPager imageViewPager;
    public CirclePageIndicator circlePageIndicator;

    public BannerView(Context context) {
        super(context);
        init(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        imageViewPager = new ImageViewPager(context);
        circlePageIndicator = new CirclePageIndicator(context);
        // MATCH_PARENT in both directions makes the pager fill the whole banner.
        RelativeLayout.LayoutParams p1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(imageViewPager, p1);

        RelativeLayout.LayoutParams p2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        p2.addRule(ALIGN_PARENT_BOTTOM);
        p2.addRule(CENTER_HORIZONTAL);
        // Adding the indicator after the pager draws it on top of the images.
        addView(circlePageIndicator, p2);
    }

    public void setImages(List<Object> images) {
        imageViewPager.setImages(images);
        circlePageIndicator.setViewPager(imageViewPager);
    }

    public void startAutoScroll(int duration) {
        imageViewPager.startAutoScroll(duration);
    }

    public void disableLoop(){
        imageViewPager.disableLoop();
    }

    public void setImageSize(int width, int height) {
        imageViewPager.setImageSize(width, height);
    }

    public void setImageMargin(int leftRight, int topBottom) {
        imageViewPager.setImageMargin(leftRight, topBottom);
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        imageViewPager.setImageScaleType(scaleType);
    }

    /**
     * Adds rather than replaces, so each call registers one more listener on the pager.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener){
        imageViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    public void setPageIndicator(int radius, int fillColor, int pageColor) {
        circlePageIndicator.setRadius(radius);
        circlePageIndicator.setFillColor(fillColor);
        circlePageIndicator.setPageColor(pageColor);
    }

    /**
     * 设置指示器的margin-bottom
     */
    public void setPageIndicatorMarginBottom(int bottomMargin){
        // The cast holds because init attached the indicator with RelativeLayout params;
        // requestLayout is needed for the changed margin to take effect.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) circlePageIndicator.getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        requestLayout();
    }
}
