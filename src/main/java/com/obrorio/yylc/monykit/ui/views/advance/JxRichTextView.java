/*
 * TextView that renders HTML. setRichText first scans img tags with jsoup to record each image's
 * source and size, then renders through Html.fromHtml. Its image getter resolves non-http sources
 * against mBaseUrl and returns a placeholder URLDrawable. The scan runs before rendering, so the
 * image map is current whenever the getter is called.
 */
package com.obrorio.yylc.monykit.ui.views.advance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.obrorio.yylc.monykit.utils.MKLog;
import com.obrorio.yylc.monykit.utils.MKUtils;
import com.obrorio.yylc.monykit.utils.URLHelper;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class JxRichTextView extends TextView {
    public JxRichTextView(Context context) {
        super(context);
    }

    private String mBaseUrl = null;

    /**
     * Must be set before setRichText to affect how relative image sources are resolved.
     */
    public void setBaseUrl(String baseUrl) {
        mBaseUrl = baseUrl;
    }

    public void setRichText(String richText) {
        MKLog.logd("richtext-1");
        parseHtmlTag(richText);
        super.setText(Html.fromHtml(richText, asyncImageGetter, null));
    }


    private Html.ImageGetter asyncImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if (mBaseUrl != null && !URLHelper.isHttpUrl(source)) {
                // The base is prefixed by plain string concatenation, with no separator added.
                source = mBaseUrl + source;
            }
            URLDrawable urlDrawable = new URLDrawable();
            ImageHolder imageHolder = mImageHolders.get(source);
            // The placeholder draws nothing until setDrawable gives it content.
            return urlDrawable;
        }
    };

    private ArrayMap<String, ImageHolder> mImageHolders;

    private void parseHtmlTag(String source) {
        // A null source returns early and leaves the previous image map in place.
        if (source == null) {
            return;
        }
        try {
            // A fresh map on each parse keeps images from earlier text out of it.
            mImageHolders = new ArrayMap<>();
            // The fragment is wrapped in html and body tags so jsoup parses it as a body.
            Document document = Jsoup.parse(new StringBuilder().append("<html><body>").append(source).append("</body></html>").toString());
            Elements elements = document.getElementsByTag("img");
            for (int i = 0; i < elements.size(); i++) {
                Element element = elements.get(i);
                String src = element.attr("src");
                if (StringUtils.isNotEmpty(src)) {
                    ImageHolder imageHolder = new ImageHolder();
                    imageHolder.src = src;
                    // width and height are integer attributes. A missing or non-numeric value
                    // leaves that dimension at -1 and parsing goes on with the next img.
                    try {
                        imageHolder.width = MKUtils.getDimensPixelSize(getContext(), Integer.parseInt(element.attr("width")));
                    } catch (NumberFormatException e) {
                        imageHolder.width = -1;
                    }
                    try {
                        imageHolder.height = MKUtils.getDimensPixelSize(getContext(), Integer.parseInt(element.attr("height")));
                    } catch (NumberFormatException e) {
                        imageHolder.height = -1;
                    }
                    // Images sharing a src keep only the last one's size.
                    mImageHolders.put(imageHolder.src, imageHolder);
                }
            }

            MKLog.logd("richtext-2 " + mImageHolders.size());
        } catch (Exception e) {
            return;
        }
    }


    /**
     * Draws whatever drawable it currently holds, and nothing while it holds none.
     */
    private static final class URLDrawable extends BitmapDrawable {
        private Drawable drawable;

        @SuppressWarnings("deprecation")
        public URLDrawable() {
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }

        public void setDrawable(Drawable defaultDrawable) {
            this.drawable = defaultDrawable;
        }
    }


    private static final class ImageHolder {
        public String src;
        /**
         * -1 marks a size that was missing or not numeric.
         */
        public int width = -1;
        public int height = -1;
    }
}
