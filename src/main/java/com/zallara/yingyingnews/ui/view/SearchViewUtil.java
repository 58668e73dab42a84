/*
 * Fills a caller-supplied LinearLayout with a search results page built from inflated row layouts.
 * The constructor only stores the container, the section list, the keyword and up to four optional
 * header beans; nothing is drawn until initView runs. initView first appends a card for each
 * non-null country, city, school and tag bean, in that order. It then walks the section list and,
 * by each section's itemType, appends a title row, one row per result and a bottom "more" row.
 * Taps open pages through RouterUtils, start OrganPageDetailActs, or post an RxBus message
 * carrying the section title. Follow buttons call the network on a new thread and update the row
 * on the main thread.
 */
package com.zallara.yingyingnews.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zalbemex.network.utils.Net;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.mine.adapter.BottomDpPhotoAdapter;
import com.zallara.yingyingnews.util.MyTools;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the data for one results page and the container it draws into. Every view it creates is
 * added to ll_all and none is removed, so calling initView a second time appends a second copy of
 * the page below the first.
 */
public class SearchViewUtil {
    /**
     * Result sections in display order. Each element's itemType picks the row layout and which of
     * its lists is read: goods, articles, companies or users.
     */
    private List<SearchResultBean.SearchListBean> listData;
    /**
     * Container that receives every header card, section title, result row and bottom row, in the
     * order initView creates them.
     */
    private LinearLayout ll_all;
    private Context context;
    private int status;
    Thread thread;
    /**
     * Search keyword. It goes into most bottom-row labels and into the searchResult route that
     * several bottom rows open.
     */
    private String search;
    /**
     * Optional header beans. Each non-null one adds a single card at the top of the page, and a
     * null one is skipped. cityBean shares CountryBean's type and is drawn with the same template
     * and route as the country card.
     */
    SearchResultBean.CountryBean countryBean;
    SearchResultBean.CountryBean cityBean;
    SearchResultBean.ShcoolBean schoolBean;
    SearchResultBean.TagBean tagBean;

    /**
     * Callback taking one request string. setOperation below takes ViewUtils.Operation, a
     * different type, so an implementation of this interface cannot be passed to it.
     */
    public interface Operation {
        public void callReq(String request);
    }

