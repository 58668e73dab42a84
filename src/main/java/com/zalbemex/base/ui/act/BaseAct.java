/*
 * Abstract activity that its subclasses build on. onCreate sets the layout from getLayoutId,
 * prepares shared helpers and only then calls initData and setListener, so subclass code finds
 * views bound and helpers ready. It implements the loading and toast hooks of BaseView with one
 * loading dialog fragment per activity. It also offers throttled clicks, event-bus subscriptions
 * tied to this activity, toolbar title setup, and a permission request flow that explains denials
 * in dialogs. onDestroy undoes the bus subscriptions, view binding and ActivityUtil registration
 * made earlier.
 */
package com.zalbemex.base.ui.act;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.android.arouter.launcher.ARouter;
import com.andsync.xpermission.XPermissionUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.base.R;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.ui.fmt.LoadingFragment;
import com.zalbemex.base.ui.view.BaseView;
import com.zalbemex.base.utils.ActivityUtil;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.SoftKeyboardUtils;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public abstract class BaseAct extends RxAppCompatActivity implements BaseView {
    /**
     * Created in onCreate; showToast relies on it for its toaster.
     */
    protected OperateActCompatDelegate operateCompatDelegate;
    /**
     * Stays null until registerRxBus runs, which is why onDestroy checks it before unsubscribing.
     */
    public RxBusUtil rxBus;
    /**
     * Set only by initImmersionBar, so it is null when isImmersionbar returns false.
     */
    protected ImmersionBar mImmersionBar;
    protected Unbinder unBinder;

    public Context mContext;


    /**
     * requestWindowFeature must come before setContentView, or Android throws once content has
     * been added. ButterKnife binds after the layout exists. The loading fragment and the bus are
     * set up before initData so subclasses may use them there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        mContext = this;
        PushAgent.getInstance(mContext).onAppStart();
        ARouter.getInstance().inject(this);
        ActivityUtil.getInstance().addActivity(this);
        operateCompatDelegate = new OperateActCompatDelegate(this);
        unBinder = ButterKnife.bind(this);
        loadingFragment = new LoadingFragment();
        initBus();
        if (isImmersionbar()) {
            initImmersionBar();
        }
        initData(savedInstanceState);
        setListener();
    }

    /**
     * Hides any loading dialog first so the toast is not shown under it; any exception, including
     * one from a missing delegate, is swallowed.
     */
    @Override
    public void showToast(String msg) {
        try {
            hideLoading();
            operateCompatDelegate.getToastor().showToast(getContext(), msg);
        } catch (Exception e) {
        }

    }

    @Override
    public void finish() {
        // Hides the keyboard before the window goes away, while the activity still has its window.
        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        super.finish();
    }

    /**
     * One instance per activity, created in onCreate; showLoading and hideLoading reuse it rather
     * than making new ones.
     */
    private LoadingFragment loadingFragment;

    @Override
    public void showLoading() {
        try {
            // The isShowing check keeps repeated showLoading calls from adding the same fragment
            // twice; exceptions from the fragment manager are swallowed.
            if (!loadingFragment.isShowing()) {
                loadingFragment.show(getSupportFragmentManager(), "loging");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void hideLoading() {
        try {
            if (loadingFragment.isShowing()) {
                loadingFragment.dismiss();
            }
        } catch (Exception e) {
        }
    }

    protected boolean isEnableStatusBar() {
        return true;
    }

    /**
     * 是否使用沉浸式
     */
    protected boolean isImmersionbar() {
        // Returning false skips initImmersionBar, leaving mImmersionBar null.
        return true;
    }

    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this);
        // Applies a white fitted status bar with dark font at 0.2 alpha; keyboardEnable is added
        // only when a subclass returns true from isKeyboardEnable, and init() comes last so all
        // settings take effect together.
        mImmersionBar.fitsSystemWindows(true, R.color.white)
                .statusBarDarkFont(true, 0.2f);
        if (isKeyboardEnable()) {
            mImmersionBar.keyboardEnable(true);
        }
        mImmersionBar.init();
    }

    /**
     * 防抖点击，1秒内只响应第一次
     */
    public <T> Observable<Object> click(View view) {
        // For example, taps at 0, 400 and 1200 ms emit only the ones at 0 and 1200, since 400
        // falls inside the first 1000 ms window.
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Gets the shared bus on first use and stores each new subscription under this activity, so
     * onDestroy's unSubscribe(this) disposes them all. The empty error consumer silently drops
     * errors. Each call adds another subscription, so calling twice delivers each message twice.
     */
    public <T> void registerRxBus(Consumer<RxBusMessage> consumer) {
        if (rxBus == null) {
            rxBus = RxBusUtil.getIntanceBus();
        }
        Disposable subscription = rxBus.doSubscribe(RxBusMessage.class, consumer, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });

        rxBus.addSubscription(this, subscription);

    }

    /**
     * Only read by initImmersionBar, so it has no effect when isImmersionbar returns false.
     */
    protected boolean isKeyboardEnable() {
        return false;
    }

    /**
     * 设置Toolbar，须在setContentView之后调用
     */
    public void setup(String centerTitle, int resId, View.OnClickListener listener) {
        // The layout must contain views with ids toolbar and toolbar_title; otherwise findViewById
        // returns null and the calls below throw.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        TextView titleView = (TextView) findViewById(R.id.toolbar_title);

        titleView.setText(centerTitle);
        toolbar.setNavigationIcon(resId);
        toolbar.setNavigationOnClickListener(listener);

    }

    /**
     * Sets only the centre title and leaves the navigation icon and listener as they are.
     */
    public void setup(String centerTitle) {
        TextView titleView = (TextView) findViewById(R.id.toolbar_title);

        titleView.setText(centerTitle);

    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Results arrive only if onRequestPermissionsResult forwards them, as this class does.
     * requestCode is kept for the retry in the denial dialog. The listener is called only on a
     * grant.
     */
    public void requestPermission(final RequestPermissionListener listener, final int requestCode, String... permission) {
        XPermissionUtils.requestPermissions(this, requestCode, permission, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                listener.onPermissionGranted();
            }

            @Override
            public void onPermissionDenied(final String[] deniedPermissions, boolean alwaysDenied) {
                // When the permission was denied permanently it cannot be asked for again in the
                // app, so the dialog sends the user to system settings instead.
                if (alwaysDenied) {
                    String permissionName = "";
                    // permissionName is overwritten for each recognised permission, so the title
                    // names the last one matched. For example, denying CAMERA then RECORD_AUDIO
                    // yields the recording label; an unrecognised permission leaves the previous
                    // value, or "" if none matched.
                    for (String deniedPermission : deniedPermissions) {
                        if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(deniedPermission) || Manifest.permission.ACCESS_FINE_LOCATION.equals(deniedPermission)) {
                            permissionName = "定位";
                        } else if (Manifest.permission.INTERNET.equals(deniedPermission) || Manifest.permission.ACCESS_FINE_LOCATION.equals(deniedPermission)) {
                            permissionName = "网络";
                        } else if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermission) || Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermission)) {
                            permissionName = "存储";
                        } else if (Manifest.permission.CAMERA.equals(deniedPermission)) {
                            permissionName = "相机";
                        } else if (Manifest.permission.RECORD_AUDIO.equals(deniedPermission)) {
                            permissionName = "录音";
                        } else if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(deniedPermission)) {
                            permissionName = "闪光灯";
                        } else if (Manifest.permission.CALL_PHONE.equals(deniedPermission)) {
                            permissionName = "拨打电话";
                        } else if (Manifest.permission.ACCESS_NOTIFICATION_POLICY.equals(deniedPermission)) {
                            permissionName = "通知";
                        }
                    }
                    new AlertDialog.Builder(BaseAct.this)
                            .setTitle(permissionName + "权限申请")
                            .setMessage("在设置-应用-权限中开启权限，以保证功能的正常使用")
                            .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // A package-scheme URI for this app opens its system
                                    // app-details page, where the permissions can be switched on.
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton("取消", null)
                            .setCancelable(false)
                            .show();
                } else {
                    // For a denial that is not permanent, the retry button asks again for exactly
                    // the denied permissions under the same requestCode, so the original listener
                    // still receives a later grant.
                    new AlertDialog.Builder(BaseAct.this)
                            .setTitle("温馨提示")
                            .setMessage("我们需要有关权限才能正常使用该功能")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("验证权限", new DialogInterface.OnClickListener() {
                                // Runtime permission requests exist only from Android M onward.
                                @RequiresApi(api = Build.VERSION_CODES.M)
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    XPermissionUtils.requestPermissionsAgain(BaseAct.this, deniedPermissions, requestCode);
                                }

                            })
                            .show();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system's result to XPermissionUtils so it can call the listener passed to
        // requestPermission.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroy() {
        // Disposes every subscription registerRxBus stored under this activity; rxBus is null if
        // none was registered.
        if (rxBus != null) {
            rxBus.unSubscribe(this);
        }
        hideKeyboard();
        // Keyboard-hiding failures are swallowed so that destruction always reaches
        // super.onDestroy and the cleanup after it.
        try {
            SoftKeyboardUtils.hideSoftKeyboard(this);
            SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        } catch (Exception e) {

        }
        super.onDestroy();
        if (unBinder != null) unBinder.unbind();
        // Balances the addActivity call in onCreate. The immersion bar is not released here;
        // destroyImmer does that when it is called.
        ActivityUtil.getInstance().removeActivity(this);

    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View current;
        // Without a focused view there is no window token to hide the keyboard from, so the method
        // returns early.
        if ((current = getCurrentFocus()) == null) {
            return;
        }
        if (inputMethodManager != null && inputMethodManager.isActive() && current != null) {
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            inputMethodManager.hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public void destroyImmer() {
        // The null check covers activities that never ran initImmersionBar.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }


}
