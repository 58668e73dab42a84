// Stand-in for Umeng's Xiaomi push channel registrar: no vendor channel here; it logs the call.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "register appId=" + appId);
    }
}
