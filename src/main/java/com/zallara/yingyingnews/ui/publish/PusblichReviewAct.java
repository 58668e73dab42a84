/*
 * Builds the screen where a user writes a company review or, when articleType is "5", an exposure
 * post, with a company, three star ratings, an optional title, body text, topics, up to six photos
 * and one video. initData reads the intent extras, builds the topic tags and media grid, and may
 * request draft, article or company details through the gateway; updateView receives each response
 * and fills the form from it. Publishing and saving a draft share one path: local media is
 * uploaded by qiniuUpload, entries gather in paremsBeanList, and once their count matches
 * photoPathList plus videoPathList, postData sends the form to the publish or draft endpoint,
 * chosen by isCgx. A picked video is handed over through RxBus message 1020, which asks for
 * storage permission, re-encodes the video with RxFFmpeg and uploads it. photoBeanList backs the
 * media grid and normally ends with the two add tiles, which several steps remove and re-append.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.solvino.market.appcommon.utils.FileUtil;
import com.solvino.market.appcontainer.util.YYDeviceHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.zalbemex.base.app.RequestPermissionListener;
import com.zalbemex.base.utils.QnUploadHelper;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.SoftKeyboardUtils;
import com.zalbemex.base.utils.UploadType;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.FlowTagLayout;
import com.zalbemex.common.utils.OnTagClickListener;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ArticleDetailsBean;
import com.zallara.yingyingnews.ui.bean.CheckTopicBean;
import com.zallara.yingyingnews.ui.bean.CompanyDetailBean;
import com.zallara.yingyingnews.ui.bean.CompanySearchBean;
import com.zallara.yingyingnews.ui.bean.ReviewDetailBean;
import com.zallara.yingyingnews.ui.bean.UploadReviewPhotoBean;
import com.zallara.yingyingnews.ui.bean.VideoBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.publish.adapter.PusblishReviewPhotoAdapter;
import com.zallara.yingyingnews.ui.publish.adapter.TopicReviewAdapter;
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
 * 文章点评，曝光发布界面
 * 曝光 articleType 5
 */
@Router(value = "openPage/assessPublish")
public class PusblichReviewAct extends BaseFluxActivity<HomeStore, HomeActions> implements PusblishReviewPhotoAdapter.Operation, RequestPermissionListener {

