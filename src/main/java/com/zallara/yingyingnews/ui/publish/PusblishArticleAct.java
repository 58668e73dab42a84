/*
 * Activity for the last step of publishing an article: it takes the article already written as a
 * PushParemsBean from the "bean" extra, shows its cover, topics, category tags and linked country,
 * city or school, and sends it to the server either as a publication ("bbs.article.push") or as a
 * draft ("bbs.article.draft"). The fields paremsBean, pushLogBean, listTopic and listTag are the
 * shared state. initData fills them from the intent, and the RxBus handler updates them when other
 * screens post results. Both send paths build a new map, add the relation keys, then call
 * addParems, so addParems always writes into the map that was just created. updateView handles
 * every gateway response. The isFinish flag decides whether a successful draft save also closes
 * this screen and the editor.
 */
package com.zallara.yingyingnews.ui.publish;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvino.market.appcontainer.util.YYDeviceHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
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
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.bean.PushLogBean;
import com.zallara.yingyingnews.ui.bean.PushParemsBean;
import com.zallara.yingyingnews.ui.bean.TagBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.activity.PushSearchLogAct;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.adapter.TagAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.TopicAdapter;
import com.zallara.yingyingnews.ui.view.SwitchView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * 发布文章
 */

public class PusblishArticleAct extends BaseFluxActivity<HomeStore, HomeActions> implements RequestPermissionListener {

