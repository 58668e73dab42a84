/*
 * Turns a view's clicks into an RxJava stream that callers subscribe to instead of setting a click
 * listener.
 */
package com.zallara.yingyingnews.util;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class MyTools {
    /**
     * 防抖点击，1秒内只响应第一次
     */
    public static Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }
}
