package com.zalbemex.network.observer;

import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.zalbemex.base.ui.act.BaseAct;
import com.zalbemex.base.ui.fmt.BaseFmt;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler, delivers it on the main thread and drops it when the screen
 * that sent it is destroyed. The lifecycle is checked on the main thread, after a reply is queued
 * there, so no reply reaches a screen whose views are already unbound.
 */
public class HttpRxObservable {

    public static <T> Observable<T> getObservable(Observable<T> apiObservable, BaseAct activity) {
        return apiObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<T>bindUntilEvent(ActivityEvent.DESTROY));
    }

    public static <T> Observable<T> getObservable(Observable<T> apiObservable, BaseFmt fragment) {
        return apiObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(fragment.<T>bindUntilEvent(FragmentEvent.DESTROY));
    }
}
