/*
 * Walks the about screen's three actions in order: a manual version check that ends in the
 * up-to-date toast, a copy button that puts the download link on the system clipboard, and WeChat
 * sharing before and after the client package is installed. Each step is judged by the latest
 * toast, so each later toast replaces the one an earlier step was checked against and the order of
 * taps matters.
 */
package com.zallara.yingyingnews.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mine.act.MyAboutUsAct;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** About us: the manual update check, copying the link, sharing to WeChat. */
public class AboutTest extends AppTestBase {

    @Test
    public void checkCopyAndShare() throws Exception {
        MyAboutUsAct act = launch(MyAboutUsAct.class, new Intent());
        act.findViewById(R.id.ll_check_version).performClick();
        waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        act.findViewById(R.id.iv_copy_link).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.app.example/download/down-v1.html", clip.getPrimaryClip().getItemAt(0).getText().toString());

        act.findViewById(R.id.iv_wx).performClick();
        // No package is installed yet, so the WeChat button only toasts, and the toast is read
        // straight after the click without waiting.
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(act.getPackageManager()).installPackage(wechat);
        act.findViewById(R.id.iv_cir).performClick();
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent sent = shadowOf(act).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getPackage());
        // The share text is three lines joined by newlines: the recommendation, a slogan line and
        // the download link.
        assertEquals("推荐给你一款有趣的应用\n趣探路，让出国少走弯路\nhttp://share.app.example/download/down-v1.html", sent.getStringExtra(Intent.EXTRA_TEXT));
    }
}
