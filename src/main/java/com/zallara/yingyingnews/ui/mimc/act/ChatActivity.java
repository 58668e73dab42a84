/*
 * Runs a one-to-one chat screen. On creation it clears the launcher badge and reads the partner id
 * from the intent. It then asks the gateway for the partner's profile, the first history page and
 * a read mark, and registers itself as the MIMC message listener. Gateway replies return through
 * updateView, keyed by URL, and fill the toolbar, load history or mark a sent row. Outgoing text
 * and images are first added to the adapter as SENDING rows with a fresh uuid, then posted to
 * "user.chat" with a Base64 of URL-encoded content; images are uploaded first and sent from the
 * upload callback. Incoming messages arrive from the listener or RxBus code 1036, are decoded in
 * reverse and appended.
 */
package com.zallara.yingyingnews.ui.mimc.act;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.zalbemex.base.app.UserInfoBean;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiaomi.mimc.MIMCGroupMessage;
import com.xiaomi.mimc.MIMCMessage;
import com.xiaomi.mimc.MIMCOnlineMessageAck;
import com.xiaomi.mimc.MIMCServerAck;
import com.xiaomi.mimc.common.MIMCConstant;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.app.App;
import com.zallara.yingyingnews.ui.bean.InfoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.ChatMsg;
import com.zallara.yingyingnews.ui.mimc.UserManager;
import com.zallara.yingyingnews.ui.mimc.adapter.ChatAdapter;
import com.zallara.yingyingnews.ui.mimc.bean.AudioMsgBody;
import com.zallara.yingyingnews.ui.mimc.bean.HistoryListBean;
import com.zallara.yingyingnews.ui.mimc.bean.ImageMsgBody;
import com.zallara.yingyingnews.ui.mimc.bean.Message;
import com.zallara.yingyingnews.ui.mimc.bean.MsgSendStatus;
import com.zallara.yingyingnews.ui.mimc.bean.MsgType;
import com.zallara.yingyingnews.ui.mimc.bean.ParamModel;
import com.zallara.yingyingnews.ui.mimc.bean.SendMsgBean;
import com.zallara.yingyingnews.ui.mimc.bean.TextMsgBody;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.IndicatorView;
import com.zallara.yingyingnews.util.LogUtil;
import com.zallara.yingyingnews.util.Utils;
import com.zallara.yingyingnews.util.WrapContentHeightViewPager;
import com.zallara.yingyingnews.util.im.ChatUiHelper;
import com.zallara.yingyingnews.util.im.MediaManager;
import com.zallara.yingyingnews.util.im.ParseJson;
import com.zallara.yingyingnews.util.im.PictureFileUtil;
import com.zallara.yingyingnews.util.im.RecordButton;
import com.zallara.yingyingnews.util.shortcutbadger.ShortcutBadger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 聊天界面
 */
@Router("page/miChat")
public class ChatActivity extends BaseFluxActivity<HomeStore, HomeActions> implements UserManager.OnHandleMIMCMsgListener {

