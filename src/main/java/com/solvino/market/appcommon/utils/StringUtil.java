/*
 * Formats strings for display across the app. It handles blank checks, half-width/full-width
 * conversion, fen/yuan and metre/kilometre amounts, dates, and dp/px sizes. Many helpers wrap text
 * in a SpannableString whose size and colour spans are placed by character offsets computed from
 * the pieces the method itself concatenates. setMoneySize builds its decimal text and then hands
 * it to changTVsize for styling. Every member is static and keeps no state between calls, so calls
 * may come in any order.
 */
package com.solvino.market.appcommon.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.solvino.market.appcommon.Application;
import com.solvino.market.appcommon.R;

import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * The public constructor creates an instance with no fields; all behaviour is reached through the
 * static methods.
 */
public class StringUtil {
    public StringUtil() {
    }

    /**
     * Null counts as empty, and so does any string that becomes empty once all whitespace is
     * removed. For example, " \t " gives true and " a " gives false. The blank-aware helpers below
     * build on this.
     */
    public static boolean isEmpty(String str) {
        boolean is = false;
        if(str != null) {
            is = str.replaceAll("\\s", "").length() == 0;
        }else{
            is = str == null || str.length() == 0;
        }
        return is;
    }

    public static SpannableString changTVsize(String text) {
        SpannableString str = new SpannableString(text);
        if (text.contains(".")) {
            int i1 = text.indexOf(".");
            // AbsoluteSizeSpan without the dip flag takes 68 as pixels, applied only to the
            // integer part before the first '.'. For example, in "12.34" only "12" is enlarged;
            // text without a dot is returned with no span.
            str.setSpan(new AbsoluteSizeSpan(68), 0, i1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        } else {
            return str;
        }
    }

    public static SpannableString changLoginAuthCodesize(String text) {
        SpannableString str = new SpannableString(text);
        int i = str.length();
        if (text.contains("s")) {
            // The span always covers the last character, whichever position the 's' was found at.
            // For "59s", the trailing 's' is drawn at 80% of the surrounding size.
            str.setSpan(new RelativeSizeSpan(0.8f), i - 1, i, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return str;
        } else {
            return str;
        }
    }

    /**
     * Dividing by 10.0 yields at most one decimal, and "#.##" drops trailing zeros. So 125 gives
     * "12.5" and 120 gives "12".
     */
    public static String formateNumByTen(long number) {
        //精确到小数点后一位
        double div = number / 10.0;
        return new DecimalFormat("#.##").format(div);
    }

    /**
     * 实现手机账号的格式化 xxx****xxxx
     *
     * @param accountNum 账户
     * @return
     */
    public static String formatAccountNum(String accountNum) {
        // A null or zero-length account returns "" before any substring call.
        if (TextUtils.isEmpty(accountNum)) {
            return "";
        }
        StringBuffer sb = new StringBuffer();
        // Only inputs of 11 or more characters are masked: the first 3, then "****", then
        // everything from index 7. For example, "13812345678" gives "138****5678". A shorter
        // non-empty input falls through and returns "".
        if (accountNum.length() >= 11) {
            sb.append(accountNum.substring(0, 3));
            sb.append("****");
            sb.append(accountNum.substring(7));
        }
        return sb.toString();
    }

    /**
     * 半角转全角
     *
     * @param input 半角字符串
     * @return 全角字符串
     */

    public static String halfToFull(String input) {
        // Works on a copied char array, so the input string is untouched.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // 12288 is the ideographic space U+3000, the full-width counterpart of the ASCII
            // space. It needs its own case because it does not sit at the fixed offset used for
            // the other characters.
            if (c[i] == 32) //半角空格
            {
                c[i] = (char) 12288;
                continue;
            }

            // Printable ASCII 33..126 shifts by 65248 (0xFEE0) into the full-width block. For
            // example, 'A' (65) becomes 65313 (U+FF21). Characters outside that range are copied
            // unchanged.
            if (c[i] > 32 && c[i] < 127)    //其他符号都转换为全角
                c[i] = (char) (c[i] + 65248);
        }
        return new String(c);
    }

    /**
     * 全角转半角
     *
     * @param input 全角字符串
     * @return 半角字符串
     */
    public static String fullToHalf(String input) {
        // Mirrors halfToFull: the ideographic space maps back to ASCII 32, and the range
        // 65281..65374 shifts down by 65248. Anything else is left as it is.
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) //全角空格
            {
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375)    //其他符号都转换为半角
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static String getRealPathFromURI(Uri contentUri) {
        String[] proj = { MediaStore.Images.Media.DATA };
        // Asks the MediaStore DATA column for the content URI through the application-wide content
        // resolver. The result is null when the query returns no cursor.
        Cursor cursor = Application.getInstance().getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            try {
                // The finally block closes the cursor even when reading the column throws.
                cursor.moveToFirst();
                int column_index = cursor.getColumnIndex(proj[0]); // 获取照片的绝对路径
                return cursor.getString(column_index);
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 金额为分的格式
     */
    public static final String CURRENCY_FEN_REGEX = "\\-?[0-9]+";

    /**
     * 分为单位的金额转换为圆为单位的形式<br>
     *
     * @param currencyFen 金额（分）
     * @return 金额（圆）
     * @throws Exception 金额形式有误
     */
    public static String changeF2Y(Long currencyFen) throws Exception {
        // CURRENCY_FEN_REGEX accepts only an optional leading minus followed by digits, so fen
        // amounts never carry a decimal point.
        if (!currencyFen.toString().matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        // setScale(2) before dividing keeps two decimals in the quotient. For example, 12345
        // becomes 12345.00, and dividing by 100 gives "123.45"; likewise 100 gives "1.00" and 5
        // gives "0.05".
        return BigDecimal.valueOf(currencyFen).setScale(2, BigDecimal.ROUND_HALF_DOWN).divide(new BigDecimal(100)).toString();
    }

    public static String formartY(String currencyFen) {
        // Trims the text and then truncates toward zero to two decimals. For example, "3.149"
        // gives "3.14" and "-3.149" gives "-3.14". Non-numeric text throws NumberFormatException.
        return new BigDecimal(currencyFen.trim()).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    public static String formartY(double currencyFen) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes "0.10" rather than a
        // long binary expansion. Extra digits are truncated, not rounded.
        return BigDecimal.valueOf(currencyFen).setScale(2, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 将分为单位的转换为元 （除100）
     *
     * @param amount
     * @return
     * @throws Exception
     */
    public static String changFToYCopy(Long amount) throws Exception {
        if (!amount.toString().matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        String amtStr = amount.toString();

        // The sign is stripped first so that the digit-length cases below see only the magnitude;
        // the "-" is restored at the end.
        char firstStr = amtStr.charAt(0);
        boolean isNegStr = false;
        if (firstStr == '-') {
            isNegStr = true;
            amtStr = amtStr.substring(1);
        }
        StringBuffer result = new StringBuffer();
        // One or two fen digits need leading zeros: "5" gives "0.05" and "45" gives "0.45".
        if (amtStr.length() == 1) {
            result.append("0.0").append(amtStr);
        } else if (amtStr.length() == 2) {
            result.append("0.").append(amtStr);
        } else {
            String intStr = amtStr.substring(0, amtStr.length() - 2);
            // Walks the yuan digits from right to left, inserting a comma before every fourth,
            // seventh and later digit. For example, intStr "12345" is appended as "543,21".
            for (int i = 1; i <= intStr.length(); i++) {
                if ((i - 1) % 3 == 0 && i != 1) {
                    result.append(",");
                }
                result.append(intStr.substring(intStr.length() - i, intStr.length() - i + 1));
            }
            // Reversing restores the left-to-right order before the last two fen digits are
            // appended. For example, 1234567 gives "12,345.67".
            result.reverse().append(".").append(amtStr.substring(amtStr.length() - 2));
        }
        if (isNegStr) {
            return "-" + result.toString();
        }
        return result.toString();
    }

    /**
     * 价格格式化显示
     *
     * @param price
     * @return
     */
    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        double priceValue = Double.valueOf(price);
        return new DecimalFormat("#.##").format(priceValue);
    }

    /**
     * 分为单位的转换为圆为单位的形式<br>
     *
     * @param currencyFen
     * @return
     * @throws Exception
     */
    public static SpannableString setMoneySize(Long currencyFen) throws Exception {
        if (!currencyFen.toString().matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        String amtStr = currencyFen.toString();

        char firstStr = amtStr.charAt(0);
        boolean isNegStr = false;
        if (firstStr == '-') {
            isNegStr = true;
            amtStr = amtStr.substring(1);
        }
        StringBuffer result = new StringBuffer();
        if (amtStr.length() == 1) {
            result.append("0.0").append(amtStr);
        } else if (amtStr.length() == 2) {
            result.append("0.").append(amtStr);
        } else {
            String intStr = amtStr.substring(0, amtStr.length() - 2);
            // Same digit handling as changFToYCopy but without thousands commas. The result
            // therefore always has a '.' and changTVsize always enlarges the part before it,
            // including any minus sign.
            for (int i = 1; i <= intStr.length(); i++) {
                result.append(intStr.substring(intStr.length() - i, intStr.length() - i + 1));
            }
            result.reverse().append(".").append(amtStr.substring(amtStr.length() - 2));
        }
        if (isNegStr) {
            return changTVsize("-" + result.toString());
        }
        return changTVsize(result.toString());
    }



    /**
     * 圆为单位的形式转换为分为单位的<br>
     *
     * @param currencyYuan
     * @return
     */
    public static String changeY2F(String currencyYuan) {
        // 去掉货币符号和千分位逗号
        String currency = currencyYuan.replaceAll("\\$|\\￥|\\,", "");
        // The cases below cut any decimals past the second instead of rounding, then remove the
        // dot so the digits read as fen.
        Long amLong = 0l;
        int index = currency.indexOf(".");
        int len = currency.length();
        // With no decimal point the input is whole yuan: "12" becomes "1200".
        if (index == -1) {
            amLong = Long.valueOf(currency + "00");
        } else if (len - index >= 3) {
            amLong = Long.valueOf((currency.substring(0, index + 3)).replace(".", ""));
        } else if (len - index == 2) {
            // A single decimal is padded with a zero: "12.5" becomes "125" + "0", giving 1250.
            amLong = Long.valueOf((currency.substring(0, index + 2)).replace(".", "") + 0);
        } else {
            // This case is reached only by a trailing dot, such as "12.", which becomes "1200".
            amLong = Long.valueOf((currency.substring(0, index + 1)).replace(".", "") + "00");
        }
        return amLong.toString();
    }

    /**
     * 分为单位的转换为圆为单位的形式<br>
     *
     * @param currencyFen
     * @return
     * @throws Exception
     */
    public static String changeF2Y(String currencyFen) throws Exception {
        if (!currencyFen.matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("金额格式有误");
        }
        // Unlike changeF2Y(Long), no scale is set first, so the quotient keeps only the decimals
        // it needs. For example, "150" gives "1.5", "100" gives "1" and "123" gives "1.23".
        return BigDecimal.valueOf(Long.valueOf(currencyFen)).divide(new BigDecimal(100)).toString();
    }

    /**
     * 将米为单位的距离转换为公里
     *
     * @param currencyFen
     * @return
     * @throws Exception
     */
    public static String changeMtoKm(Long currencyFen) throws Exception {
        if (!currencyFen.toString().matches(CURRENCY_FEN_REGEX)) {
            throw new Exception("距离格式有误");
        }
        String result = null;
        // Distances under 1000 stay in metres ("850m"). Larger ones are divided exactly, so
        // trailing zeros disappear: 1500 gives "1.5km" and 2000 gives "2km".
        if (currencyFen < 1000l) {
            result = currencyFen + "m";
        } else {
            result = BigDecimal.valueOf(Long.valueOf(currencyFen)).divide(new BigDecimal(1000)).toString() + "km";
        }
        return result;
    }

    /**
     * 圆为单位的形式转换为分为单位的<br>
     *
     * @param currencyYuan
     * @return
     */
    public static String changeY2F(Long currencyYuan) {
        // Multiplies whole yuan by 100 with BigDecimal, so 12 gives "1200".
        return BigDecimal.valueOf(currencyYuan).multiply(new BigDecimal(100)).toString();
    }

    //将date转换为String,格式yyyy-MM-dd HH:mm:ss
    public static String formatDate(Date date) {

        // A new SimpleDateFormat is built on each call, so no formatter instance is shared between
        // threads. It uses the device's default time zone and locale.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    //根据时间戳转换为日期
    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        String dateStr = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            dateStr = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }

    /**
     * 时间格式化
     *
     * @param strDate
     */
    public static String translateDate(String strDate, String oldDatePattern, String newDatePattern) {
        // Returns "" when strDate does not parse under oldDatePattern. A malformed pattern throws
        // IllegalArgumentException, which is not caught here.
        String newDate = "";
        try {
            //先转strDate为Date
            SimpleDateFormat sdf = new SimpleDateFormat(oldDatePattern);
            Date date = sdf.parse(strDate);
            //然后转成newDatePattern类型的String
            SimpleDateFormat newFormatter = new SimpleDateFormat(newDatePattern);
            newDate = newFormatter.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return newDate;
    }

    public static String generateString() {
        String chars = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
        StringBuffer randomString = new StringBuffer();
        Random rand = new Random();
        // Builds 32 characters, each drawn with java.util.Random from the 62 digits and ASCII
        // letters listed above.
        for (int i = 0; i < 32; i++) {
            randomString.append(chars.charAt(rand.nextInt(chars.length())));
        }
        return randomString.toString();
    }

    public static String formatLongToTimeStr(Long l) {
        int minute = 0;
        // The Long is treated as seconds and narrowed to int. Seconds are split off only when
        // there are at least 60.
        int second = l.intValue();
        if (second >= 60) {
            minute = second / 60;
            second = second % 60;
        }
        // Whole hours are dropped, and neither part is zero-padded. For example, 3725 s gives
        // minute 62 and second 5, which becomes "2:5".
        if (minute >= 60) {
            minute = minute % 60;
        }
        return minute + ":" + second;
    }

    /**
     * dp转px
     *
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5, which becomes 28.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * px转dp
     *
     * @param pxValue
     * @return
     */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // The inverse of dip2px, with the same +0.5 rounding.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 获取状态栏高度
     *
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // Reads the platform "status_bar_height" dimen in pixels, or returns -1 when that resource
        // id is not found.
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : -1;
    }

    public static  boolean isContainsStr(String str,String str1){
        // Blank arguments, as defined by isEmpty, give false.
        if(isEmpty(str) || isEmpty(str1)){
            return false;
        }
        // Note the order: the check is whether the second argument contains the first.
        if(str1.contains(str)){
            return true;
        }else {
            return false;
        }
    }

    public static  boolean equals(String str,String str1){
        if(isEmpty(str) || isEmpty(str1)){
            return false;
        }
        // Case-insensitive match; two blank strings still compare as false because of the guard
        // above.
        if(str.equalsIgnoreCase(str1)){
            return true;
        }else {
            return false;
        }
    }

    public static  boolean startsWithIgnoreCase(String str,String str1){
        if(isEmpty(str) || isEmpty(str1)){
            return false;
        }
        // The comparison is case-sensitive: str must start with str1 character for character.
        if(str.startsWith(str1)){
            return true;
        }else {
            return false;
        }
    }

    public static String substring(String str, int startIndex, int endIndex) {
        // Null and whitespace-only strings give null. Indices outside the string throw
        // StringIndexOutOfBoundsException.
        if (!isEmpty(str)) {
            return str.substring(startIndex, endIndex);
        }
        return null;
    }

    public static SpannableString priceString(String price, Context context){
        SpannableString str = new SpannableString("¥"+price);
        int length = str.length();
        // The leading "¥" is always one character, so offsets 0..1 cover it and 1..length cover
        // the price. Both sizes are in dp, and one colour spans the whole text.
        str.setSpan(new AbsoluteSizeSpan(12,true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(18, true), 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_bg_shopcart_num)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString priceString(String price, Context context,int size1,int size2,int colorId){
        SpannableString str = new SpannableString("¥"+price);
        int length = str.length();
        // Same layout as the two-argument version, with the symbol and price sizes and the colour
        // resource chosen by the caller.
        str.setSpan(new AbsoluteSizeSpan(size1,true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(size2, true), 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString couponPriceString(String price, Context context){
        SpannableString str = new SpannableString("¥"+price);
        String[] arr = price.split("\\.");
        int priceLength = 0;
        // The integer part is the text before the first '.'. For example, "12.50" gives
        // priceLength 2, so "12" is drawn at 36 dp and ".50" at 18 dp. When split yields no parts,
        // the whole price length is used.
        priceLength = arr.length == 0 ? price.length() : arr[0].length();
        int length = str.length();
        str.setSpan(new AbsoluteSizeSpan(16,true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(36, true), 1, priceLength + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The decimal span is added only when characters follow the integer part, so "12" gets no
        // 18 dp span.
        if (priceLength + 1 < length)
            str.setSpan(new AbsoluteSizeSpan(18, true), priceLength + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString priceString(String price, Context context,int size1,int size2,int colorId,String moneyType){
        SpannableString str = new SpannableString(moneyType+price);
        int length = str.length();
        // Like priceString, but the prefix can be any length; typeLength moves the boundary
        // between the two size spans.
        int typeLength = moneyType.length();
        str.setSpan(new AbsoluteSizeSpan(size1,true), 0, typeLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(size2, true), typeLength, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString tradePriceString(String price, int type, Context context) {
        SpannableString str = null;
        // Type 1 prefixes "+ " in the shop-cart colour and type 0 prefixes "- " in green.
        if (type == 1) {
            str = new SpannableString("+ " + price);
            int length = str.length();
            str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_bg_shopcart_num)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (type == 0) {
            str = new SpannableString("- " + price);
            int length = str.length();
            str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_green)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Applies the same colour again over the whole string, chosen again from type.
        int length = str.length();
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(type == 0 ? R.color.ls_font_color_green : R.color.ls_bg_shopcart_num)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString accountString(String price, String currency, Context context) {
        int size = currency.length();
        // With no currency, a price not ending in "元" is replaced by "0.00元". In both no-currency
        // cases size becomes 1, so the trailing "元" takes the small span.
        if (size == 0 && !price.endsWith("元")) {
            price = "0.00元";
            size = 1;
        } else if (size == 0 && price.endsWith("元")) {
            size = 1;
        }
        SpannableString str = new SpannableString(price + currency);
        int length = str.length();
        str.setSpan(new AbsoluteSizeSpan(26, true), 0, length - size , Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(12, true), length - size , length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_white)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString accountString¥(String price, Context context) {
        SpannableString str = new SpannableString(price);
        int length = str.length();
        int size1 = DeviceUtils.dp2px(17.0f);
        int size2 = DeviceUtils.dp2px(10.0f);
        // The last three characters (for example ".50" of "128.50") are drawn smaller. The sizes
        // come from DeviceUtils.dp2px and so are given as pixels with the dip flag false. The
        // price needs at least three characters for these offsets.
        str.setSpan(new AbsoluteSizeSpan(size1, false), 0, length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(size2, false), length - 3, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_white)), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString goodsDetailPrice(String price, String unit, Context context) {
        SpannableString str = new SpannableString("¥" + price + "/" + unit);
        int length = str.length();
        int prirelen = price.length();
        str.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In "¥12.5/kg", prirelen + 1 marks where "/unit" starts. The symbol and unit are 10 dp,
        // the price is 20 dp, and colour switches from shop-cart to gray at the same boundary.
        str.setSpan(new AbsoluteSizeSpan(20, true), 1, prirelen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_bg_shopcart_num)), 0, prirelen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(10, true), prirelen + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray)), prirelen + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString goodsOrderPrice(String price, String unit, Context context) {
        SpannableString str = new SpannableString("¥" + price + "/" + unit);
        int length = str.length();
        int prirelen = price.length();
        // Same split as goodsDetailPrice, but with colours only and no size spans.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_bg_shopcart_num)), 0, prirelen + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray)), prirelen + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString goodsCount(String count, Context context) {
        SpannableString str = new SpannableString("x" + count);
        int length = str.length();
        // The leading "x" is 10 dp and the count after it is 14 dp.
        str.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new AbsoluteSizeSpan(14, true), 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString orderDelivery(String deliveryName, String deliveryPhone, Context context) {
        SpannableString str = new SpannableString("配送员: " + deliveryName + "( " + deliveryPhone + ")");
        int length = str.length();
        int phonelen = deliveryPhone.length();
        // length - phonelen - 1 is where the phone number starts, because only ")" follows it. The
        // label and name are gray, the number is highlighted, and the last character ")" is gray
        // again.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray)), 0, length - phonelen - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_bg_shopcart_num)), length - phonelen - 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray)), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString orderConsignee(String consignee, String consigneePhone, Context context) {
        SpannableString str = new SpannableString("收件人: " + consignee + "( " + consigneePhone + ")");
        int length = str.length();
        int phonelen = consigneePhone.length();
        // Same offsets as orderDelivery, with the phone number in light gray instead of the
        // highlight colour.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray)), 0, length - phonelen - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray_light)), length - phonelen - 1, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_font_color_gray)), length - 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString orderTotalPrice(String totalprice, Context context) {
        SpannableString str = new SpannableString("实付: ¥" + totalprice);
        int length = str.length();
        int priceLen = totalprice.length();
        // The span starts two characters before the price, so the space and "¥" share the
        // highlight with the amount.
        str.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ls_bg_shopcart_num)), length - priceLen - 2, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return str;
    }

    public static SpannableString multSizeString(Context context, int aSize, int bSize,int startIndex, String str, int textColor) {
        SpannableString ss = new SpannableString(str);
        int length = ss.length();
        ss.setSpan(new AbsoluteSizeSpan(aSize,true), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(bSize, true), startIndex, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // textColor is a resolved colour value, not a resource id, and it colours only the text
        // before startIndex. aSize and bSize are in dp.
        ss.setSpan(new ForegroundColorSpan(textColor), 0, startIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String distanceFormat(double distance) {
        // Only values strictly above 1000 switch to km with one rounded decimal: 1234.5 gives
        // "1.2km", while 1000 stays "1000m".
        if (distance > 1000) {
            DecimalFormat df = new DecimalFormat("#.#");
            return df.format(distance / 1000) + "km";
        } else {
            // The cast truncates: 999.9 gives "999m".
            int dis = (int) distance;
            return dis + "m";
        }
    }
}
