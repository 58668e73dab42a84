/*
 * Activity that hosts a LABridgeWebView and implements IWebParent, so plugins can reach its views,
 * WebView and activity. On creation it reads the page source from intent extras or a saved state
 * bundle and finishes if none is usable. It then finds its views, installs the web clients, syncs
 * cookies, styles the title bar and loads the page built by getLoadPath. Lifecycle callbacks, back
 * presses, activity results and EventBus events go to an optional OnNotifyPluginEventListener.
 * Page show, hide and unload also reach the page as named events. Camera and gallery results are
 * turned into base64 images and returned to the page under the callbackId held in the stored
 * PickPhotoInfo.
 */
package com.solvino.market.appcontainer.business;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvino.market.appcommon.event.HttpResStatusEvent;
import com.solvino.market.appcommon.event.LoginSucessEvent;
import com.solvino.market.appcommon.utils.AppUtil;
import com.solvino.market.appcommon.utils.LogUtil;
import com.solvino.market.appcommon.utils.PhotoHelper;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.dialog.BtnOneDialog;
import com.solvino.market.appcommon.view.dialog.DialogManager;
import com.solvino.market.appcontainer.R;
import com.solvino.market.appcontainer.activitymanager.BaseStackActivity;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PhotoResultInfo;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PickPhotoInfo;
import com.solvino.market.appcontainer.event.PhotoPluginEvent;
import com.solvino.market.appcontainer.util.LAHelper;
import com.solvino.market.appcontainer.view.ContainerTitleView;
import com.solvino.market.appcontainer.view.LABridgeWebView;
import com.platform.presenter.BasePresenter;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import me.iwf.photopicker.PhotoPicker;

import org.greenrobot.eventbus.Subscribe;

/**
 * BridgeActivity
 */
