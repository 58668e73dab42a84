/*
 * Turns an HTML fragment into a complete page for a WebView and maps a screen DPI to a WebView
 * default zoom level. getFullHtml prepends a style block and a viewport meta tag, with the zoom
 * lock controlled by the caller. setWebViewZoomDensity writes the chosen zoom into the WebSettings
 * it is given.
 */
package com.solvino.market.appcommon.utils;

import android.text.TextUtils;
import android.webkit.WebSettings;

public class WebViewUtil {
    private static final String TAG = "WebViewUtil";

    public static String getFullHtml(String htmlContent, boolean cannotScale) {
        if (TextUtils.isEmpty(htmlContent))
            return null;
        // The style removes the body margin and stretches images and videos to full width, with
        // images floated left.
        String head = new StringBuilder()
                .append("<html>")
                .append("<head><style type=\"text/css\">")
                .append("body {margin: 0px} img {width:100%;float:left;} video{width:100%}")
                .append("</style>")
                .toString();

        // With cannotScale, the viewport fixes the scale at 1 and disables user zoom; otherwise
        // user zoom stays on. The fragment is trimmed before insertion.
        String body = new StringBuilder()
                .append("<body>")
                .append(new StringBuilder()
                                .append("<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,")
                                .append(cannotScale ? "minimum-scale=1,maximum-scale=1,user-scalable=no\" />" : "user-scalable=yes\" />")
                                .toString()
                )
                .append(htmlContent.trim())
                .append("</body>")
                .toString();

        String tail =  "</html>";

        return new StringBuilder()
                .append(head)
                .append(body)
                .append(tail)
                .toString();

    }

    /**
     * 当WebView设置 WebView.getSettings().setSupportZoom(false);，
     * 需要针对不同分辨率手机设置WebView.getSettings().setDefaultZoom(ZoomDensity.MEDIUM);
     * */
    public static final void setWebViewZoomDensity(WebSettings webSettings, int density){
        //默认约为ZoomDensity.MEDIUM为160DPI
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        // Any DPI not listed keeps the MEDIUM default.
        switch (density) {
            case 120://对应ZoomDensity.CLOSE为120DPI
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case 160://对应ZoomDensity.MEDIUM为160DPI
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            // 240 and every denser listed bucket share FAR.
            case 240://对应ZoomDensity.FAR为240DPI
            case 320:
            case 480:
            case 640:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        webSettings.setDefaultZoom(zoomDensity);
    }
}