    @BindView(R.id.rv_chat_list)
    RecyclerView mRvChat;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.swipe_chat)
    SmartRefreshLayout mSwipeRefresh;

    @BindView(R.id.btn_send)
    ImageView mBtnSend;
    @BindView(R.id.btn_msg)
    Button btnMsg;
    @BindView(R.id.rlEmotion)
    LinearLayout mLlEmotion;
    @BindView(R.id.ivAdd)
    ImageView mIvAdd;
    @BindView(R.id.ivEmo)
    ImageView mIvEmo;
    @BindView(R.id.ivAudio)
    ImageView mIvAudio;
    @BindView(R.id.llAdd)
    LinearLayout mLlAdd;
    @BindView(R.id.llContent)
    LinearLayout mLlContent;
    @BindView(R.id.bottom_layout)
    RelativeLayout mRlBottomLayout;
    @BindView(R.id.btnAudio)
    RecordButton mBtnAudio;

    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.rlPhoto)
    RelativeLayout rlPhoto;

    @BindView(R.id.ivVideo)
    ImageView ivVideo;
    @BindView(R.id.linear_info)
    LinearLayout linearInfo;
    @BindView(R.id.linear_property_consultant)
    LinearLayout linearPropertyConsultant;
    @BindView(R.id.qmui_album)
    QMUIRadiusImageView qmuiAlbum;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.qmui_btn_follow)
    TextView qmuiBtnFollow;
    @BindView(R.id.tv_tag_house)
    TextView tvTagHouse;
    @BindView(R.id.tv_dec)
    TextView tvDec;
    @BindView(R.id.tv_open)
    TextView tvOpen;
    @BindView(R.id.relat_wx)
    RelativeLayout relatWx;
    @BindView(R.id.relat_phone)
    RelativeLayout relatPhone;
    @BindView(R.id.recycler_msg)
    RecyclerView recyclerMsg;
    @BindView(R.id.home_emoji)
    LinearLayout homeEmoji;
    @BindView(R.id.vp_emoji)
    WrapContentHeightViewPager vpEmoji;
    @BindView(R.id.ind_emoji)
    IndicatorView indEmoji;
    @BindView(R.id.rlVideo)
    RelativeLayout rlVideo;
    @BindView(R.id.ivFile)
    ImageView ivFile;
    @BindView(R.id.rlFile)
    RelativeLayout rlFile;
    @BindView(R.id.ivLocation)
    ImageView ivLocation;
    @BindView(R.id.rlLocation)
    RelativeLayout rlLocation;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;

    /**
     * Voice bubble image that is animating now, or null when nothing plays. The rlAudio click
     * branch reads it to decide whether a tap stops playback or starts it.
     */
    private ImageView ivAudio;

    private ChatAdapter mAdapter;

    /**
     * Request codes handed to PictureFileUtil and matched again in onActivityResult. Only the
     * image code leads to a message being sent.
     */
    public static final int REQUEST_CODE_IMAGE = 0;

    public static final int REQUEST_CODE_VEDIO = 1111;

    public static final int REQUEST_CODE_FILE = 2222;

    /**
     * Both ids are static, so they hold the values of the most recently initialised chat screen.
     * initData fills them from TokenManager and from the "mTargetId" intent extra, and the
     * read-receipt ParamModel uses them as its account pair.
     */
    public static String mSenderId = "";
    public static String mTargetId = "";

    LinearLayoutManager mLinearLayout;

    int pageCount = 1;

    /**
     * Incremented once for each notification that onHandleMessage raises, and passed as the last
     * argument of Utils.showMessages.
     */
    int notifyIndex = 0;

    /**
     * After an image upload succeeds, holds the remote URL built from the returned key.
     */
    String userImaUrl = "";


    int imgWidth = 0;
    int imgHeight = 0;


    /**
     * Partner profile parsed from the "other.info" reply. It is null until that reply arrives, and
     * the send, read-receipt, image and history-pull paths check it or depend on it.
     */
    InfoBean mChantInfoModel;


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_chat;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Starts with an empty title. The "other.info" reply replaces it with the partner's
        // nickname.
        setup("", R.mipmap.res_ic_back, v -> finish());

        // Resets the app-wide unread counter and removes the launcher badge number when the chat
        // opens. onResume resets the counter again.
        App.APP_COUNT = 0;
        ShortcutBadger.removeCount(mContext);
        mSenderId = TokenManager.getInstance().getUserId();
        mTargetId = getIntent().getStringExtra("mTargetId");

        // The partner's profile arrives later in updateView. Until then mChantInfoModel is null,
        // and text, images and read receipts are not sent.
        getOhterInfo(mTargetId);


        // The adapter starts empty. The first history page replaces its data, and sends and
        // incoming messages append to it.
        mAdapter = new ChatAdapter(this, new ArrayList<>());
        mLinearLayout = new LinearLayoutManager(this);
        mRvChat.setLayoutManager(mLinearLayout);
        mRvChat.setAdapter(mAdapter);
        initChatUi();
        // Removed again in onDestroy, so the listener does not outlive the screen.
        UserManager.getInstance().setHandleMIMCMsgListener(this);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Collects every IMAGE row in list order. Each row contributes its local
                    // thumbPath if it has one, and its content URL if not. previewIndex is set to
                    // the entry whose value equals the tapped row's. Example: rows [text, imgA,
                    // text, imgB] with imgB tapped at position 3 give urls [A, B] and previewIndex
                    // 1.
                    case R.id.bivPic:
                        //预览图片
                        List<String> urls = new ArrayList<>();
                        int previewIndex = 0;
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            HistoryListBean.ListBean messageObjectResult_list = mAdapter.getData().get(i);
                            if (MsgType.IMAGE.toString().equals((mAdapter.getData().get(i)).getBizType())) {
                                if (TextUtils.isEmpty(mAdapter.getData().get(i).getThumbPath())) {
                                    urls.add(mAdapter.getData().get(i).getContent());
                                    // The match compares values, not positions. If two image rows
                                    // share the same URL, the later one sets previewIndex.
                                    if (messageObjectResult_list.getContent().equals(mAdapter.getData().get(position).getContent())) {
                                        previewIndex = urls.size() - 1;
                                    }
                                } else {
                                    urls.add(mAdapter.getData().get(i).getThumbPath());
                                    if (messageObjectResult_list.getThumbPath().equals(mAdapter.getData().get(position).getThumbPath())) {
                                        previewIndex = urls.size() - 1;
                                    }
                                }
                            }

                        }
                        ImagePreview.getInstance()
                                .setContext(mContext)
                                .setIndex(previewIndex)
                                .setImageList(urls)
                                .setShowDownButton(true)
                                .setEnableDragClose(true)
                                .start();
                        break;
                    // Playback acts as a toggle over the whole list. If any bubble is playing, the
                    // tap stops it and resets its icon to the still frame, even when a different
                    // bubble was tapped. Only a tap made while nothing plays starts the tapped
                    // clip and its animation.
                    case R.id.rlAudio:
                        //播放动画
                        boolean isRight = mAdapter.getItem(position).getToUserId().equals(mTargetId);
                        if (ivAudio != null) {
                            //取消正在播放的
                            if (isRight) {
                                ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_right_3);
                            } else {
                                ivAudio.setBackgroundResource(R.mipmap.audio_animation_list_left_3);
                            }
                            // Clearing the reference means the next tap starts playback again
                            // instead of stopping it.
                            ivAudio = null;
                            MediaManager.reset();
                        } else {
                            ivAudio = (ImageView) view.findViewById(R.id.ivAudio);
                            MediaManager.reset();
                            if (isRight) {
                                ivAudio.setBackgroundResource(R.drawable.audio_animation_right_list);
                            } else {
                                ivAudio.setBackgroundResource(R.drawable.audio_animation_left_list);
                            }
                            // The background set just above is an animation-list resource, so
                            // getBackground returns an AnimationDrawable that can be started.
                            AnimationDrawable animationDrawable = (AnimationDrawable) ivAudio.getBackground();
                            animationDrawable.start();
                            MediaManager.playSound(mAdapter.getItem(position).getContent());

                        }
                        break;
                }
            }
        });

        // Opens the partner's profile page, chosen by accountType: 0 opens the user page, 1 opens
        // the organisation page with "mch", and 2 opens it with "gov". Any other value does
        // nothing, and taps before the profile has loaded are ignored.
        click(toolbarIvRight).subscribe((v) -> {


            if (mChantInfoModel != null && mChantInfoModel.getUserInfo() != null) {


                switch (mChantInfoModel.getUserInfo().getAccountType()) {
                    case 0://如果用户信息
                        startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", mChantInfoModel.getUserInfo().getUserId()));
                        break;
                    case 1:
                        startActivity(new Intent(mContext, OrganPageDetailActs.class)
                                .putExtra("organType", "mch")
                                .putExtra("companyNo", mChantInfoModel.getUserInfo().getCompanyNo() + ""));

                        break;
                    case 2:
                        startActivity(new Intent(mContext, OrganPageDetailActs.class)
                                .putExtra("organType", "gov")
                                .putExtra("companyNo", mChantInfoModel.getUserInfo().getCompanyNo() + ""));
                        break;
                }

            }

        });
        // RxBus code 1036 carries a ChatMsg. It is sent through the same handler as messages from
        // the MIMC listener.
        registerRxBus((o) -> {
            if (1036 == o.what) {
                onHandleMessage((ChatMsg) o.obj);
            }
        });
        // Marks the conversation with mTargetId as read on the server. The "read.user.chat" reply
        // posts RxBus code 1035.
        chatRead();
    }

    /**
     * Handles only replies with code 200 and dispatches them on the gateway URL that was
     * requested. Other codes are left to the superclass call.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent<HomeStore> event) {
        super.updateView(event);
        if (event.code == 200) {
            switch (event.url) {
                //查询对方用户信息
                case "other.info":

                    mChantInfoModel = new Gson().fromJson(event.data.toString(), InfoBean.class);
                    setup(mChantInfoModel.getUserInfo().getNickName() + "");
                    toolbarIvRight.setVisibility(View.VISIBLE);
                    // Any non-zero account type gets the shop icon, and type 0 gets the user icon.
                    if (mChantInfoModel.getUserInfo().getAccountType() != 0) {
                        toolbarIvRight.setBackgroundResource(R.mipmap.res_ic_chat_type_shop);

                    } else {
                        toolbarIvRight.setBackgroundResource(R.mipmap.res_ic_chat_type_user);
                    }
                    // Passes the partner's avatar URL to the adapter. Concatenating with "" turns
                    // a null URL into a string.
                    if (mAdapter != null) {
                        mAdapter.setOhterImaUrl(mChantInfoModel.getUserInfo().getUserImgUrl() + "");
                    }

                    break;

                case "query.user.chat.history":
                    //查询聊天记录
                    HistoryListBean historyListBean = new Gson().fromJson(event.data.toString(), HistoryListBean.class);
                    mSwipeRefresh.finishRefresh();
                    mSwipeRefresh.finishLoadMore();

                    List<HistoryListBean.ListBean> historyList = historyListBean.getList();
                    // curState records the page number of the latest reply by copying curPage.
                    // Pull-to-refresh then asks for curState + 1.
                    curState = curPage;
                    // Each V2 reply also asks MIMC for up to 50 P2P messages before the current
                    // time. The result arrives in onHandlePullP2PHistory, which only sends read
                    // marks and adds nothing to the list.
                    if ("V2".equals(historyListBean.getVersion()))
                        UserManager.getInstance().pullP2PHistoryByCount(mSenderId, mTargetId, System.currentTimeMillis() + "", 50);
                    // 判断现在请求数据的类型
                    if (curState == 1) {

                        int size = historyList.size();

                        // Page 1 replaces the list. Each page is reversed before use, so its last
                        // item shows first, and the list then scrolls to the bottom after layout.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Collections.reverse(historyList);
                                mAdapter.replaceData(historyList);
                                mSwipeRefresh.finishRefresh();
                                mRvChat.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mAdapter.getItemCount() > 0) {
                                            mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                        }
                                    }
                                });
                            }
                        });

                    } else {

                        // Later pages are reversed the same way and inserted at index 0, so older
                        // records stack above what is shown. The view is not scrolled.
                        Collections.reverse(historyList);

                        mAdapter.addData(0, historyList);

                        mSwipeRefresh.finishRefresh();
                    }
                    break;


                // The reply data is used as the uuid of the row to mark SENT; updateMsg applies
                // the change after a 500 ms delay. The follow button is re-enabled and RxBus code
                // 1035 is posted.
                case "user.chat":

                    updateMsg(event.data.toString(), MsgSendStatus.SENT);
                    qmuiBtnFollow.setEnabled(true);
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1035));
                    break;
                case "read.user.chat":
                    // Posts the same code 1035 that follows a successful send, so subscribers
                    // react to both.
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1035));


                    break;


            }
        }


    }


    /**
     * ChatUiHelper gets the input, emoji, add-panel and audio views to manage panel switching.
     * This method then adds three listeners of its own: auto-scroll when the list shrinks, panel
     * collapse on touch, and audio sending when a recording ends.
     */
    private void initChatUi() {
        ChatUiHelper mUiHelper = ChatUiHelper.with(this);
        mUiHelper.bindContentLayout(mLlContent)
                .bindttToSendButton(mBtnSend)
                .bindEditText(mEtContent)
                .bindBottomLayout(mRlBottomLayout)
                .bindEmojiLayout(mLlEmotion)
                .bindAddLayout(mLlAdd)
                .bindToAddButton(mIvAdd)
                .bindToEmojiButton(mIvEmo)
                .bindAudioBtn(mBtnAudio)
                .bindAudioIv(mIvAudio)
                .bindToAddMsgButton(btnMsg)
                .bindEmojiData();

        //底部布局弹出,聊天列表上置
        mRvChat.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A smaller bottom means the list shrank, for example from 1800 to 1100 pixels
                // when the keyboard or a panel opens. The scroll is posted so it runs after layout
                // and keeps the last message visible.
                if (bottom < oldBottom) {
                    mRvChat.post(new Runnable() {
                        @Override
                        public void run() {
                            if (mAdapter.getItemCount() > 0) {
                                mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                            }
                        }
                    });
                }
            }
        });


        //触摸聊天列表时收起底部布局和软键盘
        mRvChat.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Any touch on the list collapses the bottom panel and the keyboard and resets the
                // emoji icon. Returning false lets the RecyclerView still scroll.
                mUiHelper.hideBottomLayout(false);
                mUiHelper.hideSoftInput();
                mEtContent.clearFocus();
                mIvEmo.setImageResource(R.mipmap.ic_emoji);
                return false;
            }
        });
        mBtnAudio.setOnFinishedRecordListener(new RecordButton.OnFinishedRecordListener() {
            @Override
            public void onFinishedRecord(String audioPath, int time) {
                LogUtil.d("录音结束回调");
                // A recording is passed on only when its file exists on disk.
                if (new File(audioPath).exists()) {
                    sendAudioMessage(audioPath, time);
                }
            }
        });

    }

    /**
     * 发送语音消息
     */
    private void sendAudioMessage(String audioPath, int duration) {

        // Builds an AUDIO message whose body holds the local file path and the duration passed by
        // the record button.
        Message message = getBaseSendMessage(MsgType.AUDIO);
        AudioMsgBody audioMsgBody = new AudioMsgBody();
        audioMsgBody.setLocalPath(audioPath);
        audioMsgBody.setDuration(duration);
        message.setBody(audioMsgBody);

    }


    /**
     * 获取通用的消息发送实体
     */
    private Message getBaseSendMessage(MsgType msgType) {
        // Each call gets a new random uuid, the current time and SENDING status. This uuid is
        // separate from the row uuid that sendTextMsg and sendImageMessage send to the server.
        Message message = new Message();
        message.setUuid(UUID.randomUUID() + "");
        message.setSenderId(mSenderId);
        message.setTargetId(mTargetId);
        message.setSentTime(System.currentTimeMillis());
        message.setSentStatus(MsgSendStatus.SENDING);
        message.setMsgType(msgType);
        return message;
    }

    /**
     * Scrolls to the end at once. After 500 ms it sets the status on mMessgae and on every row
     * whose uuid matches, notifying each of them. index stays 0 when nothing matches, so row 0 is
     * refreshed in that case.
     */
    private void updateMsg(String updateUuid, MsgSendStatus msgSendStatus) {

        mRvChat.scrollToPosition(mAdapter.getItemCount() - 1);


        Handler han = new Handler();
        han.postDelayed(new Runnable() {
            public void run() {
                // mMessgae is read when the delay ends. If another message was built within those
                // 500 ms, that newer message gets the status.
                mMessgae.setSentStatus(msgSendStatus);

                int index = 0;
                for (int i = 0; i < mAdapter.getData().size(); i++) {
                    HistoryListBean.ListBean messageObjectResult_list = mAdapter.getData().get(i);
                    if (updateUuid.equals(messageObjectResult_list.getUuid())) {
                        mAdapter.getData().get(i).setSentStatus(msgSendStatus);
                        mAdapter.notifyItemChanged(i);
                        index = i;
                    }
                }
                mAdapter.notifyItemChanged(index);
            }

        }, 500L);

    }


    /**
     * Pull-to-refresh fetches older history, one page beyond the last reply. The initial load asks
     * for page 1, and load-more is turned off.
     */
    @Override
    public void setListener() {
        mSwipeRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                /** 下拉加载更早的记录 当前页 +1*/
                curPage = curState + 1;
                // Example: after the page 2 reply sets curState to 2, a pull sets curPage to 3 and
                // requests it.
                loadHis();
            }

        });
        // The first request for history, made when the listeners are set.
        curPage = 1;
        loadHis();
        mSwipeRefresh.setEnableLoadMore(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        App.APP_COUNT = 0;

    }

    /**
     * Unregisters from UserManager before the base teardown, so MIMC callbacks stop reaching this
     * screen.
     */
    @Override
    public void onDestroy() {
        UserManager.getInstance().removeHandleMIMCMsgListener(this);
        super.onDestroy();
    }

    /**
     * curPage is the page being requested. curState is the page of the most recent history reply.
     */
    private int curPage;
    private int curState;

    /**
     * Requests one page of 10 records for the chat with mTargetId in message version V2. The reply
     * is handled under "query.user.chat.history".
     */
    private void loadHis() {
        Map<String, Object> params = new HashMap<>();
        params.put("chatUserId", "" + mTargetId);
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        params.put("messageVersion", "V2");
        actionsCreator().gateway(this, "query.user.chat.history", params);
    }


    /**
     * The photo icon and its row both open the image picker. The video entry opens a picker whose
     * results are only logged. btn_msg is bound here but has no case.
     */
    @OnClick({R.id.ivPhoto, R.id.rlPhoto, R.id.rlVideo, R.id.btn_msg, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivPhoto:
            case R.id.rlPhoto:
                PictureFileUtil.openGalleryPic(this, REQUEST_CODE_IMAGE);
                break;
            case R.id.rlVideo:
                PictureFileUtil.openGalleryAudio(this, REQUEST_CODE_VEDIO);
                break;

            case R.id.btn_send:
                String msg = mEtContent.getText().toString().trim();
                // Text that is empty after trimming, or sent before the partner's profile has
                // loaded, is ignored. When the MIMC user is missing or
                // offline, the text stays in the box, and a new login starts if a token model
                // exists.
                if (!TextUtils.isEmpty(msg) && mChantInfoModel != null) {
                    //判断当前用户是否在线
                    if (UserManager.getInstance().getMIMCUser() != null && UserManager.getInstance().getMIMCUser().getOnlineStatus() == MIMCConstant.OnlineStatus.ONLINE) {
                        // The input is cleared only after a successful hand-off to sendTextMsg.
                        sendTextMsg(msg);
                        mEtContent.setText("");
                    } else {
                        showToast("当前用户不在线，正在尝试重新登录!");
                        if (TokenManager.getInstance().getTokenFetcherModel() != null) {
                            // Logs in again as the app account held by the token model.
                            UserManager.getInstance().newMIMCUser(TokenManager.getInstance().getTokenFetcherModel().getData().getAppAccount()).login();
                        }

                    }
                }
                break;
        }


    }

    /**
     * Holds the most recently built outgoing message. sendTextMsg, sendReadMsg and
     * sendImageMessage each replace it, and the upload keeps its own reference to it.
     */
    Message mMessgae;

    /**
     * 发送文本消息
     *
     * @param msg
     */
    private void sendTextMsg(String msg) {
        // Builds two things from the text: the MIMC-style Message, kept in mMessgae, and a list
        // row with its own new uuid. The row uuid is the one sent to the server, and the
        // "user.chat" reply uses it to mark the row SENT.
        mMessgae = getBaseSendMessage(MsgType.TEXT);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(msg);
        mMessgae.setSenderId(TokenManager.getInstance().getUserId());
        // Requires a loaded user info bean and a loaded partner profile. The click handler checks
        // the profile before calling.
        mMessgae.setSenderImg(TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl());

        mMessgae.setTargetId(mTargetId);
        mMessgae.setTargetImg(mChantInfoModel.getUserInfo().getUserImgUrl());

        mMessgae.setBody(textMsgBody);


        HistoryListBean.ListBean messageObjectResult_list = new HistoryListBean.ListBean();
        messageObjectResult_list.setBizType(MsgType.TEXT.toString());
        messageObjectResult_list.setContent(msg);
        messageObjectResult_list.setFromUserId(TokenManager.getInstance().getUserId());
        messageObjectResult_list.setGmtCreate(System.currentTimeMillis());
        // Uses the profile's userId as the recipient. The rlAudio branch compares it with
        // mTargetId to decide whether a row is outgoing.
        messageObjectResult_list.setToUserId(mChantInfoModel.getUserInfo().getUserId());
        messageObjectResult_list.setSentStatus(MsgSendStatus.SENDING);
        String uuid = UUID.randomUUID() + "";
        messageObjectResult_list.setUuid(uuid);


        // The row appears at once in SENDING state, before the gateway replies.
        mAdapter.addData(messageObjectResult_list);

        sendMsg(mMessgae, msg, uuid);
    }


    /**
     * 发送已读回执消息
     *
     * @param msg
     */
    private void sendReadMsg(String msg) {
        // Sends a TEXT_READ receipt through the same gateway call as text, but adds no row. Its
        // uuid is new and matches no row, so the later "user.chat" reply changes no row's status.
        if (mChantInfoModel == null) return;
        mMessgae = getBaseSendMessage(MsgType.TEXT_READ);
        TextMsgBody textMsgBody = new TextMsgBody();
        textMsgBody.setMessage(msg);
        mMessgae.setSenderId(TokenManager.getInstance().getUserId());
        mMessgae.setSenderImg(TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl());

        mMessgae.setTargetId(mTargetId);
        mMessgae.setTargetImg(mChantInfoModel.getUserInfo().getUserImgUrl());

        mMessgae.setBody(textMsgBody);


        sendMsg(mMessgae, msg, UUID.randomUUID() + "");
    }


    /**
     * Wraps a message in a SendMsgBean envelope: both avatars, URL-encoded UTF-8 names (null
     * becomes ""), a timestamp and the content. The content is encoded as Base64 of the
     * URL-encoded text. Example: "hi there" becomes "hi+there", then "aGkrdGhlcmU=" plus the line
     * break that Base64.DEFAULT adds. onHandleMessage reverses both steps.
     */
    private void sendMsg(Message message, String msg, String uuid) {

        SendMsgBean mSendMsg = new SendMsgBean();

        UserInfoBean userInfoBean = TokenManager.getInstance().getUserInfoBean();
        mSendMsg.setAvatarUrl(TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl());
        mSendMsg.setTargetAvatarUrl(mChantInfoModel.getUserInfo().getUserImgUrl());
        try {
            mSendMsg.setUserName(URLEncoder.encode(userInfoBean.getUser().getNickName() == null ? "" : userInfoBean.getUser().getNickName(), "UTF-8"));
            mSendMsg.setTargetName(URLEncoder.encode(mChantInfoModel.getUserInfo().getNickName() == null ? "" : mChantInfoModel.getUserInfo().getNickName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        mSendMsg.setTimestamp(System.currentTimeMillis());


        // TEXT and TEXT_READ read the text body. Every other type is cast to ImageMsgBody and its
        // thumbUrl is encoded, so only image messages can reach the else branch.
        if (MsgType.TEXT == message.getMsgType() || MsgType.TEXT_READ == message.getMsgType()) {
            TextMsgBody textMsgBody = (TextMsgBody) message.getBody();
            try {
                String encodeString = URLEncoder.encode(textMsgBody.getMessage(), "UTF-8");
                mSendMsg.setContent(new String(Base64.encode(encodeString.getBytes(), Base64.DEFAULT)));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The message id is the type name, an underscore and the current milliseconds.
            mSendMsg.setMsgId(message.getMsgType() + "_" + System.currentTimeMillis());
        } else {
            ImageMsgBody imageMsgBody = (ImageMsgBody) message.getBody();
            try {

                String encodeString = URLEncoder.encode(imageMsgBody.getThumbUrl(), "UTF-8");
                mSendMsg.setContent(new String(Base64.encode(encodeString.getBytes(), Base64.DEFAULT)));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            mSendMsg.setMsgId(message.getMsgType() + "_" + System.currentTimeMillis());
        }
        mSendMsg.setIsDel("false");
        mSendMsg.setRead(false);
        mSendMsg.setMessageVersion("V2");

        // The gateway gets the raw text or image URL as "message" and the row uuid for matching
        // the reply. It also gets the JSON envelope as "msgBody" and the enum name as "bizType".
        Map<String, Object> params = new HashMap<>();
        params.put("toUserId", mTargetId);
        params.put("message", msg);
        params.put("uuid", uuid);
        params.put("messageVersion", "V2");
        try {
            Log.e("msgBody", new Gson().toJson(mSendMsg) + "");
            params.put("msgBody", new Gson().toJson(mSendMsg));
        } catch (Exception r) {
        }
        params.put("bizType", message.getMsgType().name());
        Log.e("cccccppcpcpcp", new Gson().toJson(params));
        actionsCreator().gateway(this, "user.chat", params);
    }

    /**
     * Requests the partner's public profile. The reply is handled under "other.info" and fills
     * mChantInfoModel.
     */
    private void getOhterInfo(String userId) {
        Map<String, Object> params = new HashMap<>();
        params.put("otherUserId", "" + userId);
        actionsCreator().gateway(this, "other.info", params);
    }

    /**
     * Runs once on start and again for every incoming message handled in onHandleMessage.
     */
    private void chatRead() {
        Map<String, Object> params = new HashMap<>();
        params.put("chatUserId", "" + mTargetId);
        actionsCreator().gateway(this, "read.user.chat", params);
    }

    /**
     * Handles only RESULT_OK. Each picked image becomes its own message. Picked videos are only
     * logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList;
            switch (requestCode) {

                case REQUEST_CODE_IMAGE://照片选择结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        LogUtil.d("获取图片路径成功:" + localMedia.getPath());

                        sendImageMessage(localMedia);
                    }
                    break;
                case REQUEST_CODE_VEDIO://视频选择结果
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (LocalMedia localMedia : selectList) {
                        LogUtil.d("获取视频路径成功:" + localMedia.getPath());
                    }
                    break;

                default:
                    break;

            }
        }
    }

    /**
     * Does nothing until the partner profile has loaded. The row shows the compressed local file
     * right away, and the upload callback sends the message or marks the row FAILED.
     */
    private void sendImageMessage(LocalMedia localMedia) {
        if (mChantInfoModel == null) return;

        mMessgae = getBaseSendMessage(MsgType.IMAGE);
        ImageMsgBody imageMsgBody = new ImageMsgBody();

        // The compressed path is used for the local preview, the row and the upload.
        imageMsgBody.setThumbPath(localMedia.getCompressPath());


        mMessgae.setSenderId(TokenManager.getInstance().getUserId());
        mMessgae.setSenderImg(TokenManager.getInstance().getUserInfoBean().getUser().getUserImgUrl());
        // For images the target comes from the profile's userId, while text messages use
        // mTargetId.
        mMessgae.setTargetId(mChantInfoModel.getUserInfo().getUserId());
        mMessgae.setTargetImg(mChantInfoModel.getUserInfo().getUserImgUrl());
        mMessgae.setBody(imageMsgBody);

        HistoryListBean.ListBean messageObjectResult_list = new HistoryListBean.ListBean();
        messageObjectResult_list.setBizType(MsgType.IMAGE.toString());
        messageObjectResult_list.setThumbPath(localMedia.getCompressPath());
        messageObjectResult_list.setFromUserId(TokenManager.getInstance().getUserId());
        messageObjectResult_list.setGmtCreate(System.currentTimeMillis());
        messageObjectResult_list.setToUserId(mChantInfoModel.getUserInfo().getUserId());
        messageObjectResult_list.setSentStatus(MsgSendStatus.SENDING);
        String uuid = UUID.randomUUID() + "";
        messageObjectResult_list.setUuid(uuid);

        mAdapter.addData(messageObjectResult_list);


        qiniuUpload(localMedia.getCompressPath(), uuid);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        // Keyboard handling is turned on so the layout adjusts when the soft keyboard opens.
        mImmersionBar.keyboardEnable(true).init();
    }


    @Override
    public void onHandleStatusChanged(MIMCConstant.OnlineStatus status) {

    }

    @Override
    public void onHandleServerAck(MIMCServerAck serverAck) {
        LogUtil.d("onHandleServerAck");

    }

    @Override
    public void onHandleCreateGroup(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleQueryGroupsOfAccount(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleQueryGroupInfo(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleSendMessageTimeout(MIMCMessage mimcMessage) {

    }

    @Override
    public void onHandleSendGroupMessageTimeout(MIMCGroupMessage mimcGroupMessage) {

    }

    /**
     * Receives a one-to-one message. It marks the chat read first, then drops the message if the
     * views are gone, if the payload is not a SendMsgBean, if it came from the current user or if
     * it came from someone other than mTargetId. TEXT_READ marks every row read. Other messages
     * are decoded and appended.
     */
    @Override
    public void onHandleMessage(ChatMsg chatMsg) {
        // Runs before the filters below, so messages that are dropped still trigger a read mark
        // for this partner.
        chatRead();
        if (mRvChat == null) {
            return;
        }
        if (chatMsg.getMsg() != null && chatMsg.getMsg() instanceof SendMsgBean) {

            if (chatMsg.getFromAccount().equals(TokenManager.getInstance().getUserId())) {
                //发送者是自己的时候终止

                return;
            }

            if (!chatMsg.getFromAccount().equals(mTargetId)) {

                return;
            }
            // Every message from the partner except a read receipt raises a notification, even
            // while this screen is open.
            if (!"TEXT_READ".equals(chatMsg.getBizType()))
                Utils.showMessages(mContext, ChatActivity.class, "示例应用", "您的好友给您发来一条新消息", chatMsg.getFromAccount(), notifyIndex++);


            //发送者是别人的时候
            Message message = new Message();
            message.setUuid(UUID.randomUUID() + "");
            SendMsgBean messageObject = (SendMsgBean) chatMsg.getMsg();

            // A read receipt sets status 1 on every row and refreshes the whole list on the UI
            // thread.
            if ("TEXT_READ".equals(chatMsg.getBizType())) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mAdapter != null) {
                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                mAdapter.getData().get(i).setStatus(1);
                            }
                            mAdapter.notifyDataSetChanged();
                        }
                    }
                });
            } else {

                try {
                    message.setSenderImg(messageObject.getAvatarUrl());
                    message.setSenderId(chatMsg.getFromAccount());
                    message.setTargetImg(messageObject.getTargetAvatarUrl());
                    message.setTargetId(chatMsg.getToAccount());
                    message.setSenderName(URLDecoder.decode(messageObject.getUserName(), "UTF-8"));
                    message.setSentTime(messageObject.getTimestamp());
                    message.setTargetName(URLDecoder.decode(messageObject.getTargetName(), "UTF-8"));
                    // Reverses the sender's encoding: Base64-decode, then URL-decode as UTF-8.
                    String decodeString = URLDecoder.decode(new String(Base64.decode((messageObject.getContent()).getBytes(), Base64.DEFAULT)), "UTF-8");
                    // && binds tighter than ||, so a message counts as an image when bizType is
                    // "IMAGE", or when the decoded content is exactly ".png", ".jpg" or ".jpeg".
                    // Anything else becomes text.
                    if (chatMsg.getBizType() != null && chatMsg.getBizType().equals("IMAGE") || ".png".equals(decodeString) || ".jpg".equals(decodeString) || ".jpeg".equals(decodeString)) {
                        message.setMsgType(MsgType.IMAGE);
                        ImageMsgBody textMsgBody = new ImageMsgBody();
                        textMsgBody.setThumbUrl(decodeString);
                        message.setBody(textMsgBody);
                    } else {
                        message.setMsgType(MsgType.TEXT);
                        TextMsgBody textMsgBody = new TextMsgBody();
                        textMsgBody.setMessage(decodeString);
                        message.setBody(textMsgBody);
                    }

                    message.setSentStatus(MsgSendStatus.SENT);

                    // Maps the incoming sequence to "READ". UserManager.updateMsg sends it only
                    // for V2 messages, and its result comes back through updateMsg(String,
                    // boolean).
                    Map<String, String> messageMap = new HashMap<>();
                    messageMap.put(chatMsg.getSequence() + "", "READ");
                    Log.e("messagesss", message.getBody().toString() + "---" + message.getSequence());
                    ParamModel paramModel = new ParamModel();
                    paramModel.setFromAccount(mTargetId);
                    paramModel.setToAccount(mSenderId);
                    paramModel.setSequenceExtraMap(messageMap);
                    Log.e("Ccccccppcpcppc", new Gson().toJson(chatMsg));
                    Log.e("messagesssssss", new Gson().toJson(message));


                    // The row gets a new random uuid. If decoding fails inside the inner try, the
                    // row is still added with whatever fields were set before the failure.
                    HistoryListBean.ListBean finalMessageObjectResult_list = new HistoryListBean.ListBean();
                    finalMessageObjectResult_list.setUuid(UUID.randomUUID() + "");
                    try {
                        finalMessageObjectResult_list.setBizType(chatMsg.getBizType());

                        finalMessageObjectResult_list.setContent(URLDecoder.decode(new String(Base64.decode((messageObject.getContent()).getBytes(), Base64.DEFAULT)), "UTF-8"));
                        finalMessageObjectResult_list.setFromUserId(chatMsg.getFromAccount());
                        finalMessageObjectResult_list.setGmtCreate(messageObject.getTimestamp());
                        finalMessageObjectResult_list.setToUserId(chatMsg.getToAccount());
                        finalMessageObjectResult_list.setSentStatus(MsgSendStatus.SENT);
                    } catch (Exception e) {
                    }

                    if ("V2".equals(chatMsg.getMessageVersion()))
                        UserManager.getInstance().updateMsg(paramModel);

                    // Appends the row, sets status 1 on every row, and scrolls to the bottom after
                    // layout.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            mAdapter.addData(finalMessageObjectResult_list);

                            for (int i = 0; i < mAdapter.getData().size(); i++) {
                                mAdapter.getData().get(i).setStatus(1);
                            }
                            mAdapter.notifyDataSetChanged();


                            mRvChat.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (mAdapter.getItemCount() > 0) {
                                        mRvChat.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                                    }
                                }
                            });

                        }
                    });

                } catch (Exception e) {
                    // Any failure in decoding or building drops the message without showing
                    // anything.
                    e.getLocalizedMessage();
                }


            }


        }


    }

    @Override
    public void onHandleGroupMessage(ChatMsg chatMsg) {

    }

    @Override
    public void onHandleOnlineMessageAck(MIMCOnlineMessageAck mimcOnlineMessageAck) {


    }

    @Override
    public void onHandleMessageList(String s, boolean b) {

    }

    @Override
    public void onHandleJoinGroup(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleQuitGroup(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleKickGroup(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleDismissGroup(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleUpdateGroup(java.lang.String s, boolean b) {

    }

    /**
     * Pulled MIMC history is used only for read marks. Messages with an empty extra have their
     * sequence mapped to "READ", and the map is sent even when it is empty, for example after a
     * failed pull. Nothing is added to the list, and the callback is ignored until the profile has
     * loaded.
     */
    @Override
    public void onHandlePullP2PHistory(String msgJson, boolean success) {
        if (mChantInfoModel != null) {
            List<Message> msgList = new ArrayList<>();
            if (success) {
                msgList = ParseJson.parseP2PHistoryJson(this, msgJson, mChantInfoModel.getUserInfo().getUserImgUrl());
            }


            LogUtil.d("onHandlePullP2PHistory" + msgJson);


            Map<String, String> messageMap = new HashMap<>();
            for (int i = 0; i < msgList.size(); i++) {
                Message msg = msgList.get(i);

                if (msg.getExtra() == null || TextUtils.isEmpty(msg.getExtra())) {
                    Log.e("messagesss", msg.getBody().toString() + "---" + msg.getSequence());
                    if (msg.getSequence() != null)
                        messageMap.put(msg.getSequence(), "READ");
                }
            }              //通知发送回执
            ParamModel paramModel = new ParamModel();
            paramModel.setFromAccount(mTargetId);
            paramModel.setToAccount(mSenderId);
            paramModel.setSequenceExtraMap(messageMap);
            UserManager.getInstance().updateMsg(paramModel);
        }

    }

    @Override
    public void onHandlePullP2THistory(String s, boolean b) {

    }

    @Override
    public void onHandleQueryUnlimitedGroups(String s, boolean b) {

    }

    @Override
    public void onHandleJoinUnlimitedGroup(long l, int i, String s) {

    }

    @Override
    public void onHandleQuitUnlimitedGroup(long l, int i, String s) {

    }

    @Override
    public void onHandleDismissUnlimitedGroup(java.lang.String s, boolean b) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupMembers(String s, boolean b) {

    }

    @Override
    public void onHandleQueryUnlimitedGroupOnlineUsers(String s, boolean b) {

    }

    /**
     * Callback for a finished MIMC read update. Success posts RxBus code 1035. In every case an
     * empty TEXT_READ receipt is then sent to the partner through the gateway.
     */
    @Override
    public void updateMsg(String msg, boolean isSuccess) {
        if (isSuccess) {
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1035));
        }
        sendReadMsg("");
        LogUtil.d("updateMsg" + msg + "。。。。" + isSuccess);

    }

    @Override
    public void onPullNotification() {

    }


    /**
     * Captures mMessgae when the upload starts, so a later send that replaces the field does not
     * change what this callback sends. The upload key is an upload-type prefix, the current
     * milliseconds and ConvertUtils.randomSix().
     */
    private void qiniuUpload(String filePath, String uuid) {
        final Message message = mMessgae;
        QnUploadHelper.uploadPic(filePath, UploadType.uploadTypeName("APIUpoadType_note") + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String key) {
                Log.i("image_uri", key);
                // Builds the public URL by putting a fixed base in front of the returned key.
                userImaUrl = "http://cdn.example/" + key;
                // The image message captured when the upload started is used here. The remote
                // URL replaces the local path in the body that is sent, while
                // the list row keeps its local path.
                ImageMsgBody imageMsgBody = (ImageMsgBody) message.getBody();
                imageMsgBody.setThumbUrl(userImaUrl);
                imageMsgBody.setThumbPath(userImaUrl);
                message.setMsgType(MsgType.IMAGE);
                message.setBody(imageMsgBody);
                sendMsg(message, userImaUrl, uuid);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // On failure the row with this uuid is marked FAILED after updateMsg's 500 ms
                // delay.
                Log.i("key", key + info.error);

                updateMsg(uuid, MsgSendStatus.FAILED);
            }
        });
    }


}
