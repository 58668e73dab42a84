/*
 * Fragment counterpart of the list activity base: initView finds the RecyclerView, starts the
 * loading animation, asks the subclass for an adapter through setAdapter and fires requestList.
 * Subclasses call onResponse once data arrives, which removes the loading view and shows either
 * the empty view or the list; network errors become a message when rows exist, or an error view
 * whose retry returns through reload.
 */
package com.platform.ui;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.ui.adapter.BaseRecyclerAdapter;
import com.lanmevio.ui.adapter.HeaderRecyclerAdapter;
import com.solvino.market.appcommon.R;
import com.platform.data.MsgTO;
import com.platform.helper.ErrorHelper;
import com.platform.presenter.BaseContract;
import com.platform.ui.widget.custom.LoadingLayout;
import com.platform.ui.widget.custom.RecycleViewDivider;

import java.util.List;

public abstract class BaseRecycleFragment<T extends BaseContract.Presenter> extends BaseFragment<T> implements ReloadListener {
    protected RecyclerView mRv;
    protected BaseRecyclerAdapter mAdapterList;
    private LoadingLayout progress;

    protected void setDividerRes(int span, int colors) {
        setDivider(getResources().getDimensionPixelSize(span), getResources().getColor(colors));
    }

    protected void setDivider(int span, int colors) {
        if (mRv != null) {
            mRv.addItemDecoration(new RecycleViewDivider(span, colors));
        }
    }


    /**
     * Returns early when the layout has no rv view, so no adapter is attached and requestList is
     * never called.
     */
    public void initView(boolean isRequest) {
        mRv = (RecyclerView) findViewById(R.id.rv);
        if (mRv == null) {

            return;
        }
        // The animation is started by casting the view's drawable to AnimationDrawable, while
        // removeProgress stops it through stopLoading.
        progress = (LoadingLayout) findViewById(R.id.iv_progress);
        if (progress != null) {
            ((AnimationDrawable)progress.getDrawable()).start();
        }

        setAdapter();
        if(mAdapterList != null){
            mRv.setAdapter(mAdapterList);
            // addHeaderFooter runs only after the adapter is attached and only for header-capable
            // adapters.
            if(mAdapterList instanceof HeaderRecyclerAdapter){
                addHeaderFooter();
            }
        }

        if(isRequest){
            requestList();
        }
    }

    @Override
    public void initView() {
        this.initView(true);
    }



    protected void requestList() {

    }



    protected void addHeaderFooter() {

    }

    /**
     * The list stays hidden until a later onResponse with rows shows it again.
     */
    @Override
    public void reload(int status) {
        showDialogProgress();
        ErrorHelper.hideErrorView(mRv);
        mRv.setVisibility(View.GONE);
        refresh();
    }


    protected void refresh(){
        requestList();
    }


    protected abstract void setAdapter();

    public void removeProgress() {
        if (progress != null) {
            progress.stopLoading();
            ((ViewGroup) progress.getParent()).removeView(progress);
            progress = null;

        }
    }

    public void onResponse() {
        removeProgress();
        if (mAdapterList != null) {
            List data = mAdapterList.getData();
            // Only an empty list shows the empty view; a null list takes the else branch and shows
            // the RecyclerView.
            if (data != null && data.size() == 0) {
                showEmptyView();
            } else {
                hideEmptyView();
                showRecyclerView();
            }
            mAdapterList.notifyDataSetChanged();
        }

    }


    protected void showRecyclerView(){
        if (mRv.getVisibility() != View.VISIBLE) {
            mRv.setVisibility(View.VISIBLE);
        }
    }

    protected void hideEmptyView() {

    }

    protected void showEmptyView() {
    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean isSync) {
        if (msgTO != null && mAdapterList != null) {
          List data = mAdapterList.getData();
          // With rows already shown, the presenter reports the error so the list stays; with none,
          // the error view covers mRv and retries through reload.
          if (data != null && data.size() > 0) {
               mPresenter.showErrorMsg(msgTO.msgType);
            } else {
              ErrorHelper.showErrorView(mRv,msgTO, this);

             }

        }
    }

    @Override
    public void onHttpFailed(boolean isFailed, String errorMsg) {
        removeProgress();
    }


}
