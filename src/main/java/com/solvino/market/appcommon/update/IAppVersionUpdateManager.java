/*
 * Singleton that checks the server for a newer app version, shows IAppVersionUpdateDialog, and
 * downloads and installs the package. checkVersion sends the request on a background thread and
 * posts the parsed result to onVersionChecked on the main looper. showUpdate enters the same path
 * with data the caller already has. Both store the data and a save path, which the OK-button
 * listener and downloadApk use later. Download progress and failures reach the dialog, or a toast,
 * through the handler. The context and FragmentManager are held through weak references that are
 * replaced on each call.
 */
package com.solvino.market.appcommon.update;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.solvino.market.appcommon.permission.PermissionManager;
import com.solvino.market.appcommon.permission.info.PermissionGrantInfo;
import com.solvino.market.appcommon.utils.AutoInstallUtil;
import com.solvino.market.appcommon.utils.FileUtil;
import com.solvino.market.appcommon.utils.download.DownloadManager;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.helper.BaseSharedHelper;
import com.zalbemex.common.core.ReqTag;
import com.zalbemex.network.api.ServiceManager;
import com.zalbemex.network.utils.Net;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

/**
 * @desc IAppVersionUpdateManager.java commons-class<版本升级管理类>
 */
public class IAppVersionUpdateManager {
    private static final String TAG = "IAppVersionUpdateManage";
    private static IAppVersionUpdateManager instance;
    private IAppVersionUpdateDialog mUpdateDialog;
    private WeakReference<Context> mContextReference;
    private WeakReference<FragmentManager> mFragmentManagerReference;

    /**
     * Message codes for the handler: progress redraw and download failure.
     */
    private final static int UPDATE_PROGRESS = 0x112;
    private final static int DOWNLOAD_FAIL = 0x113;
    /**
     * mData and mSavePath are set by onVersionChecked or showUpdate. The path is the app files
     * directory plus the file name taken from updateUrl.
     */
    private IAppVersionDO mData;
    private String mSavePath;

    /**
     * Set while a download runs so repeated clicks don't start another one; it is reset on success
     * or failure.
     */
    private boolean isDownload = false;

    /**表示下载的进度*/
    private float mProgress;

    /**
     * Selects which identifier checkVersion sends: CAPP sends userId, BAPP sends loginId.
     */
    public enum AppType {
        CAPP("CAPP"),//消费类
        BAPP("BAPP");//商铺类
        private String name;

        AppType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    protected IAppVersionUpdateManager() {
    }

    /**
     * Creates the instance on first use; after clean(), the next call builds a fresh one with new
     * state.
     */
    public static IAppVersionUpdateManager getInstance() {
        if (instance == null) {
            synchronized (IAppVersionUpdateManager.class) {
                instance = new IAppVersionUpdateManager();
            }
        }
        return instance;
    }

