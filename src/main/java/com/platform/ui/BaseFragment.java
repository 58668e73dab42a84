/*
 * Base fragment that ties a presenter to the fragment lifecycle. The subclass's setPresenter
 * assigns mPresenter, and it runs before initView so view setup can already use the presenter.
 * After that, pause, stop, destroy, progress dialogs and action bar clicks are passed on to
 * mPresenter whenever one is set. When no presenter is set, those calls do nothing.
 */
package com.platform.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.platform.data.MsgTO;
import com.platform.presenter.BaseContract;

/**
 * Fragment counterpart of BaseFragmentActivity: getLayoutID is inflated as the fragment's view,
 * then setPresenter and initView run. initDataBundle gets the arguments when the fragment is
 * created.
 */
public abstract class BaseFragment<T extends BaseContract.Presenter> extends Fragment implements BaseContract.View {

    protected final String TAG = getClass().getSimpleName();
    /**
     * Assigned by the subclass in setPresenter. Every forwarding method below checks it for null
     * first, so a fragment without a presenter just skips them.
     */
    public T mPresenter;
    protected View mRootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initDataBundle(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. The view is also kept in mRootView for findViewById.
        mRootView = inflater.inflate(getLayoutID(), container, false);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs in this order so that listeners and views set up in initView can already call
        // mPresenter.
        setPresenter();
        initView();
    }

    public abstract void initView();

    /**
     * Searches the fragment's own view; null before onCreateView.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        if (mRootView == null) {
            return null;
        }
        return (V) mRootView.findViewById(id);
    }

    public void showDialogProgress() {
        if (mPresenter != null) {
            mPresenter.showDialogProgress();
        }
    }

    public void hideDialogProgress() {
        if (mPresenter != null) {
            mPresenter.hideDialogProgress();
        }
    }

    @Override
    public void onPause() {
        // The presenter hears of the pause only after the fragment has handled it.
        super.onPause();
        if (mPresenter != null) {
            mPresenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own onDestroy runs.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int getStyleID() {
        return 0;
    }

    @Override
    public void initDataBundle(Bundle bundle) {
    }

    @Override
    public void onHttpSuccess() {
    }

    @Override
    public void onHttpError(MsgTO msgTO, boolean isSync) {
    }

    @Override
    public void onHttpFailed(boolean isFailed, String errorMsg) {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onActionBarItem(int position, View v) {
        // Action bar clicks go to the presenter; without one they are dropped.
        if (mPresenter != null) {
            mPresenter.onActionBarItem(position, v);
        }
    }
}
