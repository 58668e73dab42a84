package com.zallara.yingyingnews;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import backend.GatewayServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the replacement backend on the port of the app.server setting before each test, with
 * the app started by Robolectric from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected GatewayServer server;

    @Before
    public void startServer() throws Exception {
        server = GatewayServer.start(URI.create(System.getProperty("app.server")).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication().getApplicationContext();
    }

    /**
     * Runs the main looper until the condition holds, letting network answers arrive. The tasks
     * run per round are bounded, since some screens relayout on every frame.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            runLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static void runLooper() {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 300 && !looper.isIdle(); i++) {
            looper.runOneTask();
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }
}