    /**
     * Stores the callback in addrOperation, replacing any earlier one.
     */
    public void setOperation(ViewUtils.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    private ViewUtils.Operation addrOperation;
    private Handler handler;

    /**
     * Only assigns fields; no view is inflated here. The context must therefore still be usable
     * for inflation and navigation when initView runs later. The list is kept by reference, and it
     * must not be null because initView reads its size.
     */
    public SearchViewUtil(Context context, LinearLayout ll_all, List<SearchResultBean.SearchListBean> listData,
                          String search, int status, SearchResultBean.CountryBean countryBean,
                          SearchResultBean.CountryBean cityBean, SearchResultBean.ShcoolBean schoolBean,
                          SearchResultBean.TagBean tagBean) {
        this.ll_all = ll_all;
        this.listData = listData;
        this.context = context;
        this.status = status;
        this.search = search;
        this.countryBean = countryBean;
        this.cityBean = cityBean;
        this.schoolBean = schoolBean;
        this.tagBean = tagBean;
    }

    /**
     * Builds the whole page in one pass on the calling thread. That thread must be the UI thread,
     * because this method inflates views and adds them to ll_all. Header cards come first, then
     * sections in list order, and within a section the rows follow the order of its list.
     */
    public void initView() {
        // The country card reuses the school template: cover image, Chinese name as title, intro
        // as body. Its tap opens the area profile route with this bean's areaId and areaType as
        // query parameters.
        if (countryBean != null) {
            // Inflating with a null parent drops the template root's layout_* attributes. ll_all
            // then supplies its own default layout params when the view is added.
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_school,
                    null);
            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
            ImageView iv_school = inflate.findViewById(R.id.iv_school);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            TextView tv_sc = inflate.findViewById(R.id.tv_sc);
            View v_line = inflate.findViewById(R.id.v_line);
            // The cover URL and target view are handed to GlideUtils, and the card is added to
            // ll_all right after without waiting on the image.
            GlideUtils.getInstance().loadImg(context, countryBean.getCoverUrl(), iv_school);
            // Concatenating with an empty string turns a null name into the text "null" instead of
            // throwing, and turns non-string values into their string form. The same idiom is used
            // for most text fields below.
            tv_title.setText(countryBean.getNameCn() + "");
            tv_content.setText(countryBean.getIntro() + "");
            // The lambda reads countryBean when tapped, not when built. The field is only assigned
            // in the constructor, so both moments see the same bean.
            ll_item.setOnClickListener(v -> RouterUtils.goAct(context, "qutanlu://page/areaProfile?areaId=" + countryBean.getAreaId() + "&areaType=" + countryBean.getAreaType(), ""));
            ll_all.addView(inflate);
        }
        // The city card uses the same template and route as the country card. The only difference
        // is which bean supplies the cover, name, intro, areaId and areaType.
        if (cityBean != null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_school,
                    null);
            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
            ImageView iv_school = inflate.findViewById(R.id.iv_school);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            TextView tv_sc = inflate.findViewById(R.id.tv_sc);
            View v_line = inflate.findViewById(R.id.v_line);
            GlideUtils.getInstance().loadImg(context, cityBean.getCoverUrl(), iv_school);
            tv_title.setText(cityBean.getNameCn() + "");
            tv_content.setText(cityBean.getIntro() + "");
            ll_item.setOnClickListener(v -> RouterUtils.goAct(context, "qutanlu://page/areaProfile?areaId=" + cityBean.getAreaId() + "&areaType=" + cityBean.getAreaType(), ""));
            ll_all.addView(inflate);
        }
        // The school card puts the English name in the body line, where the area cards show an
        // intro. Its tap opens the school profile route keyed by the bean's companyNo and
        // organType.
        if (schoolBean != null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_school,
                    null);
            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
            ImageView iv_school = inflate.findViewById(R.id.iv_school);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            TextView tv_sc = inflate.findViewById(R.id.tv_sc);
            View v_line = inflate.findViewById(R.id.v_line);
            GlideUtils.getInstance().loadImg(context, schoolBean.getCoverUrl(), iv_school);
            tv_title.setText(schoolBean.getNameCn() + "");
            tv_content.setText(schoolBean.getNameEn() + "");
            ll_item.setOnClickListener(v -> RouterUtils.goAct(context, "qutanlu://page/schoolProfile?schoolId=" + schoolBean.getCompanyNo() + "&type=" + schoolBean.getOrganType(), ""));
            ll_all.addView(inflate);
        }
        // The tag card replaces the body text with a favourite count. tv_content is made
        // INVISIBLE, which keeps its space in the layout, and tv_sc is made visible to hold the
        // count.
        if (tagBean != null) {
            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_school,
                    null);
            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
            ImageView iv_school = inflate.findViewById(R.id.iv_school);
            TextView tv_title = inflate.findViewById(R.id.tv_title);
            TextView tv_content = inflate.findViewById(R.id.tv_content);
            TextView tv_sc = inflate.findViewById(R.id.tv_sc);
            View v_line = inflate.findViewById(R.id.v_line);
            GlideUtils.getInstance().loadImg(context, tagBean.getCoverUrl(), iv_school);
            tv_title.setText(tagBean.getNameCn() + "");
            // The favourite count is formatted by ConvertUtils.timeTok and followed by a fixed
            // suffix. This is the only header card that fills tv_sc.
            tv_sc.setText(ConvertUtils.timeTok(tagBean.getFavoriteCount()) + " 收藏");
            tv_content.setVisibility(View.INVISIBLE);
            tv_sc.setVisibility(View.VISIBLE);
            // Tag taps go through goActByParems with the tag's articleType and topicId rather than
            // a fixed route string, so the destination follows that article type.
            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, tagBean.getArticleType(), tagBean.getTopicId()));
            ll_all.addView(inflate);
        }
        // Each section inflates its own title row (tv) and bottom row (b) up front. They are added
        // only when the section's list is non-null and non-empty, so an empty section, or an
        // itemType with no matching case, leaves nothing on the page.
        for (int i = 0; i < listData.size(); i++) {
            View tv = LayoutInflater.from(context).inflate(R.layout.item_search_template_title, null);
            TextView tv_title = tv.findViewById(R.id.tv_title);
            View b = LayoutInflater.from(context).inflate(R.layout.item_search_template_bottom, null);
            TextView tv_bottom = b.findViewById(R.id.tv_bottom);
            // Dispatch on itemType. 30 is goods; 1 to 7 and 9 are article lists; 10 and 12 are
            // company lists; 11 is articles drawn as school-style cards; 21 is users. Any other
            // value hits default and adds nothing.
            switch (listData.get(i).getItemType()) {
                case 30://商品
                    if (listData.get(i).getGoodsList() != null && listData.get(i).getGoodsList().size() > 0) {
                        // The section title is a fixed prefix followed by the server-supplied
                        // itemTitle; every titled section below builds it the same way.
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        // One product row per goods entry, showing the thumbnail, the name, and
                        // the net and raw prices, each price prefixed with a currency sign.
                        for (int j = 0; j < listData.get(i).getGoodsList().size(); j++) {
                            SearchResultBean.SearchListBean.GoodsListBean listBean = listData.get(i).getGoodsList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_product_list,
                                    null);
                            View v_line = inflate.findViewById(R.id.v_line);
                            ImageView iv_product = inflate.findViewById(R.id.iv_product);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            TextView tv_price = inflate.findViewById(R.id.tv_price);
                            TextView tv_raw_price = inflate.findViewById(R.id.tv_raw_price);
                            // Draws the raw price struck through, added to the paint's flags.
                            tv_raw_price.getPaint().setFlags(tv_raw_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                            GlideUtils.getInstance().loadImg(context, listBean.getThumbUrl(), iv_product);
                            tv_content.setText(listBean.getProdName() + "");
                            tv_price.setText("¥" + listBean.getNetPrice());
                            tv_raw_price.setText("¥" + listBean.getRawPrice());
                            // Every product row's divider starts visible; the check below hides
                            // the last one.
                            v_line.setVisibility(View.VISIBLE);
                            // If the product has tags, only the first tag's head image is used,
                            // even when several exist. It is loaded by Glide and set as the left
                            // compound drawable of the name text once it is ready.
                            if (listBean.getTagsList() != null && listBean.getTagsList().size() > 0) {
                                // SimpleTarget receives the decoded Drawable instead of binding it
                                // to an ImageView, which is what lets the image sit beside the
                                // text rather than in its own view.
                                SimpleTarget simpleTarget = new SimpleTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                        tv_content.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null);
                                    }
                                };
                                Glide.with(context)
                                        .load(listBean.getTagsList().get(0).getHeadUrl())
                                        .into(simpleTarget);
                            } else {
                                // With no tags, any compound drawables are cleared so the product
                                // name stands alone.
                                tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            }
                            // Hides the divider under the last product. For a list of 3, j runs 0
                            // to 2 and only j == 2 equals size - 1, so the first two rows keep
                            // their lines.
                            if (j == listData.get(i).getGoodsList().size() - 1) {
                                v_line.setVisibility(View.GONE);
                            }
                            // finalI is an effectively final copy of i that the lambda can
                            // capture; the loop variable itself changes and cannot be captured.
                            int finalI = i;
                            // Row taps come from the Observable that MyTools.click returns for
                            // ll_item, not from a plain listener. The subscriber routes by the
                            // section's itemType, read from listData at tap time, and the
                            // product's skuId.
                            MyTools.click(ll_item).subscribe(f -> {
                                RouterUtils.goActByParems(context, listData.get(finalI).getItemType(), listBean.getSkuId());
                            });
                            ll_all.addView(inflate);
                        }
                        // The goods bottom label leaves out the keyword, unlike most article
                        // sections. Tapping it posts an RxBusMessage with code 1012 and the
                        // section title instead of opening a route, so the bus subscriber decides
                        // what happens.
                        tv_bottom.setText("查看更多" + listData.get(i).getItemTitle());
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> {
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1012, listData.get(finalI).getItemTitle()));
                        });

                        ll_all.addView(b);
                    }
                    break;
                // The article-style sections (1 to 7, and 9) all read getBbsArticleDOList. They
                // differ in row layout, in which fields they show, and in where the bottom row
                // leads.
                case 1:
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            // Type 1 rows use the news template, showing author avatar, nickname,
                            // article title and like count.
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_news1,
                                    null);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            RecyclerView rv_content = (RecyclerView) inflate.findViewById(R.id.rv_content);
                            ImageView iv = inflate.findViewById(R.id.img);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            View v_line = inflate.findViewById(R.id.v_line);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            TextView tv_comment_count = inflate.findViewById(R.id.tv_comment_count);
                            // A three-column grid manager is set on rv_content only when the
                            // article has pictures.
                            if (listBean.getBbsArticlePicDOListX() != null && listBean.getBbsArticlePicDOListX().size() > 0) {
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                                rv_content.setLayoutManager(gridLayoutManager);
                            }
                            tv_content.setText(listBean.getArticleNameX() + "");
                            GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv);
                            tv_nickname.setText(listBean.getNickNameX() + "");
                            // Like counts pass through ConvertUtils.timeTok before the suffix is
                            // appended, as do the fan, favourite and tag counts elsewhere in this
                            // method. Comment, reply and review counts are concatenated
                            // unformatted.
                            tv_comment_count.setText(ConvertUtils.timeTok(listBean.getLikeCountX()) + " 赞");
                            // Article sections of types 1, 2, 3, 4 and 7 set every row's divider
                            // visible, including the last one.
                            v_line.setVisibility(View.VISIBLE);
                            // Article taps route by the article's own articleType and articleId,
                            // so the destination follows each article's type rather than the
                            // section's itemType.
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        // The bottom label is the prefix, the keyword and the section title joined
                        // with no separators. With keyword "abc" and title "X", the text ends in
                        // "abcX".
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        int finalI = i;
                        // Opens the searchResult route with the keyword and the section's itemType
                        // as path segments. Keyword "abc" in a type 1 section gives a path ending
                        // in searchResult/abc/1.
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        ll_all.addView(b);
                    }
                    break;
                // Type 2 rows use the raiders template: an optional article cover, title, author
                // avatar, nickname and like count.
                case 2:
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_template_raiders,
                                    null);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            TextView tv_comment_count = inflate.findViewById(R.id.tv_comment_count);
                            ImageView iv_photo = inflate.findViewById(R.id.iv_photo);
                            ImageView iv_user = inflate.findViewById(R.id.iv_user);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            View v_line = inflate.findViewById(R.id.v_line);
                            // An empty or null cover URL removes iv_photo with GONE, so the row
                            // closes up without it. TextUtils.isEmpty treats null and "" alike.
                            if (TextUtils.isEmpty(listBean.getArticleCoverX())) {
                                iv_photo.setVisibility(View.GONE);
                            } else {
                                iv_photo.setVisibility(View.VISIBLE);
                                GlideUtils.getInstance().loadImg(context, listBean.getArticleCoverX(), iv_photo);
                            }
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv_user);
                            tv_nickname.setText(listBean.getNickNameX() + "");
                            tv_comment_count.setText(ConvertUtils.timeTok(listBean.getLikeCountX()) + " 赞");
                            v_line.setVisibility(View.VISIBLE);
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        ll_all.addView(b);
                    }
                    break;
                // Types 3 and 4 draw identical note rows; only the itemType placed in the bottom
                // route differs.
                case 3:
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_note1,
                                    null);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            TextView tv_comment_count = inflate.findViewById(R.id.tv_comment_count);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            QMUIRadiusImageView iv_user = inflate.findViewById(R.id.img);
                            QMUIRadiusImageView iv_photo = inflate.findViewById(R.id.ic_photo);
                            View view = inflate.findViewById(R.id.v_line);
                            // Avatar and cover are loaded only when their URLs are non-empty;
                            // otherwise the image views keep whatever the template shows.
                            if (!TextUtils.isEmpty(listBean.getUserImgUrlX())) {
                                GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv_user);
                            }
                            if (!TextUtils.isEmpty(listBean.getArticleCoverX())) {
                                GlideUtils.getInstance().loadImg(context, listBean.getArticleCoverX(), iv_photo);
                            }
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            tv_nickname.setText(listBean.getNickNameX() + "");
                            tv_comment_count.setText(ConvertUtils.timeTok(listBean.getLikeCountX()) + " 赞");
                            // Replaces ll_item's layout params with full width and content height,
                            // overriding whatever the template declared for it.
                            ll_item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            view.setVisibility(View.VISIBLE);
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        // Here the listener is attached before the label is set. The order has no
                        // effect, because the lambda only runs on a later tap.
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
                // Type 4 repeats the type 3 rows field for field.
                case 4:
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_note1,
                                    null);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            TextView tv_comment_count = inflate.findViewById(R.id.tv_comment_count);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            QMUIRadiusImageView iv_user = inflate.findViewById(R.id.img);
                            QMUIRadiusImageView iv_photo = inflate.findViewById(R.id.ic_photo);
                            View view = inflate.findViewById(R.id.v_line);
                            if (!TextUtils.isEmpty(listBean.getUserImgUrlX())) {
                                GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv_user);
                            }
                            if (!TextUtils.isEmpty(listBean.getArticleCoverX())) {
                                GlideUtils.getInstance().loadImg(context, listBean.getArticleCoverX(), iv_photo);
                            }
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            tv_nickname.setText(listBean.getNickNameX() + "");
                            tv_comment_count.setText(ConvertUtils.timeTok(listBean.getLikeCountX()) + " 赞");
                            ll_item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                            view.setVisibility(View.VISIBLE);
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
                // Review sections (5, and 9 below) use the company review template: avatar, title,
                // star rating, numeric score, review text and an optional photo grid.
                case 5://点评
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_company,
                                    null);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            ImageView iv_user = inflate.findViewById(R.id.iv_user);
                            RatingBar ratingbar_company_score = inflate.findViewById(R.id.ratingbar_company_score);
                            TextView tv_score = inflate.findViewById(R.id.tv_score);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            RecyclerView rv_content = (RecyclerView) inflate.findViewById(R.id.rv_content);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv_user);
                            // Stars show the score rounded down, while the text shows the exact
                            // value. A score of 4.7 gives 4 stars and the text "4.7" plus a
                            // suffix; a score of 5.0 gives 5 stars.
                            ratingbar_company_score.setStar((float) Math.floor(listBean.getGeneralScore()));
                            tv_score.setText(listBean.getGeneralScore() + "分");
                            tv_content.setText(listBean.getArticleContentX() + "");
                            tv_nickname.setText(listBean.getNickNameX() + "");

                            // The photo grid is set up only when the article has pictures. The
                            // overridden canScrollVertically returns false, which stops the grid
                            // from scrolling vertically inside the row.
                            if (listBean.getBbsArticlePicDOListX().size() > 0) {
                                GridLayoutManager slideshowGridLayoutManager = new GridLayoutManager(context, 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                rv_content.setLayoutManager(slideshowGridLayoutManager);
                                // The spacing decoration is added only when none exists, so
                                // setting up the same RecyclerView again would not stack the
                                // spacing. Each row here is freshly inflated, so the check sees
                                // zero on first setup.
                                if (rv_content.getItemDecorationCount() == 0) {
                                    rv_content.addItemDecoration(new SpaceItemDecoration(12));
                                }
                                // BottomDpPhotoAdapter receives the article's picture list and
                                // supplies the cells of the three-column grid.
                                BottomDpPhotoAdapter adapter = new BottomDpPhotoAdapter(listBean.getBbsArticlePicDOListX());
                                rv_content.setAdapter(adapter);
                            }
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        int finalI = i;
                        // Unlike sections 1 to 4, the review bottom row posts RxBusMessage 1012
                        // with the section title instead of routing to searchResult.
                        tv_bottom.setOnClickListener(v -> {
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1012, listData.get(finalI).getItemTitle()));
                        });
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
                // Question rows show the title, the relative publish time, the content, and a line
                // combining formatted likes with the raw comment count.
                case 6://问题
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_question2,
                                    null);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            TextView tv_zan = inflate.findViewById(R.id.tv_zan);
                            TextView tv_time = inflate.findViewById(R.id.tv_time);
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            // The publish value is concatenated into a string and passed to
                            // ConvertUtils.stampToDates. That result goes through
                            // RelativeDateFormat.format for display.
                            tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(listBean.getGmtPublishX() + "")));
                            tv_content.setText(listBean.getArticleContentX() + "");
                            tv_zan.setText(ConvertUtils.timeTok(listBean.getLikeCountX()) + " 赞同 · " + listBean.getCommentCountX() + "人参与");
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
                // Answer rows show the title, the relative publish time and the reply count, and
                // each row's divider is forced visible.
                case 7://回答
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_item_question_search,
                                    null);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_ren = inflate.findViewById(R.id.tv_ren);
                            TextView tv_time = inflate.findViewById(R.id.tv_time);
                            View v_line = inflate.findViewById(R.id.v_line);
                            v_line.setVisibility(View.VISIBLE);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(listBean.getGmtPublishX() + "")));
                            // The reply count is shown unformatted, unlike the like counts in
                            // other sections.
                            tv_ren.setText(listBean.getReplyCount() + "人参与回答");
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
                // Type 9 matches type 5 but also fills tv_timeline with the relative publish time.
                case 9://口碑点评
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_search_company,
                                    null);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            ImageView iv_user = inflate.findViewById(R.id.iv_user);
                            RatingBar ratingbar_company_score = inflate.findViewById(R.id.ratingbar_company_score);
                            TextView tv_score = inflate.findViewById(R.id.tv_score);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            RecyclerView rv_content = (RecyclerView) inflate.findViewById(R.id.rv_content);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_timeline = inflate.findViewById(R.id.tv_timeline);
                            // The relative publish time is built the same way as for question and
                            // answer rows.
                            tv_timeline.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(listBean.getGmtPublishX() + "")));
                            tv_title2.setText(listBean.getArticleNameX() + "");
                            GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv_user);
                            ratingbar_company_score.setStar((float) Math.floor(listBean.getGeneralScore()));
                            tv_score.setText(listBean.getGeneralScore() + "分");
                            tv_content.setText(listBean.getArticleContentX() + "");
                            tv_nickname.setText(listBean.getNickNameX() + "");

                            if (listBean.getBbsArticlePicDOListX().size() > 0) {
                                GridLayoutManager slideshowGridLayoutManager = new GridLayoutManager(context, 3) {
                                    @Override
                                    public boolean canScrollVertically() {
                                        return false;
                                    }
                                };
                                rv_content.setLayoutManager(slideshowGridLayoutManager);
                                if (rv_content.getItemDecorationCount() == 0) {
                                    rv_content.addItemDecoration(new SpaceItemDecoration(12));
                                }
                                BottomDpPhotoAdapter adapter = new BottomDpPhotoAdapter(listBean.getBbsArticlePicDOListX());
                                rv_content.setAdapter(adapter);
                            }
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> {
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1012, listData.get(finalI).getItemTitle()));
                        });
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
                // Company sections (10 and 12) share the mechanism template: brand icon, name, raw
                // review count, star rating from the floored score, and a verification badge.
                case 10://品牌
                    if (listData.get(i).getShopCompanyDOList() != null && listData.get(i).getShopCompanyDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getShopCompanyDOList().size(); j++) {
                            SearchResultBean.SearchListBean.ShopCompanyDOListBean listBean = listData.get(i).getShopCompanyDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_template_mechanism,
                                    null);
                            View v_line = inflate.findViewById(R.id.v_line);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            ImageView iv_bag = inflate.findViewById(R.id.iv_bag);
                            GlideUtils.getInstance().loadImg(context, listBean.getBrandIconX(), iv_bag);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_count = inflate.findViewById(R.id.tv_count);
                            tv_count.setText(listBean.getReviewCount() + "  评论");
                            tv_title2.setText(listBean.getNameX() + "");
                            RatingBar ratinBar = inflate.findViewById(R.id.ratingbar_company_score);
                            ratinBar.setStar((float) Math.floor(listBean.getGeneralScoreX()));
                            TextView tv_score = inflate.findViewById(R.id.tv_score);
                            tv_score.setText(listBean.getGeneralScoreX() + "分");
                            // iv_auto is hidden when verifyType is 0 and shown for any other
                            // value. Any exception in this block is swallowed and the row is still
                            // added, with the badge as the template left it. One example is
                            // iv_auto missing from the layout, so findViewById returns null.
                            try {
                                if (listBean.getVerifyType() == 0) {
                                    inflate.findViewById(R.id.iv_auto).setVisibility(View.GONE);
                                } else
                                    inflate.findViewById(R.id.iv_auto).setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                            v_line.setVisibility(View.VISIBLE);
                            // The divider is visible on all but the last row. With 4 companies,
                            // rows 0 to 2 keep their lines and row 3 hides it.
                            if (j == listData.get(i).getShopCompanyDOList().size() - 1) {
                                v_line.setVisibility(View.GONE);
                            }
                            // Company taps skip the router and start OrganPageDetailActs directly,
                            // passing companyNo and organType as string extras. A null value
                            // becomes the string "null" through the concatenation.
                            ll_item.setOnClickListener(v -> {
                                context.startActivity(new Intent(context, OrganPageDetailActs.class)
                                        .putExtra("companyNo", listBean.getCompanyNoX() + "")
                                        .putExtra("organType", listBean.getOrganTypeX() + ""));

                            });
                            ll_all.addView(inflate);
                        }
                        // The type 10 bottom label leaves out the keyword, and its tap posts
                        // RxBusMessage 1012, as the goods and review sections do.
                        tv_bottom.setText("查看更多" + listData.get(i).getItemTitle());
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> {
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1012, listData.get(finalI).getItemTitle()));
                        });
                        ll_all.addView(b);
                    }
                    break;
                // Type 12 builds the same rows as type 10 but does not first set the divider
                // visible, so rows other than the last keep the template's divider visibility. Its
                // bottom row opens the searchResult route instead of posting to the bus.
                case 12://机构
                    if (listData.get(i).getShopCompanyDOList() != null && listData.get(i).getShopCompanyDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getShopCompanyDOList().size(); j++) {
                            SearchResultBean.SearchListBean.ShopCompanyDOListBean listBean = listData.get(i).getShopCompanyDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.item_template_mechanism,
                                    null);
                            View v_line = inflate.findViewById(R.id.v_line);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            ImageView iv_bag = inflate.findViewById(R.id.iv_bag);
                            GlideUtils.getInstance().loadImg(context, listBean.getBrandIconX(), iv_bag);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_count = inflate.findViewById(R.id.tv_count);
                            tv_count.setText(listBean.getReviewCount() + "  评论");
                            tv_title2.setText(listBean.getNameX() + "");
                            RatingBar ratinBar = inflate.findViewById(R.id.ratingbar_company_score);
                            ratinBar.setStar((float) Math.floor(listBean.getGeneralScoreX()));
                            TextView tv_score = inflate.findViewById(R.id.tv_score);
                            tv_score.setText(listBean.getGeneralScoreX() + "分");
                            try {
                                if (listBean.getVerifyType() == 0) {
                                    inflate.findViewById(R.id.iv_auto).setVisibility(View.GONE);
                                } else
                                    inflate.findViewById(R.id.iv_auto).setVisibility(View.VISIBLE);
                            } catch (Exception e) {

                            }
                            // Only the last row's divider is hidden; with a single company, that
                            // one row has none.
                            if (j == listData.get(i).getShopCompanyDOList().size() - 1) {
                                v_line.setVisibility(View.GONE);
                            }
                            ll_item.setOnClickListener(v -> {
                                context.startActivity(new Intent(context, OrganPageDetailActs.class)
                                        .putExtra("companyNo", listBean.getCompanyNoX() + "")
                                        .putExtra("organType", listBean.getOrganTypeX() + ""));

                            });
                            ll_all.addView(inflate);
                        }
                        tv_bottom.setText("查看更多" + listData.get(i).getItemTitle());
                        int finalI = i;
                        tv_bottom.setOnClickListener(v -> RouterUtils.goAct(context,
                                "qutanlu://page/searchResult/" + search + "/" + listData.get(finalI).getItemType(), ""));
                        ll_all.addView(b);
                    }
                    break;
                // Type 11 adds rows only, with no title row or bottom row attached. Each row is a
                // school-style card.
                case 11://机构内容
                    if (listData.get(i).getBbsArticleDOList() != null && listData.get(i).getBbsArticleDOList().size() > 0) {
                        for (int j = 0; j < listData.get(i).getBbsArticleDOList().size(); j++) {
                            SearchResultBean.SearchListBean.BbsArticleDOListBean listBean = listData.get(i).getBbsArticleDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_school,
                                    null);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            ImageView iv_school = inflate.findViewById(R.id.iv_school);
                            TextView tv_title2 = inflate.findViewById(R.id.tv_title);
                            TextView tv_content = inflate.findViewById(R.id.tv_content);
                            TextView tv_sc = inflate.findViewById(R.id.tv_sc);
                            View v_line = inflate.findViewById(R.id.v_line);
                            // The image comes from getBrandIcon, not the X-suffixed getters used
                            // by the other article rows. Title, content and tv_sc are left as the
                            // template sets them.
                            GlideUtils.getInstance().loadImg(context, listBean.getBrandIcon(), iv_school);
                            // The last row's divider becomes INVISIBLE rather than GONE, so the
                            // row keeps the divider's height; earlier rows show it.
                            if (j == listData.get(i).getBbsArticleDOList().size() - 1) {
                                v_line.setVisibility(View.INVISIBLE);
                            } else
                                v_line.setVisibility(View.VISIBLE);
                            // Taps route by each article's type and id, like the other article
                            // rows.
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getArticleIdX()));
                            ll_all.addView(inflate);
                        }
                    }
                    break;
                // default sits before case 21, but Java matches a case label wherever it appears,
                // so itemType 21 still reaches its block. The break stops default from falling
                // through into it.
                default:
                    break;
                // User sections list accounts with avatar, nickname, formatted fan and favourite
                // counts, and a follow toggle button.
                case 21://达人
                    if (listData.get(i).getUserDOList() != null && listData.get(i).getUserDOList().size() > 0) {
                        tv_title.setText("相关" + listData.get(i).getItemTitle());
                        ll_all.addView(tv);
                        for (int j = 0; j < listData.get(i).getUserDOList().size(); j++) {
                            SearchResultBean.SearchListBean.UserDOListBean listBean = listData.get(i).getUserDOList().get(j);
                            View inflate = LayoutInflater.from(context).inflate(R.layout.layout_template_search_user,
                                    null);
                            LinearLayout ll_item = inflate.findViewById(R.id.ll_item);
                            TextView tv_desc = inflate.findViewById(R.id.tv_desc);
                            TextView tv_nickname = inflate.findViewById(R.id.tv_nickname);
                            TextView tv_gz = inflate.findViewById(R.id.tv_gz);
                            ImageView iv_user = inflate.findViewById(R.id.iv_user);
                            tv_nickname.setText(listBean.getNickNameX() + "");
                            GlideUtils.getInstance().loadImg(context, listBean.getUserImgUrlX(), iv_user);
                            // The description joins the formatted fan count and the formatted
                            // favourite count, each followed by a fixed label.
                            tv_desc.setText(ConvertUtils.timeTok(listBean.getFansCountX()) + " 粉丝  " + ConvertUtils.timeTok(listBean.getFavoriteCountX()) + "  获赞和收藏");
                            // The initial button state comes from followedX. Exactly "no" gives
                            // the follow style; any other value, null included, gives the unfollow
                            // style. Calling equals on the literal keeps a null value from
                            // throwing.
                            if ("no".equals(listBean.getFollowedX())) {
                                tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                tv_gz.setText("关注");
                            } else {
                                tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                                tv_gz.setText("取消关注");
                            }
                            // The tap reads followedX at click time, so after a successful call
                            // flips it, the next tap sends the opposite request. Each tap starts a
                            // new thread, because Android forbids blocking network calls on the UI
                            // thread.
                            tv_gz.setOnClickListener(v -> {
                                if ("no".equals(listBean.getFollowedX())) {
                                        //执行访问网络
                                    thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                //封装一个map对象
                                                HashMap map = new HashMap();
                                                // The only parameter is the target user's id, sent
                                                // as a string under followUserId.
                                                map.put("followUserId", listBean.getUserIdX() + "");
                                                String url = "https://m.newsapp.example/pathfinder/api2/gateway.do";
                                                //通过post方式发送到指定路径
                                                String s = Net.posts(url, map, "user.follow", null);
                                                final String s1 = s;
                                                //交给主线程中处理数据
                                                Observable.timer(0, TimeUnit.SECONDS)
                                                        //执行任务代码的线程
                                                        .subscribeOn(Schedulers.io())
                                                        //更新ui代码的线程
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                // A non-empty response counts as success: the bean
                                                                // is marked followed and the button switches to the
                                                                // unfollow style. An empty or null response leaves
                                                                // both unchanged, and the response content is not
                                                                // inspected.
                                                                if (!TextUtils.isEmpty(s1)) {
                                                                    listBean.setFollowedX("yes");
                                                                    tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                                                                    tv_gz.setText("取消关注");
                                                                }
                                                            }
                                                        });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    thread.start();
                                } else {
                                    //执行访问网络
                                    thread = new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                //封装一个map对象
                                                HashMap map = new HashMap();
                                                // Same payload as the follow request: only
                                                // followUserId.
                                                map.put("followUserId", listBean.getUserIdX() + "");
                                                String url = "https://m.newsapp.example/pathfinder/api2/gateway.do";
                                                //通过post方式发送到指定路径
                                                String s = Net.posts(url, map, "user.unfollow", null);
                                                final String s1 = s;
                                                //交给主线程中处理数据
                                                Observable.timer(0, TimeUnit.SECONDS)
                                                        //执行任务代码的线程
                                                        .subscribeOn(Schedulers.io())
                                                        //更新ui代码的线程
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new Consumer<Long>() {
                                                            @Override
                                                            public void accept(Long aLong) throws Exception {
                                                                if (!TextUtils.isEmpty(s1)) {
                                                                    listBean.setFollowedX("no");
                                                                    tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                                                                    tv_gz.setText("关注");
                                                                }
                                                            }
                                                        });
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    thread.start();
                                }
                            });
                            // Tapping the row outside the button routes by the user's articleType,
                            // with the user id as the parameter.
                            ll_item.setOnClickListener(v -> RouterUtils.goActByParems(context, listBean.getArticleTypeX(), listBean.getUserIdX()));
                            ll_all.addView(inflate);
                        }
                        int finalI = i;
                        // The users bottom row posts RxBusMessage 1012 with the section title,
                        // while its label includes the keyword.
                        tv_bottom.setOnClickListener(v -> {
                            RxBusUtil.getIntanceBus().post(new RxBusMessage(1012, listData.get(finalI).getItemTitle()));
                        });
                        tv_bottom.setText("查看更多" + search + listData.get(i).getItemTitle());
                        ll_all.addView(b);
                    }
                    break;
            }
        }
    }
}
