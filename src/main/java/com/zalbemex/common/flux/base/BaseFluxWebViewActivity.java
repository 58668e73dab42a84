/*
 * Web activity base that, only when a subclass overrides flux() to return true, builds a
 * Dispatcher over a new EventBus in initBus. It then starts the dispatcher and registers itself
 * and its store, and onDestroy stops and unregisters both. The store and actions creator are
 * created lazily by reflection from the subclass's generic type arguments and receive the
 * dispatcher, so initBus must run before their first use. Store change events reach onEvent and
 * are passed to the overridable updateView.
 */
package com.zalbemex.common.flux.base;

import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.base.BaseWebActivity;
import com.zalbemex.common.flux.actions.ActionsCreator;
import com.zalbemex.common.flux.annotation.BindEvent;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.arouter.ArouterUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFluxWebViewActivity<STORE extends Store, CREATER extends ActionsCreator> extends BaseWebActivity {

    protected Dispatcher dispatcher;

    @Override
    public void initBus() {
        if (flux()) {
            // When flux() is false the dispatcher stays null, and the registration below is
            // skipped.
            dispatcher = Dispatcher.get(new EventBus());
        }
        if (flux() && store() != null) {
            dispatcher.start();
            dispatcher.register(this);
            dispatcher.register(store());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flux() && store() != null) {
            dispatcher.stop();
            dispatcher.unregister(this);
            dispatcher.unregister(store());
        }
    }


    @BindEvent
    public void onEvent(Store.StoreChangeEvent event) {
        updateView(event);
    }

    protected void updateView(Store.StoreChangeEvent event) {
    }


    private STORE store;
    private CREATER actionCreater;

    /**
     * Created once from the type argument that is or extends Store, through its Dispatcher
     * constructor. If creation fails, the field stays null and the next call tries again.
     */
    protected final STORE store() {
        if (store == null) {
            store = (STORE) newInstance(getType(Store.class.getName()), new Class[]{Dispatcher.class}, dispatcher);
        }
        return store;
    }

    protected final CREATER actionsCreator() {
        if (actionCreater == null) {
            actionCreater = (CREATER) newInstance(getType(ActionsCreator.class.getName()), new Class[]{Dispatcher.class, BaseView.class}, dispatcher, this);
        }
        return actionCreater;
    }

    /**
     * 获取指定的泛型
     */
    protected Class<?> getType(String clazz) {
        // Walks up the generic superclasses to the first parameterized one. For example, with a
        // subclass extending BaseFluxWebViewActivity<MyStore, MyCreator>, getType(Store's name)
        // returns MyStore when MyStore's superclass chain reaches Store.
        Type type = getClass().getGenericSuperclass();
        while (!(type == null || type instanceof ParameterizedType)) {
            type = ((Class) type).getGenericSuperclass();
        }
        if (type == null)
            throw new RuntimeException("Missing type parameter.");
        ParameterizedType parameterizedType = (ParameterizedType) type;
        Type[] types = parameterizedType.getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            Class<?> type2 = null;
            if (types[i] instanceof Class) {
                type2 = ((Class) types[i]);
            } else if (types[i] instanceof ParameterizedType) {
                type2 = (Class<?>) ((ParameterizedType) types[i]).getRawType();
            }
            if (type2 == null)
                throw new RuntimeException("Missing type parameter.");
            if (type2.getName().equals(clazz)) {
                return type2;
            }
            // Only superclasses are checked, not interfaces. The type argument itself is returned,
            // not the ancestor that matched, and null is returned when no argument matches.
            Class superCls = type2;
            while (true) {
                superCls = superCls.getSuperclass();
                if (superCls == null || superCls.getName().equals("java.lang.Object"))
                    break;
                if (superCls.getName().equals(clazz))
                    return type2;
            }
        }
        return null;
    }


    /**
     * Uses the declared constructor made accessible, so non-public constructors also work. Any
     * exception, including a null clazz, is printed and null is returned.
     */
    protected <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes, Object... args) {
        Constructor<T> tConstructor = null;
        try {
            tConstructor = clazz.getDeclaredConstructor(parameterTypes);
            tConstructor.setAccessible(true);
            return tConstructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onError(int responseId, String errorMsg, String errorCode) {
        hideLoading();
        if (responseId == 14) {
            TokenManager.getInstance().clearToken();
            showToast("登录失效!");
            ArouterUtils.getInstance().navigation("/mine/LoginAct");
        } else {
            showToast(errorMsg);
        }
    }

    /**
     * Defaults to false, so subclasses must override this to get a dispatcher, a store and event
     * registration.
     */
    protected boolean flux() {
        return false;
    }
}
