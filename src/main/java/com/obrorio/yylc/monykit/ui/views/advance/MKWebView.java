/*
 * Embeds a JxWebView that shows either inline HTML or a URL from JSON style, with HTML taking
 * precedence when both are set. HTML fragments are wrapped by getHtmlData into a full page with a
 * viewport, a base href and an image sizing style before loading.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.os.Build;
import android.view.View;

import com.solvino.market.appcontainer.anno.MKViewAnnotation;
import com.obrorio.yylc.monykit.ui.manager.MKPageContext;
import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.commons.lang3.StringUtils;

@MKViewAnnotation(typeName = "webView")
public class MKWebView extends AMKView {
    public String url;
    public String html;
    public String baseUrl;

    public MKWebView(MKPageContext mkPageContext) {
        super(mkPageContext);
    }

    @Override
    protected android.view.View onCreateView(Context context) {
        return new JxWebView(context);
    }

    @Override
    protected void onInitStyle(JsonElement styleElement) {
        url = JsonElementUtil.stringForKey(styleElement, "url");
        html = JsonElementUtil.stringForKey(styleElement, "html");
        baseUrl = JsonElementUtil.stringForKey(styleElement, "baseUrl");

        JxWebView webView = (JxWebView) view;

        if (StringUtils.isNotEmpty(html)) {
            // Below API 14 the page goes through loadData with URL-encoded content; URLEncoder
            // turns spaces into '+', so each '+' is turned back into a space. If encoding throws,
            // nothing is loaded.
            if (Build.VERSION.SDK_INT < 14) {
                try {
                    webView.loadData(URLEncoder.encode(getHtmlData(html), "utf-8").replaceAll("\\+", " "), "text/html",
                            "utf-8");
                } catch (UnsupportedEncodingException e) {
                }
            } else {
                // Android >= 4.0 使用loadDataWithBaseURL()加载html
                webView.loadDataWithBaseURL(null, getHtmlData(html), "text/html", "utf-8", null);
            }
        } else if (StringUtils.isNotEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 拼接 css
     */
    private String getHtmlData(String bodyHTML) {
        // Null input, or input that already contains a literal <html> tag, is returned unchanged;
        // otherwise <p>hi</p>, for example, becomes
        // <html><head>...</head><body><p>hi</p></body></html>.
        if (bodyHTML == null || bodyHTML.contains("<html>")) return bodyHTML;

        // The base element makes relative links and images resolve against baseUrl, since
        // loadDataWithBaseURL is given a null base; the style keeps images within the page width.
        String head = "<head>"

                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\">"
                + " <base href=\"" + baseUrl + "\">"

                + "<style>img{max-width: 100%; width:auto; height:auto;}</style>"

                + "</head>";

        return "<html>" + head + "<body>" + bodyHTML + "</body>" + "</html>";
    }
}
