/*
 * Shows the user's paged order list and drives the actions on each order: paying, cancelling,
 * viewing bought content and writing a review. Each action sends a gateway request through
 * actionsCreator(), and updateView handles each reply according to its url, so requests and their
 * results are linked only through the store event. Payment is a chain: pay.init builds a
 * PayWayDialog, its click sends pay, and that reply hands keys to WXPay or Alipay, which report
 * back through the PayResultCallBack methods. A review is a two-step popup flow that shares
 * mutable fields (text, grade, three ratings and photo lists) across both popups, the picker
 * result, the upload callbacks and the final goods.comment request.
 */
package com.zallara.yingyingnews.ui.product;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.kennyc.view.MultiStateView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MyOrderListBean;
import com.zallara.yingyingnews.ui.bean.PayInitBean;
import com.zallara.yingyingnews.ui.bean.PayKeyBean;
import com.zallara.yingyingnews.ui.bean.ReviewDetailBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.PaySuccessAct;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.adapter.AddOrderCommAdapter;
import com.zallara.yingyingnews.ui.product.adapter.MyOrderListAdapter;
import com.zallara.yingyingnews.util.Alipay;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.PayResultCallBack;
import com.zallara.yingyingnews.util.PayUtils;
import com.zallara.yingyingnews.util.WXPay;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Implements PayResultCallBack to receive payment outcomes, RequestPermissionListener to open the
 * picker once permissions are granted, and AddOrderCommAdapter.Operation for the add, delete and
 * preview taps in the review photo grid.
 */