public class LABridgeActivity extends BaseStackActivity<BasePresenter> implements IWebParent,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * No-op callbacks that a plugin can subclass and register through
     * setOnNotifyPluginEventListener; the activity calls them from its matching lifecycle, key,
     * result and HttpResStatusEvent handlers.
     */
    public static class OnNotifyPluginEventListener{
        public void onCreate() {
        }
        public void onResume() {
        }
        public void onPause() {
        }
        public void onStop() {
        }
        public void onDestory() {
        }
        /**
         * Called from the activity's own HttpResStatusEvent subscriber.
         */
        @Subscribe
        public void onEventMainThread(HttpResStatusEvent event) {
        }
        public void onBack(){
        }

        /**
         * Receives every activity result after the activity's own photo handling, whatever the
         * result code.
         */
        public void activityResult(int requestCode, int resultCode, Intent data){
        }
    }

    /**
     * Extra and saved-state key for a remote page URL; the other keys (webFolder, webStartPage,
     * appId) are repeated as literals in getIntent, handlerExtra and onSaveInstanceState and must
     * stay in sync.
     */
    public static final String EXTRA_URL = "url";

    public static final String ACTION_EVENT_TOP_VIEW_VISIBILITY = "action_event_top_view_visibility";

    protected RelativeLayout viewContentWrapper;

    protected FrameLayout viewTopLevel;

    protected LABridgeWebView mWebView;
    /**
     * mWebFolder and mWebStartPage together name a local page, and mWebUrl names a remote one;
     * getLoadPath may rewrite the first two.
     */
    protected String mWebFolder, mWebUrl, mWebStartPage;

    private ContainerTitleView mBaseTitleBar;

    /**
     * When non-empty it takes precedence, and getLoadPath derives the folder and start page from
     * the plugin path for this id.
     */
    protected String mAppId;

    private SwipeRefreshLayout swipeRefreshLayout;
    private ProgressBar progressBar;

    /**
     * Handed to plugins through getPluginObjects; this class itself does not add entries.
     */
    private Map<String, LABasePlugin> mPluginObjects = new HashMap<String, LABasePlugin>();


    /**
     * Pending photo request whose callbackId and photo settings are used when a camera or gallery
     * result arrives in onActivityResult.
     */
    private PickPhotoInfo mPickPhotoInfo;

    private OnInterruptedCmdListener mOnInterruptedCmdListener;

    /**
     * When true, onKeyDown consumes the back key.
     */
    protected boolean isBackListener = false;

    private OnNotifyPluginEventListener mOnNotifyPluginEventListener;

    /**
     * Builds an intent for a local folder plus start page, or for a remote url; the target class
     * comes from LAConfig.CLASS_CONTAINER rather than being fixed to this class.
     */
    public static Intent getIntent(Context context, String webFolder, String webStartPage, String url) {
        Intent webIntent = new Intent();
        webIntent.setClass(context, LAConfig.CLASS_CONTAINER);
        webIntent.putExtra("webFolder", webFolder);
        webIntent.putExtra("webStartPage", webStartPage);
        webIntent.putExtra("url", url);
        return webIntent;
    }

    /**
     * Builds an intent that opens the web app for appId, which getLoadPath resolves to that app's
     * index.html.
     */
    public static Intent getIntent(Context context, String appId) {
        Intent webIntent = new Intent();
        webIntent.setClass(context, LAConfig.CLASS_CONTAINER);
        webIntent.putExtra("appId", appId);
        return webIntent;
    }

    @Override
    public void setPresenter() {
        mPresenter = new BasePresenter(this);
    }

    @Override
    public boolean isShowLoadProgress() {
        return true;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_bridge_layout;
    }


    @Override
    public void initView() {
        super.initView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The inherited mTitleView is hidden; init uses the ContainerTitleView from this layout
        // instead.
        mTitleView.setVisibility(View.GONE);
        // Without a usable page source there is nothing to load, so the activity finishes before
        // any view lookup.
        if (!handlerExtra(savedInstanceState)) {
            LogUtil.e("error start web page .");
            finish();
            return;
        }
        init();

        // Only a fresh start registers on the activity stack; a recreated instance just logs its
        // id, which is its load path.
        if (null == savedInstanceState) {
            addActivityToStack(this);
        } else {
            LogUtil.d("activity is recycled - " + getActivityId());
        }

        if(mOnNotifyPluginEventListener!=null){
            mOnNotifyPluginEventListener.onCreate();
        }
    }

    /**
     * Overridable hook for installing other clients; init calls it before the first load so the
     * page callbacks are already in place.
     */
    protected void onSetWebViewClient() {
        mWebView.setWebViewClient(new LAWebViewClient(this, this));
        mWebView.setWebChromeClient(new LAChromeClient(this, this));
    }

    @Subscribe
    public void onEventMainThread(HttpResStatusEvent e) {
        if (mOnNotifyPluginEventListener != null) {
            mOnNotifyPluginEventListener.onEventMainThread(e);
        }
        LogUtil.d("LABridgeActivity onEvent ... ");
    }

    /**
     * Order matters: views are found before onSetWebViewClient and setViewStyle use them, and the
     * cookie sync runs before onInitAndLoad issues the first load.
     */
    private void init() {
        LAConfig.init(null);
        mBaseTitleBar = (ContainerTitleView) findViewById(R.id.title_view);
        viewContentWrapper = (RelativeLayout) findViewById(R.id.viewCenterPart);

        viewTopLevel = (FrameLayout) findViewById(R.id.viewTopLevel);
        mWebView = (LABridgeWebView) findViewById(R.id.bridgeWebView);

        onSetWebViewClient();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        progressBar = (ProgressBar) findViewById(R.id.web_smoothprogressbar);

        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setColorSchemeResources(R.color.pie_blue_color, R.color.pie_green_color);// 刷新参数
        swipeRefreshLayout.setOnRefreshListener(this);

        sysnCookies();
        setViewStyle();
        onInitAndLoad();

    }

    /**
     * Loads getLoadPath with the headers from getContainerHeaderMap, which is empty here;
     * subclasses can override either.
     */
    protected void onInitAndLoad() {
        mWebView.loadUrl(getLoadPath(), getContainerHeaderMap());
    }

    protected void setViewStyle() {
        setTitleBarView(mBaseTitleBar);
        mBaseTitleBar.setLeftImgVisibility(true);
        mBaseTitleBar.getLeftImg().setOnClickListener(this);
    }

    /**
     * The cookie target is a fixed base URL; the LoginSucessEvent handler repeats the same sync.
     */
    protected void sysnCookies() {
        AppUtil.getInstance().synCookiesSotre(this, "http://app.example/supfront/");
    }

    /**
     * After login, cookies are synced again and the page is notified with a LoginEvent without
     * being reloaded.
     */
    @Subscribe
    public void onEventMainThread(LoginSucessEvent e) {
        AppUtil.getInstance().synCookiesSotre(this, "http://app.example/supfront/");
        LAHelper.executeNotifyEvent(getWebView(), "LoginEvent", null);
    }

    private void checkSelectImageResult(){
    }

    /**
     * True when opened by appId, meaning the page comes from a local plugin folder.
     */
    public boolean isLocalWebAppPage() {
        return !StringUtil.isEmpty(mAppId);
    }

    @Override
    public String getLoadPath() {
        String loadPath = "";
        if (!TextUtils.isEmpty(mAppId)) {
            mWebFolder = LAHelper.getPluginPath(getApplicationContext(), mAppId) + File.separator + "www";
            mWebStartPage = "index.html";
        }
        if (!TextUtils.isEmpty(mWebFolder)) {
            if (mWebFolder.lastIndexOf("/") != (mWebFolder.length() - 1)) {
                mWebFolder = mWebFolder + "/";
            }
            if (mWebFolder.startsWith("file://")) {
                loadPath = mWebFolder + mWebStartPage;
            } else {
                loadPath = "file://" + mWebFolder + mWebStartPage;
            }
        } else if (!TextUtils.isEmpty(mWebUrl)) {
            loadPath = mWebUrl;
        } else {
            LogUtil.e( "error -- WebUrl is empty.");
        }

        return loadPath;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return mPluginObjects;
    }

    /**
     * Refreshes only while the swipe layout is enabled, which init turns on.
     */
    public void startPullToRefresh() {
        if (swipeRefreshLayout.isEnabled()) {
            onRefresh();
        }
    }

    /**
     * Shows the swipe spinner, then reloads the WebView's current URL with the container headers.
     */
    @Override
    public void onRefresh() {
        if (getWebView() != null) {
            swipeRefreshLayout.setRefreshing(true);
            getWebView().loadUrl(getWebView().getUrl(), getContainerHeaderMap());
        }
    }

    /**
     * True takes the spinner path through onRefresh; false reloads the current URL without showing
     * the spinner.
     */
    @Override
    public void refresh(boolean isPullRefresh) {
        if (isPullRefresh) {
            onRefresh();
        } else {
            getWebView().loadUrl(getWebView().getUrl(), getContainerHeaderMap());
        }
    }

    public void setOnInterruptedCmdListener(OnInterruptedCmdListener onInterruptedCmdListener) {
        this.mOnInterruptedCmdListener = onInterruptedCmdListener;
    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return mOnInterruptedCmdListener;
    }

    /**
     * Null is rejected with a log, so mBaseTitleBar keeps its previous value.
     */
    public void setTitleBarView(ContainerTitleView titleView) {
        if (titleView == null) {
            LogUtil.e("set title bar is null.");
            return;
        }
        this.mBaseTitleBar = titleView;
    }

    @Override
    public void setTitleName(String title) {
        // Ignored while no title bar is set.
        if (mBaseTitleBar != null) {
            mBaseTitleBar.setTitle(title);
        }
    }

    @Override
    public String getWebFolder() {
        return mWebFolder;
    }

    @Override
    public String getWebUrl() {
        return mWebUrl;
    }

    /**
     * Returns a new empty map on each call; subclasses override it to add request headers for
     * loads and refreshes.
     */
    @Override
    public Map<String, String> getContainerHeaderMap() {
        return new HashMap<String, String>();
    }

    @Override
    public void showLoadingView(String msg) {
        showDialogProgress();
    }

    @Override
    public void hideLoadingView() {
        hideDialogProgress();
    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return mBaseTitleBar;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public LABridgeWebView getWebView() {
        return mWebView;
    }

    /**
     * Stores the request that onActivityResult will answer; it must be set before the camera or
     * picker result returns, or that result is dropped.
     */
    @Override
    public void setPhotoInfo(PickPhotoInfo mPickPhotoInfo) {
        this.mPickPhotoInfo = mPickPhotoInfo;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results become page replies; every result, including cancelled ones,
        // still reaches the listener below.
        if (Activity.RESULT_OK == resultCode) {
            LogUtil.d( "onActivityResult requestCode -- " + requestCode);
            switch (requestCode) {
                // Camera capture, using the request code 11 passed to
                // PhotoHelper.startTakePhotoActivity in onRequestPermissionsResult: the saved file
                // is announced to the media scanner, then encoded as one base64 image and sent
                // back with status 0.
                case 11:
                    if (mPickPhotoInfo != null) {
                        Intent intent = new Intent(
                                "android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                        intent.setData(Uri.fromFile(new File(
                                mPickPhotoInfo.takePhotoPath)));
                        sendBroadcast(intent);

                        PhotoResultInfo photoResultInfo = new PhotoResultInfo(0);
                        photoResultInfo.images.add(LAHelper.getBase64Image(
                                mPickPhotoInfo.takePhotoPath, mPickPhotoInfo.photoParamsInfo));
                        String json = LAHelper.getPluginResultInfoJson(
                                mPickPhotoInfo.callbackId, 0, photoResultInfo,
                                "拍照图片succ");
                        LAHelper.executeNotifyPluginResult(getWebView(), json);
                        LogUtil.i(json);
                    }
                    break;
                // Gallery picker: each selected path is encoded as a base64 image with
                // photoParamsInfo, and all of them go back in one result.
                case PhotoPicker.REQUEST_CODE:
                    // data is required here because the selected paths come from its extras.
                    if (mPickPhotoInfo != null && data != null) {
                        PhotoResultInfo pickedResultInfo = new PhotoResultInfo(0);
                        for (String path : data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)) {
                            pickedResultInfo.images.add(LAHelper.getBase64Image(path, mPickPhotoInfo.photoParamsInfo));
                        }
                        LAHelper.executeNotifyPluginResult(getWebView(), LAHelper.getPluginResultInfoJson(
                                mPickPhotoInfo.callbackId, 0, pickedResultInfo, "选择图片succ"));
                    }
                    break;
                default:
                    break;
            }
        }

        if (mOnNotifyPluginEventListener != null) {
            mOnNotifyPluginEventListener.activityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Photo request delivered by PhotoPluginEvent; it is kept until the camera permission is
     * answered and then becomes mPickPhotoInfo.
     */
    private PickPhotoInfo info;
    @Subscribe
    public void onEventMainThread(PhotoPluginEvent event) {
        info = event.info;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 11 is the camera permission: when granted, the camera is started with
            // the same code, the returned file path is stored in info, and info becomes the
            // pending request; an empty grantResults counts as denied and shows the dialog.
            case 11:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Created when no event supplied one, so the file path can still be recorded.
                    if (info == null) {
                        info = new PickPhotoInfo();
                    }
                    info.takePhotoPath = PhotoHelper.startTakePhotoActivity(this,
                            11);
                    setPhotoInfo(info);
                } else {
                    DialogManager.get(this, BtnOneDialog.class).show("您已禁止拍照权限，需要重新开启。", null, null, "知道了");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The id is the resolved load path, so two instances showing the same page share an id.
     */
    @Override
    public String getActivityId() {
        return getLoadPath();
    }

    public void addTopView(View topView) {
        removeTopView();
    }

    public void removeTopView() {

    }

    @Override
    public void onClick(View v) {
        // Tapping the title bar's left image removes this activity through the activity stack.
        if (v.getId() == R.id.img_left) {
            removeActivityFromStack();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        checkSelectImageResult();
        // Each resume sends the page onpageshow, and onStop sends onpagehide; the listener
        // callback follows in both.
        LAHelper.executeNotifyEvent(getWebView(), "onpageshow", null);
        if (mOnNotifyPluginEventListener != null) {
            mOnNotifyPluginEventListener.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mOnNotifyPluginEventListener != null) {
            mOnNotifyPluginEventListener.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        LAHelper.executeNotifyEvent(getWebView(), "onpagehide", null);
        if (mOnNotifyPluginEventListener != null) {
            mOnNotifyPluginEventListener.onStop();
        }
    }

    @Override
    public void setBackListener(boolean isBackListener){
        this.isBackListener = isBackListener;
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With back listening on, the key is consumed: the listener gets onBack, and the default
        // back action is skipped even when no listener is set.
        if(keyCode == KeyEvent.KEYCODE_BACK && isBackListener){
            if (mOnNotifyPluginEventListener != null) {
                mOnNotifyPluginEventListener.onBack();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public void onDestroy() {
        // The page gets onunload and the listener gets onDestory while the WebView still exists;
        // the WebView is then detached from its parent, cleared and destroyed before
        // super.onDestroy.
        LAHelper.executeNotifyEvent(getWebView(), "onunload", null);
        if (mOnNotifyPluginEventListener != null) {
            mOnNotifyPluginEventListener.onDestory();
        }

        if (mWebView != null) {
            ViewParent parent = mWebView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(mWebView);
            }
            mWebView.removeAllViews();
            mWebView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Intent extras are read first and then overwritten from the saved bundle when restoring, so
     * restored values win, nulls included. The source is valid with an appId, a url, or both
     * folder and start page. Example: only webFolder gives false, while webFolder plus
     * webStartPage gives true.
     */
    protected boolean handlerExtra(Bundle savedInstanceState) {
        mWebFolder = getIntent().getStringExtra("webFolder");
        mWebStartPage = getIntent().getStringExtra("webStartPage");
        mWebUrl = getIntent().getStringExtra(EXTRA_URL);
        mAppId = getIntent().getStringExtra("appId");

        if (savedInstanceState != null) {//恢复
            mWebFolder = savedInstanceState.getString("webFolder");
            mWebStartPage = savedInstanceState.getString("webStartPage");
            mWebUrl = savedInstanceState.getString(EXTRA_URL);
            mAppId = savedInstanceState.getString("appId");
        }
        if (TextUtils.isEmpty(mAppId)
                && TextUtils.isEmpty(mWebUrl)
                && (TextUtils.isEmpty(mWebFolder) || TextUtils
                .isEmpty(mWebStartPage))) {
            return false;
        }
        return true;
    }

    @Override
    public void initDataBundle(Bundle savedInstanceState) {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the same four keys handlerExtra reads, so a recreated activity loads the same
        // page.
        savedInstanceState.putString("webFolder", mWebFolder);
        savedInstanceState.putString("webStartPage", mWebStartPage);
        savedInstanceState.putString(EXTRA_URL, mWebUrl);
        savedInstanceState.putString("appId", mAppId);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Reparses the saved page source, and if it is unusable the activity removes itself from
        // the stack.
        if (!handlerExtra(savedInstanceState)) {
            LogUtil.e("error start web page .");
            removeActivityFromStack();
        }

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public View getContentRoot() {
        // Content area from the layout, exposed to plugins as the content root.
        return viewContentWrapper;
    }

    @Override
    public LinearLayout getToolBar() {
        // This layout has no toolbar, so callers get null.
        return null;
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and null stops all
     * forwarding.
     */
    @Override
    public void setOnNotifyPluginEventListener(OnNotifyPluginEventListener listener){
        mOnNotifyPluginEventListener = listener;
    }

}
