/*
 * Each BaseFlux screen makes one dispatcher over a new EventBus, so posts reach only that screen's
 * targets. dispatch and emitChange post onto the bus. While start() has subscribed the Receiver,
 * it takes each post, scans the public methods of every registered object and calls the ones whose
 * annotation and parameter match through reflection. register and unregister only edit the target
 * list, whether or not delivery is running.
 */
package com.zalbemex.common.flux.dispatcher;

import com.zalbemex.common.flux.annotation.BindAction;
import com.zalbemex.common.flux.annotation.BindEvent;
import com.zalbemex.common.flux.stores.Store;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Carries actions to stores and store changes to views over one EventBus. An action reaches each
 * registered method whose @BindAction names it; a change reaches each registered @BindEvent method
 * that takes it. Delivery runs from start() until stop().
 */
public class Dispatcher {

    private final EventBus bus;

    /**
     * Copy-on-write lets a target register or unregister while Receiver is iterating, without a
     * ConcurrentModificationException.
     */
    private final List<Object> registered = new CopyOnWriteArrayList<>();

    private final Receiver receiver = new Receiver();

    private Dispatcher(EventBus bus) {
        this.bus = bus;
    }

    public static Dispatcher get(EventBus bus) {
        // Makes a new dispatcher on each call; none is shared.
        return new Dispatcher(bus);
    }

    public void start() {
        // The isRegistered check makes repeated start or stop calls harmless, since EventBus
        // rejects a second register of the same subscriber.
        if (!bus.isRegistered(receiver)) {
            bus.register(receiver);
        }
    }

    public void stop() {
        if (bus.isRegistered(receiver)) {
            bus.unregister(receiver);
        }
    }

    public void register(Object target) {
        // Null and duplicate targets are ignored, so each target is called once per post.
        if (target != null && !registered.contains(target)) {
            registered.add(target);
        }
    }

    public void unregister(Object target) {
        registered.remove(target);
    }

    /**
     * Sends a response to the stores, under the action name it was requested with.
     */
    public void dispatch(String type, HashMap<String, Object> data) {
        bus.post(new Action(type, data));
    }

    /**
     * Sends a store's change to the views.
     */
    public void emitChange(Store.StoreChangeEvent event) {
        bus.post(event);
    }

    private static void invoke(Object target, Method method, Object arg) {
        try {
            method.setAccessible(true);
            // Unwraps InvocationTargetException, so the handler's own unchecked exception is
            // rethrown as it is; checked ones are wrapped in a RuntimeException.
            method.invoke(target, arg);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static class Action {
        final String type;
        final HashMap<String, Object> data;

        Action(String type, HashMap<String, Object> data) {
            this.type = type;
            this.data = data;
        }
    }

    public class Receiver {

        @Subscribe
        public void onAction(Action action) {
            for (Object target : registered) {
                // getMethods covers public methods only, inherited ones included; the action's
                // data map is passed as the single argument.
                for (Method method : target.getClass().getMethods()) {
                    BindAction bindAction = method.getAnnotation(BindAction.class);
                    if (bindAction != null && bindAction.value().equals(action.type)
                            && method.getParameterTypes().length == 1) {
                        invoke(target, method, action.data);
                    }
                }
            }
        }

        @Subscribe
        public void onChange(Store.StoreChangeEvent event) {
            for (Object target : registered) {
                for (Method method : target.getClass().getMethods()) {
                    // The parameter must accept the event, so a @BindEvent method taking some
                    // other type is skipped.
                    if (method.isAnnotationPresent(BindEvent.class)
                            && method.getParameterTypes().length == 1
                            && method.getParameterTypes()[0].isInstance(event)) {
                        invoke(target, method, event);
                    }
                }
            }
        }
    }
}
