/*
 * Activity base that pairs a screen with a plain BasePresenter and reacts to a login event by
 * storing the login flag, user id and phone, then telling the shop-cart manager.
 */
package com.platform.ui;

import android.os.Bundle;

import com.solvino.market.appcommon.event.LoginSucessEvent;
import com.solvino.market.appcommon.manager.ShopCartIndexManager;
import com.solvino.market.appcommon.utils.SharedPreferencesHelper;
import com.platform.helper.BaseSharedHelper;
import com.platform.presenter.BaseContract;
import com.platform.presenter.BasePresenter;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseModuleTestActivity extends BaseFragmentActivity<BasePresenter> implements BaseContract.View {



    /**
     * Declared without a thread mode, so EventBus runs it on the posting thread; the base onCreate
     * registers this activity.
     */
    @Subscribe
    public void onEventMainThread(LoginSucessEvent e) {

        SharedPreferencesHelper.getInstance().saveData("USER_LOGIN_STATUS", true);
        BaseSharedHelper.saveUserId(this, e.userId);
        BaseSharedHelper.saveUserCell(this, e.phone);
        ShopCartIndexManager.getInstance().loginSuccess(this);
    }


    @Override
    public void setPresenter() {
        mPresenter = new BasePresenter(this,this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }


}
