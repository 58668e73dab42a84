package com.zallara.yingyingnews.home;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/** Finds what the user sees on a screen: the visible text view with a given text. */
public final class Find {
    private Find() {
    }

    public static TextView text(View root, String text) {
        TextView found = search(root, text);
        if (found == null) {
            throw new AssertionError("no visible text \"" + text + "\"");
        }
        return found;
    }

    /** Taps the text as a finger would: the nearest view under it that takes clicks. */
    public static void tap(View root, String text) {
        View view = text(root, text);
        while (!view.hasOnClickListeners()) {
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                throw new AssertionError("nothing takes a tap on \"" + text + "\"");
            }
            view = (View) parent;
        }
        view.performClick();
    }

    private static TextView search(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
