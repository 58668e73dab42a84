/*
 * Base for dialog fragments whose content comes from a subclass layout: onCreateView inflates
 * getLayoutId into the container and passes the view, with the saved state, to afterViewBind,
 * which subclasses override to fill it.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog.activeDialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

public abstract class BizDialogFragment extends DialogFragment {
    /**
     * Set by commitShow and null until that call, so subclasses must check it before use.
     */
    protected FragmentActivity mActivity;

    public abstract int getLayoutId();


    public void bindView(View view){

    };

    public  void onViewModelObserver(){

    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container);
        afterViewBind(view,savedInstanceState);
        return view;
    }

    public void beforeViewBind() {
    }

    public void afterViewBind(View view, @Nullable Bundle savedInstanceState) {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    /**
     * Only records the activity; nothing here puts the dialog on screen.
     */
    public void commitShow(FragmentActivity activity, String tag){
        mActivity = activity;
    }
}