    @BindView(R.id.ll_topic)
    LinearLayout ll_topic;

    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.tv_submit)
    TextView tv_submit;
    @BindView(R.id.switchs_yc)
    SwitchView switchs_yc;
    @BindView(R.id.tv_area_name)
    TextView tv_area_name;
    @BindView(R.id.ll_go_gl)
    LinearLayout ll_go_log;
    @BindView(R.id.switchs_canShowOut)
    SwitchView switchs_canShowOut;
    @BindView(R.id.switchs_canReprint)
    SwitchView switchs_canReprint;

    @BindView(R.id.tv_hint_tag)
    TextView tv_hint_tag;
    @BindView(R.id.tv_tag)
    TextView tv_tag;

    /**
     * Area id, title and type from the launching intent. When the id is present they seed
     * pushLogBean, the relation that publishing requires.
     */
    String areaid;
    String areatitle;
    String areatype;
    /**
     * Request parameters for the current publish or draft call. It is replaced with a new map
     * before each call, so keys from an earlier attempt are never carried over.
     */
    HashMap<String, Object> map;
    @BindView(R.id.tv_hint_topic)
    TextView tv_hint_topic;
    @BindView(R.id.tv_hint_country)
    TextView tv_hint_country;
    @BindView(R.id.ll_setting)
    LinearLayout ll_setting;
    @BindView(R.id.flowTag)
    FlowTagLayout flowTagLayout;
    @BindView(R.id.flow_topic)
    FlowTagLayout flowTopic;
    @BindView(R.id.iv_head)
    ImageView iv_head;

    @BindView(R.id.toolbar_tv_right)
    TextView toolbar_tv_right;

    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;

    /**
     * Article being published. Its getters feed addParems, and it is replaced outright when an
     * RxBus 1032 message arrives.
     */
    PushParemsBean paremsBean;

    TagAdapter tagAdapter;
    TopicAdapter topicAdapter;

    /**
     * Category tags from the "bbs.tags" response. The same list object is given to tagAdapter, so
     * it is cleared and refilled in place rather than reassigned.
     */
    private List<TagBean.TagsBean> listTag;

    TagBean.TagsBean tagsBean;

    /**
     * Selected topics. The same list is shared with topicAdapter and passed to CheckTopicAct, so
     * updates clear and refill it.
     */
    List<CheckTopicBean.BbsTopicListBean> listTopic;
    CheckTopicBean.BbsTopicListBean country;

    private boolean tagCheck = true;
    /**
     * Set only by the leave-dialog's save action. After a successful draft save it makes the
     * screen close. Every other path resets it to false.
     */
    private boolean isFinish = false;

    List<String> topicIdList = new ArrayList<>();
    /**
     * Linked country, city or school. Publishing is refused while it or its relate type is null.
     */
    PushLogBean pushLogBean;

    private boolean isDwkf = true,isSmyc = false, isZz = false, isAddr = false;
    /**
     * Full URL of the last uploaded cover image, built in qiniuUpload.
     */
    String addr = "", userImaUrl = "";
    private String topicId;
    private String topicName;
    /**
     * Pixel size of the cover bitmap, filled in asynchronously by Glide. While they are still 0,
     * addParems sends 400 by 600 instead.
     */
    int imgWidth = 0, imgHeight = 0;

    List<CheckTopicBean.BbsTopicListBean> selectList;


    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_pusblish_article;
    }

    /**
     * Reads all intent extras before building the views, because the topic list, area label and
     * switches are set up from them.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        selectList = new ArrayList<>();
        areaid = getIntent().getStringExtra("id");
        areatitle = getIntent().getStringExtra("title");
        areatype = getIntent().getStringExtra("type");
        topicId = getIntent().getStringExtra("topicId");
        topicName = getIntent().getStringExtra("topicName");

        // The toolbar back arrow behaves like onBackPressed: it posts the current bean under
        // message 1004 and then asks whether to save a draft.
        setup("发布文章", R.mipmap.res_ic_back, view -> {
            RxBusUtil.getIntanceBus().post(new RxBusMessage(1004, paremsBean));
            showPopupWindow();
        });
        toolbar_tv_right.setText("发布");
        toolbar_tv_right.setVisibility(View.VISIBLE);
        listTag = new ArrayList<>();
        listTopic = new ArrayList<>();
        // A topic passed directly in the intent is added first and marked selected, ahead of any
        // topics the bean already carries.
        if (!TextUtils.isEmpty(topicId)) {
            listTopic.add(new CheckTopicBean.BbsTopicListBean(topicId, topicName, true));
        }

        // An area passed in the intent hides the placeholder hint and becomes the initial
        // relation. The bean's own relate fields below may replace it.
        if (!TextUtils.isEmpty(areaid)) {
            tv_hint_country.setVisibility(View.GONE);
            tv_area_name.setText("" + areatitle);
            pushLogBean = new PushLogBean(areaid, areatitle, areatype);
        }
        // The bean is read from the intent and dereferenced straight away, so callers must always
        // supply the "bean" extra.
        paremsBean = (PushParemsBean) getIntent().getSerializableExtra("bean");

        // The cover is loaded twice: once into iv_head for display, and once as a bitmap only to
        // record its width and height for the request.
        if (!TextUtils.isEmpty(paremsBean.getArticleCover())) {
            GlideUtils.getInstance().loadImg(mContext, paremsBean.getArticleCover(), iv_head);
            Glide.with(mContext)
                    .asBitmap()
                    .load(paremsBean.getArticleCover())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            imgWidth = resource.getWidth();
                            imgHeight = resource.getHeight();
                        }
                    });
        }


        // Merges the bean's topics into the list and stores their ids as a JSON array. For
        // example, ids 5, 7 and 5 become a two-element array. The order follows HashSet iteration,
        // not the selection order.
        if (null != paremsBean.getListTopic() && paremsBean.getListTopic().size() > 0) {
            listTopic.addAll(paremsBean.getListTopic());
            List<String> listTag = new ArrayList<>();
            for (int i = 0; i < listTopic.size(); i++) {
                listTag.add("" + listTopic.get(i).getTopicId());
            }
            paremsBean.setBbsTopicDOList(new Gson().toJson(removeDuplicate(listTag)));
        }

        if (null != paremsBean) {
            // canReprint "2" switches reprinting off. Any other value, including null or empty,
            // counts as allowed and leaves the switch as it is.
            if ("2".equals(paremsBean.getCanReprint())) {
                isZz = false;
                switchs_canReprint.setOpened(false);
            } else {
                isZz = true;
            }
            // Only the exact value "yes" marks the article as original and turns the switch on.
            if ("yes".equals(paremsBean.getOriginal())) {
                isSmyc = true;
                switchs_yc.setOpened(true);
            } else {
                isSmyc = false;
            }
            if (!TextUtils.isEmpty(paremsBean.getArticleId())) {
                switchs_yc.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                    @Override
                    public void toggleToOn(SwitchView view) {

                    }

                    @Override
                    public void toggleToOff(SwitchView view) {

                    }
                });
            }
            // The id checks run country, then city, then school, and each match overwrites
            // pushLogBean. So a school id wins over a city id, and a city id wins over a country
            // id.
            if (!TextUtils.isEmpty(paremsBean.getRelateName())) {
                if (!TextUtils.isEmpty(paremsBean.getCountryId())) {
                    pushLogBean = new PushLogBean(paremsBean.getCountryId(), paremsBean.getRelateName(), "country");
                }
                if (!TextUtils.isEmpty(paremsBean.getCityId())) {
                    pushLogBean = new PushLogBean(paremsBean.getCityId(), paremsBean.getRelateName(), "city");
                }
                if (!TextUtils.isEmpty(paremsBean.getSchoolId())) {
                    pushLogBean = new PushLogBean(paremsBean.getSchoolId(), paremsBean.getRelateName(), "school");
                }
                tv_hint_country.setVisibility(View.GONE);
                tv_area_name.setText("" + pushLogBean.getRelateName());
            }
        }


        // Only the first entry of the bean's country list is kept.
        if (null != paremsBean.getBbsCountry() && paremsBean.getBbsCountry().size() > 0) {
            country = paremsBean.getBbsCountry().get(0);
        }
        // Both adapters hold the same list objects as this activity, so later in-place changes
        // followed by notifyDataSetChanged redraw the flow layouts.
        tagAdapter = new TagAdapter(mContext, listTag);
        flowTagLayout.setAdapter(tagAdapter);
        tagAdapter.notifyDataSetChanged();

        topicAdapter = new TopicAdapter(mContext, listTopic);
        flowTopic.setAdapter(topicAdapter);
        topicAdapter.notifyDataSetChanged();
        if (listTopic.size() > 0) {
            tv_hint_topic.setVisibility(View.GONE);
        }
        // Starts the tag request. The reply fills listTag in updateView.
        getTags();
        registerRxBus(messageRxBusMessage -> {
            // Message 1003 carries the whole new topic selection. It replaces the list, rebuilds
            // the deduplicated id JSON, and stores the list back into the bean so both views of
            // the topics stay the same.
            if (1003 == messageRxBusMessage.what) {
                List<CheckTopicBean.BbsTopicListBean> list = (List<CheckTopicBean.BbsTopicListBean>) messageRxBusMessage.obj;
                listTopic.clear();
                listTopic.addAll(list);
                tv_hint_topic.setVisibility(View.GONE);
                topicAdapter.notifyDataSetChanged();
                List<String> listTag = new ArrayList<>();
                for (int i = 0; i < listTopic.size(); i++) {
                    listTag.add(listTopic.get(i).getTopicId());
                }

                paremsBean.setBbsTopicDOList(new Gson().toJson(removeDuplicate(listTag)));
                paremsBean.setListTopic(listTopic);
            }
            // Message 1025 replaces the relation used by the publish check and updates its label.
            if (1025 == messageRxBusMessage.what) {
                pushLogBean = (PushLogBean) messageRxBusMessage.obj;
                tv_area_name.setText("" + pushLogBean.getRelateName());
                tv_hint_country.setVisibility(View.GONE);
            }
            if (1017 == messageRxBusMessage.what) {
                country = (CheckTopicBean.BbsTopicListBean) messageRxBusMessage.obj;
            }
            // Message 1032 swaps in a whole new bean. Any later setter calls and addParems read
            // from the new object.
            if (1032 == messageRxBusMessage.what) {
                paremsBean = (PushParemsBean) messageRxBusMessage.obj;
            }
            // Message 1031 sets the article category from a chosen tag. A null payload leaves
            // everything unchanged.
            if (1031 == messageRxBusMessage.what) {
                tagsBean = (TagBean.TagsBean) messageRxBusMessage.obj;
                if (null != tagsBean) {
                    paremsBean.setArticleClassifie(tagsBean.getTagId() + "");
                    tv_tag.setText("" + tagsBean.getTagName());
                    tv_hint_tag.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Deduplicates in place. The given list is emptied, refilled from a HashSet and returned as
     * the same object. The original element order is not kept.
     */
    public static List removeDuplicate(List list) {
        HashSet<String> h = new HashSet<>(list);
        list.clear();
        list.addAll(h);
        return list;
    }

    /**
     * Asks the gateway for the first page of three linked-location records.
     */
    private void getBbsRelateLog() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNum", 1);
        map.put("pageSize", 3);
        actionsCreator().gateway(this, "bbs.relate.log", map);
    }

    @Override
    public void setListener() {
        click(ll_go_log).subscribe(o -> {
            startActivity(new Intent(mContext, PushSearchLogAct.class));
        });
        // Asks for camera and storage permissions under request code 1000. onPermissionGranted
        // opens the image picker.
        click(iv_head).subscribe(o -> {
            requestPermission(PusblishArticleAct.this,
                    1000,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
        });
        click(ll_topic).subscribe(o -> {
            // The topic list is sent as a Serializable extra, so the picker screen receives a copy
            // of the current selection.
            startActivity(new Intent(mContext, CheckTopicAct.class).putExtra("bean", (Serializable) listTopic));
        });
        click(ll_setting).subscribe(o -> {
            startActivity(new Intent(mContext, PublishSettingAct.class).putExtra("bean", paremsBean));
        });
        click(ll_tag).subscribe(o -> {
            startActivity(new Intent(mContext, AddTagAct.class));
        });
        // Tag chips act as a single choice. Tapping the selected chip clears the category to "".
        // Tapping another chip deselects every chip and then selects it. For example, with tag 2
        // selected, tapping tag 5 sets articleClassifie to "5".
        flowTagLayout.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if (listTag.get(position).isSelect()) {
                    listTag.get(position).setSelect(false);
                    paremsBean.setArticleClassifie("");
                } else {
                    for (int i = 0; i < listTag.size(); i++) {
                        listTag.get(i).setSelect(false);
                    }
                    paremsBean.setArticleClassifie("" + listTag.get(position).getTagId());
                    listTag.get(position).setSelect(true);
                }
                tagAdapter.notifyDataSetChanged();
            }
        });
        click(tv_add).subscribe(o -> {
            // A network status of -1 or 0 counts as offline. isFinish is cleared so this manual
            // draft save keeps the screen open.
            if (YYDeviceHelper.getNetWorkStatus(mContext) != -1 && YYDeviceHelper.getNetWorkStatus(mContext) != 0) {
                isFinish = false;
                addCgx();
            } else {
                showToast("网络异常");
            }
        });
        // Publishing checks, in order, that the network is up, that a cover exists and that a
        // relation is linked. Each failed check returns with a toast before any request state
        // changes.
        click(toolbar_tv_right).subscribe(o -> {
            if (YYDeviceHelper.getNetWorkStatus(mContext) != -1 && YYDeviceHelper.getNetWorkStatus(mContext) != 0) {
                if (TextUtils.isEmpty(paremsBean.getArticleCover())) {
                    showToast("请先添加头图");
                    return;
                }
                // A new map is created before the relation key is added, because addParems only
                // adds to the current map.
                map = new HashMap<>();
                Log.e("cccccc", new Gson().toJson(pushLogBean));
                if (pushLogBean == null || pushLogBean.getRelateType() == null) {
                    showToast("请关联国家（地区）/城市/学校项");
                    return;
                }

                if (pushLogBean != null && pushLogBean.getRelateType() != null) {
                    // Exactly one of countryId, cityId or schoolId is sent, chosen by the relate
                    // type. An unknown type adds no relation key.
                    switch (pushLogBean.getRelateType()) {
                        case "country":
                            map.put("countryId", pushLogBean.getRelateId() + "");
                            break;
                        case "city":
                            map.put("cityId", pushLogBean.getRelateId() + "");
                            break;
                        case "school":
                            map.put("schoolId", pushLogBean.getRelateId() + "");
                            break;
                        default:
                            break;
                    }
                }
                showLoading();
                // The publish button stays disabled until a "bbs.article.push" success or onError
                // enables it again, which blocks repeat submissions.
                toolbar_tv_right.setEnabled(false);
                // Once a draft has been saved, its id (stored from the draft response) goes with
                // the publish request.
                if (null != paremsBean && !TextUtils.isEmpty(paremsBean.getArticleDraftId())) {
                    map.put("articleDraftId", paremsBean.getArticleDraftId() + "");//草稿ID
                }
                addParems();
                if (null != paremsBean && !TextUtils.isEmpty(paremsBean.getArticleDraftId())) {
                    map.put("articleDraftId", paremsBean.getArticleDraftId() + "");//草稿ID
                }
                Log.e("Ccccccccc", new Gson().toJson(map));
                // The result comes back through updateView or onError.
                actionsCreator().gateway(this, "bbs.article.push", map);
            } else {
                showToast("网络异常");
            }
        });
    }

    /**
     * Saves a draft with the same parameters as publishing. It does not check for a cover or a
     * relation. Whether the screen closes afterwards depends on isFinish at the time the response
     * arrives.
     */
    private void addCgx() {
        map = new HashMap<>();
        Log.e("cccccc", new Gson().toJson(pushLogBean));
        showLoading();

        if (pushLogBean != null && pushLogBean.getRelateType() != null) {
            switch (pushLogBean.getRelateType()) {
                case "country":
                    map.put("countryId", pushLogBean.getRelateId() + "");
                    break;
                case "city":
                    map.put("cityId", pushLogBean.getRelateId() + "");
                    break;
                case "school":
                    map.put("schoolId", pushLogBean.getRelateId() + "");
                    break;
                default:
                    break;
            }

        }
        if (null != paremsBean && !TextUtils.isEmpty(paremsBean.getArticleDraftId())) {
            map.put("articleDraftId", paremsBean.getArticleDraftId() + "");//草稿ID
        }
        addParems();
        actionsCreator().gateway(this, "bbs.article.draft", map);
    }

    /**
     * Precondition: map must already have been assigned by the caller. Fields are appended with +
     * "", so a null getter value is sent as the text "null". Optional picture lists and articleId
     * are added only when not empty.
     */
    private void addParems() {

        map.put("userId", TokenManager.getInstance().getUserId());
        map.put("articleName", paremsBean.getArticleName() + "");
        map.put("serviceItems", "");
        map.put("articleContent", paremsBean.getArticleContent() + "");
        map.put("articleHtmlContent", paremsBean.getArticleHtmlContent() + "");
        if (!TextUtils.isEmpty(paremsBean.getBbsArticlePicDOList())) {
            map.put("bbsArticlePicDOList", paremsBean.getBbsArticlePicDOList() + "");
        }
        // Fallback cover size. For example, if the Glide callback has not run yet, imgWidth is 0
        // and 400 is sent, and the height becomes 600 the same way.
        map.put("articleCoverWidth", imgWidth == 0 ? 400 : imgWidth);
        map.put("articleCoverHeight", imgHeight == 0 ? 600 : imgHeight);
        map.put("articleCover", paremsBean.getArticleCover() + "");
        map.put("canShowOut", "1");
        // Defaults for unset choices: canReprint "2" and original "no".
        map.put("canReprint", TextUtils.isEmpty(paremsBean.getCanReprint()) ? "2" : paremsBean.getCanReprint());
        map.put("original", TextUtils.isEmpty(paremsBean.getOriginal()) ? "no" : paremsBean.getOriginal());
        map.put("articleType", paremsBean.getArticleType() + "");
        map.put("bbsTopicDOList", paremsBean.getBbsTopicDOList() + "");
        // The stored showLocation ("1" shown, "2" hidden) is sent; an empty one counts as "2".
        map.put("showLocation", TextUtils.isEmpty(paremsBean.getShowLocation()) ? "2" : paremsBean.getShowLocation());
        // The publish country and city are sent as empty strings when unset, never as "null".
        map.put("publishCountry", TextUtils.isEmpty(paremsBean.getPublishCountry()) ? "" : paremsBean.getPublishCountry());
        map.put("publishCity", TextUtils.isEmpty(paremsBean.getPublishCity()) ? "" : paremsBean.getPublishCity());
        if (!TextUtils.isEmpty(paremsBean.getArticleId())) {
            map.put("articleId", paremsBean.getArticleId() + "");
        }
        map.put("articleClassifie", paremsBean.getArticleClassifie() + "");
    }

    /**
     * Sends an ACTION_CANCEL event to the cover view before teardown, which ends any touch
     * sequence still in progress on it.
     */
    @Override
    public void onDestroy() {
        iv_head.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        super.onDestroy();
    }

    private void getTags() {
        actionsCreator().gateway(this, "bbs.tags", new HashMap<String, Object>());
    }


    /**
     * On any failed request the spinner is hidden, a pending close-after-draft is cancelled, and
     * the publish button is enabled again.
     */
    @Override
    public void onError(int requestCode, String url, String message) {
        super.onError(requestCode, url, message);
        hideLoading();
        isFinish = false;
        toolbar_tv_right.setEnabled(true);
    }

    /**
     * The spinner is hidden for every response. Only code 200 is acted on, and the url picks the
     * branch.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        hideLoading();
        if (event.code == 200) {
            switch (event.url) {
                case "bbs.relate.log":
                    List<PushLogBean> bbsRelateList = new Gson().fromJson(event.data.toString(), new TypeToken<List<PushLogBean>>() {
                    }.getType());
                    break;
                // Replaces the tag list in place. If the bean already has a category, the matching
                // tag's name is shown. The chips' selected state is not changed here.
                case "bbs.tags":
                    TagBean tagBean = new Gson().fromJson(event.data.toString(), TagBean.class);
                    listTag.clear();
                    listTag.addAll(tagBean.getTags());
                    if (!TextUtils.isEmpty(paremsBean.getArticleClassifie())) {
                        for (int i = 0; i < listTag.size(); i++) {
                            if (paremsBean.getArticleClassifie().equals(listTag.get(i).getTagId())) {
                                tv_tag.setText("" + listTag.get(i).getTagName());
                                tv_hint_tag.setVisibility(View.GONE);
                            }
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                    break;
                // On success, the editor screen is closed through its static instance, messages
                // 1011 and 1029 are posted, and this screen finishes.
                case "bbs.article.push":
                    hideLoading();
                    toolbar_tv_right.setEnabled(true);
                    showToast("发布成功");
                    if (null != EditerWebviewAct.getInstance()) {
                        EditerWebviewAct.getInstance().finish();
                    }
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    finish();
                    break;
                // The returned draft id is stored in the bean, so later saves and the publish
                // request refer to the same draft. The screens close only when the save came from
                // the leave dialog.
                case "bbs.article.draft":
                    showToast("内容将保存在“我的”-草稿箱中");
                    paremsBean.setArticleDraftId(event.data.toString() + "");
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    if (isFinish) {
                        if (null != EditerWebviewAct.getInstance()) {
                            EditerWebviewAct.getInstance().finish();
                        }
                        finish();
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles only a successful picker result. Only the first selected image is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    if (null != selectList && selectList.size() != 0) {
                        LocalMedia media = selectList.get(0);
                        String path;
                        // The compressed path is preferred. Otherwise the crop output path is
                        // used, since the picker is set up to crop.
                        if (media.isCompressed()) {// 压缩后
                            path = media.getCompressPath();
                        } else {
                            path = media.getCutPath();
                        }
                        qiniuUpload(path);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads the cover under a key made of the type prefix, the current milliseconds and a random
     * six-part suffix. On success the cover URL is saved in the bean, measured and displayed. On
     * failure the error is only logged and the old cover stays.
     */
    private void qiniuUpload(String picturePath) {
        String keySuffix = UploadType.uploadTypeName("APIUpoadType_note");
        QnUploadHelper.uploadPic(picturePath, keySuffix + System.currentTimeMillis() + ConvertUtils.randomSix(), new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String urlPath) {
                Log.i("image_uri", urlPath);
                userImaUrl = "http://img.cdn.example/" + urlPath;
                paremsBean.setArticleCover(userImaUrl + "");
                Glide.with(mContext)
                        .asBitmap()
                        .load(userImaUrl)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                imgWidth = resource.getWidth();
                                imgHeight = resource.getHeight();
                            }
                        });
                GlideUtils.getInstance().loadImg(mContext, userImaUrl, iv_head);
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                Log.i("key", key + info.error);
            }
        });
    }

    /**
     * Opens the gallery for a single image, with cropping and compression on and a minimum
     * compress size of 800. The result arrives in onActivityResult under CHOOSE_REQUEST.
     */
    @Override
    public void onPermissionGranted() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .compress(true)
                .minimumCompressSize(800)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 弹出PopupWindow
     */
    private void showPopupWindow() {
        // 隐藏软键盘
        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        // 获取自定义布局的视图
        LinearLayout layout =
                (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.dialog_back_edit, null);
        // The dialog is a full-screen, focusable popup that covers the activity until it is
        // dismissed.
        final PopupWindow window = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, true);
        //自定义区域
        LinearLayout rel = (LinearLayout) layout.findViewById(R.id.rel_bottom);
        LinearLayout ll_add = (LinearLayout) layout.findViewById(R.id.ll_add);
        LinearLayout ll_back = (LinearLayout) layout.findViewById(R.id.ll_back);
        // Saves a draft and sets isFinish, so the draft response closes this screen and the
        // editor.
        click(ll_add).subscribe(o -> {
            isFinish = true;
            window.dismiss();
            addCgx();
        });
        // Leaves without saving anything.
        click(ll_back).subscribe(o -> {
            window.dismiss();
            finish();
        });
        // Tapping the backdrop area only dismisses the dialog.
        click(rel).subscribe(o -> {
            window.dismiss();
        });
        // 设置弹出源出现和消失的动画
        window.setAnimationStyle(R.style.racharge_dialog_animation);
        // 设置PopupWindow可触摸
        window.setTouchable(true);

        // Dims the activity to 0.4 alpha while the popup is shown. The dismiss listener sets it
        // back to 1, so every way of dismissing restores full brightness.
        final WindowManager.LayoutParams wl = getWindow().getAttributes(); // 如果要设置透明度
        // 设置activity的透明度为.4
        wl.alpha = 0.4f;
        getWindow().setAttributes(wl);

        // 添加PopupWindow窗口关闭事件
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // 设置activity的透明度为1
                WindowManager.LayoutParams wl = getWindow().getAttributes();
                wl.alpha = 1f;
                getWindow().setAttributes(wl);
            }
        });

        // 设置在PopupWindow之外点击之后PopupWindow的响应事件
        window.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;// 注意不能返回true
            }
        });

        // 加了这句代码才能使back键和点击外部有效果
        window.setBackgroundDrawable(new BitmapDrawable());
        // Lets a tap outside the popup dismiss it, together with the background drawable set just
        // above.
        window.setOutsideTouchable(true);
        // Lets the popup cover the status bar too.
        fitPopupWindowOverStatusBar(true, window);
        // 设置弹窗动画
        window.setAnimationStyle(R.style.AnimationActivity);
        // 设置PopupWindow的位置
        window.showAtLocation(toolbar_tv_right, Gravity.BOTTOM, 0, 0);

    }

    /**
     * Sets PopupWindow's private mLayoutInScreen field through reflection, only on API 21 and
     * later. If the field is missing or cannot be set, the error is printed and the popup keeps
     * its default layout.
     */
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popup) {
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                Field field = PopupWindow.class.getDeclaredField("mLayoutInScreen");
                field.setAccessible(true);
                field.set(popup, needFullScreen);//设置PopupWindow全屏，覆盖StatusBar
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts page timing for the analytics SDK. onPause ends it with the same page name, so
        // the two names must stay identical.
        TCAgent.onPageStart(getApplicationContext(), "发布文章");
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "发布文章");
        super.onPause();
    }

    /**
     * super is not called, so Back never closes the screen directly. It posts the bean under
     * message 1004 and shows the leave dialog, whose buttons decide whether to save or discard.
     */
    @Override
    public void onBackPressed() {
        RxBusUtil.getIntanceBus().post(new RxBusMessage(1004, paremsBean));
        showPopupWindow();
    }
}