    /**
     * Drops pending progress and failure messages so none reach the dialog or a toast afterwards.
     */
    public void onDestory() {
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 检查版本
     */
    public void checkVersion(Context context, FragmentManager fragmentManager, final AppType appType) {
        mContextReference = new WeakReference<>(context);
        mFragmentManagerReference = new WeakReference<>(fragmentManager);
        // A dialog left over from an earlier check is dropped, so showUpdateDialog builds a new
        // one.
        if (null != mUpdateDialog) {
            mUpdateDialog.dismiss();
            mUpdateDialog = null;
        }
        final HashMap<String, Object> params = new HashMap<>();
        if (appType == AppType.CAPP) {
            params.put("userId", BaseSharedHelper.getUserId());
        } else {
            params.put("loginId", BaseSharedHelper.getLoginId());
        }
        params.put("platform", "Android");
        params.put("appCode", getVersionCode());
        new Thread(() -> {
            try {
                // Expects a JSON body whose data object holds the IAppVersionDO fields plus
                // needUpdate. A network or parse error, or a missing data or needUpdate, is
                // printed and the check ends with no dialog.
                JsonObject data = JsonParser.parseString(Net.posts(ServiceManager.BASE_URL + "gateway.do", params, ReqTag.versionCheck, null))
                        .getAsJsonObject().getAsJsonObject("data");
                IAppVersionDO version = new Gson().fromJson(data, IAppVersionDO.class);
                // needUpdate is an integer flag: 0 means no update, and any other value, e.g. 1,
                // means update.
                version.update = data.get("needUpdate").getAsInt() != 0;
                // Dialog work is posted to the main looper instead of running on this background
                // thread.
                new Handler(Looper.getMainLooper()).post(() -> onVersionChecked(version));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    /**
     * Returns "" when the context is gone or the package isn't found; otherwise versionCode 42,
     * for example, becomes "42".
     */
    private String getVersionCode() {
        if (null == mContextReference.get()) {
            return "";
        }
        String versionCode = "";
        PackageManager packageManager = mContextReference.get().getPackageManager();
        try {
            versionCode = packageManager.getPackageInfo(mContextReference.get().getPackageName(), 0).versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public boolean isUpdateDialogShowing() {
        return null != mUpdateDialog && mUpdateDialog.isShowing();
    }

    /**
     * 获取版本信息成功回调
     *
     * @param data
     */
    private void onVersionChecked(IAppVersionDO data) {
        this.mData = data;
        mSavePath = mContextReference.get().getFilesDir().getAbsolutePath() + File.separator + FileUtil.getFileNameWithExtension(data.updateUrl);
        if (data.update) {//更新
            showUpdateDialog(data);
        }
    }

    /**
     * Same as the result path of checkVersion, for callers that already hold the version data; it
     * also replaces the stored context and FragmentManager.
     */
    public void showUpdate(IAppVersionDO data, Context context, FragmentManager fragmentManager) {
        mContextReference = new WeakReference<>(context);
        mFragmentManagerReference = new WeakReference<>(fragmentManager);
        this.mData = data;
        mSavePath = context.getFilesDir().getAbsolutePath() + File.separator + FileUtil.getFileNameWithExtension(data.updateUrl);
        if (data.update) {
            showUpdateDialog(data);
        }
    }

    public void continueDownload() {
        downloadApk(mData);
    }

    /**
     * 弹出版本更新弹窗
     *
     * @param data
     */
    private void showUpdateDialog(IAppVersionDO data) {
        if (null == mContextReference.get()) {
            return;
        }
        // Shows the dialog only when it isn't already showing, so repeated calls don't stack
        // dialogs.
        if (null == mUpdateDialog) {//初始化
            mUpdateDialog = new IAppVersionUpdateDialog(mContextReference.get());

            if (!mUpdateDialog.isShowing()) {
                mUpdateDialog.show(data, okClick);
            }
        } else {//复用
            if (!mUpdateDialog.isShowing()) {
                mUpdateDialog.show(data, okClick);
            }
        }
    }

    private void downloadApk(IAppVersionDO data) {

        // Returns silently without storage permission; okClick requests the permission first.
        if(!PermissionManager.isApplyPermission(mContextReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            return;
        // Returns early during a running download or when there is no URL; the flag is set only
        // after these checks pass.
        if (isDownload) {
            return;
        }

        if (null == data || TextUtils.isEmpty(data.updateUrl)) {
            return;
        }
        isDownload = true;

        DownloadManager manager = new DownloadManager();
        manager.startMultThreadDownload(data.updateUrl, mSavePath);
        manager.setDownloadListener(new DownloadManager.OnDownloadListener() {
            @Override
            public void onSucceed() {
                // Installs the file at mSavePath as soon as the download succeeds, without waiting
                // for the OK button.
                AutoInstallUtil.installApk(mContextReference.get(), new File(mSavePath));
                //安装完成，状态改为false
                isDownload = false;
            }

            @Override
            public void onFailed() {
                Message message = new Message();
                message.what = DOWNLOAD_FAIL;
                handler.sendMessage(message);
                //下载失败，状态改为false
                isDownload = false;
            }
        });
        manager.setDownloadProgressListener(new DownloadManager.OnDownloadProgressListener() {
            @Override
            public void onProgress(float progress) {
                Log.i(TAG, "onProgress: " + progress);
                // Values below 0.05 are raised to it. A first callback of 0.01 shows a 5% bar and,
                // through setProgress, already disables OK.
                if (progress < 0.05) {
                    progress = (float) 0.05;
                }
                mProgress = progress;
                Message message = new Message();
                message.what = UPDATE_PROGRESS;
                handler.sendMessage(message);
            }
        });

    }

    /**
     * Bound to the looper of the thread that creates the manager; progress and failure from the
     * download listeners are handled on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == UPDATE_PROGRESS) {
                if (mUpdateDialog != null) mUpdateDialog.setProgress(mProgress);
            } else if (msg.what == DOWNLOAD_FAIL) {
                ToastUtil.show(mContextReference.get(), "下载失败，请稍后重试");
            }
        }
    };
    /**
     * With storage permission, installs when the button's tag is INSTALL and downloads otherwise.
     * Without permission, asks PermissionManager for it and calls continueDownload only when
     * continuePermission is true.
     */
    private View.OnClickListener okClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (PermissionManager.isApplyPermission(mContextReference.get(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if ((Integer) v.getTag() == IAppVersionUpdateDialog.INSTALL) {
                    AutoInstallUtil.installApk(mContextReference.get(), new File(mSavePath));
                } else {
                    downloadApk(mData);
                }
            } else {
                PermissionManager.applyPermission(mFragmentManagerReference.get(), 0x37, new PermissionManager.OnPermissionListener() {
                    @Override
                    public void onFinish(List<PermissionGrantInfo> grantInfoList, boolean continuePermission) {
                        if (continuePermission) {//用户选择继续授权
                            continueDownload();
                        }
                    }
                }, true, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    };

    /**
     * Only clears the static reference; the old instance's dialog and handler are left as they
     * are.
     */
    public void clean() {
        if (null != instance) {
            instance = null;
        }
    }
}
