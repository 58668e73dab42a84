/*
 * Reports note a3 by giving the page's web view client a share command in the form the page script
 * sends it. The test then goes through the pop-up, the list of report types and the submit screen.
 * The command is a JSON object with plugin, handName, callbackId and responseData, URI-encoded
 * behind the winbridge scheme. The submit screen refuses an empty description, and after a
 * successful submit both report screens finish.
 */
package com.zallara.yingyingnews.community;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.publish.PublishTestBase;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Report a post from the share pop-up of its page (the page's "share" bridge command) through
 * ReportTypeAct and ReportSubmitAct.
 */
public class ReportTest extends PublishTestBase {

    @Test
    public void reportAPostFromItsSharePopup() throws Exception {
        login("13800000001");
        Activity note = route("qutanlu://page/noteDetail?articleId=a3");
        quiet();
        JsonObject data = new JsonObject();
        data.addProperty("title", "伦敦租房笔记");
        data.addProperty("articleId", "a3");
        data.addProperty("articleType", "3");
        // With allowDelete set to "no", the pop-up has to hide its delete entry, which is what the
        // GONE check below confirms.
        data.addProperty("allowDelete", "no");
        data.addProperty("allowEdit", "no");
        JsonObject command = new JsonObject();
        command.addProperty("plugin", "share");
        command.addProperty("handName", "share");
        command.addProperty("callbackId", "cb_1");
        command.add("responseData", data);
        WebView web = note.findViewById(R.id.webView);
        // The command is passed straight to shouldOverrideUrlLoading, so no page script is needed.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "winbridge://" + Uri.encode(command.toString()));
        quiet();
        View popup = lastWindow();
        assertEquals(View.GONE, popup.findViewById(R.id.ll_del).getVisibility());
        tap(popup.findViewById(R.id.ll_report));

        Activity types = next(note);
        quiet();
        assertEquals("举报类型\n垃圾广告\n色情低俗\n违法违规\n其他\n", shown(types));
        tapText(types.getWindow().getDecorView(), "色情低俗");
        Activity submit = next(types);
        quiet();
        assertTrue(shown(submit).contains("色情低俗"));
        tap(submit, R.id.toolbar_tv_right);
        assertEquals("请输入您的举报描述", toast());
        assertFalse(submit.isFinishing());

        ((EditText) submit.findViewById(R.id.et_content)).setText("图片与内容无关");
        // "图片与内容无关" is 7 characters, so the counter reads 7/200.
        assertTrue(shown(submit).contains("7/200"));
        tap(submit, R.id.toolbar_tv_right);
        assertEquals("举报成功", toast());
        // A successful report finishes both the submit screen and the type list that opened it.
        assertTrue(submit.isFinishing());
        assertTrue(types.isFinishing());
    }
}