    /**
     * Anchor view for the discard-or-save popup shown by showPopupWindow.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    /**
     * Publish button: disabled once publishing starts, and enabled again by onError or a failed
     * upload.
     */
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.iv_company)
    QMUIRadiusImageView ivCompany;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ratingbar_company_score)
    RatingBar ratingbarCompanyScore;
    @BindView(R.id.tv_score)
    TextView tv_score;
    /**
     * Company card, made visible, with llNoCheckCompany hidden, once a company is known from
     * search, companyNo or a loaded article.
     */
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_add_qy)
    TextView tvAddQy;
    @BindView(R.id.ll_no_check_company)
    LinearLayout llNoCheckCompany;
    @BindView(R.id.ratingbar_service)
    RatingBar ratingbarService;
    @BindView(R.id.tv_service_score)
    TextView tvServiceScore;
    @BindView(R.id.ratingbar_price)
    RatingBar ratingbarPrice;
    @BindView(R.id.tv_price_score)
    TextView tvPriceScore;
    @BindView(R.id.ratingbar_xy)
    RatingBar ratingbarXy;
    @BindView(R.id.tv_xy_score)
    TextView tvXyScore;
    /**
     * Holds the selected topics followed by the "话题" (add topic) tile and, while the title field
     * is hidden, the "标题" (add title) tile.
     */
    @BindView(R.id.flowTag)
    FlowTagLayout flowTag;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_comment)
    EditText etComment;
    /**
     * Media grid backed by photoBeanList; initSelectPhoto gives it four columns and turns off
     * vertical scrolling.
     */
    @BindView(R.id.rv_bottom)
    RecyclerView rvBottom;
    /**
     * Save-to-draft button; its handler in setListener calls addCgx.
     */
    @BindView(R.id.tv_add)
    TextView tv_add;
    @BindView(R.id.iv_test)
    ImageView iv_test;
    /**
     * Title row: hidden until the "标题" tile is tapped or a loaded article has a title; its
     * visibility decides whether the "标题" tile is listed.
     */
    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    /**
     * Row with the three rating bars, hidden in exposure mode (articleType "5").
     */
    @BindView(R.id.ll_score)
    LinearLayout ll_score;


    /**
     * Adapter that draws listTopic inside flowTag.
     */
    TopicReviewAdapter topicReviewAdapter;
    /**
     * Tags on screen: the entries of selectList, then the "话题" tile, then, if the title row is
     * hidden, the "标题" tile. postData reads topic ids from this list.
     */
    List<CheckTopicBean.BbsTopicListBean> listTopic;
    /**
     * Topics picked in CheckTopicAct; passed back to it so the picker opens with the current
     * choice.
     */
    List<CheckTopicBean.BbsTopicListBean> selectList;
    PusblishReviewPhotoAdapter pusblishReviewPhotoAdapter;
    /**
     * Grid model: one bean per photo or video, with the "上传照片" and "上传视频" add tiles last while the
     * grid is idle.
     */
    private List<UploadReviewPhotoBean> photoBeanList;
    /**
     * Photo paths, at most six; an entry starting with "http" was already uploaded (loaded from an
     * article or draft) and is not uploaded again.
     */
    private List<String> photoPathList;
    /**
     * Video URL list, held to at most one entry by onPermissionGranted; filled with the remote URL
     * after upload or from a loaded article.
     */
    private List<String> videoPathList;
    /**
     * Extra from the intent; when it is non-empty, postData sends it together with orderId.
     */
    private String serviceItems;


    /**
     * Returns true so the base activity runs in flux mode, with gateway results arriving in
     * updateView.
     */
    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_push_reciew;
    }


    /**
     * Company number from the intent; when present, initData loads that company through
     * "company.review.detail".
     */
    private String companyNo;

    /**
     * Order id from the intent; when it is set, tapping the company card does not open the company
     * search, so the company cannot be changed.
     */
    private String orderId;


    /**
     * Reads the intent extras, sets up the toolbar, tags and media grid, registers the RxBus
     * handler, and starts any draft, company or article load. The responses are handled in
     * updateView.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        companyNo = getIntent().getStringExtra("companyNo");
        serviceItems = getIntent().getStringExtra("serviceItems");
        orderId = getIntent().getStringExtra("orderId");
        photoPathList = new ArrayList<>();
        videoPathList = new ArrayList<>();
        selectList = new ArrayList<>();
        // "5" selects exposure mode with no ratings; the publish handler requires all three
        // ratings only when this is "9".
        articleType = getIntent().getStringExtra("articleType");
        articleId = getIntent().getStringExtra("articleId");
        draftId = getIntent().getStringExtra("draftId");
        rxPermissions = new RxPermissions(this);
        if("5".equals(articleType)){
            // Back arrow: closes at once when no photo, no video and no body text were entered,
            // otherwise offers to save a draft. The title and ratings are not part of this check;
            // onBackPressed applies the same test.
            setup("写曝光", R.mipmap.res_ic_back, v -> {
                if (photoPathList.size() == 0 && videoPathList.size() == 0 && TextUtils.isEmpty(etComment.getText().toString())) {
                    finish();
                } else {
                    showPopupWindow();
                }
            });
            ll_score.setVisibility(View.GONE);
        }else {
            setup("写点评", R.mipmap.res_ic_back, v -> {
                if (photoPathList.size() == 0 && videoPathList.size() == 0 && TextUtils.isEmpty(etComment.getText().toString())) {
                    finish();
                } else {
                    showPopupWindow();
                }
            });
            ll_score.setVisibility(View.VISIBLE);
        }
        //传入有草稿Id
        if (!TextUtils.isEmpty(draftId)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("articleDraftId", draftId);
            actionsCreator().gateway(this, "bbs.article.draft.detail", hashMap);
        }
        toolbarTvRight.setText("发布");
        toolbarTvRight.setVisibility(View.VISIBLE);
        // These two calls create listTopic, photoBeanList and their adapters, which updateView and
        // the RxBus handler use when they refill the form.
        initFlowTag();
        initSelectPhoto();
        if (!TextUtils.isEmpty(companyNo)) {
            getCompanyDetail();
        }
        //选择话题回调
        registerRxBus(message -> {
            if (1003 == message.what) {
                List<CheckTopicBean.BbsTopicListBean> obj = (List<CheckTopicBean.BbsTopicListBean>) message.obj;
                // Rebuilds the tags from scratch: selected topics first, then the add-topic tile,
                // then the add-title tile unless the title row is already showing.
                listTopic.clear();
                selectList.clear();
                selectList.addAll(obj);
                listTopic.addAll(selectList);
                listTopic.add(new CheckTopicBean.BbsTopicListBean("话题"));
                //判断是否传入了标题，没有传标题的情况下，则显示添加标题按钮
                if (ll_title.getVisibility() != View.VISIBLE) {
                    listTopic.add(new CheckTopicBean.BbsTopicListBean("标题"));
                }

                topicReviewAdapter.notifyDataSetChanged();
            }
            //选择企业回调
            if (1009 == message.what) {
                companySearchBean = (CompanySearchBean.SearchListBean) message.obj;
                llCompany.setVisibility(View.VISIBLE);
                llNoCheckCompany.setVisibility(View.GONE);
                GlideUtils.getInstance().loadImg(mContext, companySearchBean.getBrandIcon() + "", ivCompany);
                tvName.setText(companySearchBean.getName());
                // The stars show the whole-number part of the score while the text shows it in
                // full, e.g. "4.6" gives 4 stars and "4.6分". parseDouble throws if the score is
                // null or not a number.
                double floor = Math.floor(Double.parseDouble(companySearchBean.getGeneralScore()));
                ratingbarCompanyScore.setStar((float) floor);
                tv_score.setText(companySearchBean.getGeneralScore() + "分");
            }

            // After storage permission is granted, the picked video is re-encoded and uploaded. If
            // it is refused, restoreAddTiles puts back the two add tiles that onActivityResult
            // removed.
            if (1020 == message.what) {
                rxPermissions.request(PERMISSIONS_STORAGE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean granted) throws Exception {
                                if (granted) {
                                    runFFmpegRxJava(message.msg);
                                } else {
                                    restoreAddTiles();
                                    Toast.makeText(mContext, "您拒绝了权限，请往设置里开启权限", Toast.LENGTH_LONG).show();
                                }
                            }
                        });

            }
        });
        //如果是编辑状态 传入页面的options
        if (!TextUtils.isEmpty(articleId)) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("articleId", articleId);
            actionsCreator().gateway(this, "review.detail", hashMap);
        }
    }

    /**
     * Loads the company named by companyNo; updateView fills the company card from the
     * "company.review.detail" reply.
     */
    private void getCompanyDetail() {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("companyNo", companyNo);
        actionsCreator().gateway(this, "company.review.detail", hashMap);
    }


    /**
     * Creates the grid model with only the photo and video add tiles, and registers this activity
     * as the adapter's Operation for add, delete and preview taps.
     */
    private void initSelectPhoto() {
        photoBeanList = new ArrayList<>();
        rvBottom.setLayoutManager(new GridLayoutManager(mContext, 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        photoBeanList.add(new UploadReviewPhotoBean("上传照片", ""));
        photoBeanList.add(new UploadReviewPhotoBean("上传视频", ""));

        pusblishReviewPhotoAdapter = new PusblishReviewPhotoAdapter(photoBeanList);
        rvBottom.setAdapter(pusblishReviewPhotoAdapter);
        pusblishReviewPhotoAdapter.setOperation(this);
    }

    /**
     * Starts the tags with the two add tiles. Tapping "标题" shows the title row and removes that
     * tile for good. Tapping "话题" opens CheckTopicAct with selectList, which reports back through
     * RxBus 1003.
     */
    private void initFlowTag() {
        listTopic = new ArrayList<>();
        listTopic.add(new CheckTopicBean.BbsTopicListBean("话题"));
        listTopic.add(new CheckTopicBean.BbsTopicListBean("标题"));
        topicReviewAdapter = new TopicReviewAdapter(mContext, listTopic);
        flowTag.setAdapter(topicReviewAdapter);
        topicReviewAdapter.notifyDataSetChanged();
        flowTag.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, int position) {
                if ("标题".equals(listTopic.get(position).getTopicName())) {
                    ll_title.setVisibility(View.VISIBLE);
                    listTopic.remove(position);
                    topicReviewAdapter.notifyDataSetChanged();
                } else if ("话题".equals(listTopic.get(position).getTopicName())) {
                    // The ArrayList is cast to Serializable so it can travel as an intent extra.
                    startActivity(new Intent(mContext, CheckTopicAct.class)
                            .putExtra("bean", (Serializable) selectList));
                }
            }
        });
    }


    /**
     * Wires the company search, publish, rating and save-draft controls.
     */
    @Override
    public void setListener() {
        //搜索企业
        click(tvAddQy).subscribe(unit -> {
                    startActivity(new Intent(mContext, SearchCompanyAct.class));
                }
        );
        // The company can be changed from the card only when no orderId was passed in.
        click(llCompany).subscribe(unit -> {
            if (TextUtils.isEmpty(orderId)) {
                startActivity(new Intent(mContext, SearchCompanyAct.class));
            }
        });
        //发布
        click(toolbarTvRight).subscribe(unit -> {
            // A network status of -1 or 0 from YYDeviceHelper is treated as offline.
            if (YYDeviceHelper.getNetWorkStatus(mContext) == -1 || YYDeviceHelper.getNetWorkStatus(mContext) == 0) {
                showToast("网络异常");
                return;
            }

            if (companySearchBean == null) {
                showToast("请先选择企业");
                return;
            }
            if (TextUtils.isEmpty(etComment.getText().toString())) {
                showToast("请输入点评内容");
                return;
            }
            if("9".equals(articleType)){
                if (ratingbarServiceCount == 0) {
                    showToast("请选择服务评分");
                    return;
                }
                if (ratingbarPriceCount == 0) {
                    showToast("请选择价格评分");
                    return;
                }
                if (ratingbarXyCount == 0) {
                    showToast("请选择信用评分");
                    return;
                }
            }
            // The button stays disabled until onError or a failed upload enables it again, so one
            // tap cannot start a second publish.
            toolbarTvRight.setEnabled(false);
            showLoading();
            // With no media, postData gets an empty JSON array, "[]".
            if (photoPathList.size() == 0 && videoPathList.size() == 0) {
                paremsBeanList = new ArrayList<>();
                postData(new Gson().toJson(paremsBeanList));
            } else {
                // paremsBeanList is rebuilt from nothing. Each media item either adds its entry
                // here or starts an upload whose callback adds it; whichever adds the last entry
                // calls postData.
                paremsBeanList = new ArrayList<>();
                //上传图片
                for (int i = 0; i < videoPathList.size(); i++) {
                    // bitmap is null when the video came from a loaded article rather than the
                    // picker, so the existing grid bean, matched by videoUrl, is reused. Otherwise
                    // the cover frame is compressed and uploaded as type 3. Video entries go to
                    // index 0 so the video is listed first.
                    if (bitmap == null) {
                        for (int j = 0; j < photoBeanList.size(); j++) {
                            if (videoPathList.get(i).equals(photoBeanList.get(j).getVideoUrl())) {
                                paremsBeanList.add(0, new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("video", photoBeanList.get(j).getPath(),
                                        photoBeanList.get(j).getPicHeight(), photoBeanList.get(j).getPicWidth(), photoBeanList.get(j).getVideoUrl(),
                                        photoBeanList.get(j).getVideoHeight(), photoBeanList.get(j).getVideoWidth()));
                            }
                        }
                        // Posts only when every item has an entry, e.g. one video and two remote
                        // photos post once the list holds 3.
                        if (paremsBeanList.size() == (videoPathList.size() + photoPathList.size()))
                            postData(new Gson().toJson(paremsBeanList));
                    } else {
                        qiniuUpload(BitmapFileSetting.compressImage(bitmap).getAbsolutePath(), 3);
                    }
                }

                for (int i = 0; i < photoPathList.size(); i++) {
                    // An "http" prefix marks a photo that is already remote, so its bean's size is
                    // reused; a local path is uploaded as type 1 and added in the upload callback.
                    if (photoPathList.get(i).startsWith("http")) {
                        for (int j = 0; j < photoBeanList.size(); j++) {
                            if (photoPathList.get(i).equals(photoBeanList.get(j).getPath())) {
                                paremsBeanList.add(new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("pic", photoBeanList.get(j).getPath(),
                                        photoBeanList.get(j).getPicHeight(), photoBeanList.get(j).getPicWidth(), "", "", ""));
                            }
                        }
                        if (paremsBeanList.size() == (videoPathList.size() + photoPathList.size()))
                            postData(new Gson().toJson(paremsBeanList));
                    } else {
                        qiniuUpload(photoPathList.get(i), 1);
                    }
                }
            }
        });
        //评分逻辑
        ratingbarService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                if (RatingCount == 5) {
                    ratingbarService.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_red_score));
                } else {
                    ratingbarService.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_score_xin));
                }
                ratingbarService.setStar(RatingCount);
                ratingbarServiceCount = RatingCount;
                tvServiceScore.setText(RatingCount + "分");
            }
        });
        ratingbarPrice.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                if (RatingCount == 5) {
                    ratingbarPrice.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_red_score));
                } else {
                    ratingbarPrice.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_score_xin));
                }
                ratingbarPrice.setStar(RatingCount);
                ratingbarPriceCount = RatingCount;
                tvPriceScore.setText(RatingCount + "分");
            }
        });
        ratingbarXy.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                if (RatingCount == 5) {
                    ratingbarXy.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_red_score));
                } else {
                    ratingbarXy.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_score_xin));
                }
                ratingbarXy.setStar(RatingCount);
                ratingbarXyCount = RatingCount;
                tvXyScore.setText(RatingCount + "分");
            }
        });
        //保存草稿箱
        click(tv_add).subscribe(unit -> {
                    if (YYDeviceHelper.getNetWorkStatus(mContext) == -1 || YYDeviceHelper.getNetWorkStatus(mContext) == 0) {
                        showToast("网络异常");
                        return;
                    }
                    if (!isUpSuccess) {
                        showToast("请等待图片上传完成");
                        return;
                    }
                    isFinish = false;
                    addCgx();

                }
        );
    }

    //添加草稿箱
    private void addCgx() {
        //校验数据
        if (photoPathList.size() == 0 && videoPathList.size() == 0 && TextUtils.isEmpty(etComment.getText().toString())) {
            showToast("需填写点评或上传(图片/视频)才能保存");
            return;
        }
        showLoading();
        isCgx = true;
        if (photoPathList.size() == 0 && videoPathList.size() == 0) {
            postData(new Gson().toJson(paremsBeanList));
        } else {
            paremsBeanList = new ArrayList<>();
            //上传图片
            for (int i = 0; i < videoPathList.size(); i++) {
                if (bitmap == null) {
                    for (int j = 0; j < photoBeanList.size(); j++) {
                        if (videoPathList.get(i).equals(photoBeanList.get(j).getVideoUrl())) {
                            paremsBeanList.add(0, new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("video", photoBeanList.get(j).getPath(),
                                    photoBeanList.get(j).getPicHeight(), photoBeanList.get(j).getPicWidth(), photoBeanList.get(j).getVideoUrl(),
                                    photoBeanList.get(j).getVideoHeight(), photoBeanList.get(j).getVideoWidth()));
                        }
                    }
                    if (paremsBeanList.size() == (videoPathList.size() + photoPathList.size()))
                        postData(new Gson().toJson(paremsBeanList));
                } else {
                    qiniuUpload(BitmapFileSetting.compressImage(bitmap).getAbsolutePath(), 3);
                }
            }

            for (int i = 0; i < photoPathList.size(); i++) {
                if (photoPathList.get(i).startsWith("http")) {
                    for (int j = 0; j < photoBeanList.size(); j++) {
                        if (photoPathList.get(i).equals(photoBeanList.get(j).getPath())) {
                            paremsBeanList.add(new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("pic", photoBeanList.get(j).getPath(),
                                    photoBeanList.get(j).getPicHeight(), photoBeanList.get(j).getPicWidth(), "", "", ""));
                        }
                    }
                    if (paremsBeanList.size() == (videoPathList.size() + photoPathList.size()))
                        postData(new Gson().toJson(paremsBeanList));
                } else {
                    qiniuUpload(photoPathList.get(i), 1);
                }
            }
        }
    }


    /**
     * Hides loading, re-enables publishing and clears isFinish, so a draft save that fails does
     * not close the screen.
     */
    @Override
    public void onError(int code, String message, String url) {
        super.onError(code, message, url);
        hideLoading();
        isFinish = false;
        toolbarTvRight.setEnabled(true);
    }

    /**
     * Handles gateway replies with code 200 only, chosen by the endpoint name in event.url.
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {

        if (event.code == 200) {
            switch (event.url) {
                // After publishing, posts RxBus messages 1011 and 1029 and then closes the screen.
                case "company.review.add":
                    showToast("发布成功");
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1011));
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    finish();
                    break;
                case "company.review.detail":

                    // Fills the company card from the reply in the same way as the RxBus 1009
                    // case.
                    CompanyDetailBean companyDetailBean = new Gson().fromJson(event.data.toString(), CompanyDetailBean.class);
                    companySearchBean = companyDetailBean.getShopCompanyDO();
                    llCompany.setVisibility(View.VISIBLE);
                    llNoCheckCompany.setVisibility(View.GONE);
                    GlideUtils.getInstance().loadImg(mContext, companySearchBean.getBrandIcon() + "", ivCompany);
                    tvName.setText(companySearchBean.getName());
                    double floor = Math.floor(Double.parseDouble(companySearchBean.getGeneralScore()));
                    ratingbarCompanyScore.setStar((float) floor);
                    tv_score.setText(companySearchBean.getGeneralScore() + "分");

                    break;
                // Edit and draft replies share one handler that refills the company, title, body,
                // media, topics and ratings.
                case "review.detail":
                case "bbs.article.draft.detail":
                    ArticleDetailsBean detailBean = new Gson().fromJson(event.data.toString(), ArticleDetailsBean.class);
                    // companySearchBean is replaced before the null check, so it is non-null after
                    // this reply even when the article has no company.
                    companySearchBean = new CompanySearchBean.SearchListBean();
                    if (detailBean.getArticleDetail().getShopCompanyDO() != null) {
                        companySearchBean.setName(detailBean.getArticleDetail().getShopCompanyDO().getName() + "");
                        companySearchBean.setCompanyNo(detailBean.getArticleDetail().getShopCompanyDO().getCompanyNo() + "");
                        companySearchBean.setBrandIcon(detailBean.getArticleDetail().getShopCompanyDO().getBrandIcon() + "");
                        companySearchBean.setGeneralScore(detailBean.getArticleDetail().getShopCompanyDO().getGeneralScore());

                        llCompany.setVisibility(View.VISIBLE);
                        llNoCheckCompany.setVisibility(View.GONE);
                        GlideUtils.getInstance().loadImg(mContext, companySearchBean.getBrandIcon() + "", ivCompany);
                        tvName.setText(companySearchBean.getName());
                        double score = Math.floor(Double.parseDouble(companySearchBean.getGeneralScore()));
                        ratingbarCompanyScore.setStar((float) score);
                        tv_score.setText(companySearchBean.getGeneralScore() + "分");
                    }
                    //设置标题
                    if (!TextUtils.isEmpty(detailBean.getArticleDetail().getArticleName())) {
                        etTitle.setText(detailBean.getArticleDetail().getArticleName() + "");
                        ll_title.setVisibility(View.VISIBLE);
                    } else {
                        ll_title.setVisibility(View.GONE);
                    }
                    //设置内容
                    etComment.setText(detailBean.getArticleDetail().getArticleContent() + "");
                    //设置图片和视频
                    if (detailBean.getArticleDetail().getBbsArticlePicDOList() != null && detailBean.getArticleDetail().getBbsArticlePicDOList().size() > 0) {
                        photoBeanList.remove(photoBeanList.size() - 1);
                        photoBeanList.remove(photoBeanList.size() - 1);
                        List<ArticleDetailsBean.ArticleDetailBean.BbsArticlePicDOListBean> picDOList = detailBean.getArticleDetail().getBbsArticlePicDOList();
                        for (int i = 0; i < detailBean.getArticleDetail().getBbsArticlePicDOList().size(); i++) {
                            photoBeanList.add(new UploadReviewPhotoBean(picDOList.get(i).getFileType(), picDOList.get(i).getPicUrl(), picDOList.get(i).getPicHeight() + "", picDOList.get(i).getPicWidth() + ""
                                    , picDOList.get(i).getVideoHeight() + "", picDOList.get(i).getVideoUrl(), picDOList.get(i).getVideoWidth() + ""));
                            if ("pic".equals(picDOList.get(i).getFileType())) {
                                photoPathList.add(picDOList.get(i).getPicUrl());
                            }
                            if ("video".equals(picDOList.get(i).getFileType())) {
                                videoPathList.add(picDOList.get(i).getVideoUrl());
                            }
                        }
                        photoBeanList.add(new UploadReviewPhotoBean("上传照片", ""));
                        photoBeanList.add(new UploadReviewPhotoBean("上传视频", ""));
                    }
                    pusblishReviewPhotoAdapter.notifyDataSetChanged();

                    //设置话题
                    if (detailBean.getArticleDetail().getBbsTopicDOList() != null) {
                        listTopic.clear();
                        selectList.addAll(detailBean.getArticleDetail().getBbsTopicDOList());

                        listTopic.addAll(selectList);
                        listTopic.add(new CheckTopicBean.BbsTopicListBean("话题"));

                        //判断是否传入了标题，没有传标题的情况下，则显示添加标题按钮
                        if (ll_title.getVisibility() != View.VISIBLE) {
                            listTopic.add(new CheckTopicBean.BbsTopicListBean("标题"));
                        }
                        topicReviewAdapter.notifyDataSetChanged();
                    }

                    //回填评分
                    if(!"5".equals(articleType)){
                        if(detailBean.getArticleDetail().getServiceScore()==5){
                            ratingbarService.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_red_score));
                        }else{
                            ratingbarService.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_score_xin));
                        }
                        ratingbarService.setStar(detailBean.getArticleDetail().getServiceScore());
                        ratingbarServiceCount=detailBean.getArticleDetail().getServiceScore();
                        tvServiceScore.setText(detailBean.getArticleDetail().getServiceScore()+"分");
                        //价格
                        if(detailBean.getArticleDetail().getPriceScore()==5){
                            ratingbarPrice.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_red_score));
                        }else{
                            ratingbarPrice.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_score_xin));
                        }
                        ratingbarPrice.setStar(detailBean.getArticleDetail().getPriceScore());
                        ratingbarPriceCount=detailBean.getArticleDetail().getPriceScore();
                        tvPriceScore.setText(detailBean.getArticleDetail().getPriceScore()+"分");

                        //信用
                        if(detailBean.getArticleDetail().getCreditScore()==5){
                            ratingbarXy.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_red_score));
                        }else{
                            ratingbarXy.setStarFillDrawable(getResources().getDrawable(R.mipmap.res_ic_score_xin));
                        }
                        ratingbarXy.setStar(detailBean.getArticleDetail().getCreditScore());
                        ratingbarXyCount=detailBean.getArticleDetail().getCreditScore();
                        tvXyScore.setText(detailBean.getArticleDetail().getCreditScore()+"分");

                    }

                    break;

                // Keeps the draft id from the reply so later saves or a publish send
                // articleDraftId. The screen closes only when the save came from the popup, which
                // sets isFinish.
                case "bbs.article.draft":
                    showToast("内容将保存在“我的”-草稿箱中");
                    draftId = event.data.toString();
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1029));
                    if (isFinish) {
                        finish();
                    }
                    break;
            }

        }
    }


    /**
     * 0 means not rated. postData truncates to int, e.g. 3.5 is sent as "3".
     */
    private float ratingbarServiceCount = 0F;
    private float ratingbarPriceCount = 0F;
    private float ratingbarXyCount = 0F;
    private String articleType;
    /**
     * Non-empty means edit mode: set from the intent and sent as articleId by postData.
     */
    private String articleId = "";
    private String draftId = "";
    /**
     * Selects the draft endpoint in postData, which resets it on every call.
     */
    boolean isCgx = false;

    /**
     * Storage permissions requested before the picked video is re-encoded (RxBus 1020).
     */
    private static String[] PERMISSIONS_STORAGE = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    private RxPermissions rxPermissions = null;
    /**
     * When true, a successful draft save closes the screen; set only by the popup's save option.
     */
    private boolean isFinish = false;

    /**
     * Selected company: set by search, by companyNo, or by a loaded article. Publishing is refused
     * while it is null.
     */
    CompanySearchBean.SearchListBean companySearchBean;

    /**
     * Handles picker results. 909 is the photo picker and 188 the video picker, as launched in
     * onPermissionGranted.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 909:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // Takes off the two add tiles, adds the new photos, then appends the tiles so
                    // they stay last. The compressed path is used if the picker compressed the
                    // image, otherwise the crop path.
                    photoBeanList.remove(photoBeanList.size() - 1);
                    photoBeanList.remove(photoBeanList.size() - 1);
                    for (int i = 0; i < selectList.size(); i++) {
                        LocalMedia media = selectList.get(i);
                        String path;
                        if (media.isCompressed()) {
                            path = media.getCompressPath();
                        } else {
                            path = media.getCutPath();
                        }
                        photoPathList.add(path);
                        photoBeanList.add(new UploadReviewPhotoBean("pic", path));
                    }
                    photoBeanList.add(new UploadReviewPhotoBean("上传照片", ""));
                    photoBeanList.add(new UploadReviewPhotoBean("上传视频", ""));

                    pusblishReviewPhotoAdapter.notifyDataSetChanged();
                    break;
                case 188:
                    List<LocalMedia> videoList = PictureSelector.obtainMultipleResult(data);
                    // The add tiles are removed here and put back only when the video upload ends,
                    // or by restoreAddTiles if permission is refused or re-encoding fails or is
                    // cancelled.
                    photoBeanList.remove(photoBeanList.size() - 1);
                    photoBeanList.remove(photoBeanList.size() - 1);
                    if (videoList == null || videoList.size() == 0)
                        return;
                    String path = videoList.get(0).getPath();
                    RxBusUtil.getIntanceBus().post(new RxBusMessage(1020, path));
                    // Keeps a first-frame bitmap and the size data of the picked video. A non-null
                    // bitmap makes publish upload a cover image, and videoBean feeds the FFmpeg
                    // call and the video entry.
                    bitmap = VideoUtil.getLocalVideoBitmap(path);
                    videoBean = VideoUtil.getLocalVideoDuration(path);
                    break;
            }
        }
    }

    /**
     * Media entries for the post body; the video entry sits at index 0. Publish and addCgx reset
     * it whenever there is media to process.
     */
    private List<ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean> paremsBeanList;

    /**
     * Collects the form into one map and sends it to the draft or publish endpoint. picJson is the
     * JSON of the media entries.
     */
    private void postData(String picJson) {
        showLoading();
        //拼接参数
        List<String> topicStr = new ArrayList<>();
        // Only tags with a topic id are sent; the two add tiles carry none.
        if (listTopic.size() > 0) {
            for (int i = 0; i < listTopic.size(); i++) {
                if (!TextUtils.isEmpty(listTopic.get(i).getTopicId())) {
                    topicStr.add(listTopic.get(i).getTopicId());
                }
            }
        }

        HashMap<String, Object> hashMap = new HashMap<>();
        if (companySearchBean != null) {
            hashMap.put("exposureCompanyNo", companySearchBean.getCompanyNo() + "");
            hashMap.put("exposureCompany", companySearchBean.getName() + "");
        }
        hashMap.put("articleName", etTitle.getText().toString() + "");
        hashMap.put("articleContent", (etComment.getText().toString()));
       // serviceItems and orderId are sent together, and only when serviceItems is non-empty.
       if(!TextUtils.isEmpty(serviceItems)){
            hashMap.put("serviceItems", serviceItems + "");
            hashMap.put("orderId", orderId + "");
        }
        hashMap.put("bbsArticlePicDOList", picJson);
        hashMap.put("bbsTopicDOList", new Gson().toJson(topicStr));
        //服务，价格，信用评分
        if("5".equals(articleType)){
            hashMap.put("serviceScore", "1");
            hashMap.put("priceScore", "1");
            hashMap.put("creditScore", "1");
        }else {
            hashMap.put("serviceScore", (int) ratingbarServiceCount + "");
            hashMap.put("priceScore", (int) ratingbarPriceCount + "");
            hashMap.put("creditScore", (int) ratingbarXyCount + "");
        }
        hashMap.put("articleType", articleType);
        if (!TextUtils.isEmpty(articleId)) {
            hashMap.put("articleId", articleId + "");
        }
        if (!TextUtils.isEmpty(draftId)) {
            hashMap.put("articleDraftId", draftId + "");
        }
        // isCgx is reset before sending, so the next post goes to "company.review.add" unless a
        // draft save sets it again.
        if (isCgx) {
            isCgx = false;
            actionsCreator().gateway(this, "bbs.article.draft", hashMap);
        } else {
            actionsCreator().gateway(this, "company.review.add", hashMap);
        }
    }


    /**
     * Width and height of the video; replaced after re-encoding and used for the FFmpeg call and
     * the video entry.
     */
    VideoBean videoBean = new VideoBean();

    /**
     * First frame of the locally picked video, used as the cover to upload and as the grid
     * thumbnail. Null for a video loaded from an article.
     */
    Bitmap bitmap;

    //提交七牛
    String userImaUrl = "";

    /**
     * False while any upload is running; it turns true again only when upCount gets back to 0.
     */
    boolean isUpSuccess = true;

    /**
     * Number of uploads still running, e.g. two started give 2, then 1, then 0 as each ends,
     * whether it succeeds or fails.
     */
    private int upCount = 0;

    /**
     * @param type 1图片 2视频 3视频封面图片
     */
    private void qiniuUpload(String userPhoto, int type) {
        showLoading();
        upCount++;
        isUpSuccess = false;
        String key = UploadType.uploadTypeName("APIUpoadType_video") + System.currentTimeMillis() + ConvertUtils.randomSix();
        QnUploadHelper.uploadPic(userPhoto, key, new QnUploadHelper.UploadCallBack() {
            @Override
            public void success(String url) {
                hideLoading();
                Log.i("image_uri", url);
                userImaUrl = "http://media.example/" + key;
                // Pre-decrement: isUpSuccess becomes true only when this was the last running
                // upload.
                isUpSuccess = --upCount == 0;
                if (type == 1 || type == 3) {
                    //添加图片事件
                    Glide.with(mContext)
                            .asBitmap()
                            .load("http://media.example/" + url)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    int width = resource.getWidth();
                                    int height = resource.getHeight();
                                    if (type == 1) {
                                        paremsBeanList.add(new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("pic", "http://media.example/" + url, height == 0 ? "600" : height + "",
                                                width == 0 ? "400" : width + "", "", "", ""));
                                    } else if (type == 3) {
                                        paremsBeanList.add(0, new ReviewDetailBean.ArticleDetailBean.BbsArticlePicDOListBean("video", "http://media.example/" + url, height == 0 ? "600" : height + "",
                                                width == 0 ? "400" : width + "", videoPathList.get(0), videoBean.getHeight() == 0 ? "600" : videoBean.getHeight() + "",
                                                videoBean.getWidth() == 0 ? "400" : videoBean.getWidth() + ""));
                                    }
                                    // Same completion test as in publish; the upload that adds the
                                    // last entry starts postData.
                                    if (paremsBeanList.size() == (videoPathList.size() + photoPathList.size())) {
                                        postData(new Gson().toJson(paremsBeanList));
                                    }
                                }
                            });
                }
                // Registers the uploaded video: adds its URL, drops the old "video" bean, adds a
                // new one with the cover bitmap, and appends the add tiles removed in
                // onActivityResult.
                if (type == 2) {
                    videoPathList.add(userImaUrl);
                    //从photoBeanList集合中删除视频的实体
                    for (int i = 0; i < photoBeanList.size(); i++) {
                        if ("video".equals(photoBeanList.get(i).getName())) {
                            photoBeanList.remove(i);
                        }
                    }
                    photoBeanList.add(new UploadReviewPhotoBean("video", userImaUrl, bitmap));
                    photoBeanList.add(new UploadReviewPhotoBean("上传照片", ""));
                    photoBeanList.add(new UploadReviewPhotoBean("上传视频", ""));
                    pusblishReviewPhotoAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void fail(String key, ResponseInfo info) {
                hideLoading();
                isUpSuccess = --upCount == 0;
                toolbarTvRight.setEnabled(true);
                if (type == 2) {
                    photoBeanList.add(new UploadReviewPhotoBean("上传照片", ""));
                    photoBeanList.add(new UploadReviewPhotoBean("上传视频", ""));
                    pusblishReviewPhotoAdapter.notifyDataSetChanged();
                }
                showToast("上传失败");
                Log.i("key", key + info.error);
            }
        });
    }


    /**
     * Deleting a photo removes its matching path from photoPathList; deleting the video clears
     * videoPathList, which holds at most one entry. The adapter is then set again to redraw the
     * grid.
     */
    @Override
    public void delPhoto(int position) {

        if ("pic".equals(photoBeanList.get(position).getName())) {
            for (int i = 0; i < photoPathList.size(); i++) {
                if (photoBeanList.get(position).getPath().equals(photoPathList.get(i))) {
                    photoPathList.remove(i);
                }
            }
        } else if (
                "video".equals(photoBeanList.get(position).getName())) {
            videoPathList.clear();
        }

        photoBeanList.remove(position);
        rvBottom.setAdapter(pusblishReviewPhotoAdapter);
        pusblishReviewPhotoAdapter.setOperation(this);
    }

    /**
     * Which picker to open once permission is granted: 1 for photos, 2 for video. It is set before
     * requestPermission because onPermissionGranted reads it.
     */
    private int checkType = 1;

    /**
     * Asks for camera and storage permission; onPermissionGranted then opens the photo picker.
     */
    @Override
    public void addPhoto() {
        //需要加一个权限
        checkType = 1;
        requestPermission(this,
                1000,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Same permissions as addPhoto, but with checkType 2, so the video picker opens.
     */
    @Override
    public void addVideo() {

        //需要加一个权限
        checkType = 2;
        requestPermission(this,
                1000,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Shows photoPathList full screen, starting at position.
     */
    @Override
    public void seePhoto(int position) {
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setImageList(photoPathList)
                .setShowDownButton(true)
                .setEnableDragClose(true)
                .start();
    }

    /**
     * Opens the picker chosen by checkType. Video: refused once one is chosen, single selection,
     * up to 300 seconds, result 188. Photos: at most six in total, e.g. with 4 chosen only 2 more
     * can be picked; multiple selection, result 909.
     */
    @Override
    public void onPermissionGranted() {
        if (checkType == 2) {
            if (videoPathList.size() == 1) {
                showToast("您最多可以选择1个视频");
                return;
            }
            FileUtils.copyFilesToSdCard(mContext);
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1 - videoPathList.size())
                    .selectionMode(1)
                    .enableCrop(true)
                    .compress(true)
                    .minimumCompressSize(800)
                    .videoMaxSecond(300)
                    .withAspectRatio(1, 1)
                    .forResult(188);
        } else {
            if (photoPathList.size() == 6) {
                showToast("您最多可以选择6张图片");
                return;
            }
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .maxSelectNum(6 - photoPathList.size())
                    .imageSpanCount(3)
                    .selectionMode(2)
                    .enableCrop(false)
                    .compress(true)
                    .minimumCompressSize(800)
                    .withAspectRatio(1, 1)
                    .forResult(909);
        }
    }

    private ProgressDialog mProgressDialog;

    /**
     * Re-encodes the picked video through RxFFmpegCommandSupport.getBoxblur into a new mp4 in the
     * public Downloads folder, named out_VID_ plus a yyyyMMdd_HHmmss timestamp. It shows progress
     * in a dialog and uploads the result as type 2 when done.
     */
    final void runFFmpegRxJava(String path) {
        openProgressDialog();
        //输出视频路径
        String newPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()
                + File.separator + "out_VID_" + new SimpleDateFormat("yyyyMMdd_HHmmss", getLocale(mContext))
                .format(new Date()) + ".mp4";
        String photoPath = "/storage/emulated/0/qutanlu/photos/res_ic_mark_logo.png";
        String commands = null;

        if (FileUtil.isFileExist(photoPath)) {

            commands = "ffmpeg -y -i " + path.replaceAll(" ", "") + " -i " + photoPath + " -filter_complex overlay=main_w-overlay_w-10:main_h-overlay_h-20:enable='between(t,1,600)' -b 1920k -r 30 -vcodec libx264 -preset superfast " + newPath;
        } else {
            commands = "ffmpeg -y -i " + path.replaceAll(" ", "") + " -b 1920k -r 30 -vcodec libx264 -preset superfast " + newPath;
        }

        // Original size as "widthxheight", e.g. 1080x1920, handed to the FFmpeg command builder.
        String originStr = "";
        if (videoBean != null) {
            originStr = videoBean.getWidth() + "x" + videoBean.getHeight();
        }
        RxFFmpegInvoke.getInstance()
                .runCommandRxJava(RxFFmpegCommandSupport.getBoxblur(photoPath, path, newPath, originStr, videoBean.
                        getWidth(), videoBean.getHeight()))
                .subscribe(new RxFFmpegSubscriber() {
                    @Override
                    public void onFinish() {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        showToast("压缩成功，正在上传");
                        // Uploads the re-encoded file and takes the cover bitmap and size from
                        // that file, not from the original.
                        qiniuUpload(newPath, 2);
                        bitmap = VideoUtil.getLocalVideoBitmap(newPath);
                        videoBean = VideoUtil.getLocalVideoDuration(newPath);
                    }

                    @Override
                    public void onProgress(int progress, long progressTime) {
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
                        restoreAddTiles();
                        showDialog("已取消");
                    }

                    @Override
                    public void onError(String message) {
                        if (mProgressDialog != null) {
                            mProgressDialog.cancel();
                        }
                        restoreAddTiles();
                        showDialog("出错了 onError：" + message);
                    }
                });
    }

    /**
     * Appends the photo and video add tiles again after a video pick that did not lead to an
     * upload.
     */
    private void restoreAddTiles() {
        photoBeanList.add(new UploadReviewPhotoBean("上传照片", ""));
        photoBeanList.add(new UploadReviewPhotoBean("上传视频", ""));
        pusblishReviewPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Nanosecond timestamps taken by openProgressDialog and showDialog to time the re-encoding.
     */
    private long startTime;
    private long endTime;

    /**
     * 打开进度条
     */
    public void openProgressDialog() {
        startTime = System.nanoTime();
        mProgressDialog = Utils.openProgressDialog(PusblichReviewAct.this);
    }

    /**
     * 显示操作结果（无toast版）
     *
     * @param text 文本
     */
    private void showDialog(String text) {
        endTime = System.nanoTime();
        // Nanoseconds to microseconds, e.g. 2,500,000,000 ns gives 2,500,000 µs, which Utils
        // formats for the dialog.
        long intervalUs = ((endTime - startTime) / 1000);
        String time = Utils.convertUsToTime(intervalUs, false);
        Utils.showDialog(PusblichReviewAct.this, text, time);
    }

    /**
     * Device locale: the first entry of the locale list on API 24 and up, the single legacy locale
     * below that.
     */
    private static Locale getLocale(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? getSystemLocale(configuration) : getSystemLocaleLegacy(configuration);
    }

    /**
     * Same rule as the toolbar back arrow: leave at once if nothing was entered, otherwise offer
     * to save a draft.
     */
    @Override
    public void onBackPressed() {

        if (photoPathList.size() == 0 && videoPathList.size() == 0 && TextUtils.isEmpty(etComment.getText().toString())) {
            finish();
        } else {
            showPopupWindow();
        }
    }

    /**
     * Hides the keyboard and shows a full-screen popup with save draft (then close after it
     * succeeds), leave without saving, and a dismiss area. The window is dimmed to alpha 0.4 while
     * it is open and set back to 1 on dismiss.
     */
    private void showPopupWindow() {
        SoftKeyboardUtils.hideSystemSoftKeyboard(this);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_back_edit, null);
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        LinearLayout rel_bottom = view.findViewById(R.id.rel_bottom);
        LinearLayout llAdd = view.findViewById(R.id.ll_add);
        LinearLayout llBack = view.findViewById(R.id.ll_back);

        click(llAdd).subscribe(unit -> {
            // Both flags are set before addCgx, so the draft endpoint is used and a successful
            // save closes the screen.
            isFinish = true;
            isCgx = true;
            popupWindow.dismiss();
            addCgx();
        });

        click(llBack).subscribe(unit -> {
            popupWindow.dismiss();
            finish();
        });

        click(rel_bottom).subscribe(unit -> {
            popupWindow.dismiss();
        });

        popupWindow.setAnimationStyle(R.style.racharge_dialog_animation);
        popupWindow.setTouchable(true);
        final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.alpha = 0.4f;
        getWindow().setAttributes(layoutParams);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                final WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
                layoutParams.alpha = 1f;
                getWindow().setAttributes(layoutParams);
            }
        });
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // A background drawable together with setOutsideTouchable lets a tap outside the content
        // dismiss the popup.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        fitPopupWindowOverStatusBar(true, popupWindow);
        popupWindow.setAnimationStyle(R.style.AnimationActivity);
        popupWindow.showAtLocation(toolbar, Gravity.BOTTOM, 0, 0);
    }

    //弹层全屏铺满解决方案
    public void fitPopupWindowOverStatusBar(boolean needFullScreen, PopupWindow popupWindow) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Field field1;
        try {
            field1 = PopupWindow.class.getDeclaredField("mLayoutInScreen");
            field1.setAccessible(true);
            field1.set(popupWindow, needFullScreen);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }


    /**
     * 兼容不同版本获取系统语言
     */
    public static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @Override
    public void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "参与点评");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TCAgent.onPageStart(getApplicationContext(), "参与点评");
    }
}
