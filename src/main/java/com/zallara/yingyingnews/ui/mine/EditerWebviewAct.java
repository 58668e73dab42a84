/*
 * Runs a web-page editor for guides and notes and turns what the page reports into load, publish
 * and draft requests. initData loads the page and bridges its state posts onto the main thread
 * into onEditorState. It also requests a draft or article detail when given an id. Every later
 * check reads the title, html, text and images fields that onEditorState and the detail responses
 * fill. The next-step button and both draft paths run addParems to copy those fields into
 * pushParemsBean, then make a gateway call whose answer arrives in updateView or onError, keyed by
 * request name. The uploading counter holds both paths back while photos are still uploading.
 */
package com.zallara.yingyingnews.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.just.agentweb.AgentWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleDetailsBean;
import com.zallara.yingyingnews.ui.bean.ExposureListBean;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.PusblishArticleAct;
import com.zallara.yingyingnews.util.WrapContentHeightViewPager;
import com.zallara.yingyingnews.util.im.PictureFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The guide (articleType "2") and note ("3") editor. The title and body are edited in a web page
 * (assets/editer/editer.html) that posts its state {title, html, text, images} through
 * AndroidInterface on every change; picked photos are uploaded and inserted into it. "下一步" runs
 * the sensitivity check and hands the content to PusblishArticleAct, which posts its settings back
 * with RxBus 1004; "存草稿" saves a draft. Extras: articleType, and optionally articleId (edit an
 * article), draftId (open a draft), topicId/topicName, and id/title/type (the related place).
 */
public class EditerWebviewAct extends BaseFluxActivity<HomeStore, HomeActions> {
    /**
     * initData appends "?articleType=" and the type, so the page knows which editor it is.
     */
    private static final String EDITOR_URL = "file:///android_asset/editer/editer.html";
    /**
     * Passed to the gallery picker and matched again in onActivityResult.
     */
    private static final int REQUEST_PHOTO = 1001;

