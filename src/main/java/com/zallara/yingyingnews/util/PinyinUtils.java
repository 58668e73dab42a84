package com.zallara.yingyingnews.util;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese names, through the platform's ICU Han-Latin transliterator.
 */
public class PinyinUtils {
    private static Transliterator transliterator;

    private static synchronized String toLatin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        return transliterator.transliterate(text);
    }

    /**
     * Full pinyin without tones or spaces, in lower case; other characters stay as they are
     * (lower-cased). For example "中国" gives "zhongguo"; null gives "".
     */
    public static String getPingYin(String text) {
        if (text == null) {
            return "";
        }
        return toLatin(text).replace(" ", "");
    }

    /**
     * The first letter of each Chinese character's pinyin, other characters kept as they are. For
     * example "美国" gives "mg"; null gives "".
     */
    public static String getFirstSpell(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                String pinyin = toLatin(String.valueOf(c)).trim();
                sb.append(pinyin.isEmpty() ? c : pinyin.charAt(0));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }
}
