/*
 * Store that re-emits the validation-code and login action responses as store change events. Each
 * is keyed by its own action name, so subscribers receive each response under that name.
 */
package com.zallara.yingyingnews.ui.mine.store;

import com.zalbemex.common.flux.annotation.BindAction;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.common.flux.stores.Store;

import java.util.HashMap;

public class MineStore extends Store {
    public MineStore(Dispatcher dispatcher) {
        super(dispatcher);
    }

    @BindAction("send.validate.code")
    public void sendCode(HashMap<String, Object> response) {
        super.emitStoreChange("send.validate.code", response);
    }

    @BindAction("login")
    public void login(HashMap<String, Object> response) {
        super.emitStoreChange("login", response);
    }


}
