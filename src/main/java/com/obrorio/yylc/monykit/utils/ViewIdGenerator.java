package com.obrorio.yylc.monykit.utils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out view ids that never clash with the ids aapt generates (those are 0x7Fxxxxxx and up).
 */
public class ViewIdGenerator {

    private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);

    public static int generateViewId() {
        for (; ; ) {
            final int result = sNextGeneratedId.get();
            // Ids run from 1 to 0x00FFFFFF and then start again at 1.
            int newValue = result + 1;
            if (newValue > 0x00FFFFFF) {
                newValue = 1;
            }
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result;
            }
        }
    }
}
