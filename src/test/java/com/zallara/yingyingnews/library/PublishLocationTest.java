/*
 * Drives the publish settings screen with hand-made location results and checks both the shown
 * place and the bean handed back. The test grants location and storage permissions and launches
 * the screen with a bean whose show-location flag is "1". It then calls onLocationChanged directly
 * with built fixes. Leaving by the toolbar's navigation button posts the bean on the RxBus, where
 * a subscriber made beforehand collects it.
 */
package com.zallara.yingyingnews.library;

import android.Manifest;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.publish.PublishSettingAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The publish settings locate the device through AMap's client: without a fix the place stays
 * empty; a fix the client reports becomes the post's country and city, handed back on leaving.
 */
public class PublishLocationTest extends AppTestBase {

    /**
     * Builds an AMapLocation as the client would deliver it; the error code decides whether the
     * screen takes it, with 0 taken and 12 ignored in the test below.
     */
    private static AMapLocation fix(int errorCode, String country, String city) {
        AMapLocation location = new AMapLocation("lbs");
        location.setErrorCode(errorCode);
        location.setCountry(country);
        location.setCity(city);
        return location;
    }

    @Test
    public void publishSettingsTakeThePlaceFromTheLocationClient() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        PushParemsBean bean = new PushParemsBean();
        bean.setShowLocation("1");
        PublishSettingAct settings = launch(PublishSettingAct.class,
                new Intent(app(), PublishSettingAct.class).putExtra("bean", bean));
        settle();
        TextView place = settings.findViewById(R.id.tv_addr);
        assertEquals("", place.getText().toString());

        // Country and city are joined with one space, so a fix for 英国 and 伦敦 shows as "英国 伦敦".
        settings.onLocationChanged(fix(0, "英国", "伦敦"));
        assertEquals("英国 伦敦", place.getText().toString());
        // a failed fix keeps the place
        settings.onLocationChanged(fix(12, "", ""));
        assertEquals("英国 伦敦", place.getText().toString());

        List<PushParemsBean> handedBack = new ArrayList<>();
        // Subscribes before the tap so the message posted on leaving is not missed; only messages
        // whose what is 1032 are kept, cast to PushParemsBean.
        Disposable listening = RxBusUtil.getIntanceBus().doSubscribe(
                RxBusMessage.class, message -> {
                    if (message.what == 1032) {
                        handedBack.add((PushParemsBean) message.obj);
                    }
                }, error -> { });
        ViewGroup toolbar = settings.findViewById(R.id.toolbar);
        // The navigation button is found by type, not id, and every ImageButton child of the
        // toolbar is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        runLooper();
        // Disposed before the asserts so the subscription does not outlive this test and catch
        // later messages.
        listening.dispose();
        // Exactly one bean arrives, carrying the place from the last accepted fix rather than the
        // failed one.
        assertEquals(1, handedBack.size());
        assertEquals("英国", handedBack.get(0).getPublishCountry());
        assertEquals("伦敦", handedBack.get(0).getPublishCity());
    }
}
