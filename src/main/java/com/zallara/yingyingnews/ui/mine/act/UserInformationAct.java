/*
 * Shows the logged-in user's profile and sends each edit of gender, avatar or address to the
 * server as an "update.user.info" request through the HomeActions gateway. onResume fills the
 * views from the user cached by TokenManager, and setListener wires taps to the nickname and
 * signature screens, the gender wheel, the address picker and the avatar picker. RxBus messages
 * carry the picked address back. The fields userImaUrl, sex and country/province/city hold the
 * pending change; when the store reports the request, updateView applies the first non-empty one
 * to the cached user, saves it to TokenManager and clears it. The avatar path runs
 * requestPermission, onPermissionGranted, onActivityResult, then the upload and upUser.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.WvUtil;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zalbemex.common.utils.whileview.WvCustomListener;
import com.qiniu.android.http.ResponseInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddrBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.CheckAddrActs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("page/userInformation")
public class UserInformationAct extends BaseFluxActivity<HomeStore, HomeActions> implements RequestPermissionListener {
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_sign)
    TextView tv_sign;
    @BindView(R.id.img_haed)
    ImageView img_haed;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    /**
     * Avatar URL awaiting server confirmation; set after a successful upload and emptied again
     * once updateView stores it.
     */
    String userImaUrl = "";
    /**
     * Gender label picked on the wheel; non-empty marks a pending gender change for updateView.
     */
    String sex = "";
    /**
     * Address parts from the picker; a non-empty country marks a pending address change, and
     * updateView empties all three afterward.
     */
    String province = "";
    String city = "";
    String country = "";
    /**
     * Wheel options, filled in setListener; with only these two entries the picker can yield "M"
     * or "W" but never "N".
     */
    ArrayList<String> listSex;
    /**
     * Cached user read from TokenManager on every resume; updateView edits it and writes it back.
     */
    UserInfoBean userInfoBean;
    @BindView(R.id.ll_head)
    LinearLayout ll_head;

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("个人资料", R.mipmap.res_ic_back, view -> finish());

        //监听地址选择
        registerRxBus(message -> {
            if (1002 == message.what) {
                tv_addr.setText("" + message.msg);
                country = message.msg;
                upUser("", "", country, "", "");
            }

            if (1010 == message.what) {
                AddrBean.RegionBean regionBean = (AddrBean.RegionBean) message.obj;
                country = "中国";
                province = regionBean.getRegionName();
                city = message.msg;
                tv_addr.setText(province + city);
                upUser("", "", country, province, city);
            }

            if (10100 == message.what) {
                country = "中国";
                province = message.msg;
                tv_addr.setText(province);
                upUser("", "", country, province, "");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "个人资料");
        // The views are refilled on every resume rather than once, so values saved to TokenManager
        // while another screen was on top show on return; a logged-out user leaves through finish.
        if (TokenManager.getInstance().isLogin()) {
            userInfoBean = TokenManager.getInstance().getUserInfoBean();
            tv_nickname.setText("" + userInfoBean.getUser().getNickName());
            // Gender codes N, W and M become labels, and no gender reads as N. Any other stored
            // value, such as a label cached by updateView, is shown as is.
            switch (userInfoBean.getUser().getGender() == null ? "N" : userInfoBean.getUser().getGender()) {
                case "N":
                    tv_sex.setText("未知");
                    break;
                case "W":
                    tv_sex.setText("女");
                    break;
                case "M":
                    tv_sex.setText("男");
                    break;
                default:
                    tv_sex.setText("" + userInfoBean.getUser().getGender());
                    break;
            }
            tv_sign.setText(userInfoBean.getUser().getSignTip());
            GlideUtils.getInstance().loadImg(mContext, userInfoBean.getUser().getUserImgUrl(), img_haed);
            // With a province, province and city are joined with no separator, e.g. "广东" + "深圳"
            // shows "广东深圳"; without one only the country shows.
            if (!TextUtils.isEmpty(userInfoBean.getUser().getProvince())) {
                tv_addr.setText(userInfoBean.getUser().getProvince() + userInfoBean.getUser().getCity());
            } else {
                tv_addr.setText(userInfoBean.getUser().getCountry());
            }
        } else {
            finish();
        }
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "个人资料");
        super.onPause();
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_user_infomation;
    }

    @Override
    public void setListener() {
        listSex = new ArrayList<>();
        listSex.add("男");
        listSex.add("女");
        click(tv_nickname).subscribe(o -> startActivity(new Intent(mContext, EditNickNameAct.class)));

        click(tv_sign).subscribe(o -> startActivity(new Intent(mContext, EditSignAct.class)));

        click(ll_head).subscribe(o -> {
            // Request code 1000; once camera and storage access is granted, onPermissionGranted
            // opens the picker.
            requestPermission(this, 1000, Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });

        click(tv_sex).subscribe(o -> WvUtil.showWheelView(mContext, listSex, new WvCustomListener() {
            @Override
            public void customListener(int index) {
                tv_sex.setText(listSex.get(index));
                sex = listSex.get(index);
                // Labels map back to codes: "男" sends "M" and anything else, here only "女", sends
                // "W". sex keeps the label so updateView treats the next response as a gender
                // change.
                upUser(listSex.get(index).equals("男") ? "M" : "W", "", "", "", "");
            }
        }));

        click(tv_addr).subscribe(o -> startActivity(new Intent(mContext, CheckAddrActs.class)));
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only this one URL is handled. The branches are checked in the order avatar, gender,
        // address, so when two changes are pending one response is applied to the first only and
        // the rest wait for a later response.
        switch (event.url) {
            case "update.user.info":
                if (!TextUtils.isEmpty(userImaUrl)) {
                    showToast("头像上传成功");
                    //更新本地头像
                    GlideUtils.getInstance().loadImg(mContext, userImaUrl, img_haed);
                    userInfoBean.getUser().setUserImgUrl(userImaUrl);
                    TokenManager.getInstance().setUserInfoBean(userInfoBean);
                    userImaUrl = "";
                } else if (!TextUtils.isEmpty(sex)) {
                    showToast("修改成功");
                    // The cached gender becomes the shown label rather than the M/W code;
                    // onResume's default case displays such a value as is.
                    userInfoBean.getUser().setGender(tv_sex.getText().toString());
                    TokenManager.getInstance().setUserInfoBean(userInfoBean);
                    sex = "";
                } else if (!TextUtils.isEmpty(country)) {
                    showToast("修改成功");
                    userInfoBean.getUser().setCountry(country);
                    tv_addr.setText("" + country);
                    // With a province the cached city is set too, defaulting to ""; without one,
                    // province and city are blanked so onResume falls back to showing the country.
                    if (!TextUtils.isEmpty(province)) {
                        userInfoBean.getUser().setProvince(province);
                        userInfoBean.getUser().setCity(TextUtils.isEmpty(city) ? "" : city);
                        tv_addr.setText(province + city);
                    }else{
                        userInfoBean.getUser().setProvince("");
                        userInfoBean.getUser().setCity("");
                    }
                    TokenManager.getInstance().setUserInfoBean(userInfoBean);
                    country = "";
                    province = "";
                    city = "";
                }
                break;
        }
    }

    //个人资料修改
    final void upUser(String gender, String userImgUrl, String country, String province, String city) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(gender)) {
            //性别：男M、女W、未知N
            map.put("gender", gender);
        }
        if (!TextUtils.isEmpty(userImgUrl)) {
            //图像
            map.put("userImgUrl", userImgUrl);
        }
        if (!TextUtils.isEmpty(country)) {
            //国家
            map.put("country", country);
        }
        if (!TextUtils.isEmpty(province)) {
            //省
            map.put("province", province);
        }
        if (!TextUtils.isEmpty(city)) {
            //市
            map.put("city", city);
        }
        actionsCreator().gateway(this, "update.user.info", map);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for the picker's request code; a cancelled pick or
        // another request falls through.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            // Single selection, so only the first item matters: the compressed file when
            // compression ran, otherwise the cropped file.
            LocalMedia media = selectList.get(0);
            String path;
            if (media.isCompressed()) {
                path = media.getCompressPath();
            } else {
                path = media.getCutPath();
            }
            qiniuUpload(path);
        }
    }

    //图片上传到七牛
    private void qiniuUpload(String localPath) {
        // Remote name is the upload-type prefix, then the current time in milliseconds, then
        // ConvertUtils.randomSix(), so it varies from one upload to the next.
        String fileName = UploadType.uploadTypeName("APIUpoadType_userImg") + System.currentTimeMillis() + ConvertUtils.randomSix();
        QnUploadHelper.uploadPics(localPath, fileName, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.i("image_uri", url);
                upUser("", "http://images.example/" + url, "", "", "");
                userImaUrl = "http://images.example/" + url;
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // A failed upload is only logged; no request is sent and no pending change is set.
                Log.i("key", key + info.error);
            }
        });
    }

    @Override
    public void onPermissionGranted() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// 最大图片选择数量 int
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE or PictureConfig.SINGLE
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(800)// 小于800kb的图片不压缩
                .withAspectRatio(1, 1)//裁剪比例 1:1
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult
    }
}
