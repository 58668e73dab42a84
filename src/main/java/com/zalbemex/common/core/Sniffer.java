package com.zalbemex.common.core;

import com.google.gson.JsonElement;
import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.network.bean.ResponseBean;

import java.util.HashMap;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Subscribes to one gateway request. A reply with errorCode "10000" is dispatched under the
 * request's action name with code 200; any other reply, or a failed request, goes to the view's
 * onError(code, msg, action). data is handed on as JSON, as the bare text when it is a string, or as
 * an Integer when it is a whole number that fits one.
 */
public class Sniffer<V extends BaseView> implements Observer<ResponseBean<Object>> {

    public static final int SUCCESS_CODE = 200;

    private final Dispatcher dispatcher;
    private final V view;
    private final boolean showLoading;
    private final String type;

    public Sniffer(Dispatcher dispatcher, V view, boolean showLoading, String type) {
        this.dispatcher = dispatcher;
        this.view = view;
        this.showLoading = showLoading;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (showLoading) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(ResponseBean<Object> response) {
        if (response.isSuccess()) {
            HashMap<String, Object> payload = new HashMap<>();
            payload.put(Store.CODE, SUCCESS_CODE);
            payload.put(Store.DATA, data(response.getData()));
            payload.put(Store.MSG, response.getMsg());
            dispatcher.dispatch(type, payload);
        } else {
            int code;
            try {
                code = Integer.parseInt(response.getErrorCode());
            } catch (NumberFormatException e) {
                code = -1;
            }
            view.onError(code, response.getMsg(), type);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (showLoading) {
            view.hideLoading();
        }
        if (e instanceof HttpException) {
            view.onError(((HttpException) e).code(), "网络异常(" + ((HttpException) e).code() + ")", type);
        } else {
            view.onError(-1, "网络异常，请稍后重试", type);
        }
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            view.hideLoading();
        }
    }

    private static Object data(JsonElement data) {
        if (data == null || data.isJsonNull()) {
            return null;
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isString()) {
            return data.getAsString();
        }
        if (data.isJsonPrimitive() && data.getAsJsonPrimitive().isNumber()) {
            try {
                return data.getAsBigDecimal().intValueExact();
            } catch (ArithmeticException e) {
                return data;
            }
        }
        return data;
    }
}
