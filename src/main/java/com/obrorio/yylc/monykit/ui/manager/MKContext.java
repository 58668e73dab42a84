/*
 * Process-wide holder for one Android Context, created lazily by getInstance. getContext returns
 * null until setContext has run.
 */
package com.obrorio.yylc.monykit.ui.manager;

import android.content.Context;

public final class MKContext {

    // 单一实例
    private static MKContext mMKContext = null;

    /* usually, domain: use activity application */
    private Context mContext;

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
