/*
 * Auto-scrolling pager that shows one image per page from its own copy of the list passed to
 * setImages. Each page is a FrameLayout wrapping an ImageView built with the current size, margins
 * and scale type, and the image is bound according to its Java type. The size, margin and scale
 * setters rebuild the adapter so existing pages pick up the new settings, keeping the current
 * page. Setters called before setImages only store their values, which take effect once images are
 * set.
 */
package android.common.view.baseview.viewpager.looping.image;

import android.common.view.baseview.viewpager.looping.AutoScrollViewPager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.zalbemex.network.api.ServiceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scrolling pager with one image per page. An image may be a URL or file path string, a
 * drawable resource id, a Bitmap or a Drawable.
 */
public class ImageViewPager extends AutoScrollViewPager {

    /**
     * The adapter reads this list by position, so it changes only in setImages, which installs a
     * fresh adapter right after.
     */
    private final List<Object> images = new ArrayList<>();
    /**
     * By default the image fills the page; these values become the ImageView's layout width and
     * height.
     */
    private int imageWidth = ViewGroup.LayoutParams.MATCH_PARENT;
    private int imageHeight = ViewGroup.LayoutParams.MATCH_PARENT;
    private int marginLeftRight = 0;
    private int marginTopBottom = 0;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

    public ImageViewPager(Context context) {
        super(context);
    }

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the shown images and goes back to the first page.
     */
    public void setImages(List<Object> images) {
        // Copying keeps later edits to the caller's list from reaching the adapter; a null list
        // shows no pages.
        this.images.clear();
        if (images != null) {
            this.images.addAll(images);
        }
        // A new adapter resets the pager to page 0 and builds its pages from the new list.
        setAdapter(new ImageAdapter());
    }

    /**
     * After the last image auto scroll stops instead of starting over.
     */
    public void disableLoop() {
        // The flag is read only when auto scroll reaches the last page, so it applies from the
        // next turn without a refresh.
        loop = false;
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
        refresh();
    }

    public void setImageMargin(int leftRight, int topBottom) {
        this.marginLeftRight = leftRight;
        this.marginTopBottom = topBottom;
        refresh();
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType;
        refresh();
    }

    private void refresh() {
        // With no adapter there are no pages yet, and the next setImages uses the new values
        // anyway.
        if (getAdapter() != null) {
            int current = getCurrentItem();
            // ViewPager.setAdapter goes back to the first page, so the saved index is restored
            // right after, without animation.
            setAdapter(new ImageAdapter());
            setCurrentItem(current, false);
        }
    }

    private void bindImage(ImageView imageView, Object image) {
        if (image instanceof String) {
            String url = (String) image;
            // Only http and https strings pass through ServiceManager.toServer; other strings,
            // such as file paths, are loaded unchanged.
            if (url.startsWith("http://") || url.startsWith("https://")) {
                url = ServiceManager.toServer(url);
            }
            // Using the application context ties the Glide load to the app rather than to the
            // screen.
            Glide.with(imageView.getContext().getApplicationContext()).load(url).into(imageView);
        } else if (image instanceof Integer) {
            // An Integer is taken as a drawable resource id; a value of any other type leaves the
            // page empty.
            imageView.setImageResource((Integer) image);
        } else if (image instanceof Bitmap) {
            imageView.setImageBitmap((Bitmap) image);
        } else if (image instanceof Drawable) {
            imageView.setImageDrawable((Drawable) image);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity check is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(container.getContext());
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(scaleType);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(imageWidth, imageHeight, Gravity.CENTER);
            // The margins are symmetric: leftRight sets left and right, and topBottom sets top and
            // bottom.
            params.setMargins(marginLeftRight, marginTopBottom, marginLeftRight, marginTopBottom);
            page.addView(imageView, params);
            bindImage(imageView, images.get(position));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the FrameLayout that instantiateItem added to the container.
            container.removeView((View) object);
        }
    }
}
