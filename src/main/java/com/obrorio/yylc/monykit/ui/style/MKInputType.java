/*
 * Restricts what can be typed into an EditText by building InputFilter objects. setInputType picks
 * a regex filter for a type code, adds an optional length cap and appends both after the filters
 * the view already has. getRegexFilter keeps the longest valid prefix of an insertion. The digit,
 * letter and alphanumeric factories instead reject a whole insertion on one bad character, and
 * getDecimalFilter limits fraction digits; setInputType uses none of these.
 */
package com.obrorio.yylc.monykit.ui.style;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.SpannedString;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringUtils;

public class MKInputType {
    public static final int TYPE_DEFAULT = 0;    //默认输入类型
    public static final int TYPE_BANK_NO = 1;    //银行卡号
    public static final int TYPE_ID_CARD_NO = 2;    //身份证号，可能包含字母
    public static final int TYPE_TEL_PHONE = 3;    //电话号码
    public static final int TYPE_EMAIL = 4;    //邮箱,可以包含字母
    public static final int TYPE_DIGIT = 5;    //只能输入数字
    public static final int TYPE_DECIMAL = 6;    //只能输入小数
    public static final int TYPE_2_LENGTH_DECIMAL = 7;    //2位小数
    public static final int TYPE_LETTERS = 8;    //只能输入英文字母
    public static final int TYPE_ALPHA_NUMERIC = 9;

    /**
     * TYPE_DEFAULT, TYPE_EMAIL and unknown codes add no pattern filter, and maxLen <= 0 adds no
     * length cap; with neither, the view is left as is. Existing filters stay in front, so calling
     * this twice stacks filters: a view with one filter, TYPE_DIGIT and maxLen 11 ends with three,
     * the old one, the digit regex and LengthFilter(11).
     */
    public static void setInputType(EditText inputView, int textType, int maxLen) {
        InputFilter filter = null;
        List<InputFilter> filters = null;
        switch (textType) {
            case TYPE_BANK_NO:
                filter = getRegexFilter("^\\d{0,20}$");    //银行账号，全数字,最多20位
                break;
            case TYPE_ID_CARD_NO:
                filter = getRegexFilter("^\\d|\\d{1,17}[\\dxXyYzZ]$");    //身份证号,包含数字和字母
                break;
            case TYPE_TEL_PHONE:
                filter = getRegexFilter("^1|1[34578]\\d{0,9}$");    //电话号码，全数字
                break;
            case TYPE_EMAIL:
                break;
            case TYPE_DIGIT:
                filter = getRegexFilter("^[0-9]+$");    //只能输入数字
                break;
            case TYPE_DECIMAL:
                filter = getRegexFilter("^([1-9]\\d*|0)(\\.\\d*)?$");    //只能输入整数和小数
                break;
            case TYPE_2_LENGTH_DECIMAL:
                filter = getRegexFilter("^([1-9]\\d*|0)(\\.\\d{0,2})?$");    //只能输入整数、2位小数
                break;
            case TYPE_LETTERS:
                filter = getRegexFilter("^[A-Za-z]+$");    //只能输入字母
                break;
            case TYPE_ALPHA_NUMERIC:
                filter = getRegexFilter("^[A-Za-z0-9]+$");
                break;
        }

        // The regex filter is added before the length cap, and filters run in array order, so text
        // is pattern-checked first and then cut to maxLen.
        if (filter != null) {
            filters = new ArrayList<>();
            filters.add(filter);
        }

        if (maxLen > 0) {
            if (filters == null) {
                filters = new ArrayList<>();
            }
            filters.add(new InputFilter.LengthFilter(maxLen));
        }

        if (filters != null && filters.size() > 0) {
            InputFilter[] lastFilters = new InputFilter[inputView.getFilters().length + filters.size()];
            System.arraycopy(inputView.getFilters(), 0, lastFilters, 0, inputView.getFilters().length);
            for (int i = 0; i < filters.size(); i++) {
                lastFilters[inputView.getFilters().length + i] = filters.get(i);
            }
            inputView.setFilters(lastFilters);
        }
    }

