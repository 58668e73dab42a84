/*
 * Full-screen dialog showing one remote popup image from a PopupBean. Tapping the image routes to
 * jumpUrl without closing, while the close icon dismisses the dialog and advances the dialog
 * queue. show does nothing for an empty URL, so a popup without resourceUrl never appears and
 * never reports closing.
 */
package com.solvino.market.appcontainer.compontent.popup.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.router.Router;
import com.solvino.market.appcommon.utils.DeviceUtils;
import com.solvino.market.appcommon.utils.GlideUtil;
import com.solvino.market.appcontainer.compontent.popup.MainTotalPopInfoDO;

public class CommonPicDialog extends BaseLinkDialog<MainTotalPopInfoDO.PopupBean> {
    /**
     * Used for image loading, display metrics and routing.
     */
    private Context mContext;
    private ImageView picImg;

    public CommonPicDialog(Activity activity,int theme) {
        super(activity, R.style.btn_dialog);
        mContext =activity;
    }
    public CommonPicDialog(Context context, int theme) {
        super(context, R.style.btn_dialog);
        mContext =activity;
    }

    public CommonPicDialog(Activity activity) {
        super(activity, R.style.btn_dialog);
        mContext =activity;
    }

    @Override
    protected void initUI(Context context) {
        setContentView(R.layout.ls_common_dialog_pic);
        picImg = findViewById(R.id.popup_img);
        // The image width is 80% of the device width; only the width is set here.
        picImg.getLayoutParams().width = (int) (DeviceUtils.deviceWidth() * 0.8f);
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


    public void show(String url,final View.OnClickListener clickListener, final View.OnClickListener closeListener) {
        if (!TextUtils.isEmpty(url)) {
            findViewById(R.id.iv_close).setOnClickListener(closeListener);
            picImg.setOnClickListener(clickListener);
            GlideUtil.show(mContext,picImg,url);
            WindowManager.LayoutParams lay = getWindow().getAttributes();
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            Rect rect = new Rect();
            View view = getWindow().getDecorView();
            view.getWindowVisibleDisplayFrame(rect);

            // The window is stretched to the screen's pixel size from DisplayMetrics; on a
            // 1080×2340 screen it becomes 1080×2340 px.
            lay.height = dm.heightPixels;
            lay.width = dm.widthPixels;
            // Cancelling is enabled here even when the constructor turned it off; the cancel
            // listener set in showPopFromList turns a cancel into a queue advance.
            setCanceledOnTouchOutside(true);
            setCancelable(true);
            showOnly();
        }

    }

    @Override
    public void showPopFromList(final DialogCloseListener dialogCloseListener) {
        if (data!=null){
            // A tap outside or back closes it as the close button does.
            setOnCancelListener(dialog -> dialogCloseListener.dialogClose());
            show(data.resourceUrl, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the image navigates but keeps the dialog open and does not advance
                    // the queue.
                    Router.execute(mContext,data.jumpUrl,null);

                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first and closing is reported after, so the next
                    // queued dialog opens once this one is gone.
                    dismiss();
                    dialogCloseListener.dialogClose();
                }
            });
        }
    }
}
