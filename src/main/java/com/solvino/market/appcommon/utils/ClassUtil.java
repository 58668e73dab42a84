/*
 * Lists class names under a package by reading the dex of the base APK and of any split APKs in
 * parallel. Each APK gets its own thread, which filters entries by prefix into a shared
 * synchronized list, records an IOException in a one-slot array and counts down a shared latch.
 * The calling thread blocks on the latch until every scan ends, then rethrows a recorded failure
 * or returns a plain copy of the names.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import dalvik.system.DexFile;

public class ClassUtil {

    /**
     * Names of the classes in packageName (and its sub-packages) found in the app's dex files.
     * Every apk of the app (base and splits) is scanned on its own thread.
     */
    public static List<String> getFileNameByPackageName(Context context, final String packageName)
            throws PackageManager.NameNotFoundException, IOException, InterruptedException {
        ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
        List<String> sourcePaths = new ArrayList<>();
        sourcePaths.add(info.sourceDir);
        if (info.splitSourceDirs != null) {
            Collections.addAll(sourcePaths, info.splitSourceDirs);
        }

        // Several scan threads add at once, so the list must be synchronized.
        final List<String> classNames = Collections.synchronizedList(new ArrayList<String>());
        final IOException[] failure = new IOException[1];
        // The count equals the number of APK paths, so await returns only after every thread has
        // counted down once.
        final CountDownLatch latch = new CountDownLatch(sourcePaths.size());
        for (final String path : sourcePaths) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    DexFile dexFile = null;
                    try {
                        dexFile = new DexFile(path);
                        Enumeration<String> entries = dexFile.entries();
                        while (entries.hasMoreElements()) {
                            String className = entries.nextElement();
                            // The trailing dot keeps sibling packages out: for "com.a", "com.a.B"
                            // and "com.a.sub.C" match but "com.ab.C" does not.
                            if (className.startsWith(packageName + ".")) {
                                classNames.add(className);
                            }
                        }
                    } catch (IOException e) {
                        // When several APKs fail, each write replaces the last, so only one
                        // exception reaches the caller.
                        synchronized (failure) {
                            failure[0] = e;
                        }
                    } finally {
                        if (dexFile != null) {
                            try {
                                dexFile.close();
                            } catch (IOException ignore) {
                            }
                        }
                        // Counting down in finally releases the latch even when a scan throws;
                        // without it await would wait forever.
                        latch.countDown();
                    }
                }
            }).start();
        }
        latch.await();
        // Writes made before countDown are visible after await returns, so this read sees any
        // recorded failure.
        if (failure[0] != null) {
            throw failure[0];
        }
        return new ArrayList<>(classNames);
    }
}
