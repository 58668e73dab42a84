/*
 * Common base for the app's activities, built around a presenter of type T that subclasses create
 * in setPresenter. onCreate fixes the call order: subscribe to EventBus, pin the font scale, paint
 * the window and status bar, restore state or read the intent, inflate getLayoutID, create the
 * presenter, then run initView and requestData. Lifecycle callbacks record the current phase in
 * state, forward pause, stop and destroy to the presenter, and keep BaseApplication's active flag
 * in step with whether the app is in the foreground. Toast, progress, title and action bar calls
 * go to the presenter, while network results and permission answers reach subclasses through empty
 * hooks.
 */
package com.platform.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.lanmevio.inject.Injector;
import com.lanmevio.util.Util;
import com.lanmevio.util.handler.HandlerObserver;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.event.GlobalDialogEvent;
import com.solvino.market.appcommon.utils.statusbar.StatusBarCompat;
import com.solvino.market.appcommon.view.ToastUtil;
import com.solvino.market.appcommon.view.dialog.BtnOneDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.platform.BaseApplication;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorHelper;
import com.platform.presenter.BaseContract;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseFragmentActivity<T extends BaseContract.Presenter> extends FragmentActivity implements BaseContract.View,
        HandlerObserver {

    /**
     * Simple class name of the concrete subclass, returned by getName.
     */
    protected final  String TAG = getClass().getSimpleName();
    private boolean isLoginRequested = false;
    /**
     * Last lifecycle phase reached; onEventMainThread shows the global dialog only while this
     * equals onResume.
     */
    private String state = "";
    /**
     * Error overlay; onHttpSuccess hides it when a subclass has set it.
     */
    View mErrorView;
    /**
     * Message code that handleMessage turns into a dismissal of the toast dialog.
     */
    private static final int MSG_DISMISS_TOAST = -33333;
    /**
     * Null until setPresenter runs inside onCreate; every delegating method below relies on it
     * being set.
     */
    public T mPresenter;

    /**
     * Dialog used as a toast; hideToast dismisses it and clears the reference.
     */
    private AlertDialog toast = null;

    @Override
    public void handleMessage(Message msg) {
        // Only MSG_DISMISS_TOAST is acted on; every other code is ignored.
        switch (msg.what) {
            case MSG_DISMISS_TOAST:
                hideToast();
                break;
            default:
                break;
        }
    }


    @Override
    public String getName() {
        return TAG;
    }

    @Override
    public void setContentView(int layoutResID) {

        super.setContentView(layoutResID);
    }


    protected void setBackGroundColor() {
        setBackGroundColor(R.color.ls_default_bg_color);
    }


    /**
     * The resource is loaded as a drawable for the window background; the no-argument overload
     * passes the default background color resource.
     */
    protected final void setBackGroundColor(int idResColor) {
        getWindow().setBackgroundDrawable(this.getResources().getDrawable(idResColor));
    }

    /**
     * With a saved state, Injector restores fields and then loadInstance runs; on a fresh start
     * the launching intent's extras, which may be null, go to initDataBundle instead.
     */
    public void initSaveInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Injector.onRestore(this, savedInstanceState);
            loadInstance(savedInstanceState);
        } else {
            initDataBundle(getIntent().getExtras());

        }
    }

    public void loadInstance(Bundle savedInstanceState) {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        state = "onCreate";
        // Any failure here is swallowed so creation still goes on.
        try {
            // keep text size independent of the system font scale
            Configuration config = getResources().getConfiguration();
            config.fontScale = (float) 1;
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        } catch (Exception e) {
        }

        setBackGroundColor();
        StatusBarCompat.setStatusBarColor(this, Color.WHITE,
                112);
        // State is restored before the layout is inflated and before the presenter exists, so
        // setPresenter and initView can use restored or intent data.
        initSaveInstance(savedInstanceState);
        setContentView(getLayoutID());
        // mPresenter is null until this call, so nothing earlier in onCreate may use it.
        setPresenter();
        initView();
        requestData();
    }



    protected void requestData() {

    }


    public void setTitle(String title) {
        mPresenter.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        mPresenter.setTitle(titleId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Injector writes this activity's fields into outState; initSaveInstance reads them back
        // through Injector.onRestore when the activity is recreated.
        Injector.save(this, outState);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        state = "onResume";
        // Any activity coming back to the foreground marks the app active again.
        if (!BaseApplication.isActive()) {
            BaseApplication.setActive(true);
        }
        onResumeStatistic();


    }

    @Override
    public void onPause() {
        super.onPause();
        state = "onPause";
        mPresenter.onPause();
        onPauseStatistic();
    }


    @Override
    public void onStop() {
        super.onStop();
        state = "onStop";
        mPresenter.onStop();
        // The app is marked inactive only when none of its UI is in the foreground, so moving
        // between its own activities keeps it active.
        if (!Util.isAppOnForeground(this)) {
            BaseApplication.setActive(false);
        }
    }

    @Override
    public void onDestroy() {
        // Unsubscribed first so no EventBus event is delivered while the activity is torn down.
        EventBus.getDefault().unregister(this);
        state = "onDestroy";
        // A Throwable in any of these steps is printed and skips the rest of the block, but the
        // toast cleanup after it still runs.
        try {
            super.onDestroy();
            Util.unbindDrawables(this.getWindow().getDecorView()
                    .findViewById(android.R.id.content));
            mPresenter.onDestroy();
            if (!Util.isAppOnForeground(this)
                    && BaseApplication.isActive()) {
                BaseApplication.setActive(false);
            }

            fixInputMethodManagerLeak(this);

        } catch (Throwable e) {
            e.printStackTrace();
        }
        hideToast();
        ToastUtil.cancelAll();

    }

    /**
     * 修复输入法内存泄露
     *
     * @param destContext
     */
    public static void fixInputMethodManagerLeak(Context destContext) {
        // A null context leaves nothing to clear.
        if (destContext == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) destContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }

        // Private InputMethodManager fields read by reflection; a name the running platform lacks
        // throws inside the try, is printed, and the loop moves on to the next name.
        String[] arr = new String[]{"mCurRootView", "mServedView", "mNextServedView"};
        Field f = null;
        Object obj_get = null;
        for (int i = 0; i < arr.length; i++) {
            String param = arr[i];
            try {
                f = imm.getClass().getDeclaredField(param);
                if (!f.isAccessible()) {
                    f.setAccessible(true);
                }
                obj_get = f.get(imm);
                // A null or non-View value leaves the field alone and the loop continues with the
                // next name.
                if (obj_get != null && obj_get instanceof View) {
                    View v_get = (View) obj_get;
                    if (v_get.getContext() == destContext) {
                        // 被InputMethodManager持有引用的context是想要目标销毁的
                        f.set(imm, null);
                        // 置空，破坏掉path to gc节点
                    } else {
                        // 不是想要目标销毁的，不要处理，也就不用继续for循环了
                        break;
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void hideToast() {
        // Only a showing dialog is dismissed; one that exists but is not showing keeps its
        // reference.
        if (toast != null && toast.isShowing()) {
            toast.dismiss();
            toast = null;
        }
    }
    @Override
    public void onHttpSuccess() {
        if (mErrorView != null) {
            mErrorView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean isSync) {

    }


    @Override
    public void onHttpFailed(boolean isFailed, String errorMsg) {

    }

    public void showErrorView(final View coverView,
                                 MsgTO msgTO) {
        // The retry callback removes the error overlay from coverView, shows the progress dialog
        // and calls loadData, so a subclass gets retry by overriding loadData.
        ErrorHelper.showErrorView(coverView,msgTO, new ReloadListener() {
            @Override
            public void reload(int status) {
                ErrorHelper.hideErrorView(coverView);
                showDialogProgress();
                loadData();
            }
        });
    }


    protected void loadData() {
    }


    protected void showToast(int textID) {
        mPresenter.showToast(textID);
    }

    protected void showToast(String info) {

        mPresenter.showToast(info);
    }

    public void showDialogProgress() {
        mPresenter.showDialogProgress();
    }

    @Override
    public void hideProgress() {
        /* work for sub*/
    }

    @Override
    public void onActionBarItem(int position, View v) {

        mPresenter.onActionBarItem(position, v);
    }

    public void hideDialogProgress() {

        mPresenter.hideDialogProgress();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A null array calls no hook; otherwise hasGranted is true only when every entry is
        // PERMISSION_GRANTED, so an empty array reports true and one denial among three reports
        // false.
        if(grantResults != null){
            boolean hasGranted = true;
            for(int grantResult:grantResults){
                if(grantResult != PackageManager.PERMISSION_GRANTED){
                    hasGranted = false;
                    break;
                }
            }
            onPermissionResult(requestCode,hasGranted);
        }
    }

    protected void onPermissionResult(int requestCode, boolean hasGranted){}


    /**
     * Runs on the main thread; events arriving while the activity is not resumed are dropped, not
     * queued.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(GlobalDialogEvent e) {
        if (!"onResume".equals(this.state)) {
            return;
        }
        // DialogManager supplies the BtnOneDialog for this activity; its single button dismisses
        // it and then calls onGlobalDialogClose.
        BtnOneDialog btnOneDialog = DialogManager.get(this, BtnOneDialog.class);
        btnOneDialog.show(e.msg, "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.get(BaseFragmentActivity.this, BtnOneDialog.class).dismiss();
                onGlobalDialogClose();
            }
        }, "确定");
    }


    /**
     * Hook run after the global dialog's button is tapped.
     */
    public void onGlobalDialogClose() {
    }


    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public int getStyleID() {
        return 0;
    }

    /**
     * Called once from onCreate, after the presenter exists and before requestData.
     */
    public abstract void initView();

    public void onPauseStatistic() {

    }

    public void onResumeStatistic() {

    }


}
