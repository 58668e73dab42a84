package com.zalbemex.common.utils.phone;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class PhoneUtil {

    private static final PhoneUtil instance = new PhoneUtil();

    private PhoneUtil() {
    }

    public static PhoneUtil getInstance() {
        return instance;
    }

    /**
     * A phone number is 5 to 15 digits (numbers of any region); otherwise the user is told and
     * false is returned.
     */
    public boolean validatePhone(Context context, String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!phone.matches("\\d{5,15}")) {
            Toast.makeText(context, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }
}
