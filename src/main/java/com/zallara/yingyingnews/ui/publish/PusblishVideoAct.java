/*
 * Drives a screen that publishes a video post, saves it as a draft, or reopens a post or draft for
 * editing. Picking a video posts its path on the RxBus. The bus handler asks for storage
 * permission and runs an FFmpeg command on the file. The output is uploaded, then a compressed
 * thumbnail is uploaded as the cover, and the two resulting URLs are kept in userImaUrl and
 * articleCoverStr. Topic, tag, relation and settings choices arrive as RxBus messages that update
 * listTopic, pushLogBean, tagsBean and paremsBean; publishing and draft saving both fill the
 * shared map through addParems, and updateView handles each reply by its request name.
 */
package com.zallara.yingyingnews.ui.publish;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvino.market.appcommon.utils.FileUtil;
import com.solvino.market.appcontainer.util.YYDeviceHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.SoftKeyboardUtils;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zalbemex.common.utils.OnTagClickListener;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qiniu.android.http.ResponseInfo;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleDetailsBean;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.bean.PushLogBean;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.bean.ReviewDetailBean;
import com.zallara.yingyingnews.ui.bean.TagBean;
import com.zallara.yingyingnews.ui.bean.VideoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.PushSearchLogAct;
import com.zallara.yingyingnews.ui.home.adapter.PusblishGlAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.adapter.TagAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.TopicAdapter;
import com.zallara.yingyingnews.ui.view.SwitchView;
import com.zallara.yingyingnews.util.BitmapFileSetting;
import com.zallara.yingyingnews.util.FileUtils;
import com.zallara.yingyingnews.util.Utils;
import com.zallara.yingyingnews.util.VideoUtil;

import io.microshow.rxffmpeg.RxFFmpegCommandSupport;
import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * 发布游记 视频
 */
