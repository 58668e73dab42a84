/*
 * Object exposed to web pages through JavascriptInterface. isLogin returns the stored user only
 * when a token is present, and openLogin has no body. registerRxBus subscribes a caller's consumer
 * to RxBusMessage events on the shared bus, wrapping it so that handler exceptions are logged, and
 * records the subscription under this instance.
 */
package com.zalbemex.common.base;

import android.content.Context;
import android.webkit.JavascriptInterface;

import android.util.Log;

import androidx.annotation.NonNull;

import com.just.agentweb.AgentWeb;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**android与H5 通信**/
public class AndroidInterface {

    private Context context;
    private AgentWeb agent;
    public RxBusUtil rxBus;

    /**
     * 注册监听事件
     */
    public <T> void registerRxBus(Consumer<RxBusMessage> onNext) {
        // The bus is fetched on the first registration and reused for later ones.
        if (rxBus == null) {
            rxBus = RxBusUtil.getIntanceBus();
        }
        final Consumer<RxBusMessage> handler = onNext;
        Disposable disposable = rxBus.doSubscribe(RxBusMessage.class, new Consumer<RxBusMessage>() {
            @Override
            public void accept(@NonNull RxBusMessage message) throws Exception {
                // The handler's exception is caught and logged here rather than thrown, because a
                // consumer that throws in RxJava ends the subscription.
                try {
                    handler.accept(message);
                } catch (Exception e) {
                    Log.e("AndroidInterface", "handle bus message failed", e);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
                Log.e("AndroidInterface", "bus subscription error", throwable);
            }
        });
        // Keyed by this object, so every subscription made through this instance is filed together
        // in the bus.
        rxBus.addSubscription(this, disposable);
    }

    public AndroidInterface(AgentWeb agent, Context context) {
        this.agent = agent;
        this.context = context;
    }

    @JavascriptInterface
    public UserInfoBean.UserBean isLogin() {
        UserInfoBean.UserBean userBean = null;
        // Returns null when logged out. When a token exists it dereferences getUserInfoBean
        // without a check, so a stored user info bean must exist alongside the token.
        if (TokenManager.getInstance().isLogin()) {
            userBean = TokenManager.getInstance().getUserInfoBean().getUser();
        }
        return userBean;
    }



    @JavascriptInterface
    public void openLogin() {

    }


}
