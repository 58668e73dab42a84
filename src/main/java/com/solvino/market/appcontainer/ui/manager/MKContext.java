/*
 * Keeps one lazily created shared instance holding a Context; getContext returns whatever
 * setContext last stored, or null before any call.
 */
package com.solvino.market.appcontainer.ui.manager;

import android.content.Context;

public final class MKContext {

    private Context mContext;
    private static MKContext mMKContext;

    public static MKContext getInstance() {
        if (mMKContext == null) {
            mMKContext = new MKContext();
        }
        return mMKContext;
    }

    public final void setContext(Context context) {
        mContext = context;
    }

    public final Context getContext() {
        return mContext;
    }
}
