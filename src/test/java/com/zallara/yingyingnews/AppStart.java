/*
 * Runs the app's launch path under Robolectric with native graphics. The splash activity is
 * started and the looper advanced until it opens the next activity, and that intent launches the
 * main activity. Each screen reached is passed to show, which prints its visible texts and writes
 * a PNG of it. This covers any dialogs shown on start, and whatever activity a bottom tab opens.
 */
package com.zallara.yingyingnews;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zallara.yingyingnews.ui.MainAct;
import com.zallara.yingyingnews.ui.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): the app as Android starts it, from the splash screen to the main
 * tabs, printing each screen's visible texts and saving a picture of it under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        SplashActivity splash = launch(SplashActivity.class, new Intent());
        // the ad picture cross-fades over the placeholder once it is loaded
        waitFor(() -> ((ImageView) splash.findViewById(R.id.img_adv)).getDrawable() instanceof TransitionDrawable);
        show("splash", splash.getWindow().getDecorView());
        // the splash's timers run on the looper's clock: a second passes each round
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        // Uses the exact intent the splash started, so any extras it carried reach the main
        // activity.
        MainAct main = launch(MainAct.class, shadowOf(splash).getNextStartedActivity());
        settle();
        // Dialogs shown on start are captured before the home screen. They all share one name, so
        // each later one overwrites the earlier file.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            show("main-dialog", dialog.getWindow().getDecorView());
        }
        show("main-home", main.getWindow().getDecorView());
        // tabs supplies the file name for the tab id at the same index.
        String[] tabs = {"tl", "act", "mine"};
        int[] ids = {R.id.rb_tl, R.id.rb_act, R.id.rb_mine};
        for (int i = 0; i < ids.length; i++) {
            main.findViewById(ids[i]).performClick();
            settle();
            // A tab may start another activity instead of switching in place. That activity is
            // then launched from its intent and captured under a name that includes its class.
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                Activity opened = launch(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
                settle();
                show("main-" + tabs[i] + "-" + opened.getClass().getSimpleName(), opened.getWindow().getDecorView());
            } else {
                show("main-" + tabs[i], main.getWindow().getDecorView());
            }
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("=== " + name + " (" + root.getContext().getClass().getName() + ")");
        printTexts(root);
        // createBitmap rejects zero sizes, so a view that has not been laid out still gets a 1×1
        // picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        // fades and page scrolls move on as frames are drawn: one frame, half a second, then the picture
        root.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on first use.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void printTexts(View view) {
        // Any view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, depth first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