public class MyOrderAct extends BaseFluxActivity<HomeStore, HomeActions> implements PayResultCallBack, RequestPermissionListener, AddOrderCommAdapter.Operation  {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.multiStateView)
    MultiStateView multiStateView;
    /**
     * Page number of the request in flight: refreash sets it to 1 and load sets it to one past the
     * last page that came back.
     */
    private int curPage;
    /**
     * Page number of the last order.list.all reply that succeeded. Because load builds on this and
     * not on curPage, a load-more that never returns does not skip a page.
     */
    private int curState;

    MyOrderListAdapter adapter;
    private List<MyOrderListBean.ItemsBean> listData;
    /**
     * Set from the pay.init reply and passed to PaySuccessAct by onSuccess and onDealing, so it
     * holds the order most recently sent to pay.init.
     */
    String orderId;
    PayWayDialog payWayDialog;
    PopupWindow popupWindow;
    PopupWindow popupWindow2;
    private String articleContent;
    /**
     * Grade sent as goodsPoint in the review. showPopupWindow resets it to "" and the three radio
     * buttons set it.
     */
    private String goodsPoint = "1";
    /**
     * The three ratings below are whole stars taken from the rating bars. Zero means not yet
     * rated, and isEnable needs all three to be non-zero.
     */
    private int descPoints =0 ;
    private int attitudePoints =0 ;
    private int quantityPoint =0 ;
    AddOrderCommAdapter addOrderCommAdapter;
    RecyclerView rvBottom;
    /**
     * Backs the photo grid. It holds the chosen paths plus a trailing "" that acts as the add slot
     * while fewer than three entries exist. For example, ["a", ""] means one photo, and a size of
     * 1 means no photos at all.
     */
    private List<String> photoBeanList;
    /**
     * Only the real chosen paths, with no "" slot. This is the list that gets uploaded, and its
     * size tells when every upload has finished.
     */
    private ArrayList<String> tempPhotoBeanList;
    /**
     * Filled with one picture record per upload whose bitmap has loaded. When its size reaches
     * tempPhotoBeanList's size, the review is sent.
     */
    private List<ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean> paremsBeanList;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_order_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Sets up the toolbar title and a back icon that closes the screen.
        setup("我的订单", R.mipmap.res_ic_back, view -> finish());
        // When launched with an orderId extra, OrderDetailAct opens straight away on top of this
        // list, and the list still loads underneath.
        String orderId = getIntent().getStringExtra("orderId");
        if (!TextUtils.isEmpty(orderId)){
            mContext.startActivity(new Intent(mContext, OrderDetailAct.class).putExtra("orderId", orderId+""));
        }
        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        listData = new ArrayList<>();
        adapter = new MyOrderListAdapter(listData);
        rvContent.setAdapter(adapter);
        refreash();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        // The adapter passes the tapped button's label, so the action is chosen by that text: pay
        // now, cancel (after a confirm dialog), view content with articleType "9", or review. Any
        // other label does nothing.
        adapter.setOperation(new MyOrderListAdapter.Operation() {
            @Override
            public void btn1ClickLis(int pos, String s) {
                switch (s) {
                    case "立即支付":
                        getPayInit(listData.get(pos).getOrderId() + "");
                        break;
                    case "取消订单":
                        DialogUtil.createAlertDialog(mContext, "提示", "确认取消该订单?", "确认", "取消", true, new DialogUtil.DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                                orderCancel(listData.get(pos).getOrderId() + "");
                            }
                            @Override
                            public void onNegativeButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                        break;
                    case "查看内容":
                        startActivity(new Intent(mContext, ResoureListAct.class).putExtra("articleType","9")
                                .putExtra("orderId",listData.get(pos).getOrderId()+""));
                        break;
                    case "评价":
                        // toolbarTitle serves only as an anchor view for showAtLocation. The popup
                        // fills the screen from the bottom.
                        showPopupWindow(toolbarTitle, pos);
                        break;
                }
            }
        });

        // Tapping the state view (for example, the empty state) reloads page 1.
        click(multiStateView).subscribe(o -> refreash());

        // Bus messages 1011 and 1028 both reload the list from page 1. Other codes are ignored.
        registerRxBus(message -> {
            if (1011 == message.what) {
                refreash();
            }
            if (1028 == message.what) {
                refreash();
            }
        });
    }

    private void orderCancel(String orderId) {
        showLoading();
        HashMap<String, Object> args = new HashMap<>();
        args.put("orderId", orderId);
        // The result arrives in updateView as "order.cancel". On success it shows a toast and
        // reloads the list.
        actionsCreator().gateway(this,"order.cancel", args);
    }

    private void getPayInit(String orderId) {
        showLoading();
        HashMap<String, Object> args = new HashMap<>();
        args.put("orderId", orderId);
        actionsCreator().gateway(this,"pay.init", args);
    }

    /**
     * Sent from the PayWayDialog click once a channel number is found. Its reply ("pay") carries
     * the keys for the chosen payment SDK.
     */
    private void getPay(String orderId, String channelNo) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("orderId", orderId);
        args.put("channelNo", channelNo);
        actionsCreator().gateway(this,"pay", args);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // The base class runs first, and then each reply is matched on both code 200 and its url.
        // Replies with any other code fall through with no handling here.
        super.updateView(event);
        if (event.code == 200 && event.url.equals("order.list.all")) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
            smartRefresh.finishLoadMore();
            MyOrderListBean entity = new Gson().fromJson(event.data.toString(), MyOrderListBean.class);
            // Records the page that actually arrived, which load uses to ask for the next one.
            curState = curPage;
            // A first-page reply replaces the list and picks the empty or content state. Later
            // pages are only appended, so the view state set by page 1 stays.
            if (curPage == 1) {
                if (entity.getItems() == null || entity.getItems().size() == 0) {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_EMPTY);
                } else {
                    multiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
                }
                listData.clear();
            }
            if (entity.getItems() != null){
                listData.addAll(entity.getItems());
            }
            adapter.notifyDataSetChanged();
            // Load-more stays on only while the server reports another page, so load is not
            // triggered past the last page.
            if (!entity.isHaveNextPage()) {
                smartRefresh.setEnableLoadMore(false);
            } else {
                smartRefresh.setEnableLoadMore(true);
            }
        } else if (event.code == 200 && event.url.equals("pay.init")) {
            hideLoading();
            PayInitBean payInitBean = new Gson().fromJson(event.data.toString(), PayInitBean.class);
            // Kept for the result screen opened after payment finishes.
            orderId = payInitBean.getOrderId();
            payWayDialog = new PayWayDialog(mContext, payInitBean, R.style.recharge_pay_dialog, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String channelNo = "";
                    // PayWayDialog.payWay is a static field holding the user's choice (2 or 1
                    // here). The matching channel is found by its title. If several channels
                    // match, the last one wins; if none match, channelNo stays "".
                    switch (PayWayDialog.payWay) {
                        case 2://微信
                            for (int i = 0; i < payInitBean.getChannels().size(); i++) {
                                if ("微信支付".equals(payInitBean.getChannels().get(i).getChannelTitle())) {
                                    channelNo = payInitBean.getChannels().get(i).getChannelNo();
                                }
                            }
                            break;
                        case 1://支付宝
                            for (int i = 0; i < payInitBean.getChannels().size(); i++) {
                                if ("支付宝支付".equals(payInitBean.getChannels().get(i).getChannelTitle())) {
                                    channelNo = payInitBean.getChannels().get(i).getChannelNo();
                                }
                            }
                            break;
                        default:
                            break;
                    }
                    // An empty channel number stops here with a toast, so no pay request is sent.
                    if (TextUtils.isEmpty(channelNo)) {
                        showToast("支付系统异常，支付渠道编号不能为空");
                        return;
                    }
                    getPay(payInitBean.getOrderId() + "", channelNo);
                }
            });
            payWayDialog.show();
        } else if (event.code == 200 && event.url.equals("order.cancel")) {
            showToast("取消成功");
            refreash();
        } else if (event.code == 200 && event.url.equals("pay")) {
            PayKeyBean payKeyBean = new Gson().fromJson(event.data.toString(), PayKeyBean.class);
            // payWay is read again to choose the SDK. WXPay is initialised with the reply's appId
            // and gets the whole reply as JSON, while Alipay gets only payInfo. Both report back
            // to this activity's PayResultCallBack methods.
            switch (PayWayDialog.payWay) {
                case 2://微信
                    WXPay.init(this, payKeyBean.getAppId());
                    WXPay.getInstance().doPay(JSON.toJSONString(payKeyBean), this);
                    break;
                case 1://支付宝
                    Alipay alipay = new Alipay(this, payKeyBean.getPayInfo(), this);
                    alipay.doPay();
                    break;
                default:
                    break;
            }
        }else if (event.code == 200 && event.url.equals("goods.comment")){
            hideLoading();
            showToast("评价成功");
            // Dismissing popupWindow2 resets the three ratings through its dismiss listener.
            // Dismissing popupWindow restores the window alpha that showPopupWindow lowered.
            popupWindow2.dismiss();
            popupWindow.dismiss();
            refreash();
        }
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }

    /**
     * Always asks for page 1 with a page size of 10, and the reply clears the list before filling
     * it.
     */
    private void refreash() {
        curPage = 1;
        HashMap<String, Object> args = new HashMap<>();
        args.put("pageNum", curPage);
        args.put("pageSize", 10);
        actionsCreator().gateway(this, "order.list.all", args);
    }

    /**
     * Requests the page after curState. For example, after page 2 has loaded, this asks for page 3
     * even if an earlier load-more for page 3 failed.
     */
    private void load() {
        curPage = curState + 1;
        HashMap<String, Object> args = new HashMap<>();
        args.put("pageNum", curPage);
        args.put("pageSize", 10);
        actionsCreator().gateway(this, "order.list.all", args);
    }

    @Override
    public void onSuccess(int paySource) {
        Toast.makeText(getApplication(), "支付成功", Toast.LENGTH_SHORT).show();
        // onSuccess and onDealing both open PaySuccessAct with index "3" and the stored orderId,
        // so a pending payment leads to the same screen as a completed one.
        startActivity(new Intent(mContext, PaySuccessAct.class).putExtra("index", "3").putExtra("orderId", orderId));
    }

    @Override
    public void onDealing(int paySource) {
        Toast.makeText(getApplication(), "支付处理中...", Toast.LENGTH_SHORT).show();
        startActivity(new Intent(mContext, PaySuccessAct.class).putExtra("index", "3").putExtra("orderId", orderId));
    }

    @Override
    public void onError(int paySource, int errorCode) {
        // Showing the error is left to PayUtils, using the payment source and error code.
        PayUtils.getInstance().showEerr(this, paySource, errorCode);
    }

    @Override
    public void onCancel(int paySource) {
        Toast.makeText(getApplication(), "支付取消", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 909 is the request code given to PictureSelector in onPermissionGranted.
            if (requestCode == 909) {
                //图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // Drops the trailing "" add slot before appending the new paths, so the slot stays
                // last.
                if (photoBeanList.size() > 0) {
                    photoBeanList.remove(photoBeanList.size() - 1);
                }
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia localMedia = selectList.get(i);
                    String path;
                    // Uses the compressed path when the picker compressed the image, otherwise the
                    // cut path.
                    if (localMedia.isCompressed()) {
                        path = localMedia.getCompressPath();
                    } else {
                        path = localMedia.getCutPath();
                    }
                    photoBeanList.add(path);
                    tempPhotoBeanList.add(path);
                }
                // Puts the add slot back only while fewer than three entries exist. For example,
                // ["a", ""] plus two picks becomes ["a", "b", "c"] with no slot.
                if (photoBeanList.size() < 3) {
                    photoBeanList.add("");
                }
                addOrderCommAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Sends every value as a string. piclist is "" or a JSON array of picture records, and
     * serviceItems is the order's goods serialised with Gson. The reply is handled under
     * "goods.comment".
     */
    private void addComment(String commentContent, String piclist, String descPoint, String attitudePoint,
                            String quantityPoint, String goodsPoint, String articleType, String orderId, String companyNo, String serviceItems) {
        HashMap<String, Object> args = new HashMap<>();
        args.put("commentContent", commentContent);
        args.put("piclist", piclist);
        args.put("descPoint", descPoint);
        args.put("attitudePoint", attitudePoint);
        args.put("quantityPoint", quantityPoint);
        args.put("goodsPoint", goodsPoint);
        args.put("articleType", articleType);
        args.put("orderId", orderId);
        args.put("companyNo",companyNo);
        args.put("serviceItems",serviceItems);
        actionsCreator().gateway(this, "goods.comment", args);
    }

    /**
     * First review step: the grade, the text and the photos. Every call starts a fresh review by
     * clearing the text, the grade and both photo lists, and by rebuilding the photo adapter.
     */
    private void showPopupWindow(View view, int pos) {
        articleContent = "";
        goodsPoint = "";
        photoBeanList = new ArrayList<>();
        tempPhotoBeanList = new ArrayList<>();
        LinearLayout contentView_ = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_product_comm, null);
        RelativeLayout rel_back = contentView_.findViewById(R.id.rel_back);
        TextView tv_next = contentView_.findViewById(R.id.tv_next);
        RadioButton button1 = contentView_.findViewById(R.id.button1);
        RadioButton button2 = contentView_.findViewById(R.id.button2);
        RadioButton button3 = contentView_.findViewById(R.id.button3);
        rvBottom = contentView_.findViewById(R.id.rv_bottom);
        EditText et_content = contentView_.findViewById(R.id.et_content);
        popupWindow = new PopupWindow(contentView_, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // A 3-column grid that does not scroll, enough for at most three photo cells.
        rvBottom.setLayoutManager(new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts with only the add slot, so the grid first shows a single add cell.
        photoBeanList.add("");
        addOrderCommAdapter = new AddOrderCommAdapter(photoBeanList);
        addOrderCommAdapter.setOperation(this);
        rvBottom.setAdapter(addOrderCommAdapter);
        // Choosing any grade enables the next button and restyles it.
        button1.setOnClickListener(v -> {
            tv_next.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#333333"));
            // The three buttons give goodsPoint the values "1", "2" and "3" (好评, 中评, 差评), sent
            // as is with the comment.
            goodsPoint = "1";
        });
        button2.setOnClickListener(v -> {
            tv_next.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#333333"));
            goodsPoint = "2";
        });
        button3.setOnClickListener(v -> {
            tv_next.setBackgroundResource(R.drawable.res_bg_fae204_r4);
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#333333"));
            goodsPoint = "3";
        });
        rel_back.setOnClickListener(v -> popupWindow.dismiss());
        // Captures the text now, because the second popup and the upload callbacks read
        // articleContent later. toolbarIvRight is only an anchor.
        click(tv_next).subscribe(o ->{
            articleContent = et_content.getText().toString();
            showPopupWindow2(toolbarIvRight,pos);
        });

        popupWindow.setTouchable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity window while the popup is up. The dismiss listener below sets alpha
        // back to 1.
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable together with outside-touchable lets touches outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        fitPopupWindowOverStatusBar(true, popupWindow);
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Second review step: three star ratings and the submit button. It is shown over the first
     * popup, which stays open until the review succeeds or the user backs out.
     */
    private void showPopupWindow2(View view, int pos) {
        LinearLayout contentView_ = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_product_comm2, null);
        RelativeLayout rel_back = contentView_.findViewById(R.id.rel_back);
        RatingBar ratingbar_desc_point = contentView_.findViewById(R.id.ratingbar_desc_point);
        TextView tv_desc_point = contentView_.findViewById(R.id.tv_desc_point);
        RatingBar ratingbar_attitude_point = contentView_.findViewById(R.id.ratingbar_attitude_point);
        TextView tv_attitude_point = contentView_.findViewById(R.id.tv_attitude_point);
        RatingBar ratingbar_quantity_point = contentView_.findViewById(R.id.ratingbar_quantity_point);
        TextView tv_quantity_point = contentView_.findViewById(R.id.tv_quantity_point);
        TextView tv_submit = contentView_.findViewById(R.id.tv_submit);
        popupWindow2 = new PopupWindow(contentView_, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        // Submit starts disabled. It is enabled only after a rating change leaves all three
        // ratings non-zero.
        tv_submit.setEnabled(false);
        ratingbar_desc_point.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbar_desc_point.setStar(RatingCount);
                // The float rating is cast to int, so a half star is dropped. For example, 3.5 is
                // stored as 3, while the label shows "3.5分".
                descPoints = (int) RatingCount;
                tv_desc_point.setText(RatingCount+"分");
                if (isEnable()){
                    tv_submit.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        ratingbar_attitude_point.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbar_attitude_point.setStar(RatingCount);
                attitudePoints = (int) RatingCount;
                tv_attitude_point.setText(RatingCount +"分");
                if (isEnable()){
                    tv_submit.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        ratingbar_quantity_point.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                ratingbar_quantity_point.setStar(RatingCount);
                quantityPoint = (int) RatingCount;
                tv_quantity_point.setText(RatingCount+"分");
                if (isEnable()){
                    tv_submit.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                    tv_submit.setEnabled(true);
                    tv_submit.setTextColor(Color.parseColor("#333333"));
                }
            }
        });
        MyTools.click(tv_submit).subscribe(o -> {
            //评价
            if (photoBeanList.size() == 1){
                addComment(articleContent, "", descPoints + "", attitudePoints + "", quantityPoint + "", goodsPoint, "11"
                        , listData.get(pos).getOrderId(), listData.get(pos).getCompanyNo(), new Gson().toJson(listData.get(pos).getGoods()));
            }else {
                // With photos, each chosen path is uploaded, and the review is sent from the
                // upload callback once every picture record has been gathered.
                paremsBeanList = new ArrayList<>();
                for (int i = 0; i < tempPhotoBeanList.size(); i++) {
                    qiniuUpload(tempPhotoBeanList.get(i),pos);
                }
            }

        });
        rel_back.setOnClickListener(v -> popupWindow2.dismiss());


        popupWindow2.setTouchable(true);
        // Resets the ratings so the next review starts from zero, and so isEnable is false again.
        popupWindow2.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                descPoints = 0;
                attitudePoints = 0;
                quantityPoint = 0;
            }
        });
        popupWindow2.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow2.setBackgroundDrawable(new BitmapDrawable());
        popupWindow2.setOutsideTouchable(true);
        fitPopupWindowOverStatusBar(true, popupWindow2);
        popupWindow2.setAnimationStyle(R.style.AnimationActivity);
        popupWindow2.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * True only when all three ratings are non-zero.
     */
    private boolean isEnable() {
        return descPoints != 0 && attitudePoints != 0 && quantityPoint != 0;
    }

    /**
     * On API 21 and later, sets PopupWindow's private mLayoutInScreen field by reflection so the
     * popup can be laid out across the whole screen, including over the status bar. A missing or
     * blocked field only prints the stack trace, and the popup shows with its default layout.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popupWindow) {
        Class<PopupWindow> clazz = PopupWindow.class;
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field field_isClippedByScreen = clazz.getDeclaredField("mLayoutInScreen");
                field_isClippedByScreen.setAccessible(true);
                field_isClippedByScreen.set(popupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPermissionGranted() {
        // Allows at most 4 minus the grid size. For example, with one photo plus the slot (size 2)
        // up to 2 more can be picked, which keeps the total at three. Results come back to
        // onActivityResult with code 909.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(4 - photoBeanList.size())
                .imageSpanCount(3)
                .selectionMode(2)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(800)
                .withAspectRatio(1, 1)
                .forResult(909);
    }

    /**
     * Checks whether the list ended with the add slot before removing anything, because a full
     * list has no slot and needs one put back.
     */
    @Override
    public void delPhoto(int position) {
        // 取出最后一个元素
        String lastBean = photoBeanList.get(photoBeanList.size() - 1);
        // 判断最后一个元素是否为空字符串
        boolean isApplicable = TextUtils.isEmpty(lastBean);
        // Removes every copy of the tapped path from the upload list, so a deleted photo is not
        // uploaded.
        tempPhotoBeanList.removeAll(Collections.singletonList(photoBeanList.get(position)));
        for (int i = 0; i < photoBeanList.size(); i++) {
            if (photoBeanList.get(position).equals(photoBeanList.get(i))) {
                photoBeanList.remove(i);
            }
        }
        // 当最后一个元素不为空字符串时 在末尾补回空元素
        if (!isApplicable) {
            // A full list regains its add slot. For example, deleting "b" from ["a", "b", "c"]
            // gives ["a", "c", ""].
            photoBeanList.add("");
        }

        // Setting the adapter again makes the grid rebind all its cells after the list has
        // changed.
        addOrderCommAdapter.setOperation(this);
        if (rvBottom != null) {
            rvBottom.setAdapter(addOrderCommAdapter);
        }
    }

    @Override
    public void addPhoto() {
        // Asks for camera and storage permissions with request code 1000. Once they are granted,
        // onPermissionGranted opens the picker.
        requestPermission(this,1000,
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void seePhoto(int index) {
        ImagePreview.getInstance()
                .setContext(mContext)
                // 从第几张图片开始，可以不传
                .setIndex(index)
                // 默认列表
                .setImageList(photoBeanList)
                //显示"下载"按钮
                .setShowDownButton(true)
                // 是否可以下拉关闭
                .setEnableDragClose(true)
                // 开启预览
                .start();
    }
    /**
     * Set to 0 on each upload but not read anywhere shown.
     */
    int uploadIndex = 0;

    // 上传图片，全部上传并取得尺寸后提交评价
    private void qiniuUpload(String path ,int pos){
        showLoading();
        uploadIndex = 0;
        // The object key joins an upload-type prefix, the current time in milliseconds and six
        // random characters, which makes keys from the same review distinct.
        String key = UploadType.uploadTypeName("APIUpoadType_video") + System.currentTimeMillis() + ConvertUtils.randomSix();
        QnUploadHelper.uploadPic(path, key, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.i("image_uri", url);
                String image_uri = "http://img.example/" + key;
                // The uploaded image is loaded back as a Bitmap only to read its size for the
                // picture record. A zero height or width falls back to "600" or "400".
                Glide.with(mContext)
                        .asBitmap()
                        .load("http://img.example/" + url)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                paremsBeanList.add(new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("pic","http://img.example/"+url,
                                        height == 0 ? "600" : height+"", width == 0 ? "400" : width+"","","",""));
                                // Records are added in the order the loads finish, not the order
                                // the photos were chosen. The last one to arrive triggers the
                                // single goods.comment request.
                                if (paremsBeanList.size() == tempPhotoBeanList.size()){
                                    addComment(articleContent, new Gson().toJson(paremsBeanList), descPoints + "", attitudePoints + "", quantityPoint + "", goodsPoint, "11",
                                            listData.get(pos).getOrderId(), listData.get(pos).getCompanyNo(), new Gson().toJson(listData.get(pos).getGoods()));
                                }
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                hideLoading();
                                showToast("上传失败");
                            }
                        });
            }

            @Override
            public void fail(String key2, ResponseInfo info) {
                hideLoading();
                showToast("上传失败");
                Log.i("key", key2 + info.error);
            }
        });
    }
}
