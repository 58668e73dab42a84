/*
 * Shows a full-screen share sheet for an article when the web page sends a "share" command, and
 * carries out the chosen action. share reads the article fields from the command, builds the popup
 * through showPopupWindow, then creates the handler that delete results are delivered to. Share
 * buttons post a signed share report on a background thread and pass a ShareManager entity to the
 * sharing library. Delete asks for confirmation, posts a signed delete request on a background
 * thread, and on a successful reply the handler toasts, posts a bus event and finishes the
 * activity.
 */
package com.zallara.yingyingnews.ui.plugin;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.solvino.market.appcontainer.annotation.PluginClassAnnotation;
import com.solvino.market.appcontainer.business.LABasePlugin;
import com.solvino.market.appcontainer.business.jsondata.LACommandInfo;
import com.solvino.market.appcontainer.util.JsonHelper;
import com.zalbemex.base.utils.AesUtil;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.network.bean.ResponseBean;
import com.zalbemex.network.utils.Net;
import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ShareManager;
import com.zallara.yingyingnews.ui.home.activity.ReportTypeAct;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.PusblichReviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;
import com.zallara.yingyingnews.util.ToastUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

@PluginClassAnnotation("share")
public class LASharePlugin extends LABasePlugin {
    /**
     * Reassigned by every shareData and delData call, so it only refers to the most recently
     * started request thread.
     */
    Thread thread;


    /**
     * Assigned in share and used by the delete thread; a delete can only be confirmed after the
     * popup exists, and by then share has already set this.
     */
    private Handler handler;

