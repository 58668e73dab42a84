/*
 * Drives the other-user profile screen against the running backend, each test logged in as the
 * same seeded account. One test covers a followed ordinary user: three content tabs and
 * unfollowing, checked on a reopened screen. A second covers an organisation's bottom bar with its
 * call, chat and store buttons, and a third the error view when no userId extra is passed.
 */
package com.zallara.yingyingnews.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page: their content by type, follow and unfollow, an organisation's contact bar. */
public class OtherUserTest extends AppTestBase {

    /**
     * Reads the current text of a TextView on the screen; the cast throws ClassCastException if
     * the id names another kind of view.
     */
    private static String text(DarenUserAct act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    @Test
    public void theirContentAndFollowing() throws Exception {
        login("13800000002");
        DarenUserAct act = launch(DarenUserAct.class, new Intent().putExtra("userId", "u1"));
        // The nickname appears only once the profile answer arrives, so waiting on it puts every
        // later check after that load.
        waitFor(() -> "英伦学姐".equals(text(act, R.id.tv_nickname)));
        // An ordinary user's page keeps the contact bar hidden, unlike the organisation page in
        // the next test.
        assertEquals(View.GONE, act.findViewById(R.id.ll_bottom).getVisibility());
        ViewPager tabs = act.findViewById(R.id.viewPager);
        tabs.setCurrentItem(1);
        waitFor(() -> texts(CouponTest.tab(tabs, 1)).contains("UCL校园一日"));
        tabs.setCurrentItem(2);
        waitFor(() -> texts(CouponTest.tab(tabs, 2)).contains("UCL申请攻略"));
        // Tab 0 holds no items for this user and shows its empty-list text instead.
        assertTrue(texts(CouponTest.tab(tabs, 0)).contains("暂还未发布内容"));

        String fans = text(act, R.id.tv_fansCount);
        assertEquals("已关注", text(act, R.id.tv_followed));
        act.findViewById(R.id.tv_followed).performClick();
        waitFor(() -> "关注".equals(text(act, R.id.tv_followed)));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        // A second screen loads the state fresh from the backend, so the unfollow must have been
        // saved, not just shown. If the count read 5 before, the reopened screen must show 4.
        DarenUserAct again = launch(DarenUserAct.class, new Intent().putExtra("userId", "u1"));
        waitFor(() -> "英伦学姐".equals(text(again, R.id.tv_nickname)));
        assertEquals("关注", text(again, R.id.tv_followed));
        assertEquals(Integer.parseInt(fans) - 1, Integer.parseInt(text(again, R.id.tv_fansCount)));
    }

    @Test
    public void organisationBarCallsAndChats() throws Exception {
        login("13800000002");
        DarenUserAct act = launch(DarenUserAct.class, new Intent().putExtra("userId", "u3"));
        waitFor(() -> "启航留学".equals(text(act, R.id.tv_nickname)));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_bottom).getVisibility());

        // The permission is granted before the click so the confirmation dialog opens instead of a
        // permission request.
        shadowOf(act.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        act.findViewById(R.id.ll_call_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("是否拨打 13800000003", ((TextView) call.findViewById(R.id.tv_phone)).getText().toString());
        // Confirming starts an ACTION_CALL intent whose data is the tel: URI of the number shown
        // in the dialog.
        call.findViewById(R.id.tv_call).performClick();
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000003", dial.getDataString());

        act.findViewById(R.id.ll_im).performClick();
        Intent chat = shadowOf(act).getNextStartedActivity();
        assertEquals("u3", chat.getStringExtra("mTargetId"));
        act.findViewById(R.id.ll_store).performClick();
        assertEquals("m1", shadowOf(act).getNextStartedActivity().getStringExtra("companyNo"));
    }

    @Test
    public void aFailedListShowsTheErrorView() throws Exception {
        login("13800000002");
        // With no userId extra the first tab's list request fails, and its MultiStateView must
        // switch to the error state.
        DarenUserAct act = launch(DarenUserAct.class, new Intent());
        settle();
        ViewPager tabs = act.findViewById(R.id.viewPager);
        MultiStateView state = CouponTest.tab(tabs, 0).findViewById(R.id.multiStateView);
        assertEquals(MultiStateView.VIEW_STATE_ERROR, state.getViewState());
    }
}
