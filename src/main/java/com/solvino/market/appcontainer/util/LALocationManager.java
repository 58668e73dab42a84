/*
 * Obtains one position fix for waiting pages and then stops location tracking. startLocation
 * registers a listener and then takes one of two paths: it answers after one second from the last
 * known network or GPS position, or it requests network updates guarded by a 20 s timeout.
 * Location callbacks and the timeout post to one Handler: message 1 passes the stored fix to each
 * listener and message 0 passes null. Both then clear the list and remove updates, so a page must
 * call startLocation again for a new fix.
 */
package com.solvino.market.appcontainer.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.solvino.market.appcommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:
 * 更新的activity或者Fragment需实现LALocationListener接口
 */
public final class LALocationManager implements LocationListener {
	/** 上一次最新的定位信息 **/
	private Location mCurrentLocation = null;
	/** 位置更新最小距离 100m **/
	private static final int MINDISTANCE = 100;
	/** 位置更新最小时间间隔 5s **/
	private static final int MINTIME = 1000 * 5;
	private Context mContext;
	private LocationManager mLocationManager;
	/** 定位接口集合 **/
	private List<LALocationListener> mLocListeners = new ArrayList<>();

	private LALocationManager(Context context) {
		mContext = context;
		mLocationManager = (LocationManager) mContext
				.getSystemService(Context.LOCATION_SERVICE);
	}

	private static LALocationManager instance;

	private static void init(Context context) {
		instance = new LALocationManager(context);
	}

	/**
	 * The instance is created lazily on the first call and later calls ignore their context, so
	 * the stored Context and the Handler's thread come from that first caller.
	 */
	public static LALocationManager getInstance(Context context) {
		if (instance == null) {
			init(context);
		}
		return instance;
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		LogUtil.i("onStatusChanged:" + status);
		if (LocationProvider.OUT_OF_SERVICE == status
				|| LocationProvider.TEMPORARILY_UNAVAILABLE == status) {
			mLocationManager.removeUpdates(this);
			handMain.sendEmptyMessage(0);
		}
	}

	@Override
	public void onProviderEnabled(String provider) {
		LogUtil.i("onProviderEnabled:" + provider);
	}

	@Override
	public void onProviderDisabled(String provider) {
		LogUtil.i("onProviderDisabled:" + provider);
	}

	@Override
	public void onLocationChanged(Location location) {
		LogUtil.i("onLocationChanged: Longitude-" + location.getLongitude()
				+ "  Latitude-" + location.getLatitude());
		// The fix is kept in a field because the Handler reads mCurrentLocation when message 1 is
		// dispatched; the message itself carries no data.
		mCurrentLocation = location;
		handMain.sendEmptyMessage(1);
	}

	/** 开启定位 **/
	public void startLocation(LALocationListener loc) {
		// Duplicates are allowed, so a listener added twice is answered twice; null entries are
		// skipped at dispatch.
		mLocListeners.add(loc);
		// 判断网络定位是否可用
		if (!isNetWorkProviderOpen(mContext)) {
			mCurrentLocation = mLocationManager
					.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			// 网络定位获取为null（有可能是没有打开网络定位设置）尝试GPS定位
			if (mCurrentLocation == null)
				mCurrentLocation = mLocationManager
						.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// With the network provider off, no updates are requested, and listeners are answered
			// through message 1 after 1 s with the last known position (or null).
			handMain.sendEmptyMessageDelayed(1, 1000);
			return;
		}
		// Updates come at most every 5 s or 100 m. The delayed message 0 answers null after 20 s
		// unless a fix or a failure status arrives first, and handling any message cancels that
		// timeout.
		mLocationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MINTIME,
				MINDISTANCE, this);
		handMain.sendEmptyMessageDelayed(0, 20000);
	}

	/** 停止定位 **/
	public void stopLocation() {
		// Any message still queued after this finds an empty list and only repeats this cleanup.
		if (mLocListeners != null)
			mLocListeners.clear();
		if (mLocationManager != null)
			mLocationManager.removeUpdates(this);
		LogUtil.d("--stopLocation--");
	}

	/** 网络定位提供者是否打开 **/
	public boolean isNetWorkProviderOpen(Context context) {
		return mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	}

	/** GPS定位提供者是否打开 **/
	public boolean isGpsProviderOpen(Context context) {
		return mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	}

	/**
	 * 定位需要接收定位结果的页面实现此接口即可获取位置数据
	 **/
	public interface LALocationListener {
		void onCurrentLocation(Location loc);
	}

	/** 定位获取结果处理 **/
	private Handler handMain = new Handler() {
		@Override
		public void dispatchMessage(Message msg) {
			if (msg.what == 1) {
				for (int i = 0; i < mLocListeners.size(); i++) {
					if (mLocListeners.get(i) != null)
						mLocListeners.get(i).onCurrentLocation(mCurrentLocation);
				}
				stopLocation();
			} else if (msg.what == 0) {
				for (int i = 0; i < mLocListeners.size(); i++) {
					if (mLocListeners.get(i) != null)
						mLocListeners.get(i).onCurrentLocation(null);
				}
				stopLocation();
			}
			handMain.removeMessages(0);
		}
	};
}
