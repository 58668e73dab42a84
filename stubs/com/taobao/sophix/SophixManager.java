// Stand-in for Sophix's SophixManager: records its settings; no patch service exists here, so every query finds no patch.
package com.taobao.sophix;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.taobao.sophix.listener.PatchLoadStatusListener;

/**
 * The secret metadata, the debug and full-log switches and the context are stored but never read,
 * whereas Sophix uses them for its patch service and its logging.
 */
public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();

    private Application context;
    private String appVersion;
    private String idSecret;
    private String appSecret;
    private String rsaSecret;
    private boolean enableDebug;
    private boolean enableFullLog;
    private PatchLoadStatusListener listener;
    private boolean initialized;

    private SophixManager() {
    }

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public SophixManager setSecretMetaData(String idSecret, String appSecret, String rsaSecret) {
        this.idSecret = idSecret;
        this.appSecret = appSecret;
        this.rsaSecret = rsaSecret;
        return this;
    }

    public SophixManager setEnableDebug(boolean enableDebug) {
        this.enableDebug = enableDebug;
        return this;
    }

    public SophixManager setEnableFullLog() {
        this.enableFullLog = true;
        return this;
    }

    public SophixManager setPatchLoadStatusStub(PatchLoadStatusListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * No patch is stored locally, so nothing is loaded and nothing is reported.
     */
    public void initialize() {
        initialized = true;
    }

    /**
     * Reports CODE_REQ_NOUPDATE to the listener on the main thread.
     */
    public void queryAndLoadNewPatch() {
        final PatchLoadStatusListener target = listener;
        if (!initialized || target == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(
                () -> target.onLoad(0, PatchStatus.CODE_REQ_NOUPDATE, "no new patch for version " + appVersion, 0));
    }
}
