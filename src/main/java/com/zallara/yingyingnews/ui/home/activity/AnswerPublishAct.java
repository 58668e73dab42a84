/*
 * Lets the user write a rich-text answer to a question and post it. Intent extras supply the
 * question id, the question text shown in the title box and an optional article id. The toolbar
 * buttons format text in the Editor. Images picked through the editor are compressed and uploaded,
 * and each returned URL is handed back to the editor under the node's uuid. Tapping the publish
 * text walks the editor nodes to build plain text and an image list, disables itself and sends a
 * gateway request. updateView closes the screen on success, and onError re-enables the publish
 * text.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.github.irshulx.Editor;
import com.github.irshulx.EditorListener;
import com.github.irshulx.models.EditorContent;
import com.github.irshulx.models.EditorTextStyle;
import com.github.irshulx.models.EditorType;
import com.github.irshulx.models.Node;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.qiniu.android.http.ResponseInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ExposureListBean.ArticlesBean.BbsArticlePicDOListBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.HtmlUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

import top.defaults.colorpicker.ColorPickerPopup;

@Router("openPage/answerPublish")
public class AnswerPublishAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.v_line)
    View vLine;
    @BindView(R.id.action_h1)
    Button actionH1;
    @BindView(R.id.action_h2)
    Button actionH2;
    @BindView(R.id.action_h3)
    Button actionH3;
    @BindView(R.id.action_bold)
    ImageButton actionBold;
    @BindView(R.id.action_color)
    ImageButton actionColor;
    @BindView(R.id.action_insert_image)
    ImageButton actionInsertImage;
    @BindView(R.id.action_erase)
    ImageButton actionErase;
    @BindView(R.id.tools)
    HorizontalScrollView tools;
    @BindView(R.id.editor)
    Editor editor;
    /**
     * Filled from intent extras in initData; getStringExtra returns null when an extra is absent,
     * so these can end up null despite the empty-string defaults.
     */
    private String questionId = "";
    private String questionDesc = "";
    private String articleId = "";
    String path;

    @Override
    public void initData(Bundle extras) {

        setup("回答", R.mipmap.res_ic_back, v -> finish());

        editor.clearAllContents();
        articleId = getIntent().getStringExtra("articleId");
        questionId = getIntent().getStringExtra("questionId");
        questionDesc = getIntent().getStringExtra("questionDesc");
        toolbarTvRight.setVisibility(View.VISIBLE);
        toolbarTvRight.setText("发布");
        // Concatenating with "" turns a null extra into the literal text "null" rather than
        // throwing.
        et_title.setText(""+ questionDesc);

        // Hides the formatting bar while the title box has focus, since its buttons act on the
        // editor and not the title, and shows it again when focus leaves.
        et_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tools.setVisibility(View.INVISIBLE);
                } else {
                    tools.setVisibility(View.VISIBLE);
                }
            }
        });

    }


    /**
     * Only a 200 response for "bbs.answer.add" is acted on; other codes and urls are ignored here,
     * and failures reach onError instead.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "bbs.answer.add":
                        showToast("发布成功");
                        // Posts code 1011 on the RxBus so any subscriber can react to the new
                        // answer before this screen finishes.
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                        finish();
                        break;
                    default:
                        break;

                }
                break;
        }
    }

    @Override
    protected boolean flux(){
        return true;
    }

    @Override
    protected void initImmersionBar() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarDarkFont(true, 0.2f);
        // Lets the bar adjust for the soft keyboard only when the base class reports keyboard
        // handling as enabled; init must come last to apply the settings.
        if (isKeyboardEnable()) {
            mImmersionBar.keyboardEnable(true);
        }
        mImmersionBar.init();
    }

    /**
     * Highlight state for the H1 and bold buttons; each click flips the flag and the button look,
     * and the value is never read from the editor.
     */
    boolean isCheckH1 = false;
    boolean isCheckBold = false;


    @SuppressLint("CheckResult")
    @Override
    public void setListener() {
        // Publish handler: gathers text and image URLs from the nodes, validates, then submits;
        // the request result arrives later through updateView or onError.
        click(toolbarTvRight).subscribe(v -> {

            StringBuffer sb_images = new StringBuffer();
            StringBuffer sb_texts = new StringBuffer();

            EditorContent editorContent = editor.getContent(); // get the latest editor content from the nodes

            List<Node> nodeList = editorContent.nodes;
            for (int i = 0; i < nodeList.size(); i++) {

                if (nodeList.get(i).type == EditorType.INPUT) {

                    // Rejects only a document that is a single empty text node; an empty text node
                    // next to an image or other nodes passes.
                    if (i==0&& nodeList.size()==1&& TextUtils.isEmpty(nodeList.get(i).content.get(0))) {// 如果为空则提示错误
                        showToast("请输入内容");
                        return;
                    }
                    // Tags are stripped from each text node and the pieces are joined with no
                    // separator.
                    sb_texts.append(HtmlUtil.delHTMLTag(nodeList.get(i).content.get(0)));
                }
                if (nodeList.get(i).type == EditorType.img) {
                    // Serializes the image node's content list, so a node holding "a.jpg" appends
                    // ["a.jpg"] to the buffer.
                    sb_images.append(new Gson().toJson(nodeList.get(i).content));
                }
            }
            showLoading();
            // Disabled to block repeated submits; only onError turns it back on, while success
            // finishes the activity.
            toolbarTvRight.setEnabled(false);
            String s1 = sb_images.toString();
            List<BbsArticlePicDOListBean> picsList = new ArrayList<>();

            // For two images the buffer ["a.jpg"]["b.jpg"] becomes a.jpg"]b.jpg"] after the first
            // replace, then a.jpg,b.jpg, after the second; the substring drops the trailing comma
            // and the split yields a.jpg and b.jpg.
            if (!TextUtils.isEmpty(s1)) {
                s1 = s1.replaceAll("\\[\"", "");
                s1 = s1.replaceAll("\"\\]", ",");
                String[] split = s1.substring(0, s1.length() - 1).split(",");
                for (int i = 0; i < split.length; i++) {
                    BbsArticlePicDOListBean bbsArticlePicDOListBean = new BbsArticlePicDOListBean();
                    bbsArticlePicDOListBean.setPicUrl(split[i]);
                    picsList.add(bbsArticlePicDOListBean);
                }
            }



            Map<String, String> map = new HashMap<>();
            // A null questionId is sent as the text "null" because of the concatenation.
            map.put("questionId", "" + questionId);
            map.put("articleName", questionDesc); //文章名字
            // Stripped text can still contain HTML entities, so they are unescaped to give
            // readable plain text; the full markup is sent separately as articleHtmlContent.
            map.put("articleContent", StringEscapeUtils.unescapeHtml3(""+ sb_texts.toString()));
            map.put("articleHtmlContent", editor.getContentAsHTML());
            map.put("bbsArticlePicDOList", new Gson().toJson(picsList));
            // articleId is sent only when the intent supplied a non-empty one.
            if (!TextUtils.isEmpty(articleId)){
                map.put("articleId", articleId);
            }
            actionsCreator().gateway(this, "bbs.answer.add", map);

        });


        // The editor toggles H1 on the current text; the button colour flips between red and grey
        // alongside the flag.
        click(actionH1).subscribe(v -> {
            editor.updateTextStyle(EditorTextStyle.H1);
            if (!isCheckH1){
                isCheckH1 = true;
                actionH1.setTextColor(Color.parseColor("#fc4d53"));
            }else {
                isCheckH1=false;
                actionH1.setTextColor(Color.parseColor("#444444"));
            }
        });

        // H2 and H3 change the editor style without any button highlighting.
        click(actionH2).subscribe(v -> {
            editor.updateTextStyle(EditorTextStyle.H2);
        });

        click(actionH3).subscribe(v -> {
            editor.updateTextStyle(EditorTextStyle.H3);
        });

        click(actionBold).subscribe(v -> {
            editor.updateTextStyle(EditorTextStyle.BOLD);
            if (!isCheckBold){
                isCheckBold = true;
                actionBold.setImageResource(R.mipmap.res_ic_blod_select);
            }else {
                isCheckBold=false;
                actionBold.setImageResource(R.mipmap.res_ic_bold);
            }
        });

        click(actionColor).subscribe(v -> {
            // Starts at red with alpha enabled, but colorHex discards alpha, so the editor
            // receives only the RGB part of the picked colour.
            new ColorPickerPopup.Builder(mContext)
                    .initialColor(Color.RED)
                    .enableAlpha(true)
                    .okTitle("确定")
                    .cancelTitle("取消")
                    .showIndicator(true)
                    .showValue(true)
                    .build().show(findViewById(android.R.id.content), new ColorPickerPopup.ColorPickerObserver() {
                @Override
                public void onColorPicked(int color) {
                    Toast.makeText(mContext, "picked" + colorHex(color), Toast.LENGTH_LONG).show();
                    editor.updateTextColor(colorHex(color));
                }

                @Override
                public void onColor(int color, boolean fromUser) {

                }
            });
        });

        click(actionInsertImage).subscribe(v -> {
            // The picker result comes back through onActivityResult with request code 1, which
            // inserts the bitmap.
            editor.openImagePicker();
        });

        click(actionErase).subscribe(v -> {
            // Removes every node, images included, not just a selection.
            editor.clearAllContents();
        });
        // set font
        Map<Integer, String> headingTypeface = getHeadingTypeface();
        Map<Integer, String> contentface = getContentface();
        // Each map is keyed by a Typeface style constant and gives the font asset used for that
        // style.
        editor.setHeadingTypeface(headingTypeface);
        editor.setContentTypeface(contentface);

        // Custom layouts the editor inflates for divider, image and list-item nodes.
        editor.setDividerLayout(R.layout.tmpl_divider_layout);
        editor.setEditorImageLayout(R.layout.tmpl_image_view);
        editor.setListItemLayout(R.layout.tmpl_list_item);


        editor.setEditorListener(new EditorListener() {


            @Override
            public void onTextChanged(EditText editText, Editable text) {
            }

            // Called by the editor for each inserted image, with the uuid that later identifies
            // the node in onImageUploadComplete or onImageUploadFailed.
            @Override
            public void onUpload(final Bitmap image, final String uuid) {
                Toast.makeText(mContext, uuid, Toast.LENGTH_LONG).show();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // Quality 100 keeps full JPEG quality; JPEG has no alpha channel, so transparency
                // is lost.
                image.compress(Bitmap.CompressFormat.JPEG, 100, bos);// 把压缩后的数据存放到bos中
                byte[] img = bos.toByteArray();
                qiniuUpload(img, uuid);
            }

            @Override
            public View onRenderMacro(String name, Map<String, Object> props, int index) {
                return null;
            }

        });

    }

    private static String unicodeToCn(final String unicode) {
        /** 以 \ u 分割，因为java注释也能识别unicode，因此中间加了一个空格 */
        final String[] strArray = unicode.split("\\\\u");
        String cnString = "";
        final int len = strArray.length;
        // 由于unicode字符串以 \ u 开头，因此分割出的第一个字符是""。
        for (int i = 1; i < len; i++) {
            cnString += (char) Integer.valueOf(strArray[i], 16).intValue();
        }
        return cnString;
    }

    /**
     * Any cancelled result shows "Cancelled" whatever its request code; an OK result from another
     * request, or one without data, is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // request code 1 is the editor's image picker
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            try {
                final Uri imageUri = data.getData();
                // Decodes the whole image at full size into memory before inserting it; an
                // IOException is reported in a toast and nothing is inserted.
                Bitmap selectedImage = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                editor.insertImage(selectedImage);
            } catch (IOException e) {

                Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            Toast.makeText(getApplicationContext(), "Cancelled", Toast.LENGTH_SHORT).show();
        }


    }


    private void qiniuUpload(String path, final String uuid) {

        QnUploadHelper.uploadPic(path, UploadType.uploadTypeName("APIUpoadType_note") + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.i("image_uri", url);
                userImaUrl = "http://images.example/" + url;
                // The uuid tells the editor which image node receives the URL, or which one failed.
                editor.onImageUploadComplete(userImaUrl, uuid);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                editor.onImageUploadFailed(uuid);
            }
        });
    }



    String userImaUrl = "";
    Uri uri = null;

    /**
     * Re-enables the publish text that the submit handler disabled, so the user can retry after
     * the base class handles the error.
     */
    @Override
    public void onError(int errCode, String url, String message) {
        super.onError(errCode, url, message);
        toolbarTvRight.setEnabled(true);
    }

    /**
     * The storage key joins the upload type name, the current time in milliseconds and a
     * six-character random value, so two uploads in the same millisecond still get distinct keys.
     */
    private void qiniuUpload(byte[] img, final String uuid) {

        QnUploadHelper.uploadPic(img, UploadType.uploadTypeName("APIUpoadType_note") + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                Log.i("image_uri", url);
                // The returned key is appended to a fixed host prefix to form the full URL stored
                // in the image node, and the last one is kept in userImaUrl.
                userImaUrl = "http://images.example/" + url;
                editor.onImageUploadComplete(userImaUrl, uuid);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
                // Marks the editor node with this uuid as failed, so that image gets no URL.
                editor.onImageUploadFailed(uuid);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same name so the analytics can pair them into a visit.
        TCAgent.onPageStart(getApplicationContext(), "回答");
    }

    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "回答");
    }



    /**
     * Drops alpha and formats each channel as two upper-case hex digits; 0xFF3366CC becomes
     * "#3366CC".
     */
    final String colorHex(int color) {
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return String.format(Locale.getDefault(), "#%02X%02X%02X", r, g, b);
    }


    @Override
    public int getLayoutId() {
        return R.layout.act_raiders_publishs;
    }


    /**
     * Headings use the Bold file for normal and bold-italic styles and the Heavy file for bold and
     * italic styles.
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
     * Body text gets a separate Lato file for each of the four styles.
     */
    public Map<Integer, String> getContentface() {
        Map<Integer, String> typefaceMap = new HashMap<>();
        typefaceMap.put(Typeface.NORMAL, "fonts/Lato-Medium.ttf");
        typefaceMap.put(Typeface.BOLD, "fonts/Lato-Bold.ttf");
        typefaceMap.put(Typeface.ITALIC, "fonts/Lato-MediumItalic.ttf");
        typefaceMap.put(Typeface.BOLD_ITALIC, "fonts/Lato-BoldItalic.ttf");
        return typefaceMap;
    }

}
