/*
 * Three lifecycle hooks an implementer receives: application creation, base-context attachment and
 * termination.
 */
package com.zalbemex.base.app.modeule;

import android.app.Application;
import android.content.Context;

/**
 * APP生命周期接口
 */
public interface IAppLife {

    void onCreate(Application application);
    void attachBaseContext(Context base);
    void onTerminate(Application application);
}
