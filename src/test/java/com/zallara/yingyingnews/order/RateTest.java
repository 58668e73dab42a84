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

import com.google.gson.JsonObject;
import com.hedgehog.ratingbar.RatingBar;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.product.MyOrderAct;

import backend.GatewayServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J96: rating a paid order with text, scores and a photo. */
public class RateTest extends AppTestBase {

    private static View popup(MyOrderAct act, String field) throws Exception {
        Field f = MyOrderAct.class.getDeclaredField(field);
        f.setAccessible(true);
        return ((PopupWindow) f.get(act)).getContentView();
    }

    /** Touches the rating bar at its right end, as a finger giving full marks. */
    private static void fullMarks(RatingBar bar) {
        if (bar.getWidth() == 0) {
            bar.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.AT_MOST));
            bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        }
        long now = SystemClock.uptimeMillis();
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
        assertFalse(first.findViewById(R.id.tv_next).isEnabled());
        first.findViewById(R.id.button1).performClick();
        ((EditText) first.findViewById(R.id.et_content)).setText("资料整理得很清楚");

        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        first.findViewById(R.id.rv_bottom).measure(0, 0);
        runLooper();
        first.findViewById(R.id.iv_photo).performClick();
        Intent picker = shadowOf(act).getNextStartedActivityForResult().intent;
        File photo = new File(act.getCacheDir(), "notes.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(act).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        assertTrue(first.findViewById(R.id.tv_next).isEnabled());
        first.findViewById(R.id.tv_next).performClick();
        View second = popup(act, "popupWindow2");
        assertFalse(second.findViewById(R.id.tv_submit).isEnabled());
        fullMarks(second.findViewById(R.id.ratingbar_desc_point));
        fullMarks(second.findViewById(R.id.ratingbar_attitude_point));
        fullMarks(second.findViewById(R.id.ratingbar_quantity_point));
        assertTrue(second.findViewById(R.id.tv_submit).isEnabled());
        second.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        waitFor(() -> !texts(act).contains("评价\n"));
        JsonObject review = gateway("goods.comment.list", "skuId", "g3", "pageNum", "1").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("资料整理得很清楚", review.get("commentContent").getAsString());
        assertEquals(1, review.getAsJsonArray("piclist").size());
    }

    /** J96: 差评 from my orders is stored with the grade code the goods review tabs use. */
    @Test
    public void badRatingIsStoredWithItsGradeCode() throws Exception {
        login("13800000002");
        Orders.paid(AppTestBase::gateway, "g3");
        MyOrderAct act = launch(MyOrderAct.class, new Intent());
        waitFor(() -> texts(act).contains("评价"));
        tap(act.getWindow().getDecorView(), "评价");
        View first = popup(act, "popupWindow");
        first.findViewById(R.id.button3).performClick();
        ((EditText) first.findViewById(R.id.et_content)).setText("回复太慢");
        first.findViewById(R.id.tv_next).performClick();
        View second = popup(act, "popupWindow2");
        fullMarks(second.findViewById(R.id.ratingbar_desc_point));
        fullMarks(second.findViewById(R.id.ratingbar_attitude_point));
        fullMarks(second.findViewById(R.id.ratingbar_quantity_point));
        second.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        Field db = GatewayServer.class.getDeclaredField("db");
        db.setAccessible(true);
        Field comments = db.getType().getDeclaredField("goodsComments");
        comments.setAccessible(true);
        List<?> stored = (List<?>) comments.get(db.get(server));
        assertEquals("3", ((JsonObject) stored.get(stored.size() - 1)).get("goodsPoint").getAsString());
    }
}
