package com.zallara.yingyingnews.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.solvino.market.appcommon.LoginTask;
import com.solvino.market.appcommon.router.ARouterService;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.router.RouterPageInfo;
import com.solvino.market.appcommon.router.RouterResult;
import com.solvino.market.appcommon.router.RouterURL;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.util.LARouterSchemeWebListener;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.base.webview.CommonWebviewAct;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.HotCountryAct;
import com.zallara.yingyingnews.ui.home.activity.SearchResultChildAct;
import com.zallara.yingyingnews.ui.home.activity.h5.InformationDetailActs;
import com.zallara.yingyingnews.ui.home.activity.h5.UtilWebviewActs;
import com.zallara.yingyingnews.ui.login.PhoneLoginAct;
import com.zallara.yingyingnews.ui.mine.LoginAct;
import com.zallara.yingyingnews.ui.mine.act.MyScoresAct;
import com.zallara.yingyingnews.ui.product.ProductListAct;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app links: qutanlu:// routes, ARouter paths and the container library's router. */
public class RouterTest extends AppTestBase {

    /**
     * ARouter keeps the application it was first initialised with in a static, while each test
     * here runs a new one: it is pointed at this test's, as one process has one.
     */
    @Before
    public void pointARouterAtThisApp() throws Exception {
        // The field is static, so set takes null as its target; it is private, hence
        // setAccessible.
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app());
    }

    private static Intent next() {
        // Pops the oldest started intent from the application's queue, or returns null when
        // nothing more was started; each call consumes one.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Searches depth first, children in order, and returns the first WebView found, or null when
     * the tree holds none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A qutanlu:// URL opens its @Router page with the query and path parts as extras. */
    @Test
    public void linkOpensRoutedPage() {
        RouterUtils.goAct(app(), "qutanlu://page/topic?topicId=tp2", "");
        Intent topic = next();
        assertEquals(HotCountryAct.class.getName(), topic.getComponent().getClassName());
        assertEquals("tp2", topic.getStringExtra("topicId"));
        // Launching checks that the page reads topicId and loads its topic from the backend.
        Activity page = launch(HotCountryAct.class, topic);
        waitFor(() -> texts(page).contains("美国留学"));

        // Path segments after the route map to extras, and the percent-encoded segment arrives
        // decoded.
        RouterUtils.goAct(app(), "qutanlu://page/searchResult/%E8%8B%B1%E5%9B%BD/1", "");
        Intent search = next();
        assertEquals(SearchResultChildAct.class.getName(), search.getComponent().getClassName());
        assertEquals("英国", search.getStringExtra("searchName"));
        assertEquals("1", search.getStringExtra("articleType"));

        // Here the page is chosen from a type number and an id rather than a URL; type 1 with a1
        // opens the article detail.
        RouterUtils.goActByParems(app(), 1, "a1");
        Intent article = next();
        assertEquals(InformationDetailActs.class.getName(), article.getComponent().getClassName());
        assertEquals("a1", article.getStringExtra("articleId"));
    }

    /** A web link opens the in-app web page; a route no page declares opens nothing. */
    @Test
    public void webLinkAndUnknownRoute() {
        RouterUtils.goAct(app(), "https://m.newsapp.example/a?b=1", "");
        Intent web = next();
        assertEquals(UtilWebviewActs.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.newsapp.example/a?b=1", web.getStringExtra("urls"));
        // A web link starts one activity only.
        assertNull(next());

        RouterUtils.goAct(app(), "qutanlu://page/noSuchPage?id=1", "");
        // An undeclared route starts nothing and throws nothing; the serviceList call after it
        // shows that routing still works.
        assertNull(next());
        RouterUtils.goAct(app(), "qutanlu://page/serviceList?type=1", "");
        assertEquals(ProductListAct.class.getName(), next().getComponent().getClassName());
    }

    /** The points mall opens /common/CommonWebviewAct, whose @Autowired url ARouter injects. */
    @Test
    public void pointsMallPageGetsItsUrl() throws Exception {
        login("13800000001");
        Activity scores = launch(MyScoresAct.class, new Intent());
        scores.findViewById(R.id.ll_cz).performClick();
        // The click starts the page asynchronously, so the test waits on the activity's queue
        // before taking the intent.
        waitFor(() -> shadowOf(scores).peekNextStartedActivity() != null);
        Intent intent = shadowOf(scores).getNextStartedActivity();
        CommonWebviewAct mall = launch(CommonWebviewAct.class, intent);
        // The url extra reaches the field without the page reading the intent itself, as ARouter's
        // injection does.
        assertEquals(intent.getStringExtra("url"), mall.url);
        // The WebView sits somewhere in the decor tree, so it is found by search.
        WebView web = webView(mall.getWindow().getDecorView());
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(System.getProperty("app.server") + "/duiba"));
    }

    /** ARouter's /mine/LoginAct, where a web screen's expired login goes, is the login screen. */
    @Test
    public void expiredWebLoginOpensLoginAct() {
        CommonWebviewAct web = launch(CommonWebviewAct.class, new Intent().putExtra("url", "http://127.0.0.1/x"));
        // Calls the page's error handler directly with the expired-login message.
        web.onError(14, "登录失效", "");
        Intent login = next();
        assertNotNull(login);
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
    }

    /** The library router opens web links in the bridge container; other schemes are refused. */
    @Test
    public void libraryRouterOpensWebLinks() {
        // A bare Activity is enough as the context Router.execute starts from.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.execute(screen, "https://m.newsapp.example/coupon", new LARouterSchemeWebListener());
        Intent bridge = next();
        assertEquals(LABridgeActivity.class.getName(), bridge.getComponent().getClassName());
        assertEquals("https://m.newsapp.example/coupon", bridge.getStringExtra("url"));

        // With no listener and no registered service for this scheme, the router returns a result
        // whose message names the missing service.
        RouterResult service = Router.execute(screen, "solvino://page/couponlist", null);
        assertEquals("service not found", service.message);
        // The web listener refuses the app's own scheme.
        RouterResult other = Router.execute(screen, "qutanlu://page/topic?topicId=tp1", new LARouterSchemeWebListener());
        assertEquals("not support scheme", other.message);
        // Neither refused call started an activity.
        assertNull(next());
    }

    /** A web link behind the login condition asks a logged-out user to log in, and opens when logged in. */
    @Test
    public void loginConditionGoesThroughLogin() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The fourth argument names the login condition the page must meet first.
        Router.execute(screen, "https://m.newsapp.example/mine", new LARouterSchemeWebListener(), "login");
        Intent login = next();
        // The class is resolved through the package manager rather than read from getComponent, so
        // the check also holds for an intent that carries no component.
        assertEquals(PhoneLoginAct.class.getName(),
                app().getPackageManager().resolveActivity(login, 0).activityInfo.name);

        // Once logged in, the same call passes the condition and reaches the bridge.
        login("13800000003");
        Router.execute(screen, "https://m.newsapp.example/mine", new LARouterSchemeWebListener(), "login");
        assertEquals(LABridgeActivity.class.getName(), next().getComponent().getClassName());
    }

    /** A caller's service: the "login" condition goes through LoginTask. */
    public static class PageService extends ARouterService {
        public PageService(Context context) {
            super(context);
        }

        @Override
        protected RouterResult executePreTask(RouterURL url, RouterPageInfo pageInfo, OnExecuteTaskListener listener) {
            // Each page this service opens first runs LoginTask with the page's info; the test
            // below shows it starts the login screen when logged out.
            return LoginTask.getInstance().executeTask(mContext, url, pageInfo, listener);
        }
    }

    /** A solvino:// link opens the page its caller registered, after login when the page asks for it. */
    @Test
    public void solvinoLinkOpensRegisteredPage() throws Exception {
        // Registers the service by class name under "app", the host part of the links below.
        Router.addService("app", PageService.class.getName());
        // The constructor's argument is the page's condition, checked by the service's pre-task.
        RouterPageInfo topic = new RouterPageInfo("login");
        topic.service = "app";
        topic.pageName = "topic";
        topic.pageClass = HotCountryAct.class.getName();
        topic.paramsMap = new ArrayMap<>();
        // Maps the link's id query parameter to the topicId extra that HotCountryAct reads.
        topic.paramsMap.put("id", "topicId");
        Router.addPage(topic);
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Router.execute(screen, "solvino://app/topic?id=tp2", null);
        assertEquals(PhoneLoginAct.class.getName(), app().getPackageManager().resolveActivity(next(), 0).activityInfo.name);

        login("13800000003");
        Router.execute(screen, "solvino://app/topic?id=tp2", null);
        Intent page = next();
        assertEquals(HotCountryAct.class.getName(), page.getComponent().getClassName());
        assertEquals("tp2", page.getStringExtra("topicId"));
    }
}
