/*
 * Activity screen for changing the signed-in user's nickname. It fills an edit field from the
 * cached user info and checks the new text when the toolbar's right button is tapped. It then
 * sends an "update.user.info" gateway action with the new name. When the store reports success for
 * that url, the cached user info is updated with the new name, saved back through TokenManager,
 * and the screen closes.
 */
package com.zallara.yingyingnews.ui.mine.act;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.util.HashMap;

/**
 * 修改用户昵称Activity
 */
@Router("page/userInformationName")
public class EditNickNameAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_nickname)
    EditText et_nickname;


    /**
     * Cached user info read in initData; the success handler writes the new name into this same
     * object before saving it.
     */
    UserInfoBean userInfoBean;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets the toolbar title and a back icon whose click closes the screen.
        setup("修改名字", R.mipmap.res_ic_back, v -> finish());

        // Only a logged-in user can edit. Otherwise the screen closes at once and userInfoBean
        // stays unset.
        if (TokenManager.getInstance().isLogin()) {
            userInfoBean = TokenManager.getInstance().getUserInfoBean();
            // The empty-string prefix converts the stored nickname to a String before it goes into
            // the field.
            et_nickname.setText(""+userInfoBean.getUser().getNickName());
        }else{
            // Closes the screen when no user is logged in.
            finish();
        }


        toolbarTvRight.setText("完成");
        toolbarTvRight.setVisibility(View.VISIBLE);


    }

    @Override
    public void setListener() {
        // Runs on each click of the right toolbar text ("完成").
        click(toolbarTvRight).subscribe(o -> {
            String content = et_nickname.getText().toString();
            // Checks run in order: empty input, then unchanged name, then length. Only the first
            // failing check shows its toast, and no request is sent.
            if (TextUtils.isEmpty(content)){
                showToast("请输入名字");
                return;
            }else if(content.equals(TokenManager.getInstance().getUserInfoBean().getUser().getNickName())){
                showToast("名字和原名字一致");
                return;
            }else if(content.length()>12){
                showToast("名字不能超过12个字");
                return;
            }

            HashMap<String, Object> params = new HashMap<>();
            params.put("nickName",content);
            // The request goes through the HomeActions creator; its result arrives later in
            // updateView as a store event.
            actionsCreator().gateway(this, "update.user.info", params);
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only events with code 200 are acted on; any other code is ignored and the screen stays
        // open.
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "update.user.info":
                    {

                        showToast("修改成功");

                        // Reads the field again when the response arrives, so the saved name is
                        // whatever the field holds at that moment.
                        userInfoBean.getUser().setNickName(et_nickname.getText().toString());
                        // Persists the changed bean so later reads of the user info see the new
                        // nickname.
                        TokenManager.getInstance().setUserInfoBean(userInfoBean);
                        finish();
                    }
                    break;
                }
                break;
        }
    }

    @Override
    public void onPause() {
        // Page-end analytics is recorded before the superclass pause, pairing with the page start
        // in onResume.
        TCAgent.onPageEnd(getApplicationContext(),"修改名字");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "修改名字");
    }

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_edit_nickname;
    }
}
