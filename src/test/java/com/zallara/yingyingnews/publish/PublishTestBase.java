package com.zallara.yingyingnews.publish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mzule.activityrouter.router.Routers;
import com.zalbemex.network.api.ServiceManager;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Dispatcher;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the publishing and comment screens need on top of AppTestBase: the user has granted the
 * camera, storage and location permissions, pictures are handed back to the screen that asked
 * for them, and rows, pop-ups and the toolbar's back arrow are tapped as a user would.
 */
public abstract class PublishTestBase extends AppTestBase {

    @Before
    public void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
    }

    /** Opens a qutanlu:// address as a page or a push message does. */
    protected static Activity route(String url) {
        Activity screen = open(url);
        quiet();
        return screen;
    }

    private static Activity open(String url) {
        Routers.open(app(), url);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        try {
            return launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static final Map<View, Long> TAPPED = new WeakHashMap<>();

    /** Taps a view, a second after the last tap on it: the screens drop taps closer than that. */
    protected static void tap(View view) {
        Long last = TAPPED.get(view);
        if (last != null && System.currentTimeMillis() - last < 1100) {
            sleep(1100 - (System.currentTimeMillis() - last));
        }
        TAPPED.put(view, System.currentTimeMillis());
        view.performClick();
        quiet();
    }

    /**
     * Runs the main looper until the app has no gateway call in flight and nothing left to run,
     * several times in a row, so that the answers to what was just done have been shown.
     */
    protected static void quiet() {
        Dispatcher calls = ServiceManager.getClient().dispatcher();
        int calm = 0;
        for (int round = 0; round < 500 && calm < 6; round++) {
            runLooper();
            boolean idle = calls.runningCallsCount() == 0 && calls.queuedCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            calm = idle ? calm + 1 : 0;
            sleep(20);
        }
    }

    /** A screen's field, read to wait for work it does out of sight (an upload in flight). */
    protected static Object field(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Taps the nearest clickable view around the given text. */
    protected static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in\n" + texts(root));
        }
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    /** Touches the screen at the middle of the given text, as a finger does. */
    protected static void touchText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        View view = find(root, text);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        quiet();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a row of a list. */
    protected static void tapRow(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        layout(list);
        tap(list.getChildAt(position));
    }

    /** Lays a screen out as a phone would, so that lists bind their rows. */
    protected static View layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    protected static String shown(Activity activity) {
        return texts(layout(activity.getWindow().getDecorView()));
    }

    /** The toolbar's back arrow. */
    protected static void back(Activity activity) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                tap(toolbar.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no back arrow");
    }

    /** The window shown last (a pop-up or dialog). */
    @SuppressWarnings("unchecked")
    protected static View lastWindow() {
        try {
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> list = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
            return list.get(list.size() - 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the picker the activity started last with the given file, as Android would. */
    protected static void pick(Activity activity, File file) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        if (request == null) {
            throw new AssertionError("no picker started");
        }
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        quiet();
    }

    protected static File picture(String name, int width, int height) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
