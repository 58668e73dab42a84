/*
 * Static helpers that fill TextView, EditText and other views from possibly empty data; every
 * method does nothing on a null view, except getText, which returns an empty string. The showText
 * and showNum family hide the view (GONE) when there is nothing to show and make it VISIBLE
 * otherwise, while the setText family leaves visibility alone and writes an empty string instead.
 * Format variants take a format string or a string resource with one or two placeholders. Further
 * helpers toggle visibility, style text, set side drawables, tear down a WebView and read trimmed
 * text.
 */
package com.lanmevio.util;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Controller辅助类
 * 用来给View填充数据
 */
public class UIUtils {
    /**
     * 展示检验文字的非空值
     *
     * @param tv    展示文字的控件
     * @param value 对应的填充数据
     */
    public static void showText(TextView tv, String value) {
        if (null == tv)
            return;

        // TextUtils.isEmpty treats null and "" alike, so either hides the view and the old text
        // stays set but unseen; a blank " " counts as content and is shown.
        if (!TextUtils.isEmpty(value)) {
            tv.setText(value);
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv     展示文字的控件
     * @param format 格式化格式字符串 只有一个占位符
     * @param value  对应的填充数据
     */
    public static void showText(TextView tv, String format, String value) {
        if (null == tv)
            return;

        if (!TextUtils.isEmpty(value)) {
            // The value fills the single placeholder, e.g. format "Price: %s" with "12" shows
            // "Price: 12"; a view hidden by an earlier call is made visible again.
            tv.setText(String.format(format, value));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv       展示文字的控件
     * @param formatId 格式化格式控件XML Id 只有一个占位符
     * @param value    对应的填充数据
     */
    public static void showText(TextView tv, int formatId, String value) {
        if (null == tv)
            return;

        if (!TextUtils.isEmpty(value)) {
            // The pattern is read through the view's own Context, so formatId must name a string
            // resource.
            tv.setText(String.format(tv.getContext().getString(formatId), value));
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * 展示大于指定值的数值
     *
     * @param tv  展示文字的控件
     * @param num 显示的数字
     */
    public static void showNum(TextView tv, String num, int ineffectiveness) {
        if (null == tv)
            return;

        // num is parsed before the empty check, and the view shows the original string, not the
        // parsed number.
        int value = StrParseUtil.parseInt(num);

        // Shown only when the number is above ineffectiveness: with ineffectiveness 0, "3" shows
        // and "0" hides.
        if (TextUtils.isEmpty(num) || value <= ineffectiveness) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(num);
            tv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv    展示文字的控件
     * @param value 对应的填充数据
     */
    public static void setText(TextView tv, String value) {
        if (null == tv)
            return;
        // Unlike showText, empty input clears the text and keeps visibility, so the view keeps its
        // layout space.
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(value);
        }
    }

    /**
     * 展示检验名字字符串的非空 第一个字符替换成符号（*）
     *
     * @param tv    展示文字的控件
     * @param value 对应的填充数据
     */
    public static void setNameText(TextView tv, String value) {
        if (null == tv)
            return;

        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            StringBuilder builder = new StringBuilder(value);
            // Replaces only the first char: "Alice" shows "*lice" and a one-char name shows "*".
            builder.replace(0, 1, "*");
            tv.setText(builder.toString());
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv    展示文字的控件
     * @param value 对应的填充数据
     */
    public static void setText(TextView tv, SpannableString value) {
        if (null == tv)
            return;

        // Only null counts as empty here; a zero-length SpannableString is set as it is.
        if (null == value) {
            tv.setText("");
        } else {
            tv.setText(value);
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param edit  展示文字的控件
     * @param value 对应的填充数据
     */
    public static void setText(EditText edit, String value) {
        if (null == edit)
            return;

        if (TextUtils.isEmpty(value)) {
            edit.setText("");
        } else {
            edit.setText(value);
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv     展示文字的控件
     * @param format 格式化格式字符串 只有一个占位符
     * @param value  对应的填充数据
     */
    public static void setText(TextView tv, String format, String value) {
        if (null == tv)
            return;

        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(String.format(format, value));
        }
    }

    /**
     * 展示检验文字的非空值 如果为空 则显示指定默认文字
     *
     * @param tv           展示文字的控件
     * @param value        对应的填充数据
     */
    public static void setTextForDefault(TextView tv, String value,String defaultValue) {
        if (null == tv)
            return;

        // An empty value shows defaultValue as given, with no formatting.
        if (TextUtils.isEmpty(value)) {
            tv.setText(defaultValue);
        } else {
            tv.setText(value);
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv       展示文字的控件
     * @param formatId 格式化格式控件XML Id 只有一个占位符
     * @param value    对应的填充数据
     */
    public static void setText(TextView tv, int formatId, String value) {
        if (null == tv)
            return;

        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            tv.setText(String.format(tv.getContext().getString(formatId), value));
        }
    }

    /**
     * 展示检验文字的非空值
     *
     * @param tv       展示文字的控件
     * @param formatId 格式化格式控件XML Id 两个占位符
     * @param st       第一个填充数据
     * @param en       第二个填充数据
     */
    public static void setText(TextView tv, int formatId, String st, String en) {
        if (null == tv)
            return;

        // Both values are required; if either is empty nothing is formatted. Example: pattern
        // "%1$s - %2$s" with "9:00" and "18:00" shows "9:00 - 18:00".
        if (TextUtils.isEmpty(st) || TextUtils.isEmpty(en)) {
            tv.setText("");
        } else {
            tv.setText(String.format(tv.getContext().getString(formatId), st, en));
        }

    }

    /**
     * 设置中划线
     *
     * @param tv    设置文字控件
     * @param value 文字内容
     */
    public static void setTextWithCenterLine(TextView tv, String value) {
        if (null == tv) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            // setFlags replaces every paint flag with strike-through alone, so anti-aliasing must
            // be turned back on after it; the flag stays on this view's paint for later text, even
            // after an empty value.
            tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv.getPaint().setAntiAlias(true);//抗锯齿
            tv.setText(value);
        }

    }

    /**
     * 加粗文字
     *
     * @param tv    设置文字控件
     * @param value 文字内容
     */
    public static void setTextWithBold(TextView tv, String value) {
        if (null == tv) {
            return;
        }
        if (TextUtils.isEmpty(value)) {
            tv.setText("");
        } else {
            // Fake bold is a paint setting, so like the strike-through it stays on this view for
            // any text set later.
            tv.getPaint().setFakeBoldText(true);//调用加粗
            tv.getPaint().setAntiAlias(true);//抗锯齿
            tv.setText(value);
        }
    }


    public static void showView(View v) {
        if (null == v)
            return;
        // Visibility is written only when it differs from the target state.
        if (View.VISIBLE != v.getVisibility()) {
            v.setVisibility(View.VISIBLE);
        }
    }

    public static void hideView(View v) {
        if (null == v)
            return;
        // GONE rather than INVISIBLE, so the hidden view also gives up its layout space.
        if (View.GONE != v.getVisibility()) {
            v.setVisibility(View.GONE);
        }
    }


    /**
     * 安全的释放 WebView
     */
    public static void destroyWebView(WebView webView) {
        if (null == webView) {
            return;
        }
        try {
            // The view is detached from its parent before destroy; any error, including a parent
            // that is not a ViewGroup, is swallowed and the method just returns.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null)
                parent.removeView(webView);
            webView.destroy();
        } catch (Throwable e) {
        }
    }

    /**
     * 给TextView 设置图片
     *
     * @param res1 左 图片
     * @param res2 顶 图片
     * @param res3 右 图片
     * @param res4 底 图片
     */
    public static void setTextDrawable(TextView text, int res1, int res2, int res3, int res4) {
        if (text == null) {
            return;
        }
        Resources resources = text.getContext().getResources();
        Drawable drawable1 = null;
        Drawable drawable2 = null;
        Drawable drawable3 = null;
        Drawable drawable4 = null;
        // A resource id of 0 leaves that side empty. Bounds are set to the minimum size because
        // setCompoundDrawables draws each drawable with its own bounds.
        if (res1 != 0) {
            drawable1 = resources.getDrawable(res1);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
        }
        if (res3 != 0) {
            drawable2 = resources.getDrawable(res3);
            drawable2.setBounds(0, 0, drawable2.getMinimumWidth(), drawable2.getMinimumHeight());
        }
        if (res2 != 0) {
            drawable3 = resources.getDrawable(res2);
            drawable3.setBounds(0, 0, drawable3.getMinimumWidth(), drawable3.getMinimumHeight());
        }
        if (res4 != 0) {
            drawable4 = resources.getDrawable(res4);
            drawable4.setBounds(0, 0, drawable4.getMinimumWidth(), drawable4.getMinimumHeight());
        }
        // Local names are crossed (drawable3 holds res2, drawable2 holds res3), so the drawables
        // land as left res1, top res2, right res3, bottom res4, matching the parameter docs.
        text.setCompoundDrawables(drawable1, drawable3, drawable2, drawable4);
    }

    /**
     * 得到文本
     *
     * @return String
     */
    public static String getText(TextView textView) {
        if (null != textView) {
            // Trimmed, so text of only spaces returns "".
            return textView.getText().toString().trim();
        }
        return "";
    }
}
