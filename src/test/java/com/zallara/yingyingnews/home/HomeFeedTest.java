/*
 * Checks the home tab of MainAct against the seeded test server. It covers the feed's sections,
 * the hot-search links into SearchResultAct, the banner picture, and the error state with its
 * tap-to-retry. The qualifiers make the window tall enough that the feed's lower sections are laid
 * out and their text can be read. The retry test stops the shared server and starts a new one on
 * the port taken from the app.server property.
 */
package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.home.activity.SearchResultAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.net.URI;

import backend.GatewayServer;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home tab of MainAct. */
@Config(qualifiers = "w360dp-h3000dp")
public class HomeFeedTest extends AppTestBase {

    @Test
    public void homeTabShowsTheFeedAndHotSearchesOpenResults() {
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> texts(main).contains("UCL校园一日"));
        String shown = texts(main);
        // hot searches with their label, a news module, the expert scroller and the article grid
        assertTrue(shown, shown.contains("热门搜索\n英国\n雅思\nUCL\n租房\n"));
        assertTrue(shown, shown.contains("英国留学申请时间线"));
        assertTrue(shown, shown.contains("英伦学姐\n粉丝：2"));
        assertTrue(shown, shown.contains("伦敦租房笔记"));

        tap(main.getWindow().getDecorView(), "雅思");
        // Tapping a hot search starts SearchResultAct with the tapped word in its searchName
        // extra.
        Activity result = next(main);
        assertTrue(result instanceof SearchResultAct);
        assertEquals("雅思", result.getIntent().getStringExtra("searchName"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bannerShowsTheServedPicture() {
        MainAct main = launch(MainAct.class, new Intent());
        waitFor(() -> texts(main).contains("热门搜索"));
        ImageView avatar = main.findViewById(R.id.banner_home_top).findViewById(R.id.iv_user);
        // the seed serves every avatar as one plain purple picture
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getPixel(20, 20) == 0xff8e44ad);
    }

    @Test
    public void failedHomeRequestShowsErrorAndRetryLoads() throws Exception {
        // Stopping the server before launch makes the first home request fail, which puts the
        // MultiStateView into its error state.
        server.stop();
        MainAct main = launch(MainAct.class, new Intent());
        MultiStateView state = main.findViewById(R.id.multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);

        // The new instance is assigned back to server, so the field again names the running
        // server.
        server = GatewayServer.start(URI.create(System.getProperty("app.server")).getPort());
        // Clicking the state view itself is the retry, and the news module appearing shows that
        // the second request was made and rendered.
        state.performClick();
        waitFor(() -> texts(main).contains("英国留学申请时间线"));
        assertEquals(MultiStateView.VIEW_STATE_CONTENT, state.getViewState());
    }
}
