/*
 * Gives an activity a Flux setup when a subclass overrides flux() to return true. initBus makes a
 * dispatcher over a new EventBus, builds the STORE type argument by reflection and registers both
 * the activity and the store with the dispatcher. The store handles actions and emits changes,
 * which the dispatcher delivers to onEvent and then to updateView; onDestroy stops delivery and
 * removes both. The actions creator is built lazily in the same way and shares the dispatcher.
 */
package com.zalbemex.common.flux.base;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.ui.act.BaseAct;
import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.actions.ActionsCreator;
import com.zalbemex.common.flux.annotation.BindEvent;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.common.flux.stores.Store;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

/**
 * Flux activity: with flux() true it gets a dispatcher, its STORE and its CREATER (built by
 * reflection from the subclass's type arguments). The store's changes reach updateView; failed
 * requests reach onError.
 */
public abstract class BaseFluxActivity<STORE extends Store, CREATER extends ActionsCreator> extends BaseAct {

    /**
     * Null until initBus runs with flux() true; store() and actionsCreator() pass whatever it
     * holds at their first call.
     */
    protected Dispatcher dispatcher;

    @Override
    public void initBus() {
        if (flux()) {
            // Made before the first store() call, so the store gets this dispatcher.
            dispatcher = Dispatcher.get(new EventBus());
        }
        // store() builds the store here on its first call; if reflection fails it stays null and
        // nothing is started or registered.
        if (flux() && store() != null) {
            dispatcher.start();
            // The activity is registered for its @BindEvent methods, the store for its @BindAction
            // methods.
            dispatcher.register(this);
            dispatcher.register(store());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (flux() && store() != null) {
            // Stopping first takes the receiver off the bus, so nothing is delivered while the
            // targets are being removed.
            dispatcher.stop();
            dispatcher.unregister(this);
            dispatcher.unregister(store());
        }
    }

    @BindEvent
    public void onEvent(Store.StoreChangeEvent event) {
        // The dispatcher finds this method through @BindEvent and its StoreChangeEvent parameter;
        // subclasses react in updateView.
        updateView(event);
    }

    protected void updateView(Store.StoreChangeEvent<STORE> event) {
    }

    /**
     * Built once and kept; each later store() call returns the same object.
     */
    private STORE store;
    private CREATER actionCreater;

    protected final STORE store() {
        if (store == null) {
            store = (STORE) newInstance(getType(Store.class.getName()), new Class[]{Dispatcher.class}, dispatcher);
        }
        return store;
    }

    /**
     * CREATER must declare a (Dispatcher, BaseView) constructor.
     */
    protected final CREATER actionsCreator() {
        if (actionCreater == null) {
            // This activity is passed as the BaseView argument.
            actionCreater = (CREATER) newInstance(getType(ActionsCreator.class.getName()), new Class[]{Dispatcher.class, BaseView.class}, dispatcher, this);
        }
        return actionCreater;
    }

    /**
     * 获取指定的泛型
     */
    protected Class<?> getType(String clazz) {
        Type type = getClass().getGenericSuperclass();
        // Climbs past unparameterized superclasses to the nearest generic one, e.g.
        // BaseFluxActivity<FooStore, FooCreator> for a direct subclass.
        while (!(type == null || type instanceof ParameterizedType)) {
            type = ((Class) type).getGenericSuperclass();
        }
        if (type == null)
            throw new RuntimeException("Missing type parameter.");
        Type[] types = ((ParameterizedType) type).getActualTypeArguments();
        for (int i = 0; i < types.length; i++) {
            Class<?> type2 = null;
            // A parameterized argument counts by its raw class; any other kind, such as a type
            // variable, throws.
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
            // For Store, FooStore does not match by name, so its superclasses are climbed until
            // Store is found and FooStore is returned; interfaces are not checked.
            Class superCls = type2;
            while (true) {
                superCls = superCls.getSuperclass();
                if (superCls == null || superCls.getName().equals("java.lang.Object"))
                    break;
                if (superCls.getName().equals(clazz))
                    return type2;
            }
        }
        // No argument matched; newInstance then fails on the null class and returns null.
        return null;
    }

    /**
     * Any failure is printed and returns null.
     */
    protected <T> T newInstance(Class<T> clazz, Class<?>[] parameterTypes, Object... args) {
        try {
            // Needs a constructor declared with exactly these parameter types; setAccessible lets
            // a non-public one be used.
            Constructor<T> tConstructor = clazz.getDeclaredConstructor(parameterTypes);
            tConstructor.setAccessible(true);
            return tConstructor.newInstance(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 40000 (or 30000) means the login has expired: the token is cleared and the login screen
     * opens. Every other error only shows its message.
     */
    @Override
    public void onError(int code, String msg, String action) {
        hideLoading();
        if (code == 40000 || code == 30000) {
            TokenManager.getInstance().clearToken();
            showToast("登录失效!");
            RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
        } else {
            showToast(msg);
        }
    }

    /**
     * With the default false, no dispatcher or store is made and the activity runs as a plain
     * BaseAct.
     */
    protected boolean flux() {
        return false;
    }
}
