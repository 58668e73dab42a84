/*
 * Runs a rich-text editing screen for writing a guide (articleType "2") or a note ("3"), and saves
 * it as a draft or passes it on to a publish screen. The screen can open empty, or be filled from
 * a saved draft or an existing article. Those gateway responses come back through updateView,
 * which fills the title, the editor and pushParemsBean. Draft saving, the back prompt and
 * publishing each call addParems first. addParems reads the editor's nodes into pushParemsBean and
 * sets isStatus, which the caller then checks. Images are scaled, uploaded one at a time through
 * QnUploadHelper and handed back to the editor by uuid; isUpSuccess blocks saving and publishing
 * while an upload is pending.
 */
package com.zallara.yingyingnews.ui.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.irshulx.Editor;
import com.github.irshulx.EditorListener;
import com.github.irshulx.models.EditorTextStyle;
import com.github.irshulx.models.EditorType;
import com.github.irshulx.models.Node;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.gyf.barlibrary.ImmersionBar;
import com.solvino.market.appcontainer.util.YYDeviceHelper;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.SoftKeyboardUtils;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.qiniu.android.http.ResponseInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleDetailsBean;
import com.zallara.yingyingnews.ui.bean.ExposureListBean;
import com.zallara.yingyingnews.ui.bean.PushLogBean;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.HtmlUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang3.StringEscapeUtils;

import top.defaults.colorpicker.ColorPickerPopup;

/**
 * 攻略发布
 */
public class RaidersPublish extends BaseFluxActivity<HomeStore, HomeActions> {
    //攻略发布最终bean
    PushParemsBean pushParemsBean = new PushParemsBean();

    /**
     * Built only when the "id" extra is non-empty; addCgx reads its relate type to send the id as
     * schoolId, cityId or countryId.
     */
    private PushLogBean pushLogBean;

