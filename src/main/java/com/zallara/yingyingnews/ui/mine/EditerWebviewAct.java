package com.zallara.yingyingnews.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.just.agentweb.AgentWeb;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.SoftKeyboardUtils;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleDetailsBean;
import com.zallara.yingyingnews.ui.bean.ExposureListBean;
import com.zallara.yingyingnews.ui.bean.PushLogBean;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mimc.adapter.EmojiAdapter;
import com.zallara.yingyingnews.ui.mimc.bean.EmojiBean;
import com.zallara.yingyingnews.ui.publish.PusblishArticleAct;
import com.zallara.yingyingnews.util.WrapContentHeightViewPager;
import com.zallara.yingyingnews.util.im.ChatUiHelper;
import com.zallara.yingyingnews.util.im.PictureFileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The guide (articleType "2") and note ("3") editor. The body is edited in a web page
 * (assets/editer/editer.html) that posts its state {title, html, text, images} through
 * AndroidInterface on every change; the bottom bar inserts photos, article links (through
 * ArticleSearchInsertAct, RxBus 1033) and emoji into it. "下一步" runs the sensitivity check and
 * hands the content to PusblishArticleAct, which posts its settings back with RxBus 1004; "存草稿"
 * saves a draft. Extras: articleType, and optionally articleId (edit an article), draftId (open a
 * draft), topicId/topicName, and id/title/type (the place the post is related to).
 */
public class EditerWebviewAct extends BaseFluxActivity<HomeStore, HomeActions> {
    private static final String EDITOR_URL = "file:///android_asset/editer/editer.html";
    private static final int REQUEST_PHOTO = 1001;
    private static final int EMOJI_COLUMNS = 7;
    private static final int EMOJI_PER_PAGE = EMOJI_COLUMNS * 3 - 1;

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

    public static EditerWebviewAct getInstance() {
        return ins;
    }