    @BindView(R.id.ll_a)
    LinearLayout llA;
    @BindView(R.id.iv_a)
    ImageView iv_a;
    @BindView(R.id.ll_photo)
    LinearLayout ll_photo;
    @BindView(R.id.ll_add_link)
    LinearLayout llAddLink;
    @BindView(R.id.ll_emjoy)
    LinearLayout ll_emjoy;
    @BindView(R.id.rlEmotion)
    LinearLayout ll_emjoys;
    @BindView(R.id.llContent)
    LinearLayout mContentView;
    @BindView(R.id.home_emoji)
    LinearLayout home_emoji;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_jp)
    LinearLayout ll_jp;
    @BindView(R.id.vp_emoji)
    WrapContentHeightViewPager vpEmoji;
    @BindView(R.id.ll_editer_bottom)
    LinearLayout ll_editer_bottom;
    @BindView(R.id.iv_emjoy)
    ImageView iv_emjoy;

    /**
     * The editor open last, so that PusblishArticleAct and PusblishVideoAct can close it once the
     * post or draft is done.
     */
    private static EditerWebviewAct ins;

    /**
     * Returns null before any editor starts and after the newest one is destroyed.
     */
    public static EditerWebviewAct getInstance() {
        return ins;
    }

    private AgentWeb mAgentWeb;
    /**
     * Starts empty. Detail responses and addParems fill it, and an RxBus 1004 message replaces it
     * whole.
     */
    private PushParemsBean pushParemsBean = new PushParemsBean();
    /**
     * Always "2" or "3" once initData has run.
     */
    private String type;
    private String draftId, topicId, topicName;
    /**
     * saveDraft sends areaid under the key areatype + "Id", so a type of X gives the key "XId".
     */
    private String areaid, areatitle, areatype;
    /**
     * The page's last posted state.
     */
    private String title = "", html = "", text = "";
    /**
     * Replaced with a new list on each page post, never edited in place.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Photos picked but not uploaded yet; publishing and saving wait for them.
     */
    private int uploading;
    /**
     * True when the draft save came from the leave dialog, so the screen closes once it is saved.
     */
    private boolean isFinish;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_editer_webview;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The static reference is set before anything else, so getInstance sees this screen as
        // soon as it starts.
        ins = this;
        // Any articleType other than "3", including a missing one, becomes "2".
        type = "3".equals(getIntent().getStringExtra("articleType")) ? "3" : "2";
        String articleId = getIntent().getStringExtra("articleId");
        draftId = getIntent().getStringExtra("draftId");
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        areaid = getIntent().getStringExtra("id");
        areatitle = getIntent().getStringExtra("title");
        areatype = getIntent().getStringExtra("type");
        // The back arrow goes through onBackPressed, so it shows the same leave dialog as the
        // system back key.
        setup("2".equals(type) ? "攻略发布" : "笔记发布", R.mipmap.res_ic_back, v -> onBackPressed());
        toolbarTvRight.setText("下一步");
        toolbarTvRight.setVisibility(View.VISIBLE);

        // The web view fills mContentView, since -1 is MATCH_PARENT for both sides.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContentView, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(EDITOR_URL + "?articleType=" + type);
        AndroidInterface androidInterface = new AndroidInterface(mAgentWeb, mContext);
        // runOnUiThread moves each posted state onto the main thread, so the fields are written on
        // the same thread the click handlers read them.
        androidInterface.setOperation(message -> runOnUiThread(() -> onEditorState(message)));
        // The page reaches the bridge as the JavaScript object "android".
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        // The detail arrives in updateView, which fills the page and the bean. When both ids are
        // given, the later response overwrites the earlier one.
        if (!TextUtils.isEmpty(draftId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleDraftId", draftId);
            actionsCreator().gateway(this, "bbs.article.draft.detail", params);
        }
        if (!TextUtils.isEmpty(articleId)) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleId", articleId);
            actionsCreator().gateway(this, "bbs.article.detail", params);
        }
        // 1004: PusblishArticleAct hands back its settings when the user returns to the editor.
        // 1033: the article link picked in ArticleSearchInsertAct.
        registerRxBus(message -> {
            // The whole bean is swapped, so settings made on the publish screen survive a return
            // to the editor.
            if (1004 == message.what) {
                pushParemsBean = (PushParemsBean) message.obj;
            }
            if (1033 == message.what && message.obj instanceof Bundle) {
                Bundle bundle = (Bundle) message.obj;
                // Gson turns each value into a quoted, escaped JavaScript string. Prefixing with
                // "" turns a missing title or url into the text "null".
                mAgentWeb.getWebCreator().getWebView().evaluateJavascript("insertLink("
                        + new Gson().toJson("" + bundle.getString("title")) + ","
                        + new Gson().toJson("" + bundle.getString("url")) + ")", null);
            }
        });
    }

    @Override
    public void setListener() {
        click(ll_photo).subscribe(o -> PictureFileUtil.openGalleryPic(this, REQUEST_PHOTO));
        click(llAddLink).subscribe(o -> startActivity(new Intent(mContext, ArticleSearchInsertAct.class)));
        click(toolbarTvRight).subscribe(o -> {
            // The checks run in order: uploads, then title, then body. A body of only images
            // passes.
            if (uploading > 0) {
                showToast("请等待图片上传完成");
                return;
            }
            if (TextUtils.isEmpty(title.trim())) {
                showToast("请输入标题");
                return;
            }
            if (TextUtils.isEmpty(text) && images.isEmpty()) {
                showToast("请输入内容");
                return;
            }
            // The bean is filled before the check, so the publish screen gets exactly what was
            // checked.
            addParems();
            showLoading();
            HashMap<String, Object> params = new HashMap<>();
            params.put("articleName", title);
            params.put("articleContent", text);
            params.put("articleType", type);
            // On success updateView opens PusblishArticleAct. On failure onError shows the
            // message.
            actionsCreator().gateway(this, "sensitive.check", params);
        });
        click(tv_add).subscribe(o -> {
            // A plain draft save keeps the editor open.
            isFinish = false;
            saveDraft();
        });
    }

    /**
     * The page's state JSON: {title, html, text, images:[url]}.
     */
    private void onEditorState(String message) {
        // The page must send all four keys. A missing one makes get return null, and the following
        // call throws.
        JsonObject state = JsonParser.parseString(message).getAsJsonObject();
        title = state.get("title").getAsString();
        html = state.get("html").getAsString();
        text = state.get("text").getAsString();
        images = new ArrayList<>();
        state.getAsJsonArray("images").forEach(url -> images.add(url.getAsString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result for another request, is ignored.
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            for (LocalMedia media : PictureSelector.obtainMultipleResult(data)) {
                // The compressed file is uploaded when the picker made one.
                upload(media.isCompressed() ? media.getCompressPath() : media.getPath());
            }
        }
    }

    /**
     * Uploads a photo and inserts it into the body once it is stored.
     */
    private void upload(String path) {
        // The counter rises before the asynchronous call, so a tap made before the callback is
        // already blocked.
        uploading++;
        // The storage key is the upload type name followed by the current millisecond and
        // ConvertUtils.randomSix().
        QnUploadHelper.uploadPic(path, UploadType.uploadTypeName("APIUpoadType_note")
                + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                uploading--;
                // The stored key is prefixed with the image host and sent as a JSON string. images
                // only changes when the page next posts its state.
                mAgentWeb.getWebCreator().getWebView().evaluateJavascript(
                        "insertImage(" + new Gson().toJson("http://images.example/" + url) + ")", null);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                // The counter still falls on failure, so one failed photo does not block
                // publishing for good.
                uploading--;
                showToast("图片上传失败");
            }
        });
    }

    /**
     * Copies the page's content into the bean handed to PusblishArticleAct and saved as a draft.
     */
    private void addParems() {
        // Each image URL becomes one pic bean, and the list is stored as a JSON array string. For
        // example, two images give a two-element array.
        List<ExposureListBean.ArticlesBean.BbsArticlePicDOListBean> pics = new ArrayList<>();
        for (String url : images) {
            ExposureListBean.ArticlesBean.BbsArticlePicDOListBean pic = new ExposureListBean.ArticlesBean.BbsArticlePicDOListBean();
            pic.setPicUrl(url);
            pics.add(pic);
        }
        pushParemsBean.setArticleName(title);
        pushParemsBean.setArticleHtmlContent(html);
        pushParemsBean.setArticleContent(text);
        pushParemsBean.setBbsArticlePicDOList(new Gson().toJson(pics));
        pushParemsBean.setArticleType(type);
    }

    /**
     * Saves the current content as a draft (bbs.article.draft); it needs a title or some body.
     */
    private void saveDraft() {
        if (uploading > 0) {
            showToast("请等待图片上传完成");
            return;
        }
        // Looser than the next-step check, which needs a title and some body. Any one of title,
        // text or images is enough here.
        if (TextUtils.isEmpty(title.trim()) && TextUtils.isEmpty(text) && images.isEmpty()) {
            showToast("需填写标题或正文才能保存");
            return;
        }
        addParems();
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        // The related place is sent only when an id was passed in.
        if (!TextUtils.isEmpty(areaid)) {
            params.put(areatype + "Id", areaid);
        }
        params.put("userId", TokenManager.getInstance().getUserId());
        params.put("articleType", type);
        params.put("articleName", title);
        params.put("articleContent", text);
        params.put("articleHtmlContent", html);
        params.put("bbsArticlePicDOList", pushParemsBean.getBbsArticlePicDOList());
        // What the settings screen or a loaded article gave, when there is any.
        String[][] settings = {{"articleDraftId", pushParemsBean.getArticleDraftId()},
                {"articleId", pushParemsBean.getArticleId()}, {"articleCover", pushParemsBean.getArticleCover()},
                {"bbsTopicDOList", pushParemsBean.getBbsTopicDOList()}, {"articleClassifie", pushParemsBean.getArticleClassifie()},
                {"canReprint", pushParemsBean.getCanReprint()}, {"original", pushParemsBean.getOriginal()}};
        // Settings that are null or empty are left out of the request rather than sent as blanks.
        for (String[] setting : settings) {
            if (!TextUtils.isEmpty(setting[1])) {
                params.put(setting[0], setting[1]);
            }
        }
        actionsCreator().gateway(this, "bbs.article.draft", params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Loading is hidden for every response, including the non-200 ones that return next.
        hideLoading();
        if (event.code != 200) {
            return;
        }
        switch (event.url) {
            case "bbs.article.draft":
                showToast("内容将保存在“我的”-草稿箱中");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                // The returned id goes into the bean, so later saves from this screen send it as
                // articleDraftId.
                pushParemsBean.setArticleDraftId(event.data.toString());
                // Only a save started from the leave dialog closes the screen.
                if (isFinish) {
                    finish();
                }
                break;
            case "bbs.article.detail":
            case "bbs.article.draft.detail":
                // Both detail calls share the same response shape.
                ArticleDetailsBean.ArticleDetailBean detail = new Gson().fromJson(event.data.toString(), ArticleDetailsBean.class).getArticleDetail();
                // Prefixing with "" turns a missing name into the text "null" rather than null.
                title = "" + detail.getArticleName();
                html = "" + detail.getArticleHtmlContent();
                // text is derived by stripping tags so the content checks work before the page
                // posts. For example, "<p>Hi</p>" gives "Hi".
                text = Html.fromHtml(html).toString().trim();
                mAgentWeb.getWebCreator().getWebView().evaluateJavascript(
                        "setContent(" + new Gson().toJson(title) + "," + new Gson().toJson(html) + ")", null);
                pushParemsBean.setArticleId(detail.getArticleId());
                pushParemsBean.setArticleClassifie(detail.getArticleClassifie());
                pushParemsBean.setArticleCover(detail.getArticleCover());
                pushParemsBean.setListTopic(detail.getBbsTopicDOList());
                pushParemsBean.setBbsCountry(detail.getBbsCountry());
                pushParemsBean.setCanReprint("" + detail.getCanReprint());
                pushParemsBean.setOriginal("" + detail.getOriginal());
                pushParemsBean.setRelateName("" + detail.getRelateName());
                pushParemsBean.setCountryId("" + detail.getCountryId());
                pushParemsBean.setCityId("" + detail.getCityId());
                pushParemsBean.setSchoolId("" + detail.getSchoolId());
                // A draft keeps the draftId extra, so saves update that draft. An article instead
                // copies its location settings.
                if ("bbs.article.draft.detail".equals(event.url)) {
                    pushParemsBean.setArticleDraftId(draftId);
                } else {
                    pushParemsBean.setShowLocation("" + detail.getShowLocation());
                    pushParemsBean.setPublishCountry("" + detail.getPublishCountry());
                    pushParemsBean.setPublishCity("" + detail.getPublishCity());
                }
                break;
            case "sensitive.check":
                // The bean, the place and the topic extras are handed on unchanged.
                startActivity(new Intent(mContext, PusblishArticleAct.class)
                        .putExtra("bean", pushParemsBean)
                        .putExtra("id", areaid)
                        .putExtra("title", areatitle)
                        .putExtra("type", areatype)
                        .putExtra("topicId", topicId)
                        .putExtra("topicName", topicName));
                break;
        }
    }

    @Override
    public void onError(int code, String msg, String url) {
        hideLoading();
        // Clearing the flag means a failed save from the leave dialog does not close the screen on
        // a later plain save.
        isFinish = false;
        if ("sensitive.check".equals(url)) {
            // The check's message may hold HTML.
            showToast(Html.fromHtml("" + msg).toString());
        } else {
            super.onError(code, msg, url);
        }
    }

    /**
     * An empty editor closes at once; otherwise the user chooses between saving a draft and
     * leaving.
     */
    @Override
    public void onBackPressed() {
        // The same emptiness test that saveDraft refuses on, so a screen with nothing to save just
        // closes.
        if (TextUtils.isEmpty(title.trim()) && TextUtils.isEmpty(text) && images.isEmpty()) {
            finish();
            return;
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_back_edit, null);
        // Full-screen and focusable, so it takes the taps until it is dismissed.
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        click(contentView.findViewById(R.id.ll_add)).subscribe(o -> {
            popupWindow.dismiss();
            isFinish = true;
            saveDraft();
        });
        click(contentView.findViewById(R.id.ll_back)).subscribe(o -> {
            popupWindow.dismiss();
            finish();
        });
        // Dismisses without saving or leaving.
        click(contentView.findViewById(R.id.rel_bottom)).subscribe(o -> popupWindow.dismiss());
        // toolbarTvRight only supplies the window to show the dialog in.
        popupWindow.showAtLocation(toolbarTvRight, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onDestroy() {
        // Tells the web view its host is gone before the activity tears down.
        mAgentWeb.getWebLifeCycle().onDestroy();
        // The reference is cleared only when it still points here, so a newer editor stays
        // reachable through getInstance.
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }
}
