/*
 * Action creator for the mine section; it only forwards the dispatcher and view to ActionsCreator
 * and adds no actions.
 */
package com.zallara.yingyingnews.ui.mine.actions;

import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.common.flux.actions.ActionsCreator;
import com.zalbemex.common.flux.dispatcher.Dispatcher;

public class MineActions extends ActionsCreator {
    public MineActions(Dispatcher mDispatcher, BaseView baseView) {
        super(mDispatcher, baseView);
    }


}
