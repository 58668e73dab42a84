/*
 * A base fragment that builds its view once and passes loading and toasts to its host activity.
 * onAttach stores the context, onCreateView inflates and binds the layout, and registerRxBus files
 * each bus subscription under the fragment, so onDestroy can dispose them all before releasing the
 * view bindings.
 */
package com.zalbemex.base.ui.fmt;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.trello.rxlifecycle3.components.support.RxFragment;
import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * Base fragment. The view is made once, on the first onCreateView, which then runs initBus,
 * initData and setListener in that order; mContentView stays null until then. A later
 * onCreateView (e.g. in a pager) returns the same view. Loading and toasts go to the activity.
 */
public abstract class BaseFmt extends RxFragment implements BaseView {

    public Context mContext;

    protected View mContentView;

    protected Unbinder unBinder;

    public RxBusUtil rxBus;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set before onCreateView runs, so initData and setListener can use it.
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A view can have only one parent; the else branch detaches a kept view from its old
        // container so it can be added to the new one without an IllegalStateException.
        if (mContentView == null) {
            mContentView = inflater.inflate(getLayoutId(), container, false);
            unBinder = ButterKnife.bind(this, mContentView);
            initBus();
            initData(savedInstanceState);
            setListener();
        } else if (mContentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mContentView.getParent()).removeView(mContentView);
        }
        return mContentView;
    }

    @Override
    public void setListener() {
    }

    @Override
    public void showLoading() {
        // Does nothing when getActivity is null, as after detach, or when the host does not
        // implement BaseView; the same holds for hideLoading and showToast.
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).hideLoading();
        }
    }

    @Override
    public void showToast(String msg) {
        if (getActivity() instanceof BaseView) {
            ((BaseView) getActivity()).showToast(msg);
        }
    }

    /**
     * 防抖点击，1秒内只响应第一次
     */
    public <T> Observable<Object> click(View view) {
        // throttleFirst lets the first click through and drops the rest of the window: taps at 0,
        // 400 and 1200 ms give 0 and 1200.
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Subscribes to the shared bus; the subscription ends in onDestroy. Stream errors are
     * ignored.
     */
    public <T> void registerRxBus(Consumer<RxBusMessage> consumer) {
        if (rxBus == null) {
            rxBus = RxBusUtil.getIntanceBus();
        }
        // Passing an error consumer keeps a stream error from reaching RxJava's global handler as
        // unhandled.
        Disposable subscription = rxBus.doSubscribe(RxBusMessage.class, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
        rxBus.addSubscription(this, subscription);
    }

    @Override
    public void onDestroy() {
        // rxBus stays null until registerRxBus is first called; unBinder likewise stays null if no
        // view was made.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
        super.onDestroy();
        if (unBinder != null) {
            unBinder.unbind();
        }
    }
}
