/*
 * Contract between a web container and its plugins. It exposes the container's views, WebView,
 * activity, plugin map, page location and request headers, plus hooks for loading UI, photo
 * results, refresh, back handling and event listeners. LABasePlugin receives an implementation in
 * executeCommand and uses its activity and WebView to report results to the page.
 */
package com.solvino.market.appcontainer.business;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solvino.market.appcontainer.business.jsondata.plugininfo.PickPhotoInfo;
import com.solvino.market.appcontainer.view.ContainerTitleView;

import java.util.Map;

public interface IWebParent {
	public ContainerTitleView getBaseTitleBar() ;

	public SwipeRefreshLayout getSwipeRefreshLayout() ;

	public ProgressBar getProgressBar() ;

	public WebView getWebView() ;

	public Map<String, LABasePlugin> getPluginObjects() ;
	
	public String getLoadPath();

	public String getWebFolder() ;
	
	public String getWebUrl() ;
	
	public void setTitleName(String title) ;
	
	public Activity getActivity();
	
	public boolean isShowLoadProgress();
	
	public Map<String, String> getContainerHeaderMap();
	
	public void showLoadingView(String msg);
	
	public void hideLoadingView();
	
	public void setPhotoInfo(PickPhotoInfo info);
	
	public boolean removeActivityFromStack();
	
	public void refresh(boolean isRefresh);
	
	public void setOnNotifyPluginEventListener(LABridgeActivity.OnNotifyPluginEventListener listener);

	/**
	 * In LABridgeActivity, true makes the back key go to the plugin event listener instead of the
	 * default back handling.
	 */
	public void setBackListener(boolean isBackListener);
	
	public LinearLayout getToolBar();
	
	public View getContentRoot();
	
	public OnInterruptedCmdListener getOnInterruptedCmdListener();
}
