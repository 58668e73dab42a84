package com.zallara.yingyingnews.util.discussionavatarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * A row of round user avatars, each overlapping the one before it by a third (the topic's
 * participants). At most MAX_COUNT are shown.
 */
public class DiscussionAvatarView extends FrameLayout {
    private static final int MAX_COUNT = 5;
    private static final int AVATAR_DP = 24;

    public DiscussionAvatarView(Context context) {
        super(context);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DiscussionAvatarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces the shown avatars with those of urls; null shows none.
     */
    public void initDatas(List<String> urls) {
        removeAllViews();
        if (urls == null) {
            return;
        }
        int size = DensityUtil.dip2px(getContext(), AVATAR_DP);
        int step = size * 2 / 3;
        int count = Math.min(urls.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.leftMargin = step * i;
            addView(imageView, params);
            Glide.with(getContext()).load(urls.get(i)).apply(RequestOptions.circleCropTransform()).into(imageView);
        }
    }
}
