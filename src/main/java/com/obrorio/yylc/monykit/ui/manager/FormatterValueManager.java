/*
 * Fills {%#key#} placeholders in a template string with values looked up in a JSON element, and
 * pushes one data element into every MKView of a view tree. formatter finds each placeholder,
 * strips its markers, resolves the key through getValue and substitutes the result. Dotted keys
 * walk nested objects.
 */
package com.obrorio.yylc.monykit.ui.manager;

import android.view.View;
import android.view.ViewGroup;

import com.obrorio.yylc.monykit.ui.views.AMKView;
import com.obrorio.yylc.monykit.utils.JsonElementUtil;
import com.obrorio.yylc.nativecontainer.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class FormatterValueManager {

    /**
     * Matches {%#, then any run of word characters, '|' or '.', then #}; for example
     * {%#user.name#}.
     */
    public static final String PATTERN = "\\{%#[\\w|.]*#\\}";

    public static String formatter(String formatterValue, JsonElement value) {

        if (StringUtils.isEmpty(formatterValue) || value == null) {
            return null;
        }

        Pattern pattern = Pattern.compile(PATTERN);
        Matcher matcher = pattern.matcher(formatterValue);

        while (matcher.find()) {
            String keyString = matcher.group();
            // Drops the three-character {%# prefix and the two-character #} suffix, so
            // "{%#user.name#}" becomes "user.name". StringUtils.replace swaps every copy of that
            // placeholder at once, while the matcher keeps scanning the original string.
            String replaceString = StringUtils.substring(keyString, 3, keyString.length() - 2);
            String valueResult = getValue(value, replaceString);
            formatterValue = StringUtils.replace(formatterValue, keyString, valueResult);
        }
        return formatterValue;
    }

    private static String getValue(JsonElement value, String key) {

        // "user.name" splits to [user, name]: step 0 moves value to the object under user, and
        // step 1 reads name from it. A missing or non-object step sets value to null, and the next
        // step returns "". An empty key splits into no parts and also returns "".
        String[] keys = StringUtils.split(key, ".");
        if (keys.length == 1) {
            return JsonElementUtil.stringForKey(value, keys[0]);
        }

        for (int i = 0; i < keys.length; i++) {

            if (value == null) {
                return "";
            }

            if (i == keys.length - 1) {
                return JsonElementUtil.stringForKey(value, keys[i]);
            }

            if (value.isJsonObject()) {
                JsonObject object = value.getAsJsonObject();
                value = object.get(keys[i]);
            } else {
                value = null;
            }
        }
        return "";
    }

    /* dataSource 绑定到View */
    public static void bindMKViewGroupData(View view, JsonElement data) {

        if (view instanceof ViewGroup) {
            // The group binds itself before its children. Recursion then visits the whole subtree
            // depth-first with the same data, skipping views that carry no AMKView tag.
            bindMKViewData(view, data);
            ViewGroup group = (ViewGroup) view;

            int lenth = group.getChildCount();

            for (int i = 0; i < lenth; i++) {
                bindMKViewGroupData(group.getChildAt(i), data);
            }
        } else {
            bindMKViewData(view, data);
        }
    }

    /* 具体View做绑定 */
    public static void bindMKViewData(View view, JsonElement data) {
        AMKView obj = (AMKView) view.getTag(R.id.view_mk_object_tag);
        if (obj != null) {
            obj.bindViewData(view, data);
        }
    }

}
