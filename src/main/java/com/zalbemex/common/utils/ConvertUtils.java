package com.zalbemex.common.utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ConvertUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    private static final Random RANDOM = new Random();

    /**
     * Six random letters or digits, e.g. for upload keys.
     */
    public static String randomSix() {
        StringBuilder sb = new StringBuilder(6);
        for (int i = 0; i < 6; i++) {
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * A millisecond timestamp as "yyyy-MM-dd HH:mm".
     */
    public static String stampToDate(String stamp) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(stampToDates(stamp));
    }

    /**
     * A millisecond timestamp as a Date.
     */
    public static Date stampToDates(String stamp) {
        return new Date(Long.parseLong(stamp.trim()));
    }

    /**
     * A count as shown on the screens: below 1000 as it is, then with one decimal and "k", from
     * 10000 with one decimal and "w" (万), e.g. 2500 gives "2.5k" and 12000 "1.2w".
     */
    public static String timeTok(int count) {
        DecimalFormat df = new DecimalFormat("0.0");
        if (count >= 10000) {
            return df.format(count / 10000.0) + "w";
        }
        if (count >= 1000) {
            return df.format(count / 1000.0) + "k";
        }
        return String.valueOf(count);
    }

    /**
     * dp to px.
     */
    public static int toPx(Context context, float dp) {
        return (int) (toPxd(context, dp) + 0.5f);
    }

    /**
     * dp to px, unrounded.
     */
    public static float toPxd(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Chat-list time: today "HH:mm", yesterday "昨天 HH:mm", this year "MM-dd HH:mm", else
     * "yyyy-MM-dd HH:mm". Without mustIncludeTime, days before today show the date only.
     */
    public static String getTimeStringAutoShort2(Date date, boolean mustIncludeTime) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        String time = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        if (sameYear && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return time;
        }
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (yesterday.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && yesterday.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR)) {
            return mustIncludeTime ? "昨天 " + time : "昨天";
        }
        String day = new SimpleDateFormat(sameYear ? "MM-dd" : "yyyy-MM-dd", Locale.CHINA).format(date);
        return mustIncludeTime ? day + " " + time : day;
    }
}
