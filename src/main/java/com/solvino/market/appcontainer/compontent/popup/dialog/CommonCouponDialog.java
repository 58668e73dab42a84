/*
 * Shows a list of coupons in a RecyclerView inside a queueable dialog, sized to show at most four
 * rows before the list scrolls. showPopFromList reads the data stored by setData and fills the
 * adapter through show. It turns each way of closing (close icon, get-more link, a row's use
 * button, cancel) into one DialogCloseListener call so the queue can advance. Row taps come back
 * from CommonCouponItemView through onSelectionChanged, carrying an action string.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanmevio.entry.widget.SelectionListener;
import com.lanmevio.ui.adapter.BaseLineDecoration;
import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcontainer.compontent.popup.MainTotalPopInfoDO;

import java.util.ArrayList;

/**
 * 通码优惠券弹框
 */
public class CommonCouponDialog extends BaseLinkDialog<ArrayList<MainTotalPopInfoDO.CouponPopupBean>> implements SelectionListener {
    private RecyclerView mRv;
    private RecyclerEntryAdapter mAdapter;

    public CommonCouponDialog(Activity activity) {
        super(activity, R.style.btn_dialog);
    }

    public CommonCouponDialog(Activity activity, int theme) {
        super(activity, R.style.btn_dialog);
    }

    public CommonCouponDialog(Context context, int theme) {
        super(context, R.style.btn_dialog);
    }


    @Override
    protected void initUI(final Context context) {
        setContentView(R.layout.ls_dialog_common_coupon);
        mRv = findViewById(R.id.rv_coupons);
        // The adapter builds one CommonCouponItemView per entry and reports its row taps to this
        // dialog through setSelectionListener.
        mAdapter = new RecyclerEntryAdapter<>(CommonCouponItemView.class);
        mAdapter.setSelectionListener(this);
        mRv.setAdapter(mAdapter);
        mRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The 10dp here matches the gap counted in setRvHeight.
        mRv.addItemDecoration(new BaseLineDecoration(DeviceUtils.dp2px(10f), 0, 1));
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismissCallback stays null until show has run, hence the check.
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });
        findViewById(R.id.tv_get_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The get-more link opens the coupon list page and then still reports closing, so
                // the queue moves on.
                Router.execute(getContext(), "solvino://page/couponlist", null);
                dismiss();
                if (dismissCallback != null) {
                    dismissCallback.onDismiss();
                }
            }
        });

    }

    @Override
    protected void initListener(Context context) {
    }

    @Override
    protected void initData(Context context) {

    }

    @Override
    protected void initAnim(Context context) {

    }


    /**
     * A null list leaves the dialog hidden and the callback unset.
     */
    public void show(ArrayList<MainTotalPopInfoDO.CouponPopupBean> couponList, DialogDismissCallback callback) {
        if (couponList != null) {
            // Existing rows are cleared first so a reused dialog does not append to the previous
            // coupons.
            if (!mAdapter.isDataEmpty()) {
                mAdapter.clear();
            }
            mAdapter.addAll(couponList);
            mAdapter.notifyDataSetChanged();
            mRv.scrollToPosition(0);
            setRvHeight(couponList.size());
            showCommon();
            // The callback is stored after the dialog is shown; the two buttons and a row tap read it.
            this.dismissCallback = callback;
        }
    }

    private void setRvHeight(int size) {
        // From four rows on, the list is fixed at four 62dp rows plus three 10dp gaps (4*62 + 3*10
        // = 278dp) and scrolls; with fewer rows it wraps its content.
        if (size >= 4) {
            ViewGroup.LayoutParams layoutParams = mRv.getLayoutParams();
            layoutParams.height = DeviceUtils.dp2px(62f) * 4 + DeviceUtils.dp2px(10f) * (4 - 1);
            mRv.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = mRv.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mRv.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void showPopFromList(final DialogCloseListener dialogCloseListener) {
        // With no data, nothing is shown and the close listener is never called, so a
        // DialogListManager chain does not advance past this dialog.
        ArrayList<MainTotalPopInfoDO.CouponPopupBean> list = getData();
        if (list != null) {
            // Back closes it as the buttons do.
            setOnCancelListener(dialog -> dialogCloseListener.dialogClose());
            show(list, new DialogDismissCallback() {
                @Override
                public void onDismiss() {
                    dialogCloseListener.dialogClose();
                }
            });
        }
    }

    @Override
    public void onSelectionChanged(Object data, boolean selected, Intent extra) {
        // A row's use button sends the LS.ACTION_LIST_ITEM action; any other action or missing
        // data is ignored. A matching tap opens the tab at index 1 whichever coupon was tapped,
        // then closes the dialog.
        if (extra != null && data != null) {
            String action = extra.getAction();
            if ("LS.ACTION_LIST_ITEM".equals(action)) {
                MainTotalPopInfoDO.CouponPopupBean info = (MainTotalPopInfoDO.CouponPopupBean) data;
                if (info != null) {
                    Router.execute(getContext(), "solvino://tab/show?index=1", null);
                    dismiss();
                    if (dismissCallback != null) {
                        dismissCallback.onDismiss();
                    }
                }
            }
        }
    }

    private DialogDismissCallback dismissCallback;

    /**
     * Invoked after the dialog dismisses itself through a button or a row tap; showPopFromList
     * maps it to the queue's close listener.
     */
    public interface DialogDismissCallback {
        void onDismiss();
    }
}
