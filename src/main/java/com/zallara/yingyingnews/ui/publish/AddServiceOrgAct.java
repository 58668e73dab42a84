/*
 * Collects a new service organisation's cover image, name, type, region and street address, and
 * submits them through the flux action gateway as "company.add". Region and type come back from
 * separate picker screens as RxBus messages, which the subscription made in initData turns into
 * the country, province, city and typeBean fields. The cover is picked with PictureSelector once
 * permissions are granted, returns through onActivityResult with request code 188, and is
 * uploaded; the resulting URL is kept in userImaUrl. The submit click checks the fields in a fixed
 * order, disables the submit button and sends the request, after which updateView closes the
 * screen on "company.add" and onError re-enables the button.
 */
package com.zallara.yingyingnews.ui.publish;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.solvino.market.appcontainer.util.YYDeviceHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qiniu.android.http.ResponseInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddrBean;
import com.zallara.yingyingnews.ui.bean.OrgTypeBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddServiceOrgAct extends BaseFluxActivity<HomeStore, HomeActions> implements RequestPermissionListener {


    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_org_type)
    TextView tv_org_type;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_detail)
    EditText et_detail;


    /**
     * Region parts are written only by the bus handler in initData and are sent as they stand, so
     * any level the user did not pick goes out as an empty string.
     */
    String province = "";
    String city = "";
    String country = "";
    /**
     * Stays empty until an upload succeeds, and the submit check treats empty as "no cover chosen
     * yet".
     */
    String userImaUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.act_add_service_org;
    }

    /**
     * Null until a type message arrives; in this class tv_org_type is written only when this is
     * set, which is what makes the non-empty text check before submit protect the getTypeId()
     * call.
     */
    OrgTypeBean typeBean;
    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("添加服务机构", R.mipmap.res_ic_back, v -> finish());
        toolbarTvRight.setText("提交");
        toolbarTvRight.setVisibility(View.VISIBLE);


        registerRxBus(message -> {
            // nation selected
            if (1002 == message.what){
                // Choosing a nation clears province and city so a region chosen earlier is not
                // sent alongside the new country.
                country= message.msg;
                province = "";
                city = "";
                tv_addr.setText(""+message.msg);
            }
            // city selected
            if (1010 == message.what){

                country = "中国";
                // City messages carry the parent region bean in obj and the city name in msg, so
                // province "A" with city "B" shows "AB" in tv_addr.
                province = ((AddrBean.RegionBean)message.obj).getRegionName();
                city = message.msg;
                tv_addr.setText(province+city);
            }
            // province selected
            if (10100 == message.what){
                country = "中国";
                province = message.msg;
                // Picking only a province clears any earlier city.
                city = "";
                tv_addr.setText(province);
            }

            // organisation type selected
            if (1008 == message.what){

                // The cast assumes every message with this code carries an OrgTypeBean in obj; any
                // other type throws ClassCastException here.
                typeBean = ((OrgTypeBean)message.obj);
                tv_org_type.setText(""+typeBean.getTypeName());
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only "company.add" is handled, and success toasts and closes the screen; events for
        // other urls are ignored.
        switch (event.url) {
            case "company.add":
                showToast("提交成功");
                finish();
                break;
        }
    }

    @Override
    public void setListener() {
        click(tv_addr).subscribe(o -> startActivity(new Intent(mContext,CheckAddrAct.class)));

        click(tv_org_type).subscribe(o -> startActivity(new Intent(mContext,CheckOrgTypeAct.class)));

        // Request code 1000 is passed with the three permissions, and the picker is opened only
        // from onPermissionGranted.
        click(ivHead).subscribe(o -> requestPermission(AddServiceOrgAct.this, 1000,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE));

        click(toolbarTvRight).subscribe(o -> {

            // A network status of -1 or 0 aborts before any field is checked.
            if(YYDeviceHelper.getNetWorkStatus(mContext) == -1 || YYDeviceHelper.getNetWorkStatus(mContext) == 0){
                showToast("网络异常");
                return;
            }
            // Checks run top to bottom and stop at the first failure, so only one toast is shown
            // per tap.
            if (TextUtils.isEmpty(userImaUrl)) {
                showToast("请选择机构封面");
                return;
            }
            if (TextUtils.isEmpty(et_name.getText().toString())) {
                showToast("请输入机构名称");
                return;
            }
            if (TextUtils.isEmpty(tv_org_type.getText().toString())) {
                showToast("请选择机构类型");
                return;
            }
            if (TextUtils.isEmpty(tv_addr.getText().toString())) {
                showToast("请选择所在地区");
                return;
            }
            if (TextUtils.isEmpty(et_detail.getText().toString())) {
                showToast("请输入详细地址");
                return;
            }
            // The button is disabled to block repeat submits while the request is in flight; only
            // onError turns it back on, because success finishes the activity.
            toolbarTvRight.setEnabled(false);
            showLoading();

            Map<String, Object> params = new HashMap<>();


            params.put("name",""+et_name.getText().toString());
            // Safe to dereference here only because the org-type text check above passed.
            params.put("typeId",typeBean.getTypeId());
            params.put("country",country);
            params.put("province",province);
            params.put("city",city);
            params.put("address",""+et_detail.getText().toString());
            params.put("brandIcon",""+userImaUrl);

            // The result arrives asynchronously in updateView on success or in onError on failure.
            actionsCreator().gateway(AddServiceOrgAct.this, "company.add", params);

        });
    }

    @Override
    public void onError(int code, String url, String msg) {
        super.onError(code, url, msg);
        // Lets the user retry after a failed "company.add" or any other failed request.
        toolbarTvRight.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 188, the code given to forResult in
        // onPermissionGranted, is handled; a cancelled pick does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                // 图片选择回调
                List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
                if (mediaList == null || mediaList.size() == 0) {
                    return;
                }

                // Only the first item is used; the compressed path is preferred, and otherwise the
                // cropped path is taken since the picker is set to crop.
                LocalMedia media = mediaList.get(0);
                String path;
                if (media.isCompressed()) {
                    path = media.getCompressPath();
                } else {
                    path = media.getCutPath();
                }
                qiniuUpload(path);
            }
        }
    }

    private void qiniuUpload(String path) {
        // The upload key joins the upload-type prefix, the current time in milliseconds and a
        // six-part random value, so two uploads get different keys.
        QnUploadHelper.uploadPic(path, UploadType.uploadTypeName("APIUpoadType_note") + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String uri) {

                Log.i("image_uri",uri);
                // The returned key is appended to a fixed file host prefix to form the cover URL,
                // which is then shown in ivHead.
                userImaUrl = "http://files.example/" +uri;
                GlideUtils.getInstance().loadImg(mContext,userImaUrl,ivHead);
            }

            @Override
            public void fail(String key, ResponseInfo res) {
                // Failure is only logged, so userImaUrl keeps its previous value and submit stays
                // blocked if no upload has succeeded.
                Log.i("key", key + res.error);
            }
        });
    }


    @Override
    public void onPermissionGranted() {
        // Opens the gallery for a single image, cropped to a 1:1 aspect ratio and compressed with
        // a minimum compress size of 800, returning under request code 188.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .minimumCompressSize(800)
                .withAspectRatio(1, 1)
                .forResult(188);
    }


    @Override
    public void onPause() {
        // Page end is reported under the toolbar title, pairing with the page start reported in
        // onResume.
        TCAgent.onPageEnd(getApplicationContext(), toolbarTitle.getText().toString());
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), toolbarTitle.getText().toString());
    }
}