    /**
     * Gives the user a toast for success, failure and cancel; onStart does nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.show( "分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.show("分享取消");
        }

        @Override
        public void onStart(SHARE_MEDIA media) {

        }

    };


    /**
     * All eight fields are read as strings; allowDelete, allowEdit, articleId and articleType
     * decide which buttons the popup shows and what edit opens.
     */
    @PluginAnnotation(handName = "share")
    public void share(LACommandInfo info) {
        String title = JsonHelper.getStringFromJsonElem(info.responseData, "title");
        String desc = JsonHelper.getStringFromJsonElem(info.responseData, "desc");
        String link = JsonHelper.getStringFromJsonElem(info.responseData, "link");
        String imgUrl = JsonHelper.getStringFromJsonElem(info.responseData, "imgUrl");
        String allowDelete = JsonHelper.getStringFromJsonElem(info.responseData, "allowDelete");
        String allowEdit = JsonHelper.getStringFromJsonElem(info.responseData, "allowEdit");
        String articleId = JsonHelper.getStringFromJsonElem(info.responseData, "articleId");
        String articleType = JsonHelper.getStringFromJsonElem(info.responseData, "articleType");


        showPopupWindow(mWebParent.getWebView(), title, desc, link, imgUrl, allowDelete, allowEdit, articleId,articleType);
        // The no-argument Handler binds to the looper of the thread running share, so the delete
        // thread's message is handled there. Any message it gets counts as a successful delete:
        // toast, bus event 1013, then the host activity closes.
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                ToastUtil.show("删除成功");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1013));
                mActivity.finish();
            }
        };


    }


    //分享弹窗
    private void showPopupWindow(View view, String title, String content, String shareUrl, String imageurl, String allowDelete, String allowEdit, String articleId,String articleType) {
        // Inflated with no parent, so the popup supplies the size of the layout root.
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_share, null);
        LinearLayout ll_wechat = (LinearLayout) layout.findViewById(R.id.ll_wechat);
        LinearLayout ll_friend = (LinearLayout) layout.findViewById(R.id.ll_friend);
        LinearLayout ll_bottom = (LinearLayout) layout.findViewById(R.id.ll_bottom);
        LinearLayout ll_copy_link = (LinearLayout) layout.findViewById(R.id.ll_copy_link);
        LinearLayout ll_report = (LinearLayout) layout.findViewById(R.id.ll_report);
        LinearLayout ll_del = (LinearLayout) layout.findViewById(R.id.ll_del);
        LinearLayout ll_edit = (LinearLayout) layout.findViewById(R.id.ll_edit);
        LinearLayout rel_bottom = (LinearLayout) layout.findViewById(R.id.rel_bottom);

        // Full width and height, and focusable, so the sheet covers the screen and takes key input
        // while open.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // Made visible first so that the empty-articleId check below is the only thing that can
        // hide it.
        ll_bottom.setVisibility(View.VISIBLE);

        // Only the exact string "no" hides delete; a null or any other value, such as "yes", shows
        // it.
        if (!"no" .equals(allowDelete))
            ll_del.setVisibility(View.VISIBLE);
        // Edit shows unless allowEdit is exactly "no" or articleType is "6"; for example allowEdit
        // "yes" with type "4" shows it.
        if (!"no" .equals(allowEdit) && !"6".equals(articleType))
            ll_edit.setVisibility(View.VISIBLE);
        // Without an article id the whole ll_bottom row is hidden, since its actions all need that
        // id.
        if(TextUtils.isEmpty(articleId)){
            ll_bottom.setVisibility(View.GONE);
        }

        ll_edit.setOnClickListener(view1 -> {
            // Types "2" and "3" open EditerWebviewAct with the type, "4" opens PusblishVideoAct
            // with only the id, and "5" and "9" open PusblichReviewAct with the type. Any other
            // type matches no case, so nothing starts and the popup stays open.
            switch (articleType){
                case "2":
                    mActivity.startActivity(new Intent(mActivity, EditerWebviewAct.class).putExtra("articleType","2").putExtra("articleId",articleId));
                    popupWindow.dismiss();
                    break;
                case "3":
                    mActivity.startActivity(new Intent(mActivity, EditerWebviewAct.class).putExtra("articleType","3").putExtra("articleId",articleId));
                    popupWindow.dismiss();
                    break;
                case  "4":
                    mActivity.startActivity(new Intent(mActivity, PusblishVideoAct.class).putExtra("articleId",articleId));
                    popupWindow.dismiss();
                    break;
                case "5":
                    mActivity.startActivity(new Intent(mActivity, PusblichReviewAct.class).putExtra("articleType","5").putExtra("articleId",articleId));
                    popupWindow.dismiss();
                    break;
                case "9":
                    mActivity.startActivity(new Intent(mActivity, PusblichReviewAct.class).putExtra("articleType","9").putExtra("articleId",articleId));
                    popupWindow.dismiss();
                    break;
            }
        });
        ll_report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The report screen gets only the article id.
                mActivity.startActivity(new Intent(mActivity, ReportTypeAct.class).putExtra("articleId",articleId));
                popupWindow.dismiss();
            }
        });




        ll_copy_link.setOnClickListener(view12 -> {
            // The sheet closes first; the toast only shows when copy reports that the clipboard
            // write went through.
            popupWindow.dismiss();
            if (copy(shareUrl))
                ToastUtil.show("复制成功");
        });
        ll_del.setOnClickListener(view13 -> {
            try {
                // The delete request is only built from the dialog's positive button; cancelling
                // just closes the dialog.
                DialogUtil.createAlertDialog(mActivity, "提示", "确定删除该内容?", "确认", "取消", true, new DialogUtil.DialogButtonClickListener() {
                    @Override
                    public void onPositiveButtonClick(QMUIDialog dialog) {
                        dialog.dismiss();
                        // The same millisecond timestamp goes into both "t" and the signed text,
                        // so the two values always match.
                        long t = System.currentTimeMillis();
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("actionName", "bbs.article.delete");
                        map.put("articleId", articleId);
                        map.put("t", t + "");
                        try {
                            // The signed text is the action name, "&", the timestamp, "&" and a
                            // fixed suffix, AES-encrypted with a fixed key; with t = 1234 it
                            // begins "bbs.article.delete&1234&". If encryption throws, delData is
                            // never called and the user sees nothing.
                            map.put("s", AesUtil.encrypt("bbs.article.delete&" + t + "&YOUR_SIGN_SALT", "YOUR_AES_KEY_16B"));
                            delData(map);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }


                    @Override
                    public void onNegativeButtonClick(QMUIDialog dialog) {
                        dialog.dismiss();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // One entity is shared by both share buttons; each click sets share_media just before
        // sharing, so the tapped button decides the platform.
        final ShareManager.ShareEntity entity = new ShareManager.ShareEntity();

        entity.title = title;
        entity.content = content;
        entity.shareUrl = shareUrl;
        entity.imageurl = imageurl;
        try {
            ll_wechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sharing only proceeds when isWeixinAvilible finds the client package;
                    // otherwise a toast asks the user to install it.
                    if (isWeixinAvilible(mActivity)) {
                        try {
                            long t = System.currentTimeMillis();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("actionName", "bbs.article.share");
                            map.put("articleId", articleId);
                            map.put("t", t + "");
                            // Signed the same way as the delete request, but with the action name
                            // "bbs.article.share".
                            map.put("s", AesUtil.encrypt("bbs.article.share&" + t + "&YOUR_SIGN_SALT", "YOUR_AES_KEY_16B"));
                            // The share report is started on its own thread and its result is
                            // ignored, so sharing goes ahead whether or not the post succeeds.
                            shareData(map);
                            entity.share_media = SHARE_MEDIA.WEIXIN;
                            ShareManager.getInstance().share(mActivity, entity, shareListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else ToastUtil.show("请先安装微信客户端");
                }
            });
            ll_friend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same flow as ll_wechat; only the share_media value set below differs.
                    if (isWeixinAvilible(mActivity)) {
                        try {
                            long t = System.currentTimeMillis();
                            HashMap<String, Object> map = new HashMap<>();
                            map.put("actionName", "bbs.article.share");
                            map.put("articleId", articleId);
                            map.put("t", t + "");
                            map.put("s", AesUtil.encrypt("bbs.article.share&" + t + "&YOUR_SIGN_SALT", "YOUR_AES_KEY_16B"));
                            shareData(map);
                            // WEIXIN_CIRCLE sends the share to the circle target instead of the
                            // direct WEIXIN chat used by ll_wechat.
                            entity.share_media = SHARE_MEDIA.WEIXIN_CIRCLE;
                            ShareManager.getInstance().share(mActivity, entity, shareListener);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else ToastUtil.show("请先安装微信客户端");
                }
            });
        } catch (Exception e) {
        }
        // Tapping the rel_bottom area closes the sheet without any action.
        rel_bottom.setOnClickListener(view14 -> popupWindow.dismiss());
        popupWindow.setTouchable(true);
        // Dims the activity window to 0.4 alpha while the sheet is shown.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.4f;
        mActivity.getWindow().setAttributes(lp);
        // Runs on every way the popup closes, whether through a button, rel_bottom or an outside
        // tap, so the window alpha always returns to 1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
                lp.alpha = 1f;
                mActivity.getWindow().setAttributes(lp);
            }
        });
        // Returning false lets every touch reach the popup's own views as usual.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A non-null background, together with setOutsideTouchable(true), is what lets a tap
        // outside the content dismiss the popup on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        //让布局覆盖住状态栏
        fitPopupWindowOverStatusBar(true, popupWindow);
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        // Shown at the bottom of the web view's window with zero offset; the popup fills the
        // screen because of its MATCH_PARENT size.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    private void shareData(final HashMap<String, Object> map) {

        // A new thread is started for each share tap, and its result and any IOException are
        // dropped.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    Net.post("https://api.newsapp.example/pathfinder/api2/gateway.do/", map, null);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }
    /**
     * Runs the delete post on a new thread. Only IOException is caught there; it is printed and no
     * message reaches the handler.
     */
    final void delData(final HashMap<String, Object> map) {

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    String reply = Net.post("https://api.newsapp.example/pathfinder/api2/gateway.do/", map, null);
                    // Only a reply the server accepted counts as deleted.
                    if (new Gson().fromJson(reply, ResponseBean.class).isSuccess()) {
                        // The message value 1 does not matter, because the handler treats any
                        // message as a completed delete.
                        handler.sendEmptyMessage(1);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }



    /**
     * 让 PopupWindow 覆盖状态栏
     *
     * @param isOverStatusBar 是否覆盖
     * @param popupWindow     需要覆盖的PopupWindow
     */
    public void fitPopupWindowOverStatusBar(boolean isOverStatusBar, PopupWindow popupWindow) {
        // Only works on API 21 and above; on lower versions the call does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Sets PopupWindow's private mLayoutInScreen flag by reflection so the layout can
                // extend under the status bar. If the field is missing or can't be written, the
                // error is printed and the popup keeps its normal layout.
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(popupWindow, isOverStatusBar);

            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }



    /*
     * 复制链接
     */
    private boolean copy(String content) {
        // Any exception, including a missing clipboard service, makes this return false, so the
        // caller shows no "copied" toast.
        try {
            ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            clip.setPrimaryClip(ClipData.newPlainText("Label", content));
            return true;
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * 判断是否安装了微信
     *
     * @return 有：返回true，没有：返回false
     */
    public boolean isWeixinAvilible(Context context) {
        // Scans every installed package for an exact match on "com.tencent.mm"; a null list or no
        // match returns false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Has an empty body, so commands reach this plugin only through its annotated handlers.
     */
    @Override
    protected void onCommand(LACommandInfo info) {

    }

}
