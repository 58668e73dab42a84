// Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library): a full-screen, swipeable preview of a list of images.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.zalbemex.network.api.ServiceManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * start() opens a full-screen dialog on the context (an activity) with a pager of the images,
 * at the index given. Web images load through ServiceManager.toServer. A tap closes it; with drag
 * close a vertical drag does too; with the down button the shown image is saved to the gallery.
 */
public class ImagePreview {

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private int index;
    private List<String> imageList = new ArrayList<>();
    private boolean showDownButton = true;
    private boolean enableDragClose = true;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageList(List<String> imageList) {
        this.imageList = new ArrayList<>(imageList);
        return this;
    }

    public ImagePreview setShowDownButton(boolean show) {
        this.showDownButton = show;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enable) {
        this.enableDragClose = enable;
        return this;
    }

    private static String source(String image) {
        if (image != null && (image.startsWith("http://") || image.startsWith("https://"))) {
            return ServiceManager.toServer(image);
        }
        return image;
    }

    public void start() {
        if (context == null || imageList.isEmpty()) {
            return;
        }
        Context ctx = context;
        List<String> images = imageList;
        // The preview is a full-screen Dialog on the given context in this stub. The library's
        // start() opens its own preview activity instead.
        Dialog dialog = new Dialog(ctx, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        DragCloseFrame root = new DragCloseFrame(ctx, enableDragClose, dialog::dismiss);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(ctx);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ctx);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(v -> dialog.dismiss());
                Glide.with(ctx).load(source(images.get(position))).into(imageView);
                container.addView(imageView, new ViewGroup.LayoutParams(-1, -1));
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.max(0, Math.min(index, images.size() - 1)), false);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));

        if (showDownButton) {
            TextView down = new TextView(ctx);
            down.setText("保存");
            down.setTextColor(Color.WHITE);
            int pad = (int) (12 * ctx.getResources().getDisplayMetrics().density);
            down.setPadding(pad, pad, pad, pad);
            down.setOnClickListener(v -> save(ctx, images.get(pager.getCurrentItem())));
            root.addView(down, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.BOTTOM));
        }
        dialog.setContentView(root);
        dialog.show();
        // The instance is shared, so it lets go of the activity once the dialog has it.
        context = null;
    }

    /** Fetches the image (through Glide's cache) and adds it to the gallery, off the main thread. */
    private static void save(Context context, String image) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            boolean saved = false;
            try {
                File file = Glide.with(app).downloadOnly().load(source(image)).submit().get();
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                }
                Uri uri = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    try (InputStream in = new FileInputStream(file);
                         OutputStream out = app.getContentResolver().openOutputStream(uri)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) > 0) {
                            out.write(buffer, 0, n);
                        }
                    }
                    saved = true;
                }
            } catch (Exception ignored) {
                // Reported below as a failed save.
            }
            boolean done = saved;
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() ->
                    Toast.makeText(app, done ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show());
        }).start();
    }

    /** Closes the preview when dragged vertically farther than a quarter of its height. */
    private static class DragCloseFrame extends FrameLayout {

        private final boolean enabled;
        private final Runnable close;
        private final int touchSlop;
        private float downX;
        private float downY;
        private boolean dragging;

        DragCloseFrame(Context context, boolean enabled, Runnable close) {
            super(context);
            this.enabled = enabled;
            this.close = close;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enabled) {
                return false;
            }
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = Math.abs(ev.getX() - downX);
                    float dy = Math.abs(ev.getY() - downY);
                    if (dy > touchSlop && dy > dx) {
                        dragging = true;
                    }
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!dragging) {
                return super.onTouchEvent(ev);
            }
            float dy = ev.getY() - downY;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    getChildAt(0).setTranslationY(dy);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    if (Math.abs(dy) > getHeight() / 4f) {
                        close.run();
                    } else {
                        getChildAt(0).setTranslationY(0);
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    }
}
