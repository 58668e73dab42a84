/*
 * Reduces HTML to its plain text by regex, leaving entities such as &amp; as they are.
 */
package com.zallara.yingyingnews.util;

import java.util.regex.Pattern;

public class HtmlUtil {
    private static final Pattern SCRIPT = Pattern.compile("<script[^>]*?>[\\s\\S]*?</script>", Pattern.CASE_INSENSITIVE);
    private static final Pattern STYLE = Pattern.compile("<style[^>]*?>[\\s\\S]*?</style>", Pattern.CASE_INSENSITIVE);
    private static final Pattern TAG = Pattern.compile("<[^>]+>");

    /**
     * Removes script and style blocks and every HTML tag, and trims the rest; null gives "".
     */
    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return "";
        }
        // Script and style blocks go first, with their contents, because the general tag pattern
        // would strip only their tags and leave the code behind as text.
        htmlStr = SCRIPT.matcher(htmlStr).replaceAll("");
        htmlStr = STYLE.matcher(htmlStr).replaceAll("");
        htmlStr = TAG.matcher(htmlStr).replaceAll("");
        return htmlStr.trim();
    }
}
