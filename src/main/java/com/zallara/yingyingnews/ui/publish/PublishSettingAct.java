/*
 * Edits the publish options carried by the PushParemsBean in the "bean" extra: the original flag,
 * the reprint flag and whether location is shown. When the screen opens, the bean's values are
 * normalized to "yes"/"no" and "1"/"2", and the three switches are set from them. The original and
 * reprint switches cancel each other, so turning one on turns the other off. Turning location on
 * asks for permissions first; initLoc then runs the location client, and onLocationChanged writes
 * the country and city into the bean and the label. The toolbar back action sends the edited bean
 * on the bus before closing.
 */
package com.zallara.yingyingnews.ui.publish;

import android.Manifest;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.SwitchView;
import com.zallara.yingyingnews.util.PermissionUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PublishSettingAct extends BaseFluxActivity<HomeStore, HomeActions> implements AMapLocationListener,RequestPermissionListener {
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.switch_loc)
    SwitchView switch_loc;
    @BindView(R.id.switch_yc)
    SwitchView switch_yc;
    @BindView(R.id.switchs_zz)
    SwitchView switchs_zz;
    /**
     * 地图定位
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Holds the most recent successful location fix.
     */
    private AMapLocation mAMapLocation;
    PushParemsBean paremsBean;
    /**
     * The same array is passed to every permission request on this screen.
     */
    private String[] permissionArray = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    @Override
    public int getLayoutId() {
        return R.layout.act_publish_setting;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("更多设置", R.mipmap.res_ic_back, v -> {
            // The bean is posted with code 1032 before finish, so listeners get the values as
            // edited here.
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1032,paremsBean));
            finish();
        });
        // The extra must be present, because the calls below dereference paremsBean directly.
        paremsBean=(PushParemsBean) getIntent().getSerializableExtra("bean");
        // Created with this activity as listener but not started; initLoc later replaces it with a
        // started client.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        // 设置定位监听
        mLocationClient.setLocationListener(this);
        // Any value other than "yes", including null, becomes "no" with the switch off. The
        // reprint and location checks below work the same way, turning any non-"1" value into "2".
        if("yes".equals(paremsBean.getOriginal())){
            switch_yc.setOpened(true);
            paremsBean.setOriginal("yes");
        }else{
            switch_yc.setOpened(false);
            paremsBean.setOriginal("no");
        }
        if("1".equals(paremsBean.getCanReprint())){
            switchs_zz.setOpened(true);
            paremsBean.setCanReprint("1");
        }else{
            switchs_zz.setOpened(false);
            paremsBean.setCanReprint("2");
        }
        if("1".equals(paremsBean.getShowLocation())){
            switch_loc.setOpened(true);
            paremsBean.setShowLocation("1");
        }else{
            switch_loc.setOpened(false);
            paremsBean.setShowLocation("2");
        }
        // When location display is already on, the permissions are requested with this activity as
        // listener, so a grant arrives in onPermissionGranted and starts locating.
        if("1".equals(paremsBean.getShowLocation())){
            requestPermission(this, 1000, permissionArray);
        }
    }

    @Override
    public void setListener() {
        switch_loc.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                // The switch is forced off at once and opened only in the grant callback, so
                // without a grant the switch stays off and showLocation keeps its old value.
                switch_loc.setOpened(false);
                requestPermission(new RequestPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        paremsBean.setShowLocation("1");
                        switch_loc.setOpened(true);
                        initLoc();
                    }
                }, 1000, permissionArray);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                // Turning location off also clears the shown address and the stored country and
                // city.
                switch_loc.setOpened(false);
                paremsBean.setShowLocation("2");
                tv_addr.setText("");
                paremsBean.setPublishCountry("");
                paremsBean.setPublishCity("");
            }
        });
        // The bean is set from the switch state read when the click is handled. When reprint reads
        // on while original is on, original is switched off and stored as "no".
        switchs_zz.setOnClickListener(v -> {
            //1可转载  2不可转载
            if(switchs_zz.isOpened()){
                if (switch_yc.isOpened()){
                    switch_yc.setOpened(false);
                    paremsBean.setOriginal("no");
                }
                paremsBean.setCanReprint("1");

            }else {
                paremsBean.setCanReprint("2");
            }
        });
        // Mirrors the reprint listener: when original reads on, reprint is switched off and stored
        // as "2".
        switch_yc.setOnClickListener(v -> {
          if(switch_yc.isOpened()){
              if(switchs_zz.isOpened()){
                  switchs_zz.setOpened(false);
                  paremsBean.setCanReprint("2");
              }
              paremsBean.setOriginal("yes");
          }else{
              paremsBean.setOriginal("no");
          }
        });
    }

    /**
     * Stops and releases the existing client, then builds a new client with continuous
     * high-accuracy updates every 200000 ms (200 s).
     */
    private void initLoc() {
        //启动定位
        mLocationOption = new AMapLocationClientOption();
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        // The previous client gets a sign-in-purpose option, then is stopped and destroyed before
        // it is replaced.
        if (null != mLocationClient) {
            mLocationClient.setLocationOption(option);
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        // The new client needs the listener attached again, or fixes would no longer reach
        // onLocationChanged.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位监听
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回地址信息
        mLocationOption.setNeedAddress(true);
        //设置持续定位
        mLocationOption.setOnceLocation(false);
        //设置强制刷新WIFI
        mLocationOption.setWifiActiveScan(true);
        //设置不允许模拟位置
        mLocationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(200000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * Starts locating directly when the device or the target SDK is below M, or when coarse
     * location is already granted. Otherwise it asks through PermissionUtils with request code 2.
     * If the package lookup fails, nothing starts.
     */
    public void isPermissionLocal() {

        final int currVersion = Build.VERSION.SDK_INT;
        int targetSdkVersion = 0;
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            targetSdkVersion = packageInfo.applicationInfo.targetSdkVersion;

            if (currVersion >= Build.VERSION_CODES.M) {
                if (targetSdkVersion >= Build.VERSION_CODES.M) {
                    if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        showToast("...1111");
                        PermissionUtils.checkPermissionArray(mContext, permissionArray, 2);
                    } else {
                        initLoc();
                    }

                } else {
                    initLoc();
                }
            } else {
                initLoc();
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Only error code 0 is used; a failed fix leaves the bean and the label unchanged.
            if (aMapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                mAMapLocation = aMapLocation;
                int locationType = aMapLocation.getLocationType();//获取当前定位结果来源
                double latitude = aMapLocation.getLatitude();//获取纬度
                double longitude = aMapLocation.getLongitude();//获取经度
                float accuracy = aMapLocation.getAccuracy();//获取精度信息
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = new Date(aMapLocation.getTime());
                df.format(date);//定位时间
                String address = aMapLocation.getAddress();//地址
                String aaddress = aMapLocation.getCountry();//国家信息
                String provinAddr = aMapLocation.getProvince();//省信息
                String cityAddr = aMapLocation.getCity();//城市信息
                String diAddr= aMapLocation.getDistrict();//城区信息
                String streetAddr = aMapLocation. getStreet();//街道信息
                String aoiAddr = aMapLocation.getAoiName();//获取当前定位点的AOI信息
                String streetNum = aMapLocation.getStreetNum();//门牌号信息
                String cityAdcode = aMapLocation.getCityCode();//获取城市编码
                String adcode = aMapLocation.getAdCode();//获取地区编码
                // A null country or city is stored as an empty string.
                paremsBean.setPublishCountry(aaddress == null ? "" : aaddress);
                paremsBean.setPublishCity(cityAddr == null ? "" : cityAddr);
                tv_addr.setText((aaddress == null ? "" : aaddress)+" "+(cityAddr == null ? "" : cityAddr));
            }

        }
    }

    @Override
    public void onPermissionGranted() {
        // Callback for the request made in initData; it opens the switch and starts locating.
        switch_loc.setOpened(true);
        initLoc();
    }

    @Override
    public void onDestroy() {
        // The client is stopped, released and dropped before the superclass teardown, so no more
        // fixes reach this activity.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroy();
    }
}