@Router("openPage/videoPublish")
public class PusblishVideoAct extends BaseFluxActivity<HomeStore, HomeActions> implements RequestPermissionListener {
    /**
     * Anchor view for the leave-screen popup, which showPopupWindow shows at the bottom of the
     * window relative to it.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    /**
     * Title text; together with userImaUrl it decides whether leaving asks about saving a draft,
     * and publishing refuses an empty value.
     */
    @BindView(R.id.tv_title)
    EditText tv_title;
    @BindView(R.id.iv_add_video)
    ImageView iv_add_video;
    @BindView(R.id.flowTag)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.ll_go_gl)
    LinearLayout ll_go_log;
    private List<PushLogBean> logBeanList;
    PusblishGlAdapter logAdapter;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.tv_tag)
    TextView tv_tag;
    @BindView(R.id.tv_hint_country)
    TextView tv_hint_country;
    @BindView(R.id.tv_hint_tag)
    TextView tv_hint_tag;
    @BindView(R.id.flow_topic)
    FlowTagLayout flowTopic;
    TagAdapter tagAdapter;
    /**
     * Holds publish options kept outside the form fields: topic id JSON, classification tag id,
     * draft and article ids and location flags; addParems copies them into the request map, and a
     * 1032 bus message can replace the whole object.
     */
    PushParemsBean paremsBean;
    private List<TagBean.TagsBean> listTag;
    List<CheckTopicBean.BbsTopicListBean>  listTopic;
    TopicAdapter topicAdapter;
    /**
     * Set either from a 1017 bus message or from the first bbsCountry entry of a loaded article or
     * draft.
     */
    CheckTopicBean.BbsTopicListBean country;
    @BindView(R.id.switchs_canShowOut)
    SwitchView switchs_canShowOut;
    @BindView(R.id.switchs_canReprint)
    SwitchView switchs_canReprint;
    @BindView(R.id.switchs_yc)
    SwitchView switchs_yc;
    ArticleDetailsBean detailsBean;
    /**
     * The related country, city or school; its relate type picks which id key the request map
     * gets, and publishing stops with a toast while it or its type is null.
     */
    PushLogBean  pushLogBean;
    /**
     * Shown during FFmpeg compression and cancelled on finish, cancel or error.
     */
    private ProgressDialog mProgressDialog;
    /**
     * startTime and endTime are System.nanoTime readings around compression; showDialog reports
     * their difference.
     */
    private long startTime;
    private long endTime;
    private String topicId;
    private String topicName;
    private boolean tagCheck=true;
    /**
     * Width, height and duration of the chosen video, read from the local file or from a loaded
     * article; addParems sends them and the FFmpeg step uses the width and height.
     */
    VideoBean  videoBean = new VideoBean();
    /**
     * URL of the uploaded cover; stays empty until a cover upload succeeds or an article is
     * loaded, and while it is empty a publish tap uploads the cover instead of publishing.
     */
    private String articleCoverStr = "";
    private  String articleId="";
    private  String draftId="";
    List<String> topicIdList;
    /**
     * Request parameters shared by publish and draft saving; each of them creates a fresh map
     * before addParems writes into it, so the map has to exist before addParems runs.
     */
    HashMap<String, Object> map;
    /**
     * True only when draft saving was started from the leave-screen popup, so that the
     * bbs.article.draft reply closes this screen; the draft button and onError reset it to false.
     */
    private boolean isFinish = false;
    String areaid;
    String areatitle;
    String areatype;
    private RxPermissions rxPermissions=null;
    /**
     * Requested through RxPermissions before compression, which writes its output into the public
     * Downloads directory.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Frame taken from the chosen video and later replaced by one taken from the compressed file;
     * it is the source of every cover upload.
     */
    Bitmap bitmap;
    /**
     * Rebuilt by addParems on each call as a one-entry list describing the video and its cover.
     */
    private List<ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean> paremsBeanList;
    /**
     * URL of the uploaded video, built from the upload key; empty means no video has been added
     * yet.
     */
    String userImaUrl="";
    /**
     * Cover pixel size, filled asynchronously by Glide once a cover URL loads; while either value
     * is still 0, addParems sends 400 by 600 instead.
     */
    int imgWidth=0;
    int imgHeight=0;
    TagBean.TagsBean  tagsBean;
    /**
     * Reads the launch extras, sets up the toolbar and both adapters, starts the detail or
     * draft-detail request when an articleId or draftId was passed, requests the tag list and
     * registers the RxBus handler that receives results from the picker flow and the sub-screens.
     * A topicId extra seeds listTopic with one selected topic, and an id extra seeds pushLogBean
     * with the given id, title and type.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        articleId = getIntent().getStringExtra("articleId");
        areaid = getIntent().getStringExtra("id");
        areatitle = getIntent().getStringExtra("title");
        areatype = getIntent().getStringExtra("type");
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");
        draftId = getIntent().getStringExtra("draftId");

        // The toolbar back arrow follows the same rule as onBackPressed: with no video URL and an
        // empty title it just closes, otherwise it shows the save-draft popup.
        setup("视频发布", R.mipmap.res_ic_back, view -> {
            if(TextUtils.isEmpty(userImaUrl)&&TextUtils.isEmpty(tv_title.getText().toString())){
                finish();
            }else {
                showPopupWindow();
            }
        });
        rxPermissions=new RxPermissions(PusblishVideoAct.this);
        toolbarTvRight.setText("发布");
        toolbarTvRight.setVisibility(View.VISIBLE);
        paremsBean=new PushParemsBean();
        listTag=new ArrayList<>();
        listTopic=new ArrayList<>();
        if(!TextUtils.isEmpty(topicId)){
            listTopic.add(new  CheckTopicBean.BbsTopicListBean(topicId,topicName,true));
        }
        // A preset relation from the intent shows its title but leaves the hint visible; only the
        // 1025 handler hides that hint.
        if(!TextUtils.isEmpty(areaid)){
          tv_area_name.setText(""+areatitle);
          pushLogBean=new PushLogBean(areaid,areatitle,areatype);
        }
        tagAdapter=new TagAdapter(mContext,listTag);
        flowTagLayout.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();

        //话题
        topicAdapter=new TopicAdapter(mContext,listTopic);
        flowTopic.setAdapter(topicAdapter);
        topicAdapter.notifyDataSetChanged();
        // An articleId opens an existing post for editing; the bbs.article.detail reply in
        // updateView fills the form.
        if (!TextUtils.isEmpty(articleId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("articleId", articleId);
            actionsCreator().gateway(this, "bbs.article.detail", map);
        }
        if (!TextUtils.isEmpty(draftId)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("articleDraftId", draftId);
            actionsCreator().gateway(this, "bbs.article.draft.detail", map);
        }
        // The tag list is fetched on every open; its reply fills the label for a classification
        // already stored in paremsBean, if any.
        getTags();
        // Each code below is checked in turn, and the message's obj or msg is cast to the type
        // that code carries.
        registerRxBus(message -> {
            // A 1003 message carries the full topic selection: listTopic is replaced rather than
            // merged, and its ids are stored as a JSON array string, so ids 12 and 34 become
            // ["12","34"].
            if(1003==message.what){
                List<CheckTopicBean.BbsTopicListBean>  list= (List<CheckTopicBean.BbsTopicListBean>) message.obj;
                listTopic.clear();
                listTopic.addAll(list);
                topicAdapter.notifyDataSetChanged();
                List<String> list1=new ArrayList<>();
                for (int j = 0; j <listTopic.size() ; j++) {
                    list1.add(listTopic.get(j).getTopicId());
                }
                 paremsBean.setBbsTopicDOList(new Gson().toJson(list1));
                 paremsBean.setListTopic(listTopic);

            }

            if(1017==message.what){
                country = (CheckTopicBean.BbsTopicListBean) message.obj;
            }
            // A 1020 message carries the local path of the chosen video, posted by
            // onActivityResult; compression starts only once both storage permissions are granted,
            // otherwise a toast explains the refusal.
            if(1020==message.what){
                rxPermissions.request(PERMISSIONS_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean){
                            runFFmpegRxJava(message.msg);
                        }else {
                            Toast.makeText(mContext,"您拒绝了权限，请往设置里开启权限",Toast.LENGTH_LONG).show();
                        }
                    }
                });

            }
            // A 1025 message sets the relation, shows its name and hides the empty-relation hint.
            if(1025==message.what){
                pushLogBean= (PushLogBean) message.obj;
                tv_area_name.setText(""+pushLogBean.getRelateName());
                tv_hint_country.setVisibility(View.GONE);
            }
            // A 1032 message replaces paremsBean as a whole, so values set on the old bean, such
            // as a draft id, survive only if the new object carries them.
            if(1032==message.what){
                paremsBean= (PushParemsBean) message.obj;
            }
            // A 1031 message sets the classification to the chosen tag; a null object is ignored,
            // so the earlier choice stays.
            if(1031==message.what){
                tagsBean= (TagBean.TagsBean) message.obj;
                if(tagsBean!=null){
                    paremsBean.setArticleClassifie(""+tagsBean.getTagId());
                    tv_tag.setText(""+tagsBean.getTagName());
                    tv_hint_tag.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Requests page 1 of the relation log with 3 entries; the reply is parsed into logBeanList in
     * updateView.
     */
    private void getBbsRelateLog() {
        HashMap map = new HashMap();
        map.put("pageNum", 1);
        map.put("pageSize", 3);

        actionsCreator().gateway(this, "bbs.relate.log", map);    }

    /**
     * Wires the click handlers of the form rows, the video picker, the draft button, the publish
     * action and the tag flow layout.
     */
    @Override
    public void setListener() {


        /***
         * 地址库
         */
        click(ll_go_log).subscribe(o -> {
      startActivity(new Intent(mContext, PushSearchLogAct.class));
        });
        // Video picking asks for camera and storage permissions under request code 1000 and passes
        // this activity as the listener, whose onPermissionGranted opens the gallery.
        click(iv_add_video).subscribe(o -> requestPermission(PusblishVideoAct.this,1000,Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE));
        click(ll_topic).subscribe(o -> {
            // The current topics go out as a Serializable extra; the cast holds because listTopic
            // is always created as an ArrayList and only cleared and refilled after that.
            startActivity(new Intent(mContext, CheckTopicAct.class).putExtra("bean",(Serializable) listTopic));
        });
        // A draft saved from this button keeps the screen open, which is why isFinish is cleared
        // first.
        click(tv_add).subscribe(o -> {
            isFinish=false;
            addCgx();
        });
        click(ll_tag).subscribe(o -> {
            startActivity(new Intent(mContext, AddTagAct.class));
        });
        click(ll_setting).subscribe(o -> {
            startActivity(new Intent(mContext, PublishSettingAct.class).putExtra("bean",paremsBean));
        });
        // Publish checks run in this order: network, title, video, cover, then relation; a network
        // status of -1 or 0 stops with a toast.
        click(toolbarTvRight).subscribe(o -> {
            int i = YYDeviceHelper.getNetWorkStatus(mContext);
            if(i==-1||YYDeviceHelper.getNetWorkStatus(mContext)== 0){
                showToast("网络异常");
                return;
            }
            if(TextUtils.isEmpty(tv_title.getText().toString())){
                showToast("请输入标题");
                return;
            }
            if(TextUtils.isEmpty(userImaUrl)){
                showToast("请添加视频");
                return;
            }
            // With no cover URL yet, this tap only uploads the thumbnail as the cover and does not
            // publish; once that upload has set articleCoverStr, a later tap takes the publish
            // branch. Without a thumbnail the user has to add the video again.
            if(TextUtils.isEmpty(articleCoverStr)){
                if(bitmap!=null){
                    String publishVideo = BitmapFileSetting.compressImage(bitmap).getAbsolutePath();
                    qiniuUpload(publishVideo,2);
                }else {
                    showToast("获取视频封面失败，请重新添加视频");
                }
            }else {
                map = new HashMap();
                // The relation decides the id key: type city with id 7 adds cityId "7". An unknown
                // type adds no key but still publishes, while a null bean or null type stops here.
                if(pushLogBean!=null&&pushLogBean.getRelateType()!=null){
                    switch (pushLogBean.getRelateType()){
                        case "country":
                            map.put("countryId", ""+pushLogBean.getRelateId());
                            break;
                        case "city":
                            map.put("cityId", ""+pushLogBean.getRelateId());
                            break;
                        case "school":
                            map.put("schoolId", ""+pushLogBean.getRelateId());
                            break;
                    }
                }else {
                    showToast("请关联国家（地区）/城市/学校项");
                    return;
                }

                // The button stays disabled until onError re-enables it; on success the screen
                // finishes instead.
                toolbarTvRight.setEnabled(false);
                showLoading();
                addParems();
                // The draft id ties this publish to a draft opened or saved earlier in this
                // screen.
                if(paremsBean!=null&&!TextUtils.isEmpty(paremsBean.getArticleDraftId())){
                    map.put("articleDraftId", ""+paremsBean.getArticleDraftId());
                }
                actionsCreator().gateway(this, "bbs.article.push", map);
            }
        });

        // Single selection: tapping the selected tag clears it and the classification; tapping
        // another one clears every flag, then selects it and stores its id as the classification.
        flowTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if(listTag.get(position).isSelect()){
                    listTag.get(position).setSelect(false);
                    paremsBean.setArticleClassifie("");
                }else {
                    for (int i = 0; i <listTag.size() ; i++) {
                        listTag.get(i).setSelect(false);
                    }
                    paremsBean.setArticleClassifie(""+ listTag.get(position).getTagId());
                    listTag.get(position).setSelect(true);
                }
                tagAdapter.notifyDataSetChanged();

            }
        });

    }
    /**
     * Any failed request hides loading, cancels a pending close-after-draft and re-enables the
     * publish button.
     */
    @Override
    public void onError(int errorCode, String errorMessage, String requestUrl) {
        super.onError(errorCode, errorMessage, requestUrl);
        hideLoading();
        isFinish=false;
        toolbarTvRight.setEnabled(true);
    }

    /**
     * Requests the tag list with no parameters; the bbs.tags reply refills listTag.
     */
    private void getTags() {
        HashMap map = new HashMap();

        actionsCreator().gateway(this, "bbs.tags", map);
    }


    /**
     * Replies are handled only when the code is 200, but every reply hides loading first, so a
     * non-200 reply leaves the form unchanged.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        hideLoading();
        if (changeEvent.code == 200) {
            switch (changeEvent.url) {
                // After publishing, bus messages 1029 and 1011 are posted before the screen
                // closes.
                case "bbs.article.push":
                    hideLoading();
                    showToast("发布成功");
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                    finish();
                    break;
                case "bbs.relate.log":
                    logBeanList = new Gson().fromJson(changeEvent.data.toString(), new TypeToken<List<PushLogBean>>() {
                    }.getType());

                    break;
                // Fills the form from an existing post: title, video URL and metrics, cover,
                // relation, topics, switches and classification. The video is not uploaded again,
                // so publishing reuses these URLs.
                case "bbs.article.detail":
                    detailsBean = new Gson().fromJson(changeEvent.data.toString(), ArticleDetailsBean.class);

                    tv_title.setText(""+detailsBean.getArticleDetail().getArticleName());
                    userImaUrl=""+detailsBean.getArticleDetail().getVideoUrl();
                    videoBean.setWidth(detailsBean.getArticleDetail().getVideoWidth());
                    videoBean.setHeight(detailsBean.getArticleDetail().getVideoHeight());
                    videoBean.setDuration(detailsBean.getArticleDetail().getVideoTime());
                    articleCoverStr=""+detailsBean.getArticleDetail().getArticleCover();
                    GlideUtils.getInstance().loadImg(mContext,articleCoverStr,iv_add_video);
                    // Country, city and school are checked in that order and each non-empty id
                    // overwrites the bean, so the last one wins: with countryId 5 and schoolId 9
                    // the relation becomes school 9.
                    if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getRelateName())){
                        if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getCountryId())){
                            pushLogBean=new PushLogBean(detailsBean.getArticleDetail().getCountryId(),detailsBean.getArticleDetail().getRelateName(),"country");
                        }
                        if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getCityId())){
                            pushLogBean=new PushLogBean(detailsBean.getArticleDetail().getCityId(),detailsBean.getArticleDetail().getRelateName(),"city");
                        }
                        if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getSchoolId())) {
                            pushLogBean = new PushLogBean(detailsBean.getArticleDetail().getSchoolId(), detailsBean.getArticleDetail().getRelateName(), "school");
                        }
                        tv_area_name.setText(""+pushLogBean.getRelateName());
                    }
                    // 取封面尺寸
                    Glide.with(mContext)
                            .asBitmap()
                            .load(articleCoverStr)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    imgWidth = bitmap.getWidth();
                                    imgHeight = bitmap.getHeight();
                                }
                            });
                    // Loaded topics are appended, so a topic passed in the launch intent stays
                    // ahead of them in the list.
                    listTopic.addAll(detailsBean.getArticleDetail().getBbsTopicDOList());
                    topicAdapter.notifyDataSetChanged();
                    if(detailsBean.getArticleDetail().getBbsCountry()!=null&&detailsBean.getArticleDetail().getBbsCountry().size()>0){
                        country=   detailsBean.getArticleDetail().getBbsCountry().get(0);
                    }

                    topicIdList=new ArrayList<>();
                    for (int j = 0; j <listTopic.size() ; j++) {
                        topicIdList.add(listTopic.get(j).getTopicId());

                    }
                    paremsBean.setBbsTopicDOList(new Gson().toJson(topicIdList));
                    paremsBean.setListTopic(listTopic);
                    // Server flags map to switches: canShowOut and canReprint are on only for 1,
                    // and original only for the text yes. addParems writes them back the same way
                    // and sends 2 and no for off.
                    if(detailsBean.getArticleDetail().getCanShowOut() ==1){
                        switchs_canShowOut.setOpened(true);
                    }else {
                        switchs_canShowOut.setOpened(false);
                    }
                    if(detailsBean.getArticleDetail().getCanReprint() ==1){
                        switchs_canReprint.setOpened(true);
                    }else {
                        switchs_canReprint.setOpened(false);
                    }

                    if("yes".equals(detailsBean.getArticleDetail().getOriginal())){
                        switchs_yc.setOpened(true);
                    }else {
                        switchs_yc.setOpened(false);
                    }
                    paremsBean.setArticleId(articleId);
                    paremsBean.setArticleClassifie(detailsBean.getArticleDetail().getArticleClassifie());
                    if(!TextUtils.isEmpty(paremsBean.getArticleId())){
                        switchs_yc.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                            @Override
                            public void toggleToOn(SwitchView view) {
                            }

                            @Override
                            public void toggleToOff(SwitchView view) {

                            }
                        });
                    }
                    // Marks the stored tag only when the tag list has already arrived; if the
                    // bbs.tags reply comes later, that case fills the label from paremsBean
                    // instead.
                    if(listTag.size()>0&&!TextUtils.isEmpty(paremsBean.getArticleClassifie())){
                        for (int i = 0; i <listTag.size() ; i++) {
                            if(paremsBean.getArticleClassifie().equals(listTag.get(i).getTagId())){
                                listTag.get(i).setSelect(true);
                            }
                        }

                    }
                    tagAdapter.notifyDataSetChanged();


                    break;

                // The draft reply's data is the draft id; storing it makes the next save or
                // publish from this screen send the same articleDraftId.
                case "bbs.article.draft":
                    showToast("内容将保存在“我的”-草稿箱中");
                    paremsBean.setArticleDraftId(""+changeEvent.data.toString());
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    // Only the popup's save path sets isFinish, so only that path closes this
                    // screen and, when an instance exists, EditerWebviewAct too.
                    if(isFinish){
                        if(EditerWebviewAct.getInstance()!=null){
                            EditerWebviewAct.getInstance().finish();
                        }
                        finish();
                    }
                    break;
                // Fills the form in the same way as bbs.article.detail, except that paremsBean
                // keeps the draft id for the next save or publish and no tag is marked selected
                // here.
                case "bbs.article.draft.detail":
                    detailsBean = new Gson().fromJson(changeEvent.data.toString(), ArticleDetailsBean.class);

                    paremsBean.setArticleDraftId(draftId);
                    tv_title.setText(""+detailsBean.getArticleDetail().getArticleName());
                    userImaUrl=""+detailsBean.getArticleDetail().getVideoUrl();
                    videoBean.setWidth(detailsBean.getArticleDetail().getVideoWidth());
                    videoBean.setHeight(detailsBean.getArticleDetail().getVideoHeight());
                    videoBean.setDuration(detailsBean.getArticleDetail().getVideoTime());
                    articleCoverStr=""+detailsBean.getArticleDetail().getArticleCover();
                    GlideUtils.getInstance().loadImg(mContext,articleCoverStr,iv_add_video);
                    if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getRelateName())){
                        if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getCountryId())){
                            pushLogBean=new PushLogBean(detailsBean.getArticleDetail().getCountryId(),detailsBean.getArticleDetail().getRelateName(),"country");
                        }
                        if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getCityId())){
                            pushLogBean=new PushLogBean(detailsBean.getArticleDetail().getCityId(),detailsBean.getArticleDetail().getRelateName(),"city");
                        }
                        if(!TextUtils.isEmpty(detailsBean.getArticleDetail().getSchoolId())) {
                            pushLogBean = new PushLogBean(detailsBean.getArticleDetail().getSchoolId(), detailsBean.getArticleDetail().getRelateName(), "school");
                        }
                        tv_area_name.setText(""+pushLogBean.getRelateName());
                    }
                    // 取封面尺寸
                    Glide.with(mContext)
                            .asBitmap()
                            .load(articleCoverStr)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    imgWidth = bitmap.getWidth();
                                    imgHeight = bitmap.getHeight();
                                }
                            });
                    listTopic.addAll(detailsBean.getArticleDetail().getBbsTopicDOList());
                    topicAdapter.notifyDataSetChanged();
                    if(detailsBean.getArticleDetail().getBbsCountry()!=null&&detailsBean.getArticleDetail().getBbsCountry().size()>0){
                        country=   detailsBean.getArticleDetail().getBbsCountry().get(0);
                    }

                    topicIdList=new ArrayList<>();
                    for (int j = 0; j <listTopic.size() ; j++) {
                        topicIdList.add(listTopic.get(j).getTopicId());

                    }
                    paremsBean.setBbsTopicDOList(new Gson().toJson(topicIdList));
                    paremsBean.setListTopic(listTopic);
                    if(detailsBean.getArticleDetail().getCanShowOut() ==1){
                        switchs_canShowOut.setOpened(true);
                    }else {
                        switchs_canShowOut.setOpened(false);
                    }
                    if(detailsBean.getArticleDetail().getCanReprint() ==1){
                        switchs_canReprint.setOpened(true);
                    }else {
                        switchs_canReprint.setOpened(false);
                    }

                    if("yes".equals(detailsBean.getArticleDetail().getOriginal())){
                        switchs_yc.setOpened(true);
                    }else {
                        switchs_yc.setOpened(false);
                    }
                    // articleId is whatever the launch intent carried, so it is null or empty
                    // unless the intent also had one, and addParems then leaves out the articleId
                    // key.
                    paremsBean.setArticleId(articleId);
                    paremsBean.setArticleClassifie(detailsBean.getArticleDetail().getArticleClassifie());
                    if(!TextUtils.isEmpty(paremsBean.getArticleId())){
                        switchs_yc.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                            @Override
                            public void toggleToOn(SwitchView view) {

                            }

                            @Override
                            public void toggleToOff(SwitchView view) {

                            }
                        });
                    }
                    tagAdapter.notifyDataSetChanged();

                    break;

                // The fetched list replaces listTag; if a classification is already stored, the
                // matching tag name fills the label and hides the hint.
                case "bbs.tags":
                    TagBean bean = new Gson().fromJson(changeEvent.data.toString(), TagBean.class);
                    listTag.clear();
                    listTag.addAll(bean.getTags());
                    if(!TextUtils.isEmpty(paremsBean.getArticleClassifie())){
                        for (int i = 0; i <listTag.size() ; i++) {
                            if(paremsBean.getArticleClassifie().equals(listTag.get(i).getTagId())){
                                tv_tag.setText(""+listTag.get(i).getTagName());
                                tv_hint_tag.setVisibility(View.GONE);
                            }
                        }

                    }
                    tagAdapter.notifyDataSetChanged();

                    break;

            }
        }
    }

    /**
     * Saves the form as a draft. It needs network and either a title or a video URL, adds the
     * relation id only when one is set, fills the shared fields, adds any known draft id and sends
     * bbs.article.draft.
     */
    private void addCgx() {
        int i = YYDeviceHelper.getNetWorkStatus(mContext);
        if(i==-1||YYDeviceHelper.getNetWorkStatus(mContext)==0){
            showToast("网络异常");
            return;
        }
        if(TextUtils.isEmpty(userImaUrl)&&TextUtils.isEmpty(tv_title.getText().toString())){
            showToast("需填写正文或上传视频才能保存");
            return;
        }
        //草稿
        showLoading();
        map = new HashMap();
        if(pushLogBean!=null&&pushLogBean.getRelateType()!=null){
            switch (pushLogBean.getRelateType()){
                case "country":
                    map.put("countryId", ""+pushLogBean.getRelateId());
                    break;
                case "city":
                    map.put("cityId", ""+pushLogBean.getRelateId());
                    break;
                case "school":
                    map.put("schoolId", ""+pushLogBean.getRelateId());
                    break;
            }
        }
        addParems();
        if(paremsBean!=null&&!TextUtils.isEmpty(paremsBean.getArticleDraftId())){
        map.put("articleDraftId", ""+paremsBean.getArticleDraftId());
        }
        actionsCreator().gateway(this, "bbs.article.draft", map);
    }

    /**
     * Fills map with the fields common to publish and draft. Switch states become the strings 1 or
     * 2, the article type is 4 on every call, and the cover size falls back to 400 by 600 while
     * imgWidth or imgHeight is 0.
     */
    private void addParems() {
        map.put("userId", TokenManager.getInstance().getUserId());
        map.put("articleName", tv_title.getText().toString());
        map.put("videoUrl", ""+userImaUrl);
        map.put("videoWidth", videoBean.getWidth());
        map.put("videoHeight", videoBean.getHeight());
        map.put("videoTime", videoBean.getDuration());
        map.put("articleCover", ""+articleCoverStr);
        map.put("articleCoverWidth", imgWidth==0?400:imgWidth);
        map.put("articleCoverHeight", imgHeight==0?600:imgHeight);
        map.put("canShowOut", ""+(switchs_canShowOut.isOpened()?"1":"2"));
        map.put("canReprint", ""+(switchs_canReprint.isOpened()?"1":"2"));
        map.put("articleType", "4");
        // bbsTopicDOList is already a JSON string here; string concatenation turns an unset value
        // into the text null.
        map.put("bbsTopicDOList", "" + paremsBean.getBbsTopicDOList());
        // Builds a one-entry list of type video that repeats the cover URL, video URL and sizes as
        // strings, for example cover height 600 and width 400. If anything here throws, the
        // bbsArticlePicDOList key is left out of the map.
        try {
            paremsBeanList=new ArrayList<>();
            paremsBeanList.add(0,new  ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("video",articleCoverStr,map.get("articleCoverHeight").toString(),map.get("articleCoverWidth").toString(),map.get("videoUrl").toString(),map.get("videoHeight").toString(),map.get("videoWidth").toString() ));
            map.put("bbsArticlePicDOList", new Gson().toJson(paremsBeanList));
        } catch (Exception e) {
        }
        // showLocation is the flag stored by the settings screen ("1" shown, "2" hidden), "2" when
        // unset. The country and city fields fall back to empty strings, never null.
        map.put("showLocation", TextUtils.isEmpty(paremsBean.getShowLocation())?"2":paremsBean.getShowLocation());
        map.put("publishCountry",  TextUtils.isEmpty(paremsBean.getPublishCountry())?"":paremsBean.getPublishCountry());
        map.put("publishCity",  TextUtils.isEmpty(paremsBean.getPublishCity())?"":paremsBean.getPublishCity());
        //编辑 必须传入articleId
        if(!TextUtils.isEmpty(paremsBean.getArticleId())){
            map.put("articleId", ""+paremsBean.getArticleId());
        }
        map.put("articleClassifie", ""+paremsBean.getArticleClassifie());
        map.put("original", ""+ (switchs_yc.isOpened()?"yes":"no"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pusblish_video;
    }

    @Override
    protected boolean flux() {
        return true;
    }
    /**
     * Handles only a successful gallery result and uses just the first picked item. The path goes
     * out as a 1020 message whose handler compresses it, while the thumbnail and metadata are read
     * from the original file now and replaced after compression.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // 视频选择结果回调
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if(images==null||images.size()==0){
                return;
            }
            String path = images.get(0).getPath();
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1020,path));

            bitmap = VideoUtil.getLocalVideoBitmap(path);
            videoBean= VideoUtil.getLocalVideoDuration(path);
        }
    }

    /**
     * Uploads a file under a key made of the video upload prefix, the current millisecond time and
     * ConvertUtils.randomSix(); type 1 adds .mp4 and marks a video, type 2 a cover. A video
     * success stores a URL built from the key and then chains a type 2 upload of the thumbnail, so
     * in this chain the cover starts only after the video is done. A cover success stores a URL
     * built from the returned value and measures the image with Glide.
     */
    private void qiniuUpload(String videoPath, int type) {
        showLoading();
        String filePath = videoPath;
        String key = UploadType.uploadTypeName("APIUpoadType_video")
                + System.currentTimeMillis()
                + ConvertUtils.randomSix();
        if (type == 1) {
            key = UploadType.uploadTypeName("APIUpoadType_video")
                    + System.currentTimeMillis()
                    + ConvertUtils.randomSix()+".mp4";
        }

        // The callback needs an effectively final copy of key to rebuild the video URL on success.
        String finalKey = key;
        QnUploadHelper.uploadPic(filePath, key, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                // Each call shows loading and both callbacks hide it; the chained cover upload
                // shows it again.
                hideLoading();
                Log.i("image_uri", url);
                if (type == 1) {
                    userImaUrl = "http://yun.media-cdn.example/" + finalKey;
                    // 视频上传完后再上传封面
                    if(bitmap!=null){
                        iv_add_video.setImageBitmap(bitmap);
                        File file = BitmapFileSetting.compressImage(bitmap);
                        qiniuUpload(file.getAbsolutePath(),2);
                    }
                } else {
                    articleCoverStr = "http://yun.media-cdn.example/" + url;
                    Glide.with(mContext)
                            .asBitmap()
                            .load(articleCoverStr)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                                    imgWidth = bitmap.getWidth();
                                    imgHeight = bitmap.getHeight();
                                }
                            });
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                hideLoading();
                showToast("上传失败");
                Log.i("key", key + info.error);
            }
        });
    }

    /**
     * Opens the picker for a single video, with the camera option and a 300-second limit; the
     * choice comes back to onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    @Override
    public void onPermissionGranted() {
        FileUtils.copyFilesToSdCard(mContext);
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofVideo())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)// 是否裁剪 true or false
                .cropCompressQuality(70)// 裁剪压缩质量
                .compress(true)// 是否压缩 true or false
                .minimumCompressSize(800)// 小于多少kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 true or false
                .videoMaxSecond(300)
                .withAspectRatio(1,1)
                .forResult(PictureConfig.CHOOSE_REQUEST);    }

    /**
     * 压缩选中的视频，完成后上传
     *
     * @param srcPath
     */
    final void runFFmpegRxJava(String srcPath) {
        // Opening the dialog also records the start time that showDialog measures from.
        openProgressDialog();

        // The output goes to Downloads, named out_VID_ plus a yyyyMMdd_HHmmss timestamp formatted
        // in the device locale, then .mp4.
        String filePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                .getAbsolutePath() + File.separator + "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale(mContext)).format(new Date()) + ".mp4";
        // The watermark is looked up at this fixed path; its presence only changes the log line
        // and the option string built next, and the same path goes to getBoxblur either way.
        String watermarkPath = "/storage/emulated/0/qutanlu/photos/res_ic_mark_logo.png";
        String path_logo;
        if(FileUtil.isFileExist(watermarkPath)){
            Log.e("tahsss","取本地图片成功");
            path_logo=" -i " + watermarkPath + " -filter_complex overlay=main_w-overlay_w-10:main_h-overlay_h-20:enable='between(t,1,600)' ";
        }else {
            Log.e("tahsss","取本地图片失败");
            path_logo = " ";
        }

        String path_size = "-b 1920k -r 30 -c:v h264 -c:a aac -strict -2 -movflags faststart -preset superfast";

        String yuanshi = srcPath.replaceAll(" ", "") + path_logo + path_size + " " + filePath;
        String pixels = "";
            String[] commands = ("ffmpeg -y -i " +yuanshi).split(" ");
            commands[3]=srcPath;
            if(FileUtil.isFileExist(watermarkPath)){
                commands[7] = "overlay=main_w-overlay_w-10 : main_h-overlay_h-20 : enable='between(t,1,600)'";
            }
        if(videoBean!=null){
            // pixels is the size written as width x height, for example 720x1280, and is passed to
            // getBoxblur along with the separate width and height.
            pixels=videoBean.getWidth()+"x"+videoBean.getHeight();
        }
        // The command that runs comes from RxFFmpegCommandSupport.getBoxblur; the subscriber
        // callbacks drive the dialog and the upload.
        RxFFmpegInvoke.getInstance()
                    .runCommandRxJava(
                    RxFFmpegCommandSupport.getBoxblur(watermarkPath, srcPath, filePath, pixels,videoBean.getWidth(),videoBean.getHeight())
            )
            .subscribe(new RxFFmpegSubscriber() {
                @Override
                public void onFinish() {
                    // After compression the output file is uploaded as the video, and the
                    // thumbnail and metrics are read again from it so later requests carry the
                    // compressed file's values.
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    showToast("压缩成功，正在上传");
                    qiniuUpload(filePath,1);
                    bitmap = VideoUtil.getLocalVideoBitmap(filePath);
                    videoBean= VideoUtil.getLocalVideoDuration(filePath);
                }

                @Override
                public void onProgress(int progress, long progressTime) {
                    // Progress updates only touch the dialog, and only while it exists.
                    if (mProgressDialog != null) {
                        mProgressDialog.setProgress(progress);
                        mProgressDialog.setMessage("视频正在压缩中,请稍后...");

                    }
                }

                @Override
                public void onCancel() {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    showDialog("已取消");
                }

                // Cancel and error both close the dialog and report the message with the elapsed
                // time; nothing is uploaded in those cases.
                @Override
                public void onError(String message) {
                    if (mProgressDialog != null) {
                        mProgressDialog.cancel();
                    }
                    showDialog("出错了 onError：" + message);
                }
            });
    }

    /**
     * Records the start time for showDialog and keeps the dialog so the subscriber callbacks can
     * update and cancel it.
     */
    public void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(this);
    }

    /**
     * Elapsed nanoseconds are divided by 1000 to give microseconds for convertUsToTime, so
     * 2,500,000,000 ns becomes 2,500,000 us.
     */
    private void showDialog(String message) {
        endTime = System.nanoTime();
        Utils.showDialog(this, message, Utils.convertUsToTime((endTime - startTime) / 1000, false));
    }
    /**
     * Page end and page start use the same page name, so the analytics calls pair up across pause
     * and resume.
     */
    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "视频发布");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "视频发布");
    }

    /**
     * Full-screen focusable popup shown when leaving with content: ll_add saves a draft and closes
     * after the reply, ll_back closes without saving, and rel_bottom only dismisses. The window is
     * dimmed to 0.4 alpha while it shows and restored to 1 on dismiss.
     */
    private void showPopupWindow() {
        // The keyboard is hidden first so it is not left open over the popup.
        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_back_edit, null);
        final PopupWindow popupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT, true);

        LinearLayout rel_bottom = contentView.findViewById(R.id.rel_bottom);
        LinearLayout ll_add = contentView.findViewById(R.id.ll_add);
        LinearLayout ll_back = contentView.findViewById(R.id.ll_back);
        click(ll_add).subscribe(o -> {
            isFinish = true;
            popupWindow.dismiss();
            addCgx();
        });
        click(ll_back).subscribe(o -> {
            popupWindow.dismiss();
            finish();
        });
        click(rel_bottom).subscribe(o -> {
            popupWindow.dismiss();
        });

        popupWindow.setAnimationStyle(R.style.racharge_dialog_animation);
        popupWindow.setTouchable(true);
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
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // A background drawable together with setOutsideTouchable lets a tap outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);

        // Lets the popup lay out over the status bar, so the full-size content covers the whole
        // screen.
        fitPopupWindowOverStatusBar(true, popupWindow);

        // This later style replaces the one set above and is the one in effect when the popup
        // shows.
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);


    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field by reflection on API 21 and later; below
     * that it does nothing, and a missing or inaccessible field only prints a stack trace.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popupWindow) {

        try {
            if (Build.VERSION.SDK_INT < 21) {
                return;
            }
            Field mLayoutInScreen = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            mLayoutInScreen.setAccessible(true);
            mLayoutInScreen.set(popupWindow, needFullScreen);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
    /**
     * 获取本地语言地区
     * @param context
     * @return
     */
    private static Locale getLocale(Context context) {
        // Uses the first configured locale on API 24 and later and the deprecated single locale
        // before that; here it only formats the timestamp in the output file name.
        Configuration config = context.getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(config) : getSystemLocaleLegacy(config);
    }

    @SuppressWarnings("deprecation")
    public static Locale getSystemLocaleLegacy(Configuration config){
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config){
        return config.getLocales().get(0);
    }
    /**
     * Same exit rule as the toolbar arrow: the screen closes directly only when both the video URL
     * and the title are empty.
     */
    @Override
    public void onBackPressed() {
        if(TextUtils.isEmpty(userImaUrl)&&TextUtils.isEmpty(tv_title.getText().toString())){
            finish();
        }else {
            showPopupWindow();
        }
    }
}
