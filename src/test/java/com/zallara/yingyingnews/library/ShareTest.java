/*
 * Checks the about screen's share buttons against a missing and then an installed WeChat package.
 * Without the package a tap only shows a toast and starts nothing. After the package is installed
 * through the shadow package manager, a tap starts an activity aimed at that package with the
 * share text, and a success toast follows.
 */
package com.zallara.yingyingnews.library;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.MyAboutUsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Sharing to WeChat through ShareManager from the about screen: the link goes to the WeChat client
 * and the screen's listener reports the result.
 */
public class ShareTest extends AppTestBase {

    @Test
    public void aboutScreenSharesTheAppToWeChat() {
        MyAboutUsAct about = launch(MyAboutUsAct.class, new Intent(app(), MyAboutUsAct.class));
        about.findViewById(R.id.iv_cir).performClick();
        runLooper();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(about).getNextStartedActivity());

        // A bare PackageInfo holding only the package name is enough for the screen's install
        // check.
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(about.getPackageManager()).installPackage(weChat);
        about.findViewById(R.id.iv_wx).performClick();
        runLooper();
        Intent sent = shadowOf(about).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text itself is the failure message, so a failing run shows what was sent.
        assertTrue(text, text.contains("推荐给你一款有趣的应用") && text.contains("http://share.app.example/download/down-v1.html"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // the screen takes one tap a second on each button
        settle();
        about.findViewById(R.id.iv_cir).performClick();
        runLooper();
        // The same button that first only toasted now starts the client, so the install check runs
        // again on each tap.
        assertEquals("com.tencent.mm", shadowOf(about).getNextStartedActivity().getPackage());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
