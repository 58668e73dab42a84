package com.zallara.yingyingnews.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the pages after the current one as a stack of cards behind it: each following card is
 * pushed back by translationOffset, made smaller by scaleOffset and fainter by alphaOffset, and at
 * most maxShowPage cards are visible. viewType 1 lets the stacked cards show below the current
 * one, viewType 2 to its right. The page being swiped away slides off as usual.
 */
public class StackCardPageTransformer implements ViewPager.PageTransformer {
    public static final int TYPE_BOTTOM = 1;
    public static final int TYPE_RIGHT = 2;

    private int viewType = TYPE_RIGHT;
    private int translationOffset;
    private int scaleOffset;
    private float alphaOffset;
    private int maxShowPage = 3;

    private StackCardPageTransformer() {
    }

    public static StackCardPageTransformer getBuild() {
        return new StackCardPageTransformer();
    }

    public StackCardPageTransformer setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public StackCardPageTransformer setTranslationOffset(int translationOffset) {
        this.translationOffset = translationOffset;
        return this;
    }

    public StackCardPageTransformer setScaleOffset(int scaleOffset) {
        this.scaleOffset = scaleOffset;
        return this;
    }

    public StackCardPageTransformer setAlphaOffset(float alphaOffset) {
        this.alphaOffset = alphaOffset;
        return this;
    }

    public StackCardPageTransformer setMaxShowPage(int maxShowPage) {
        this.maxShowPage = maxShowPage;
        return this;
    }

    /**
     * Keeps the visible cards of the stack alive in the pager.
     */
    public StackCardPageTransformer create(ViewPager viewPager) {
        viewPager.setOffscreenPageLimit(maxShowPage);
        return this;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        int width = page.getWidth();
        if (position <= 0) {
            // The current card, or the one being swiped away to the left.
            page.setTranslationX(0);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);
            page.setAlpha(position < -1 ? 0 : 1);
            page.setVisibility(View.VISIBLE);
            return;
        }
        if (position >= maxShowPage) {
            page.setVisibility(View.INVISIBLE);
            return;
        }
        page.setVisibility(View.VISIBLE);
        float scale = width == 0 ? 1 : (width - scaleOffset * position) / width;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(Math.max(0, 1 - alphaOffset * position));
        // Pulls the card back from its place in the pager to behind the current card, then lets
        // it stick out by translationOffset per step.
        if (viewType == TYPE_BOTTOM) {
            page.setTranslationX(-width * position);
            page.setTranslationY(translationOffset * position);
        } else {
            page.setTranslationX(-width * position + translationOffset * position);
            page.setTranslationY(0);
        }
    }
}
