/*
 * Hosts an LABridgeWebView and acts as its IWebParent, loading a URL given through fragment
 * arguments. onCreateView restores state, reads the url, showProgress and transparent arguments,
 * inflates the layout, then installs the page and chrome clients before loading the URL. Network
 * errors reach the inner BizWebClient, which passes them on to the IWebClient set through
 * setClient. Of the IWebParent methods, getWebView returns the view; the rest return null or false
 * or do nothing.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanmevio.inject.Injector;
import com.solvino.market.appcontainer.R;
import com.solvino.market.appcontainer.business.IWebParent;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.LABridgeActivity;
import com.solvino.market.appcontainer.business.LAChromeClient;
import com.solvino.market.appcontainer.business.LAWebViewClient;
import com.solvino.market.appcontainer.business.OnInterruptedCmdListener;
import com.solvino.market.appcontainer.business.jsondata.plugininfo.PickPhotoInfo;
import com.solvino.market.appcontainer.view.ContainerTitleView;
import com.solvino.market.appcontainer.view.LABridgeWebView;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import java.util.Map;

public class BizWebViewFragment extends Fragment implements IWebParent{

    /**
     * Found in the inflated layout in onCreateView, so getWebView returns null until the view
     * exists.
     */
    private LABridgeWebView mWebView;
    /**
     * Filled from the arguments in initBundle: an empty string when the key is absent, but left
     * null when there are no arguments at all.
     */
    private String mUrl;
    private boolean showProgress;
    private boolean transparent;
    /**
     * Read only when an error arrives, so setClient may be called after the view is created;
     * errors are not forwarded while it is null.
     */
    private IWebClient webClient;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        initSaveInstance(savedInstanceState);
        // Inflated without a parent; the fragment manager attaches the returned view to its
        // container.
        View view = inflater.inflate(R.layout.ls_fragment_webview, null);
        mWebView = view.findViewById(R.id.web_view);
        initView();
        return view;
    }

    /**
     * After recreation Injector restores what it can, then the fields are read again from the
     * arguments, which the framework keeps across recreation.
     */
    private void initSaveInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            Injector.onRestore(this, savedInstanceState);
            initBundle(getArguments());
        } else {
            initBundle(getArguments());
        }
    }

    /**
     * Missing keys fall back to an empty url and false flags; a null bundle leaves every field at
     * its current value.
     */
    private void initBundle(Bundle bundle) {
        if (bundle != null) {
            mUrl = bundle.getString("url", "");
            showProgress = bundle.getBoolean("showProgress", false);
            transparent = bundle.getBoolean("transparent", false);
        }
    }

    private void initView() {
        // Clients are set before loadUrl so the very first page load already reports its errors to
        // BizWebClient.
        onSetWebViewClient();
        mWebView.loadUrl(mUrl);
    }

    /**
     * Both clients receive the host activity cast to RxAppCompatActivity, so this fragment must
     * live in such an activity or the cast throws ClassCastException.
     */
    protected void onSetWebViewClient() {
        //设置WebViewClient
        mWebView.setWebViewClient(new BizWebClient((RxAppCompatActivity) getActivity(), this));
        //设置WebChromeClient
        mWebView.setWebChromeClient(new LAChromeClient((RxAppCompatActivity) getActivity(), this));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * From this fragment only the client's onReceivedError is ever called; passing null stops the
     * forwarding.
     */
    public void setClient(IWebClient client){
        this.webClient = client;
    }


    /**
     * Keeps the LAWebViewClient behavior and additionally forwards load errors to webClient.
     */
    private class BizWebClient extends LAWebViewClient{

        private static final String TAG = "BizWebViewFragment";

        private boolean isFailed = false;

        public BizWebClient(RxAppCompatActivity activity, IWebParent mContainerView) {
            super(activity, mContainerView);
        }

        @Override
        public void onReceivedError(WebView view,int errorCode, String description, String failingUrl) {
            // Base handling runs first, so a reload started by the forwarded receiver happens
            // after the base class has processed the failure.
            super.onReceivedError(view, errorCode, description, failingUrl);
            isFailed = true;
            if(webClient != null){
                webClient.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }
    }

    @Override
    public WebView getWebView() {
        return mWebView;
    }

    @Override
    public Map<String, LABasePlugin> getPluginObjects() {
        return null;
    }

    @Override
    public void refresh(boolean reload) {

    }

    @Override
    public void setBackListener(boolean enable) {

    }

    @Override
    public void showLoadingView(String webViewUrl) {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener onNotifyPluginEventListener) {

    }

    @Override
    public void setTitleName(String name) {

    }

    @Override
    public ContainerTitleView getBaseTitleBar() {
        return null;
    }

    @Override
    public View getContentRoot() {
        return null;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    @Override
    public LinearLayout getToolBar() {
        return null;
    }

    @Override
    public String getLoadPath() {
        return null;
    }

    @Override
    public OnInterruptedCmdListener getOnInterruptedCmdListener() {
        return null;
    }

    @Override
    public void setPhotoInfo(PickPhotoInfo photoInfo) {

    }

    @Override
    public String getWebUrl() {
        return null;
    }

    @Override
    public boolean isShowLoadProgress() {
        return false;
    }

    @Override
    public ProgressBar getProgressBar() {
        return null;
    }

    @Override
    public String getWebFolder() {
        return null;
    }

    @Override
    public Map<String, String> getContainerHeaderMap() {
        return null;
    }

    @Override
    public boolean removeActivityFromStack() {
        return false;
    }
}
