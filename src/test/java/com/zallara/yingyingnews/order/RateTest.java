/*
 * Rates a paid order from my orders through two popups that are held in private fields of
 * MyOrderAct. The first popup takes a grade, text and photos, and the second takes three star
 * scores and submits. Photos come back through the activity-result picker as PNG files written to
 * the cache directory. The review is then read back through the gateway, or in the reviews screen
 * under its grade tab.
 */
package com.zallara.yingyingnews.order;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.hedgehog.ratingbar.RatingBar;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.MyOrderCommentAct;
import com.zallara.yingyingnews.ui.product.MyOrderAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rating a paid order with text, scores and a photo; the review is listed under its grade. */
public class RateTest extends AppTestBase {

    /**
     * Reads a private PopupWindow field by reflection and returns its content view;
     * getDeclaredField sees only fields declared on the runtime class itself, so a renamed or
     * inherited field throws NoSuchFieldException.
     */
    private static View popup(Activity act, String field) throws Exception {
        Field f = act.getClass().getDeclaredField(field);
        f.setAccessible(true);
        return ((PopupWindow) f.get(act)).getContentView();
    }

    /** Touches the rating bar at its right end, as a finger giving full marks. */
    private static void fullMarks(RatingBar bar) {
        // A bar that was never laid out has zero width, so it is measured at exactly 600 px wide
        // and at most 80 tall, then laid out at the origin.
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.AT_MOST));
            bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        }
        long now = SystemClock.uptimeMillis();
        // Sends a single ACTION_DOWN at x = width - 1 (599 after the forced layout) and y = 1,
        // with no ACTION_UP; the test relies on the bar setting its score on touch down.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() - 1, 1, 0));
    }

    @Test
    public void paidOrderIsRatedWithAPhoto() throws Exception {
        login("13800000002");
        String orderId = Orders.paid(AppTestBase::gateway, "g3");
        MyOrderAct act = launch(MyOrderAct.class, new Intent());
        waitFor(() -> texts(act).contains("评价"));
        tap(act.getWindow().getDecorView(), "评价");
        View first = popup(act, "popupWindow");
        // Next stays disabled while no grade or text has been given.
        assertFalse(first.findViewById(R.id.tv_next).isEnabled());
        first.findViewById(R.id.button1).performClick();
        ((EditText) first.findViewById(R.id.et_content)).setText("资料整理得很清楚");

        // The permissions are granted before the photo slot is tapped, so that the picker starts.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Measuring and running the looper lets the grid bind its first photo slot, which is
        // clicked next.
        first.findViewById(R.id.rv_bottom).measure(0, 0);
        runLooper();
        first.findViewById(R.id.iv_photo).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        File photo = new File(act.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the picked file as the picker's result, filling slot 0, after which slot 1
        // becomes the add slot.
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // a second photo, taken off again, is not sent with the review
        RecyclerView grid = first.findViewById(R.id.rv_bottom);
        grid.measure(0, 0);
        runLooper();
        // Slot 1 now takes a second photo, which its iv_x button removes again below.
        grid.getChildAt(1).findViewById(R.id.iv_photo).performClick();
        File other = new File(act.getCacheDir(), "other.png");
        try (FileOutputStream out = new FileOutputStream(other)) {
            Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(shadowOf(act).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(other)));
        grid.measure(0, 0);
        runLooper();
        // Removing the second photo leaves one photo for the review.
        grid.getChildAt(1).findViewById(R.id.iv_x).performClick();
        runLooper();

        // The grade, text and photo together enable next.
        assertTrue(first.findViewById(R.id.tv_next).isEnabled());
        first.findViewById(R.id.tv_next).performClick();
        View second = popup(act, "popupWindow2");
        // Submit stays disabled until all three bars have a score.
        assertFalse(second.findViewById(R.id.tv_submit).isEnabled());
        fullMarks(second.findViewById(R.id.ratingbar_desc_point));
        fullMarks(second.findViewById(R.id.ratingbar_attitude_point));
        fullMarks(second.findViewById(R.id.ratingbar_quantity_point));
        assertTrue(second.findViewById(R.id.tv_submit).isEnabled());
        second.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        // Once the order is rated, its rate action, the label followed by a newline, leaves the
        // list.
        waitFor(() -> !texts(act).contains("评价\n"));
        JsonObject review = gateway("goods.comment.list", "skuId", "g3", "pageNum", "1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("资料整理得很清楚", review.get("commentContent").getAsString());
        // Only the first photo was sent; the removed one was not.
        assertEquals(1, review.getAsJsonArray("piclist").size());
    }

    /** 差评 from my orders is sent with the grade code the goods reviews list it under. */
    @Test
    public void badRatingFromMyOrdersIsListedUnderBad() throws Exception {
        login("13800000002");
        Orders.paid(AppTestBase::gateway, "g3");
        MyOrderAct act = launch(MyOrderAct.class, new Intent());
        waitFor(() -> texts(act).contains("评价"));
        tap(act.getWindow().getDecorView(), "评价");
        View first = popup(act, "popupWindow");
        // button3 is the grade choice this test expects to be listed under the bad tab.
        first.findViewById(R.id.button3).performClick();
        ((EditText) first.findViewById(R.id.et_content)).setText("资料已经过时");
        first.findViewById(R.id.tv_next).performClick();
        View second = popup(act, "popupWindow2");
        fullMarks(second.findViewById(R.id.ratingbar_desc_point));
        fullMarks(second.findViewById(R.id.ratingbar_attitude_point));
        fullMarks(second.findViewById(R.id.ratingbar_quantity_point));
        second.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        MyOrderCommentAct reviews = launch(MyOrderCommentAct.class, new Intent().putExtra("skuId", "g3"));
        ViewPager pager = reviews.findViewById(R.id.viewPager);
        waitFor(() -> pager.getAdapter() != null);
        // Tab 3 is the bad-review tab, after the all, good and medium tabs.
        pager.setCurrentItem(3);
        waitFor(() -> texts(GoodsTest.tab(pager, 3)).contains("资料已经过时"));
    }
}
