/*
 * Hosts a subclass layout inside a shared base layout that has a title view and a content frame,
 * and swaps an error view in over that content when a request fails. getLayoutID supplies the base
 * layout. initView finds the title and the frame through the window and then inflates
 * getContentLayout into the frame. findViewById is redirected to the inflated content, and a retry
 * from the error view calls reload, which shows progress and calls requestData again.
 */
package com.platform.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.view.TitleView;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorHelper;
import com.platform.presenter.BaseContract;

/**
 * 控制状态的基本 {@link BaseFragmentActivity}
 */
public abstract class BaseStatusFragmentActivity<T extends BaseContract.Presenter>
        extends BaseFragmentActivity<T> implements ReloadListener {


    public View mContentView;

    public TitleView mTitleView;

    public FrameLayout mLayoutContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutID() {
        return R.layout.ls_activity_base;
    }

    private void initContentView() {
        mContentView = View.inflate(this, getContentLayout(), null);
        mLayoutContent.addView(mContentView);
    }

    /**
     * 初始化注入view到Activity中
     */
    @Override
    public void initView() {
        // The lookup goes through the window because this class's findViewById searches
        // mContentView, which is not set until initContentView runs.
        mTitleView = (TitleView) getWindow().findViewById(R.id.title_view);
        mLayoutContent = (FrameLayout) getWindow().findViewById(R.id.layout_content);
        initContentView();
    }

    @Override
    public <T extends View> T findViewById(int id) {
        // Subclass lookups search only the inflated content layout. They must come after initView
        // has set mContentView.
        return (T) mContentView.findViewById(id);
    }

    @Override
    public void initDataBundle(Bundle bundle) {

    }

    /**
     * 获取内容布局
     */
    protected abstract int getContentLayout();


    /**
     * 重新向服务器请求数据,点击页面的重试按钮,回调的接口
     */
    @Override
    public void reload(int type) {
        showDialogProgress();
        requestData();
    }


    @Override
    public void onHttpSuccess() {
        ErrorHelper.hideErrorView(mContentView);
    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean refresh) {
        ErrorHelper.showErrorView(mContentView, msgTO, this);
    }


    @Override
    public void onHttpFailed(boolean refresh, String message) {
        // The failure message is not used. A fixed MsgTO code is passed to the error view instead.
        ErrorHelper.showErrorView(mContentView, new MsgTO(-15), this);
    }


}