    //关联标题
    String areatitle;
    //关联ID
    String areaid;
    //关联类型
    String areatype;
    //2攻略发布 3笔记发布
    private String type = "2";
    //草稿ID
    private String draftId = "";
    //保存草稿后是否关闭页面
    private boolean isFinish = false;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.editor)
    Editor editor;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.action_h1)
    Button actionH1;
    @BindView(R.id.action_color)
    ImageButton actionColor;
    @BindView(R.id.action_insert_image)
    ImageButton actionInsertImage;
    @BindView(R.id.action_h2)
    Button actionH2;
    @BindView(R.id.action_h3)
    Button actionH3;
    @BindView(R.id.action_bold)
    ImageButton actionBold;
    @BindView(R.id.action_erase)
    ImageButton actionErase;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Formatting toolbar, hidden while the title field has focus so it cannot style the title.
     */
    @BindView(R.id.tools)
    HorizontalScrollView tools;
    @BindView(R.id.v_line)
    View vLine;


    /**
     * isStatus becomes false when addParems finds no text and no image, and it stays false until the
     * next addParems call or a caller resets it.
     */
    boolean isCheckH1 = false, isCheckBold = false, isStatus = true;

    /**
     * False only between the start of a byte upload and its success or fail callback; publish and
     * both draft paths refuse to run while it is false.
     */
    private boolean isUpSuccess = true;

    /**
     * Holds the last instance whose initData ran; onDestroy clears it only if it still points at
     * the instance being destroyed.
     */
    private static RaidersPublish ins;


    /**
     * Returns null before any instance has run initData, and again after that instance is
     * destroyed.
     */
    public static RaidersPublish getInstance() {
        return ins;
    }

    /**
     * Read from the "articleId" extra; when non-empty, initData requests the article detail to
     * edit.
     */
    private String articleId = "";

    ArticleDetailsBean detailsBean;

    /**
     * Read from the intent and only forwarded to PusblishArticleAct after the sensitive check
     * passes.
     */
    private String topicId, topicName;

    /**
     * 初始化沉浸式
     */
    @Override
    protected void initImmersionBar() {
        // Dark status-bar icons on a light page; keyboard handling is turned on only when the base
        // class reports it.
        mImmersionBar = ImmersionBar.with(this);
        this.mImmersionBar
                .statusBarDarkFont(true, 0.2f)
        ;
        if (isKeyboardEnable()) {
            mImmersionBar.keyboardEnable(true);
        }
        mImmersionBar.init();

    }

    @Override
    protected boolean flux() {
        return true;
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_raiders_publishs;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void initData(Bundle savedInstanceState) {

        // Set first so getInstance works for anything that runs while the rest of setup proceeds.
        ins = this;

        areaid = getIntent().getStringExtra("id");
        areatitle = getIntent().getStringExtra("title");
        areatype = getIntent().getStringExtra("type");

        //攻略类型
        type = getIntent().getStringExtra("articleType");
        //攻略ID
        articleId = getIntent().getStringExtra("articleId");

        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        //草稿ID
        draftId = getIntent().getStringExtra("draftId");
        if (!TextUtils.isEmpty(areaid)) {
            pushLogBean = new PushLogBean(areaid, areatitle, areatype);
        }
        // Draft and article requests are independent, so if both extras are present both are sent,
        // and their responses each fill the same title, editor and bean.
        if (!TextUtils.isEmpty(draftId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleDraftId", draftId);
            actionsCreator().gateway(RaidersPublish.this, "bbs.article.draft.detail", params);
        }
        if (!TextUtils.isEmpty(articleId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            actionsCreator().gateway(RaidersPublish.this, "bbs.article.detail", params);
        }
        if ("2".equals(type)) {
            setup("攻略发布", R.mipmap.res_ic_back, view -> {
                // addParems sets isStatus to false only when the editor has no text and no image,
                // so an empty page with no title closes at once and anything else asks whether to
                // keep a draft.
                addParems();
                if (!isStatus && TextUtils.isEmpty(et_title.getText().toString())) {
                    finish();
                } else {
                    showPopupWindow();
                }
            });
        } else if ("3".equals(type)) {
            setup("笔记发布", R.mipmap.res_ic_back, view -> {
                addParems();
                if (!isStatus && TextUtils.isEmpty(et_title.getText().toString())) {
                    finish();
                } else {
                    showPopupWindow();
                }
            });
        }


        // A fresh page gets two input blocks. The one with the length prompt (300 characters for
        // guides, 30 for notes) is inserted at position 0 after the empty one, so it ends up
        // first.
        if (TextUtils.isEmpty(draftId) && TextUtils.isEmpty(articleId)) {
            editor.getInputExtensions().insertEditText(0, "", null);
            editor.getInputExtensions().insertEditText(0, "2".equals(type) ? "输入内容，不少于300字" : "输入内容，不少于30字", null);
        }
        toolbarTvRight.setVisibility(View.VISIBLE);
        registerRxBus(message -> {
            if (1004 == message.what) {
                // Lets another screen hand back an edited parameter bean; later draft saves and
                // checks then use its values.
                pushParemsBean = (PushParemsBean) message.obj;
            }
        });
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                // INVISIBLE keeps the toolbar's space in the layout, so the editor does not jump
                // when focus moves.
                if (hasFocus) {
                    tools.setVisibility(View.INVISIBLE);
                } else {
                    tools.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        hideLoading();
        // Only code 200 is handled here; any other code hides the loading view and changes nothing
        // else.
        if (event.code == 200) {
            switch (event.url) {
                //攻略草稿保存
                case "bbs.article.draft":

                    // The returned draft id is stored so that the next addCgx sends articleDraftId
                    // and updates this draft instead of creating another; it is also posted as
                    // message 1029 on the RxBus.
                    showToast("内容将保存在“我的”-草稿箱中");
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    pushParemsBean.setArticleDraftId("" + event.data.toString());
                    // isFinish is true only when the save came from the back prompt; the tv_add
                    // save leaves the page open.
                    if (isFinish) {
                        finish();
                    }
                    break;
                ///攻略详情
                case "bbs.article.detail":
                    // Parses the response with Gson; an empty HTML body gets the same two
                    // placeholder blocks as a fresh page, otherwise the stored HTML is rendered
                    // into the editor.
                    detailsBean = new Gson().fromJson(event.data.toString(), ArticleDetailsBean.class);
                    et_title.setText("" + detailsBean.getArticleDetail().getArticleName());
                    //攻略内容
                    if (TextUtils.isEmpty(detailsBean.getArticleDetail().getArticleHtmlContent())) {
                        editor.getInputExtensions().insertEditText(0, "", null);
                        editor.getInputExtensions().insertEditText(0, "2".equals(type) ? "输入内容，不少于300字" : "输入内容，不少于30字", null);
                    } else {
                        editor.render(detailsBean.getArticleDetail().getArticleHtmlContent());
                    }
                    pushParemsBean.setArticleClassifie(detailsBean.getArticleDetail().getArticleClassifie());
                    pushParemsBean.setArticleCover(detailsBean.getArticleDetail().getArticleCover());
                    pushParemsBean.setListTopic(detailsBean.getArticleDetail().getBbsTopicDOList());
                    // Prefixing with "" turns each value into a string, and a null value becomes
                    // the text "null".
                    pushParemsBean.setCanShowOut("" + detailsBean.getArticleDetail().getCanShowOut());
                    pushParemsBean.setCanReprint("" + detailsBean.getArticleDetail().getCanReprint());
                    pushParemsBean.setArticleId(detailsBean.getArticleDetail().getArticleId());
                    pushParemsBean.setBbsCountry(detailsBean.getArticleDetail().getBbsCountry());
                    pushParemsBean.setOriginal("" + detailsBean.getArticleDetail().getOriginal());
                    pushParemsBean.setRelateName("" + detailsBean.getArticleDetail().getRelateName());
                    pushParemsBean.setCountryId("" + detailsBean.getArticleDetail().getCountryId());
                    pushParemsBean.setCityId("" + detailsBean.getArticleDetail().getCityId());
                    pushParemsBean.setSchoolId("" + detailsBean.getArticleDetail().getSchoolId());
                    pushParemsBean.setShowLocation("" + detailsBean.getArticleDetail().getShowLocation());
                    pushParemsBean.setPublishCountry("" + detailsBean.getArticleDetail().getPublishCountry());
                    pushParemsBean.setPublishCity("" + detailsBean.getArticleDetail().getPublishCity());


                    break;
                case "sensitive.check":

                    // Runs only after the server accepts the title and text; relate extras are
                    // forwarded only when this screen was opened with an "id".
                    if (TextUtils.isEmpty(areaid)) {
                        startActivity(new Intent(mContext, PusblishArticleAct.class)
                                .putExtra("bean", pushParemsBean)
                                .putExtra("topicId", topicId)
                                .putExtra("topicName", topicName));
                    } else {
                        startActivity(new Intent(mContext, PusblishArticleAct.class)
                                .putExtra("bean", pushParemsBean)
                                .putExtra("id", areaid)
                                .putExtra("title", areatitle)
                                .putExtra("type", areatype)
                                .putExtra("topicId", topicId)
                                .putExtra("topicName", topicName));
                    }

                    break;
                //草稿箱详情
                case "bbs.article.draft.detail":

                    // Same filling as article detail, except the location and publish-country
                    // fields are left as they are and the draft id from the intent is kept, so
                    // saving again updates this draft.
                    detailsBean = new Gson().fromJson(event.data.toString(), ArticleDetailsBean.class);
                    et_title.setText("" + detailsBean.getArticleDetail().getArticleName());
                    //攻略内容
                    if (TextUtils.isEmpty(detailsBean.getArticleDetail().getArticleHtmlContent())) {
                        editor.getInputExtensions().insertEditText(0, "", null);
                        editor.getInputExtensions().insertEditText(0, "2".equals(type) ? "输入内容，不少于300字" : "输入内容，不少于30字", null);
                    } else {
                        editor.render(detailsBean.getArticleDetail().getArticleHtmlContent());
                    }
                    pushParemsBean.setArticleClassifie(detailsBean.getArticleDetail().getArticleClassifie());
                    pushParemsBean.setArticleCover(detailsBean.getArticleDetail().getArticleCover());
                    pushParemsBean.setListTopic(detailsBean.getArticleDetail().getBbsTopicDOList());
                    pushParemsBean.setCanShowOut("" + detailsBean.getArticleDetail().getCanShowOut());
                    pushParemsBean.setCanReprint("" + detailsBean.getArticleDetail().getCanReprint());
                    pushParemsBean.setArticleId(detailsBean.getArticleDetail().getArticleId());
                    pushParemsBean.setBbsCountry(detailsBean.getArticleDetail().getBbsCountry());
                    pushParemsBean.setOriginal("" + detailsBean.getArticleDetail().getOriginal());
                    pushParemsBean.setRelateName("" + detailsBean.getArticleDetail().getRelateName());
                    pushParemsBean.setCountryId("" + detailsBean.getArticleDetail().getCountryId());
                    pushParemsBean.setCityId("" + detailsBean.getArticleDetail().getCityId());
                    pushParemsBean.setSchoolId("" + detailsBean.getArticleDetail().getSchoolId());
                    pushParemsBean.setArticleDraftId(draftId);


                    break;
            }
        }
    }

    /**
     * Saves the current title and content as a draft through the "bbs.article.draft" gateway call.
     * It returns early with a toast when offline (network status -1 or 0), while an image upload
     * is pending, or when both title and content are empty. The response comes back in updateView.
     */
    private void addCgx() {
        if (YYDeviceHelper.getNetWorkStatus(mContext) == -1 || YYDeviceHelper.getNetWorkStatus(mContext) == 0) {
            showToast("网络异常");
            return;
        }
        if (isUpSuccess != true) {
            showToast("请等待图片上传完成");
            return;
        }
        addParems();

        // addParems leaves isStatus false for empty content; it is set back to true here before
        // returning, so a later check does not see a stale false.
        if (!isStatus && TextUtils.isEmpty(et_title.getText().toString())) {
            isStatus = true;
            showToast("需填写标题或正文才能保存");
            return;
        }
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // Relate id goes under a different key per relate type; any other type adds nothing.
        if (pushLogBean != null && pushLogBean.getRelateType() != null) {
            switch (pushLogBean.getRelateType()) {
                case "school":
                    params.put("schoolId", "" + pushLogBean.getRelateId());
                    break;
                case "city":
                    params.put("cityId", "" + pushLogBean.getRelateId());
                    break;
                case "country":
                    params.put("countryId", "" + pushLogBean.getRelateId());
                    break;
            }
        }

        // Present only after a draft was loaded or saved once, which makes the server update the
        // existing draft.
        if (pushParemsBean != null) {
            if (!TextUtils.isEmpty(pushParemsBean.getArticleDraftId()))
                params.put("articleDraftId", "" + pushParemsBean.getArticleDraftId());
        }

        //用户ID
        params.put("userId", TokenManager.getInstance().getUserId());
        //标题
        params.put("articleName", "" + et_title.getText().toString());
        //关联的服务项
        params.put("serviceItems", "");
        //攻略文本内容（纯文本）
        params.put("articleContent", "" + pushParemsBean.getArticleContent());
        //攻略内容
        params.put("articleHtmlContent", "" + pushParemsBean.getArticleHtmlContent());
        //攻略内容-图片list
        if (!TextUtils.isEmpty(pushParemsBean.getBbsArticlePicDOList()))
            params.put("bbsArticlePicDOList", "" + pushParemsBean.getBbsArticlePicDOList());
        //封面宽度
        params.put("articleCoverWidth", "" + pushParemsBean.getArticleCoverWidth());
        //封面高度
        params.put("articleCoverHeight", "" + pushParemsBean.getArticleCoverHeight());
        //封面图
        params.put("articleCover", "" + pushParemsBean.getArticleCover());
        //相关主题
        params.put("bbsTopicDOList", "" + pushParemsBean.getBbsTopicDOList());
        //允许传阅
        params.put("canShowOut", "" + pushParemsBean.getCanShowOut());
        //允许转载
        params.put("canReprint", "" + pushParemsBean.getCanReprint());
        //是否原创
        params.put("original", "" + pushParemsBean.getOriginal());
        //2攻略发布 3笔记发布
        params.put("articleType", "" + type);

        params.put("bbsTopicDOList", "" + pushParemsBean.getBbsTopicDOList());

        // Present only when an existing article was loaded, linking the draft to it.
        if (!TextUtils.isEmpty(pushParemsBean.getArticleId())) {
            params.put("articleId", "" + pushParemsBean.getArticleId());
        }

        params.put("articleClassifie", "" + pushParemsBean.getArticleClassifie());
        actionsCreator().gateway(RaidersPublish.this, "bbs.article.draft", params);
    }


    /**
     * 激活窗口
     */
    private void showPopupWindow() {
        // The keyboard is hidden first so the full-screen popup is not drawn behind it.
        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.dialog_back_edit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout rel_bottom = contentView.findViewById(R.id.rel_bottom);
        LinearLayout ll_add = contentView.findViewById(R.id.ll_add);
        LinearLayout ll_back = contentView.findViewById(R.id.ll_back);
        // Save and close: isFinish is set before addCgx so updateView finishes the activity once
        // the save succeeds; onError sets it back to false.
        click(ll_add).subscribe(o -> {

            isFinish = true;
            popupWindow.dismiss();
            addCgx();

        });
        // Discard: closes the page without saving anything.
        click(ll_back).subscribe(o -> {
            popupWindow.dismiss();
            finish();
        });
        // Tapping the dimmed area only closes the prompt and returns to editing.
        click(rel_bottom).subscribe(o -> {
            popupWindow.dismiss();
        });


        popupWindow.setAnimationStyle(R.style.racharge_dialog_animation);
        popupWindow.setTouchable(true);


        // Dims the activity to 40% while the prompt is up; the dismiss listener restores full
        // opacity on every path that closes it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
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
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable together with outside touch lets the popup close when tapped
        // outside.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Lets the full-screen popup cover the status bar as well.
        fitPopupWindowOverStatusBar(true, popupWindow);


        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.dismiss();

        // Anchored to the toolbar only to reach its window; Gravity.BOTTOM with zero offsets
        // places it at the bottom of the screen.
        popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);


    }

    @Override
    public void onError(int errorType, String errorMsg, String url) {
        hideLoading();
        // Clears the close-after-save flag so a failed save from the back prompt does not close
        // the page on a later save.
        isFinish = false;
        // Sensitive-check errors carry HTML, so the message is converted to plain text before it
        // is shown; other errors go to the base handler.
        if ("sensitive.check".equals(url)) {
            Log.e("copcop","" + Html.fromHtml(errorMsg).toString());
            showToast("" + Html.fromHtml(errorMsg).toString());
        } else {
            super.onError(errorType, errorMsg, url);
        }
    }

    /**
     * Shows a short toast by creating it with null text and then setting the message; any
     * exception while doing so is ignored.
     */
    public static void showShort(Context context, CharSequence msg) {
        try {
            Toast toast = Toast.makeText(context, null, Toast.LENGTH_SHORT);
            toast.setText(msg);
            toast.show();
        } catch (Exception e) {
        }


    }

    //组装发布参数
    private void addParems() {
        isStatus = true;
        //图片转成上传转成json格式
        StringBuffer strBuffer = new StringBuffer();
        //获取wenben内容
        StringBuffer strBufferwenben = new StringBuffer();
        // Get the entire content
        List<Node> nodes = editor.getContent().nodes;
        for (int i = 0; i < nodes.size(); i++) {

            // Text nodes give their content with HTML tags removed; image nodes give their content
            // list as a Gson JSON array, all appended into one buffer.
            if (nodes.get(i).type == EditorType.INPUT) {
                if (nodes.get(i).content != null && nodes.get(i).content.size() > 0) {
                    for (int j = 0; j < nodes.get(i).content.size(); j++) {
                        strBufferwenben.append(HtmlUtil.delHTMLTag(nodes.get(i).content.get(j)));
                    }
                }

            }
            if (nodes.get(i).type == EditorType.img) {
                strBuffer.append(new Gson().toJson(nodes.get(i).content));
            }
        }
        // If there is no text and no image, this only sets isStatus to false and returns.
        // pushParemsBean keeps whatever it held before. isStatus is set back to true at the start
        // of each call.
        if (TextUtils.isEmpty(strBufferwenben.toString()) && TextUtils.isEmpty(strBuffer.toString())) {
            isStatus = false;
            return;
        }
        String newStrBuffer = strBuffer.toString();
        List<ExposureListBean.ArticlesBean.BbsArticlePicDOListBean> listImageUlr = new ArrayList<>();
        //创建好图片上传的model
        if (!TextUtils.isEmpty(newStrBuffer)) {
            // Turns the joined JSON arrays into a comma list. For example, ["u1"]["u2"] becomes
            // u1",u2", and then u1,u2, once the closing "] is replaced by a comma; the last comma
            // is cut off and the text is split into u1 and u2.
            String nebBuffer = newStrBuffer.replaceAll("\\[\"", "");
            String nebBuffer2 = nebBuffer.replaceAll("\"\\]", ",");
            String newnnnn = nebBuffer2.substring(0, nebBuffer2.length() - 1);
            String[] array = newnnnn.split(",");
            for (int i = 0; i < array.length; i++) {
                try {
                    ExposureListBean.ArticlesBean.BbsArticlePicDOListBean picce = new ExposureListBean.ArticlesBean.BbsArticlePicDOListBean();
                    // Everything from the first "?" onward is dropped. An entry with no "?" is
                    // used whole.
                    int qIndex = array[i].indexOf("?");
                    String cccc = qIndex >= 0 ? array[i].substring(0, qIndex) : array[i];
                    // A fixed processing query string is appended after a "?" to each base URL
                    // before it is stored as the picture URL.
                    String nnnnnna = "" + cccc + "?" + "imageMogr2/auto-orient/thumbnail/690x/blur/1x0/quality/75|watermark/1/image/aHR0cHM6Ly95dW4ubGlua3dpbm5pbmcuY29tL25hdkAyeC5wbmc=/dissolve/100/gravity/SouthEast/dx/24/dy/16|imageslim";
                    Log.e("ccccssss", "" + nnnnnna);
                    picce.setPicUrl(nnnnnna);
                    listImageUlr.add(picce);
                } catch (Exception e) {
                }
            }

        }

        pushParemsBean.setArticleName(et_title.getText().toString());
        // The HTML body comes straight from the editor, not from the collected text, so formatting
        // is kept there.
        pushParemsBean.setArticleHtmlContent(editor.getContentAsHTML());
        // Entities left after tag removal are decoded here, so "&amp;" becomes "&".
        pushParemsBean.setArticleContent(StringEscapeUtils.unescapeHtml3("" + strBufferwenben.toString()));
        Log.e("ccccccc",""+strBufferwenben.toString());
        Log.e("ccccccc",""+StringEscapeUtils.unescapeHtml3("" + strBufferwenben.toString()));
        // HTML escaping is turned off so characters such as "=" and "&" in the URLs stay literal
        // in the JSON list.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        pushParemsBean.setBbsArticlePicDOList(gson.toJson(listImageUlr));
        pushParemsBean.setArticleType(type);
    }


    @Override
    public void setListener() {

        // The H1 button colour flips on each tap and only tracks taps; it is not read back from
        // the editor's current style.
        click(actionH1).subscribe(o -> {
            editor.updateTextStyle(EditorTextStyle.H1);
            if (isCheckH1 == false) {
                isCheckH1 = true;
                actionH1.setTextColor(Color.parseColor("#fc4d53"));

            } else {
                isCheckH1 = false;
                actionH1.setTextColor(Color.parseColor("#444444"));
            }

        });

        click(actionH2).subscribe(o -> {
            editor.updateTextStyle(EditorTextStyle.H2);

        });
        click(actionH3).subscribe(o -> {
            editor.updateTextStyle(EditorTextStyle.H3);

        });
        // The bold icon is flipped before the style is applied, so the icon shows the state the
        // tap switches to.
        click(actionBold).subscribe(o -> {
            if (isCheckBold == false) {
                isCheckBold = true;

                actionBold.setImageResource(R.mipmap.res_ic_blod_select);

            } else {
                isCheckBold = false;
                actionBold.setImageResource(R.mipmap.res_ic_bold);
            }
            editor.updateTextStyle(EditorTextStyle.BOLD);
        });
        // Publish path: network, pending upload, title and content checks run in that order.
        // addParems must run before checkSensitive, which sends the bean's name and text; an empty
        // body resets isStatus and stops with a toast.
        click(toolbarTvRight).subscribe(o -> {
            if (YYDeviceHelper.getNetWorkStatus(mContext) == -1 || YYDeviceHelper.getNetWorkStatus(mContext) == 0) {
                showToast("网络异常");
                return;
            }
            if (isUpSuccess != true) {
                showToast("请等待图片上传完成");
                return;
            }
            editor.getContentAsSerialized();
            if (TextUtils.isEmpty(et_title.getText().toString())) {
                showToast("请输入标题");
                return;
            }
            addParems();
            if (isStatus == false) {
                showToast("请输入内容");
                isStatus = true;
                return;
            }
            checkSensitive();
        });
        click(tv_add).subscribe(o -> {
            if (YYDeviceHelper.getNetWorkStatus(mContext) == -1 || YYDeviceHelper.getNetWorkStatus(mContext) == 0) {
                showToast("网络异常");
                return;
            }
            if (isUpSuccess != true) {
                showToast("请等待图片上传完成");
                return;
            }
            // Save from the toolbar keeps the page open after the save succeeds.
            isFinish = false;
            addCgx();
        });
        click(actionColor).subscribe(o -> {
            new ColorPickerPopup.Builder(mContext)
                    .initialColor(Color.RED) // 初始选中颜色
                    .enableAlpha(true) // 是否支持透明度
                    .okTitle("确定")
                    .cancelTitle("取消")
                    .showIndicator(true)
                    .showValue(true)
                    .build()
                    .show(findViewById(android.R.id.content), new ColorPickerPopup.ColorPickerObserver() {
                        @Override
                        public void onColorPicked(int color) {
                            Toast.makeText(mContext, "picked" + colorHex(color), Toast.LENGTH_LONG).show();
                            // The picked colour goes to the editor as #RRGGBB text built by
                            // colorHex.
                            editor.updateTextColor(colorHex(color));
                        }

                        @Override
                        public void onColor(int color, boolean fromUser) {
                        }

                    });


        });

        click(actionInsertImage).subscribe(o -> {
            editor.openImagePicker();
        });
        click(actionErase).subscribe(o -> {
            // Clears every block and leaves the length prompt for the current type.
            editor.clearAllContents("2".equals(type) ? "输入内容，不少于300字" : "输入内容，不少于30字");
        });

        final Map<Integer, String> headingTypeface = getHeadingTypeface();
        final Map<Integer, String> contentface = getContentface();

        editor.setHeadingTypeface(headingTypeface);
        editor.setContentTypeface(contentface);
        editor.setDividerLayout(R.layout.tmpl_divider_layout);
        editor.setEditorImageLayout(R.layout.tmpl_image_view);
        editor.setListItemLayout(R.layout.tmpl_list_item);
        editor.setEditorListener(new EditorListener() {

            @Override
            public void onTextChanged(EditText editText, Editable text) {
            }

            // Halves both sides of the chosen image before uploading. For example, 4000x3000
            // becomes 2000x1500, a quarter of the pixels, and is then compressed as JPEG at
            // quality 100. Any exception is ignored, so no upload starts and isUpSuccess stays as
            // it was.
            @Override
            public void onUpload(final Bitmap image, final String uuid) {
                try {

                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    Matrix matrix = new Matrix();
                    matrix.setScale(0.5f, 0.5f);//调整ScaleX和ScaleY
                    // Size is logged in whole megabytes: a 4000x3000 bitmap at 4 bytes per pixel
                    // is 48,000,000 bytes, and dividing by 1024 twice gives 45.
                    Log.i("wechat", "压缩前图片的大小" + (image.getByteCount() / 1024 / 1024) + "M宽度为" + image.getWidth()
                            + "高度为" + image.getHeight());
                    Bitmap bm = Bitmap.createBitmap(image, 0, 0, image.getWidth(),
                            image.getHeight(), matrix, true);
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    Log.i("wechat", "压缩后图片的大小" + (bm.getByteCount() / 1024 / 1024) + "M宽度为" + bm.getWidth()
                            + "高度为" + bm.getHeight());

                    byte[] byteArray = out.toByteArray();

                    qiniuUpload(byteArray, uuid);


                } catch (Exception e) {

                }

            }

            @Override
            public View onRenderMacro(String name, Map<String, Object> props, int index) {
                return null;
            }
        });
    }

    public static String replaceBlank(String str) {
        String dest = "";
        if (str != null) {
            // Removes every whitespace character; for example "a b\r\n" becomes "ab". A null input
            // returns an empty string.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(str);
            dest = m.replaceAll("");
        }
        return dest;
    }


    /**
     * Sends the title and plain text built by addParems for a server check; success opens the
     * publish screen in updateView, and failure shows the server's message through onError.
     */
    private void checkSensitive() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        //标题
        params.put("articleName", "" + pushParemsBean.getArticleName());
        //攻略文本内容（纯文本）
        params.put("articleContent", "" + pushParemsBean.getArticleContent());
        //2攻略发布 3笔记发布
        params.put("articleType", "" + type);
        actionsCreator().gateway(RaidersPublish.this, "sensitive.check", params);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 1 为编辑器选图的请求码
        if ((requestCode == 1) && resultCode == RESULT_OK && data != null
                && data.getData() != null) {


            Uri uri = data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                editor.insertImage(bitmap);
            } catch (IOException e) {
                Toast.makeText(mContext, e.getMessage(), Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }
        } else if (resultCode == RESULT_CANCELED) {
            Toast.makeText(mContext, "Cancelled", Toast.LENGTH_SHORT).show();
        }

    }

    Uri uri = null;

    String path;

    private void qiniuUpload(String imagePath, final String uuid) {

        // Same upload as the byte version below, but from a path and without touching isUpSuccess.
        QnUploadHelper.uploadPic(imagePath, UploadType.uploadTypeName(
                "APIUpoadType_note")
                + System.currentTimeMillis()
                + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {

            @Override
            public void success(String url) {

                try {
                    Log.i("image_uri", "" + url);
                    userImaUrl = "http://images.example/" + url;

                    editor.onImageUploadComplete(userImaUrl, uuid);
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                editor.onImageUploadFailed(uuid);
                Log.i("key", "" + key + info.error);
            }

        });
    }

    /**
     * Holds the full URL of the most recent successful upload.
     */
    String userImaUrl = "";

    private void qiniuUpload(byte[] imagePath, final String uuid) {
        // This is cleared before the upload starts, and either callback sets it back, so publish
        // and draft saving are blocked only while the upload is pending.
        isUpSuccess = false;
        // The upload key is the upload-type name followed by the current time in milliseconds and
        // the value of ConvertUtils.randomSix(), so keys differ between uploads.
        QnUploadHelper.uploadPic(imagePath, UploadType.uploadTypeName(
                "APIUpoadType_note")
                + System.currentTimeMillis()
                + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {

            @Override
            public void success(String url) {

                try {

                    // Reset before the editor call, so an exception while the editor updates
                    // cannot leave uploads blocked.
                    isUpSuccess = true;
                    Log.i("image_uri", "" + url);
                    // The returned path is prefixed with a fixed host, and the editor replaces the
                    // placeholder it tagged with this uuid.
                    userImaUrl = "http://images.example/" + url;

                    editor.onImageUploadComplete(userImaUrl, uuid);
                } catch (Exception e) {
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // Failure also unblocks saving; the editor is told which placeholder failed.
                isUpSuccess = true;
                editor.onImageUploadFailed(uuid);
                Log.i("key", "" + key + info.error);
            }

        });
    }

    /**
     * Builds "#RRGGBB" from the red, green and blue parts; alpha is dropped. For example,
     * 0xFF3366CC gives "#3366CC".
     */
    final String colorHex(int color) {
        int a = Color.red(color);
        int r = Color.green(color);
        int g = Color.blue(color);
        return String.format(Locale.getDefault(), "#%02X%02X%02X", a, r, g);
    }

    /**
     * Maps each Typeface style constant to a font asset path used for headings.
     */
    public Map<Integer, String> getHeadingTypeface() {
        Map<Integer, String> typefaceMap = new HashMap<>();
        typefaceMap.put(Typeface.NORMAL, "fonts/GreycliffCF-Bold.ttf");
        typefaceMap.put(Typeface.BOLD, "fonts/GreycliffCF-Heavy.ttf");
        typefaceMap.put(Typeface.ITALIC, "fonts/GreycliffCF-Heavy.ttf");
        typefaceMap.put(Typeface.BOLD_ITALIC, "fonts/GreycliffCF-Bold.ttf");
        return typefaceMap;
    }

    /**
     * Maps each Typeface style constant to a font asset path used for body text.
     */
    public Map<Integer, String> getContentface() {
        Map<Integer, String> typefaceMap = new HashMap<>();
        typefaceMap.put(Typeface.NORMAL, "fonts/Lato-Medium.ttf");
        typefaceMap.put(Typeface.BOLD, "fonts/Lato-Bold.ttf");
        typefaceMap.put(Typeface.ITALIC, "fonts/Lato-MediumItalic.ttf");
        typefaceMap.put(Typeface.BOLD_ITALIC, "fonts/Lato-BoldItalic.ttf");
        return typefaceMap;
    }

    @Override
    public void onPause() {
        // Page timing is keyed by the toolbar title, so the end call here matches the start call
        // in onResume.
        TCAgent.onPageEnd(mContext, toolbarTitle.getText().toString()); //手动统计页面
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(mContext, toolbarTitle.getText().toString()); //统计页面
    }

    @Override
    public void onDestroy() {
        // The check stops an older instance from clearing a newer one's reference when their
        // lifecycles overlap.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }

    /**
     * On API 21 and above, sets PopupWindow's private mLayoutInScreen field through reflection so
     * the window is laid out over the whole screen. If the field is missing or cannot be set, the
     * stack trace is printed and the popup is left unchanged.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow mPopupWindow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                mLayoutInScreen.setAccessible(true);
                mLayoutInScreen.set(mPopupWindow, needFullScreen);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {

        // Does not call super: back either closes an empty, untitled page through finish or shows
        // the keep-draft prompt, the same as the toolbar back button.
        addParems();
        if (!isStatus && TextUtils.isEmpty(et_title.getText().toString())) {
            finish();
        } else {
            showPopupWindow();
        }


    }

}
