/*
 * post feeds one shared subject; doSubscribe filters it by class and delivers on the main thread,
 * and addSubscription groups a returned Disposable under an owner until unSubscribe disposes the
 * group.
 */
package com.zalbemex.base.utils;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app-wide event bus. Subscribers get the events posted after they subscribed, on the main
 * thread. Subscriptions are kept per owner, and unSubscribe(owner) disposes the owner's.
 */
public class RxBusUtil {

    private static volatile RxBusUtil instance;

    /**
     * Serialized so onNext calls from several threads reach subscribers one at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private final Map<Object, CompositeDisposable> subscriptions = new HashMap<>();

    private RxBusUtil() {
    }

    public static RxBusUtil getIntanceBus() {
        // Volatile field with a second check inside the lock: threads racing on the first call
        // create one instance.
        if (instance == null) {
            synchronized (RxBusUtil.class) {
                if (instance == null) {
                    instance = new RxBusUtil();
                }
            }
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        // ofType passes instances of type and its subclasses; other events are skipped for this
        // subscriber.
        return bus.ofType(type);
    }

    public <T> Disposable doSubscribe(Class<T> type, Consumer<T> next, Consumer<Throwable> error) {
        return toObservable(type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next, error);
    }

    public synchronized void addSubscription(Object owner, Disposable disposable) {
        CompositeDisposable disposables = subscriptions.get(owner);
        if (disposables == null) {
            disposables = new CompositeDisposable();
            subscriptions.put(owner, disposables);
        }
        disposables.add(disposable);
    }

    public synchronized void unSubscribe(Object owner) {
        // Removing the entry means a later addSubscription for the same owner starts a fresh
        // group, instead of adding to a disposed one, which would dispose the new subscription at
        // once.
        CompositeDisposable disposables = subscriptions.remove(owner);
        if (disposables != null) {
            disposables.dispose();
        }
    }
}
