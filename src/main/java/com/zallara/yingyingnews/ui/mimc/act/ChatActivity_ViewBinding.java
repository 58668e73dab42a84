/*
 * Connects ChatActivity's fields to the views of its layout and wires five of them, the send
 * button, the msg button, the photo icon and the photo and video rows, to the activity's
 * onViewClicked. The constructor fills every field at once, so any missing id stops the screen at
 * bind time; unbind reverses it, nulling each field and detaching the five listeners, and must be
 * called at most once.
 */
package com.zallara.yingyingnews.ui.mimc.act;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.util.IndicatorView;
import com.zallara.yingyingnews.util.WrapContentHeightViewPager;
import com.zallara.yingyingnews.util.im.RecordButton;

public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; its being null is how a second unbind is
   * detected.
   */
  private ChatActivity target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was added to; each of
   * these five view fields pairs with one listener set in the constructor.
   */
  private View viewIvPhoto;

  private View viewRlPhoto;

  private View viewRlVideo;

  private View viewBtnMsg;

  private View viewBtnSend;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    // Uses the window's decor view as the lookup root, so the activity must have set its content
    // view before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the found view long enough to cast it into the
    // field, remember it for unbind, and attach the listener.
    View view;
    target.mRvChat = Utils.findRequiredViewAsType(source, R.id.rv_chat_list, "field 'mRvChat'", RecyclerView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_chat, "field 'mSwipeRefresh'", SmartRefreshLayout.class);
    // The click-bound views are found untyped first and then cast, because the same View object is
    // also stored and given the listener; castView throws if btn_send is not an ImageView.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.btn_send, "field 'mBtnSend'", ImageView.class);
    viewBtnSend = view;
    // DebouncingOnClickListener drops taps that arrive before it re-enables itself on a later
    // main-thread pass, so a quick double tap on send calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes its own view, so onViewClicked must tell the five apart by the view
        // it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onViewClicked'");
    target.btnMsg = Utils.castView(view, R.id.btn_msg, "field 'btnMsg'", Button.class);
    viewBtnMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These eight views are only assigned to fields; the next listener is on ivPhoto.
    target.mLlEmotion = Utils.findRequiredViewAsType(source, R.id.rlEmotion, "field 'mLlEmotion'", LinearLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.ivAdd, "field 'mIvAdd'", ImageView.class);
    target.mIvEmo = Utils.findRequiredViewAsType(source, R.id.ivEmo, "field 'mIvEmo'", ImageView.class);
    target.mIvAudio = Utils.findRequiredViewAsType(source, R.id.ivAudio, "field 'mIvAudio'", ImageView.class);
    target.mLlAdd = Utils.findRequiredViewAsType(source, R.id.llAdd, "field 'mLlAdd'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'mLlContent'", LinearLayout.class);
    target.mRlBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
    // The record button is bound as the custom RecordButton type, so the btnAudio element in the
    // layout must be that class or a subclass.
    target.mBtnAudio = Utils.findRequiredViewAsType(source, R.id.btnAudio, "field 'mBtnAudio'", RecordButton.class);
    // Both ivPhoto and rlPhoto get listeners, unlike ivVideo and rlVideo, where only the row is
    // clickable here.
    view = Utils.findRequiredView(source, R.id.ivPhoto, "field 'ivPhoto' and method 'onViewClicked'");
    target.ivPhoto = Utils.castView(view, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    viewIvPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlPhoto, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rlPhoto, "field 'rlPhoto'", RelativeLayout.class);
    viewRlPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From ivVideo to the emoji indicator the views are only assigned to fields.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.ivVideo, "field 'ivVideo'", ImageView.class);
    target.linearInfo = Utils.findRequiredViewAsType(source, R.id.linear_info, "field 'linearInfo'", LinearLayout.class);
    target.linearPropertyConsultant = Utils.findRequiredViewAsType(source, R.id.linear_property_consultant, "field 'linearPropertyConsultant'", LinearLayout.class);
    target.qmuiAlbum = Utils.findRequiredViewAsType(source, R.id.qmui_album, "field 'qmuiAlbum'", QMUIRadiusImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.qmuiBtnFollow = Utils.findRequiredViewAsType(source, R.id.qmui_btn_follow, "field 'qmuiBtnFollow'", TextView.class);
    target.tvTagHouse = Utils.findRequiredViewAsType(source, R.id.tv_tag_house, "field 'tvTagHouse'", TextView.class);
    target.tvDec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tvDec'", TextView.class);
    target.tvOpen = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tvOpen'", TextView.class);
    target.relatWx = Utils.findRequiredViewAsType(source, R.id.relat_wx, "field 'relatWx'", RelativeLayout.class);
    target.relatPhone = Utils.findRequiredViewAsType(source, R.id.relat_phone, "field 'relatPhone'", RelativeLayout.class);
    target.recyclerMsg = Utils.findRequiredViewAsType(source, R.id.recycler_msg, "field 'recyclerMsg'", RecyclerView.class);
    target.homeEmoji = Utils.findRequiredViewAsType(source, R.id.home_emoji, "field 'homeEmoji'", LinearLayout.class);
    // The emoji pager and its indicator use the app's own view classes; a layout using a plain
    // ViewPager would fail the type check.
    target.vpEmoji = Utils.findRequiredViewAsType(source, R.id.vp_emoji, "field 'vpEmoji'", WrapContentHeightViewPager.class);
    target.indEmoji = Utils.findRequiredViewAsType(source, R.id.ind_emoji, "field 'indEmoji'", IndicatorView.class);
    view = Utils.findRequiredView(source, R.id.rlVideo, "field 'rlVideo' and method 'onViewClicked'");
    target.rlVideo = Utils.castView(view, R.id.rlVideo, "field 'rlVideo'", RelativeLayout.class);
    viewRlVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The file and location views are bound without listeners, as are the toolbar views below.
    target.ivFile = Utils.findRequiredViewAsType(source, R.id.ivFile, "field 'ivFile'", ImageView.class);
    target.rlFile = Utils.findRequiredViewAsType(source, R.id.rlFile, "field 'rlFile'", RelativeLayout.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.ivLocation, "field 'ivLocation'", ImageView.class);
    target.rlLocation = Utils.findRequiredViewAsType(source, R.id.rlLocation, "field 'rlLocation'", RelativeLayout.class);
    target.toolbarTvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_tv_right, "field 'toolbarTvRight'", TextView.class);
    target.toolbarIvRight = Utils.findRequiredViewAsType(source, R.id.toolbar_iv_right, "field 'toolbarIvRight'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.llToolbar = Utils.findRequiredViewAsType(source, R.id.ll_toolbar, "field 'llToolbar'", LinearLayout.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field cleared before anything else, so a second call
    // sees null and throws instead of clearing twice.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field set in the constructor, so the activity holds no views once unbound; any
    // later use of them throws NullPointerException.
    target.mRvChat = null;
    target.mEtContent = null;
    target.mSwipeRefresh = null;
    target.mBtnSend = null;
    target.btnMsg = null;
    target.mLlEmotion = null;
    target.mIvAdd = null;
    target.mIvEmo = null;
    target.mIvAudio = null;
    target.mLlAdd = null;
    target.mLlContent = null;
    target.mRlBottomLayout = null;
    target.mBtnAudio = null;
    target.ivPhoto = null;
    target.rlPhoto = null;
    target.ivVideo = null;
    target.linearInfo = null;
    target.linearPropertyConsultant = null;
    target.qmuiAlbum = null;
    target.tvTitle = null;
    target.qmuiBtnFollow = null;
    target.tvTagHouse = null;
    target.tvDec = null;
    target.tvOpen = null;
    target.relatWx = null;
    target.relatPhone = null;
    target.recyclerMsg = null;
    target.homeEmoji = null;
    target.vpEmoji = null;
    target.indEmoji = null;
    target.rlVideo = null;
    target.ivFile = null;
    target.rlFile = null;
    target.ivLocation = null;
    target.rlLocation = null;
    target.toolbarTvRight = null;
    target.toolbarIvRight = null;
    target.toolbar = null;
    target.llToolbar = null;
    target.toolbarTitle = null;

    // The listeners are anonymous classes that hold the target, so removing them from the stored
    // views drops that last link to the activity.
    viewIvPhoto.setOnClickListener(null);
    viewIvPhoto = null;

    viewRlPhoto.setOnClickListener(null);
    viewRlPhoto = null;

    viewRlVideo.setOnClickListener(null);
    viewRlVideo = null;

    viewBtnMsg.setOnClickListener(null);
    viewBtnMsg = null;

    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
  }
}