    private AgentWeb mAgentWeb;
    private PushParemsBean pushParemsBean = new PushParemsBean();
    private PushLogBean pushLogBean;
    private String type = "2";
    private String articleId, draftId, topicId, topicName;
    private String areaid, areatitle, areatype;
    /**
     * The page's last posted state.
     */
    private String title = "", html = "", text = "";
    private List<String> images = new ArrayList<>();
    /**
     * Photos picked but not uploaded yet; publishing and saving wait for them.
     */
    private int uploading;
    /**
     * True when the draft save came from the leave dialog, so the screen closes once it is saved.
     */
    private boolean isFinish;
    private boolean isBold;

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
        ins = this;
        type = "3".equals(getIntent().getStringExtra("articleType")) ? "3" : "2";
        articleId = getIntent().getStringExtra("articleId");
        draftId = getIntent().getStringExtra("draftId");
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        areaid = getIntent().getStringExtra("id");
        areatitle = getIntent().getStringExtra("title");
        areatype = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(areaid)) {
            pushLogBean = new PushLogBean(areaid, areatitle, areatype);
        }
        setup("2".equals(type) ? "攻略发布" : "笔记发布", R.mipmap.res_ic_back, v -> onBackPressed());
        toolbarTvRight.setText("下一步");
        toolbarTvRight.setVisibility(View.VISIBLE);

        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContentView, new LinearLayout.LayoutParams(-1, -1))
                .closeIndicator()
                .createAgentWeb()
                .ready()
                .go(EDITOR_URL + "?articleType=" + type);
        AndroidInterface androidInterface = new AndroidInterface(mAgentWeb, mContext);
        androidInterface.setOperation(message -> runOnUiThread(() -> onEditorState(message)));
        mAgentWeb.getJsInterfaceHolder().addJavaObject("android", androidInterface);

        initEmoji();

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
            if (1004 == message.what) {
                pushParemsBean = (PushParemsBean) message.obj;
            }
            if (1033 == message.what && message.obj instanceof Bundle) {
                Bundle bundle = (Bundle) message.obj;
                callJs("insertLink", bundle.getString("title"), bundle.getString("url"));
            }
        });
    }

    @Override
    public void setListener() {
        click(llA).subscribe(o -> {
            isBold = !isBold;
            iv_a.setSelected(isBold);
            callJs("toggleBold");
        });
        click(ll_photo).subscribe(o -> PictureFileUtil.openGalleryPic(this, REQUEST_PHOTO));
        click(llAddLink).subscribe(o -> startActivity(new Intent(mContext, ArticleSearchInsertAct.class)));
        click(ll_emjoy).subscribe(o -> {
            if (ll_emjoys.getVisibility() == View.VISIBLE) {
                showKeyboard();
            } else {
                SoftKeyboardUtils.hideSystemSoftKeyboard(this);
                ll_emjoys.setVisibility(View.VISIBLE);
                ll_jp.setVisibility(View.VISIBLE);
                ll_emjoy.setVisibility(View.GONE);
            }
        });
        click(ll_jp).subscribe(o -> showKeyboard());
        click(toolbarTvRight).subscribe(o -> {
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
            addParems();
            checkSensitive();
        });
        click(tv_add).subscribe(o -> {
            isFinish = false;
            saveDraft();
        });
    }

    /**
     * The page's state JSON: {title, html, text, images:[url]}.
     */
    private void onEditorState(String message) {
        try {
            JsonObject state = JsonParser.parseString(message).getAsJsonObject();
            title = state.has("title") ? state.get("title").getAsString() : "";
            html = state.has("html") ? state.get("html").getAsString() : "";
            text = state.has("text") ? state.get("text").getAsString() : "";
            images = new ArrayList<>();
            if (state.has("images") && state.get("images").isJsonArray()) {
                JsonArray array = state.getAsJsonArray("images");
                for (int i = 0; i < array.size(); i++) {
                    images.add(array.get(i).getAsString());
                }
            }
        } catch (RuntimeException e) {
            // A message that is not the page's state is ignored.
        }
    }

    /**
     * Calls a function of the editor page with string arguments.
     */
    private void callJs(String function, String... args) {
        StringBuilder js = new StringBuilder(function).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                js.append(',');
            }
            js.append(new Gson().toJson(args[i] == null ? "" : args[i]));
        }
        js.append(')');
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.evaluateJavascript(js.toString(), null);
    }

    private void showKeyboard() {
        ll_emjoys.setVisibility(View.GONE);
        ll_jp.setVisibility(View.GONE);
        ll_emjoy.setVisibility(View.VISIBLE);
        WebView webView = mAgentWeb.getWebCreator().getWebView();
        webView.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(webView, 0);
        }
    }

    /**
     * Pages of emoji in the emoji panel; a tap inserts the emoji at the cursor.
     */
    private void initEmoji() {
        List<EmojiBean> emojis = ChatUiHelper.emojiList();
        List<View> pages = new ArrayList<>();
        for (int from = 0; from < emojis.size(); from += EMOJI_PER_PAGE) {
            List<EmojiBean> page = new ArrayList<>(emojis.subList(from, Math.min(from + EMOJI_PER_PAGE, emojis.size())));
            RecyclerView recyclerView = new RecyclerView(mContext);
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, EMOJI_COLUMNS));
            EmojiAdapter adapter = new EmojiAdapter(page, getResources().getDisplayMetrics().widthPixels / EMOJI_COLUMNS, 0);
            adapter.setOnItemClickListener((a, view, position) -> callJs("insertText", page.get(position).getUnicodeInt()));
            recyclerView.setAdapter(adapter);
            pages.add(recyclerView);
        }
        vpEmoji.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PHOTO && resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia localMedia : selectList) {
                String path = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
                qiniuUpload(path);
            }
        }
    }

    /**
     * Uploads a photo and inserts it into the body once it is stored.
     */
    private void qiniuUpload(String filePath) {
        uploading++;
        QnUploadHelper.uploadPic(filePath, UploadType.uploadTypeName("APIUpoadType_note")
                + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                uploading--;
                runOnUiThread(() -> callJs("insertImage", "http://images.example/" + url));
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                uploading--;
                runOnUiThread(() -> showToast("图片上传失败"));
            }
        });
    }

    /**
     * Copies the page's content into the bean handed to PusblishArticleAct and saved as a draft.
     */
    private void addParems() {
        List<ExposureListBean.ArticlesBean.BbsArticlePicDOListBean> pics = new ArrayList<>();
        for (String url : images) {
            ExposureListBean.ArticlesBean.BbsArticlePicDOListBean pic = new ExposureListBean.ArticlesBean.BbsArticlePicDOListBean();
            pic.setPicUrl(url);
            pics.add(pic);
        }
        pushParemsBean.setArticleName(title);
        pushParemsBean.setArticleHtmlContent(html);
        pushParemsBean.setArticleContent(text);
        pushParemsBean.setBbsArticlePicDOList(new GsonBuilder().disableHtmlEscaping().create().toJson(pics));
        pushParemsBean.setArticleType(type);
    }

    private void checkSensitive() {
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
        params.put("articleName", "" + pushParemsBean.getArticleName());
        params.put("articleContent", "" + pushParemsBean.getArticleContent());
        params.put("articleType", "" + type);
        actionsCreator().gateway(this, "sensitive.check", params);
    }

    /**
     * Saves the current content as a draft (bbs.article.draft); it needs a title or some body.
     */
    private void saveDraft() {
        if (uploading > 0) {
            showToast("请等待图片上传完成");
            return;
        }
        if (TextUtils.isEmpty(title.trim()) && TextUtils.isEmpty(text) && images.isEmpty()) {
            isFinish = false;
            showToast("需填写标题或正文才能保存");
            return;
        }
        addParems();
        showLoading();
        HashMap<String, Object> params = new HashMap<>();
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
        if (!TextUtils.isEmpty(pushParemsBean.getArticleDraftId())) {
            params.put("articleDraftId", "" + pushParemsBean.getArticleDraftId());
        }
        params.put("userId", TokenManager.getInstance().getUserId());
        params.put("articleName", "" + pushParemsBean.getArticleName());
        params.put("serviceItems", "");
        params.put("articleContent", "" + pushParemsBean.getArticleContent());
        params.put("articleHtmlContent", "" + pushParemsBean.getArticleHtmlContent());
        params.put("bbsArticlePicDOList", "" + pushParemsBean.getBbsArticlePicDOList());
        params.put("articleCoverWidth", "" + pushParemsBean.getArticleCoverWidth());
        params.put("articleCoverHeight", "" + pushParemsBean.getArticleCoverHeight());
        params.put("articleCover", "" + pushParemsBean.getArticleCover());
        params.put("bbsTopicDOList", "" + pushParemsBean.getBbsTopicDOList());
        params.put("canShowOut", "" + pushParemsBean.getCanShowOut());
        params.put("canReprint", "" + pushParemsBean.getCanReprint());
        params.put("original", "" + pushParemsBean.getOriginal());
        params.put("articleType", "" + type);
        if (!TextUtils.isEmpty(pushParemsBean.getArticleId())) {
            params.put("articleId", "" + pushParemsBean.getArticleId());
        }
        params.put("articleClassifie", "" + pushParemsBean.getArticleClassifie());
        actionsCreator().gateway(this, "bbs.article.draft", params);
    }

    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        hideLoading();
        if (event.code != 200) {
            return;
        }
        switch (event.url) {
            case "bbs.article.draft":
                showToast("内容将保存在“我的”-草稿箱中");
                RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                pushParemsBean.setArticleDraftId("" + event.data.toString());
                if (isFinish) {
                    finish();
                }
                break;
            case "bbs.article.detail":
            case "bbs.article.draft.detail":
                ArticleDetailsBean detailsBean = new Gson().fromJson(event.data.toString(), ArticleDetailsBean.class);
                ArticleDetailsBean.ArticleDetailBean detail = detailsBean.getArticleDetail();
                title = detail.getArticleName() == null ? "" : detail.getArticleName();
                html = detail.getArticleHtmlContent() == null ? "" : detail.getArticleHtmlContent();
                text = Html.fromHtml(html).toString().trim();
                callJs("setContent", title, html);
                pushParemsBean.setArticleClassifie(detail.getArticleClassifie());
                pushParemsBean.setArticleCover(detail.getArticleCover());
                pushParemsBean.setListTopic(detail.getBbsTopicDOList());
                pushParemsBean.setCanShowOut("" + detail.getCanShowOut());
                pushParemsBean.setCanReprint("" + detail.getCanReprint());
                pushParemsBean.setArticleId(detail.getArticleId());
                pushParemsBean.setBbsCountry(detail.getBbsCountry());
                pushParemsBean.setOriginal("" + detail.getOriginal());
                pushParemsBean.setRelateName("" + detail.getRelateName());
                pushParemsBean.setCountryId("" + detail.getCountryId());
                pushParemsBean.setCityId("" + detail.getCityId());
                pushParemsBean.setSchoolId("" + detail.getSchoolId());
                if ("bbs.article.draft.detail".equals(event.url)) {
                    pushParemsBean.setArticleDraftId(draftId);
                } else {
                    pushParemsBean.setShowLocation("" + detail.getShowLocation());
                    pushParemsBean.setPublishCountry("" + detail.getPublishCountry());
                    pushParemsBean.setPublishCity("" + detail.getPublishCity());
                }
                break;
            case "sensitive.check":
                Intent intent = new Intent(mContext, PusblishArticleAct.class)
                        .putExtra("bean", pushParemsBean)
                        .putExtra("topicId", topicId)
                        .putExtra("topicName", topicName);
                if (!TextUtils.isEmpty(areaid)) {
                    intent.putExtra("id", areaid).putExtra("title", areatitle).putExtra("type", areatype);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onError(int code, String msg, String url) {
        hideLoading();
        isFinish = false;
        if ("sensitive.check".equals(url)) {
            // The check's message may hold HTML.
            showToast("" + Html.fromHtml("" + msg).toString());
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
        if (TextUtils.isEmpty(title.trim()) && TextUtils.isEmpty(text) && images.isEmpty()) {
            finish();
        } else {
            showPopupWindow();
        }
    }

    private void showPopupWindow() {
        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_back_edit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        LinearLayout rel_bottom = contentView.findViewById(R.id.rel_bottom);
        LinearLayout ll_add = contentView.findViewById(R.id.ll_add);
        LinearLayout ll_back = contentView.findViewById(R.id.ll_back);
        click(ll_add).subscribe(o -> {
            popupWindow.dismiss();
            isFinish = true;
            saveDraft();
        });
        click(ll_back).subscribe(o -> {
            popupWindow.dismiss();
            finish();
        });
        click(rel_bottom).subscribe(o -> popupWindow.dismiss());
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.alpha = 1f;
            getWindow().setAttributes(attributes);
        });
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.showAtLocation(toolbarTvRight, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onPause() {
        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        mAgentWeb.getWebLifeCycle().onDestroy();
        if (ins == this) {
            ins = null;
        }
        super.onDestroy();
    }
}
