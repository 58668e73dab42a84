// Stand-in for ActivityRouter's Routers: opens qutanlu:// URLs by the @Router paths of the manifest's activities.
package com.github.mzule.activityrouter.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.github.mzule.activityrouter.annotation.Router;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Routers {
    public static final String KEY_RAW_URL = "router_raw_url";

    private static final String SCHEME = "qutanlu://";
    /** Per package: each route pattern split into segments, with the activity it opens. */
    private static final Map<String, List<Object[]>> TABLES = new HashMap<>();

    /**
     * Opens the activity whose @Router path matches url. ":name" segments and query parameters
     * become String extras. Returns false when no activity matches.
     */
    public static boolean open(Context context, String url) {
        if (context == null || url == null || !url.startsWith(SCHEME)) {
            return false;
        }
        String rest = url.substring(SCHEME.length());
        int hash = rest.indexOf('#');
        if (hash >= 0) {
            rest = rest.substring(0, hash);
        }
        int question = rest.indexOf('?');
        String path = question >= 0 ? rest.substring(0, question) : rest;
        String query = question >= 0 ? rest.substring(question + 1) : "";
        String[] segments = trimSlashes(path).split("/");

        for (Object[] route : table(context)) {
            Map<String, String> extras = match((String[]) route[0], segments);
            if (extras == null) {
                continue;
            }
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String key = decode(eq >= 0 ? pair.substring(0, eq) : pair);
                extras.put(key, eq >= 0 ? decode(pair.substring(eq + 1)) : "");
            }
            Intent intent = new Intent();
            intent.setClassName(context, (String) route[1]);
            for (Map.Entry<String, String> e : extras.entrySet()) {
                // Every extra is put as a String here. ActivityRouter can instead put int, long,
                // boolean and other typed extras for parameters that @Router lists by type.
                intent.putExtra(e.getKey(), e.getValue());
            }
            intent.putExtra(KEY_RAW_URL, url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    private static Map<String, String> match(String[] pattern, String[] segments) {
        if (pattern.length != segments.length) {
            return null;
        }
        Map<String, String> extras = new HashMap<>();
        for (int i = 0; i < pattern.length; i++) {
            if (pattern[i].startsWith(":") && pattern[i].length() > 1) {
                if (segments[i].isEmpty()) {
                    return null;
                }
                extras.put(pattern[i].substring(1), decode(segments[i]));
            } else if (!pattern[i].equals(segments[i])) {
                return null;
            }
        }
        return extras;
    }

    /** Built once per package from the declared activities' @Router values, in manifest order. */
    private static synchronized List<Object[]> table(Context context) {
        String pkg = context.getPackageName();
        List<Object[]> routes = TABLES.get(pkg);
        if (routes != null) {
            return routes;
        }
        routes = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES);
            if (info.activities != null) {
                for (ActivityInfo activity : info.activities) {
                    Router router;
                    try {
                        // Routes are found at run time by reflecting on the manifest's activities.
                        // ActivityRouter builds its route table at compile time with its
                        // annotation processor.
                        router = Class.forName(activity.name, false, context.getClassLoader())
                                .getAnnotation(Router.class);
                    } catch (ClassNotFoundException | LinkageError e) {
                        continue;
                    }
                    if (router == null) {
                        continue;
                    }
                    for (String value : router.value()) {
                        routes.add(new Object[]{trimSlashes(value).split("/"), activity.name});
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            return routes;
        }
        TABLES.put(pkg, routes);
        return routes;
    }

    private static String trimSlashes(String path) {
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return path.substring(start, end);
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}
