/*
 * Starts network requests on behalf of a view: each reqDate call passes the given Observable
 * through HttpRxObservable together with an activity or a fragment. It then subscribes a new
 * Sniffer built from the shared dispatcher, the view, the loading flag and the type string.
 */
package com.zalbemex.common.flux.actions;

import com.zalbemex.base.ui.act.BaseAct;
import com.zalbemex.base.ui.fmt.BaseFmt;
import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.common.core.Sniffer;
import com.zalbemex.common.flux.dispatcher.Dispatcher;
import com.zalbemex.network.observer.HttpRxObservable;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ActionsCreator<V extends BaseView> {

    protected final Dispatcher dispatcher;

    protected V mView;

    Map<String, Sniffer> snifferMap=new HashMap<>();

    public ActionsCreator(Dispatcher dispatcher, V view) {
        this.dispatcher = dispatcher;
        this.mView = view;
    }

    protected void reqDate(Observable observable, BaseAct activity, boolean showLoading,String typeString){
        // The Sniffer is stored under typeString, so a second request with the same key replaces
        // the earlier entry. The subscribe below therefore gets the newest Sniffer.
        snifferMap.put(typeString,new Sniffer(dispatcher,mView,showLoading,typeString));
        HttpRxObservable.getObservable(observable, activity)
                .subscribe(snifferMap.get(typeString));
    }

    protected void reqDate(Observable observable, BaseFmt fragment, boolean showLoading,String typeString){
        snifferMap.put(typeString,new Sniffer(dispatcher,mView,showLoading,typeString));
        HttpRxObservable.getObservable(observable, fragment)
                .subscribe(snifferMap.get(typeString));
    }
}