    /**
     * Tests dest with each longer prefix of source in place of the replaced range and keeps the prefix before the first
     * failing character. Null keeps all of source. With 2 decimals, dest "12.3" and source "45"
     * keep "4". Patterns must accept every prefix of a valid value.
     */
    public static InputFilter getRegexFilter(String regEx) {
        // The pattern is compiled once here and reused on every keystroke. An invalid expression
        // throws when the filter is built, not while typing.
        Pattern pattern = Pattern.compile(regEx);

        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    String destStr = dest.toString();
                    String oldStr = destStr.substring(0, dstart) + source.subSequence(start, i + 1) + destStr.substring(dend);
                    Matcher matcher = pattern.matcher(oldStr);
                    if (!matcher.matches()) {
                        return source.subSequence(0, i);
                    }
                }
                return null;
            }
        };
    }

    /**
     * 获取浮点输入框过滤器
     * @param keepBit 保留的小数位数
     */
    public static InputFilter getDecimalFilter(final int keepBit) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // Typing '.' into an empty field re-runs this filter against a dest of "0" and
                    // prefixes "0", so inserting "." yields "0" + "." = "0.".
                    if (StringUtils.isEmpty(dest) && isPointChar(source.charAt(0))) {
                        CharSequence rest = filter(source, start, end, new SpannedString("0"), 1, 1);
                        return "0" + (rest == null ? source.subSequence(start, end) : rest);
                    }
                    // Any character other than a digit or '.' rejects the whole insertion.
                    // Character.isDigit here also accepts non-ASCII digits, unlike the ASCII-only
                    // isDigit helper below.
                    if (!(Character.isDigit(source.charAt(i)) || isPointChar(source.charAt(i)))) {
                        return "";
                    }

                    // Until a point exists in dest or earlier in source, digits pass unchecked, so
                    // the integer part has no length limit.
                    if (!StringUtils.contains(dest.toString(), '.') && !StringUtils.contains(source.subSequence(0, i), ".")) {
                        continue;
                    }

                    // A second point anywhere rejects the whole insertion.
                    if (isPointChar(source.charAt(i))) {
                        return "";
                    }

                    // keepBit <= 0 leaves the fraction unlimited. Otherwise the edited text is
                    // rebuilt as in getRegexFilter and cut once the fraction reaches keepBit. With
                    // keepBit 2, dest "1." and source "345" inserted at the end, "1.3" passes, and
                    // "1.34" has 2 fraction digits, so subSequence(0, 2 - 0) keeps "34" and the
                    // text becomes "1.34".
                    if(keepBit>0) {
                        String destStr = dest.toString();
                        String oldStr = destStr.substring(0, dstart) + source.subSequence(start, i + 1) + destStr.substring(dend);
                        String[] decimals = StringUtils.split(oldStr, ".");
                        if (decimals != null && decimals.length == 2 && decimals[1].length() >= keepBit) {
                            return source.subSequence(0, (i + 1) - (decimals[1].length() - keepBit));
                        }
                    }
                }
                return null;
            }
        };
    }

    /**
     * Accepts an insertion only if every character is an ASCII letter. A single other character
     * drops the whole insertion rather than keeping a prefix.
     */
    public static InputFilter getEnglishLetterFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEnglishLetter(source.charAt(i))) {
                        continue;
                    } else {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    /**
     * Same all-or-nothing rule as the letter filter, applied to ASCII digits 0 to 9.
     */
    public static InputFilter getDigitFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isDigit(source.charAt(i))) {
                        continue;
                    } else {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    /**
     * All-or-nothing for ASCII letters and digits. Unlike the TYPE_ALPHA_NUMERIC regex, it never
     * cuts an insertion down to a prefix.
     */
    public static InputFilter getAlphaNumericFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    if (isEnglishLetter(source.charAt(i)) || isDigit(source.charAt(i))) {
                        continue;
                    } else {
                        return "";
                    }
                }
                return null;
            }
        };
    }

    private static boolean isDigit(char c) {
        return '0' <= c && c <= '9';
    }

    private static boolean isEnglishLetter(char c) {
        boolean lower = 'a' <= c && c <= 'z';
        boolean upper = 'A' <= c && c <= 'Z';
        return lower || upper;
    }


    private static boolean isPointChar(char c) {
        return c == '.';
    }

}
