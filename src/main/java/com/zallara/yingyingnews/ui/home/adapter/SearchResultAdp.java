/*
 * Shows a mixed list of search results in one RecyclerView. A row can be an image-and-text post, a
 * long article, a note, a video, a review, a question, a topic, an organisation, a user or a goods
 * item, and each has its own layout. getItemViewType turns each SearchListBean's article type into
 * an int view type. That int is mostly an ITEM_TYPE ordinal, with a waterfall switch for videos
 * and a shop-company check for reviews. onCreateViewHolder inflates the layout and holder for that
 * int, and onBindViewHolder finds the holder's class and fills it from the bean at that position.
 * Taps go to RouterUtils or start OrganPageDetailActs, and follow taps on user rows go to an
 * Operation callback set by the host.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hedgehog.ratingbar.RatingBar;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.MarginDecoration;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;
import com.zallara.yingyingnews.ui.community.adapter.SearchResultsAdp;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.mine.adapter.BottomDpPhotoAdapter;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.ScreenUtil;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Uses plain int view types. Every holder class here extends RecyclerView.ViewHolder directly and
 * none extends another, so at most one instanceof branch in onBindViewHolder can match a given
 * holder.
 */
public class SearchResultAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Kept by reference from the constructor, not copied. getItemCount and every bind read it
     * directly, so a caller that changes the list must notify the adapter before the next layout,
     * or positions and counts stop agreeing.
     */
    private List<SearchResultBean.SearchListBean> mList;
    private final Context mContext;
    /**
     * Callback for follow-button taps on user rows. It stays null until setOperation is called,
     * and while it is null those taps do nothing.
     */
    private Operation addrOperation;
    private int width ;//列宽
    /**
     * Read only by getItemViewType for article type 4: false gives the full-width video row and
     * true gives the staggered-grid card. Only the four-argument constructor sets it, so the
     * three-argument one leaves it false.
     */
    private boolean isStragg = false;//是否为瀑布流
    /**
     * View types are the ordinals of these constants, so declaration order is part of the mapping.
     * ITEM_TYPE_1 is 0 and ITEM_TYPE_2 is 1. ITEM_TYPE_8, declared after ITEM_TYPE_22, is 13, and
     * ITEM_TYPE_30 is 14. Inserting or moving a constant renumbers every type after it.
     */
    public enum ITEM_TYPE {
        ITEM_TYPE_1,
        ITEM_TYPE_2,
        ITEM_TYPE_3,
        ITEM_TYPE_4,
        ITEM_TYPE_5,
        ITEM_TYPE_6,
        ITEM_TYPE_7,
        ITEM_TYPE_9,
        ITEM_TYPE_10,
        ITEM_TYPE_11,
        ITEM_TYPE_12,
        ITEM_TYPE_21,
        ITEM_TYPE_22,
        ITEM_TYPE_8,
        ITEM_TYPE_30//商品
    }

    /**
     * Leaves isStragg false, so video results always use the full-width video layout with this
     * constructor.
     */
    public SearchResultAdp(Context context, List<SearchResultBean.SearchListBean> list,int width) {
        mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.width = width;
    }
    /***
     * @param isStragg 是否为瀑布流
     * @param width 列宽
     * * */
    public SearchResultAdp(Context context, List<SearchResultBean.SearchListBean> list,int width,boolean isStragg) {
        // Same setup as the three-argument constructor, plus the waterfall flag that picks the
        // staggered video card for article type 4.
        mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(mContext);
        this.width = width;
        this.isStragg = isStragg;
    }

    /**
     * Tests the view type against each known ordinal in turn and returns the first holder that
     * matches. A value that matches none of the checks falls to the RaidersHolder layout at the
     * end. ITEM_TYPE_2, which article type 2 maps to, has no check of its own.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_1.ordinal()) {
            return new NewsViewHolder(mLayoutInflater.inflate(R.layout.layout_template_news1, viewGroup, false));
        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_3.ordinal()) {
            return new NoteHolder(mLayoutInflater.inflate(R.layout.layout_template_note1, viewGroup, false));
        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_4.ordinal()) {
            return new VideoHolder(mLayoutInflater.inflate(R.layout.layout_item_video, viewGroup, false));
        }
        // ITEM_TYPE_5 and ITEM_TYPE_9 both create a DpHolder on item_search_company. The two
        // review kinds without a shop company therefore share one layout and one bind branch.
        if (viewType == ITEM_TYPE.ITEM_TYPE_5.ordinal()) {
            return new DpHolder(mLayoutInflater.inflate(R.layout.item_search_company, viewGroup, false));
        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_6.ordinal()) {
            return new QuestionHolder(mLayoutInflater.inflate(R.layout.layout_item_question2, viewGroup, false));
        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_10.ordinal()) {
            return new SearchResultAdp.CompanyHolder(mLayoutInflater.inflate(R.layout.item_template_mechanism, viewGroup, false));
        }
        // Question-tab rows (article type 7) use a lighter layout that shows only title, time and
        // reply count.
        if (viewType == ITEM_TYPE.ITEM_TYPE_7.ordinal()) {//问答标签页
            return new SearchResultAdp.QuestionTwHolder(mLayoutInflater.inflate(R.layout.layout_item_question_search, viewGroup, false));
        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_9.ordinal()) {
            return new DpHolder(mLayoutInflater.inflate(R.layout.item_search_company, viewGroup, false));
        }
        // getItemViewType assigns this enum's ITEM_TYPE_11 only when getShopCompanyDO() is
        // non-null. The NewsDpHolder bind depends on that, because it reads the company without
        // checking.
        if (viewType == SearchResultAdp.ITEM_TYPE.ITEM_TYPE_11.ordinal()) {
            return new NewsDpHolder(mLayoutInflater.inflate(R.layout.item_template_hot_dp, viewGroup, false));
        }
        // Staggered video card. It appears only for article type 4 when the adapter was built with
        // isStragg true.
        if (viewType == ITEM_TYPE.ITEM_TYPE_12.ordinal()) {
            return new StraggVideoHolder(mLayoutInflater.inflate(R.layout.layout_item_staggered_grid, viewGroup, false));
        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_21.ordinal()) {
            return new UserHolder(mLayoutInflater.inflate(R.layout.layout_template_search_user, viewGroup, false));

        }
        // Compares against the ordinal of ITEM_TYPE_8 in SearchResultsAdp's own enum.
        // getItemViewType also takes article type 8 from that enum, so both sides must keep using
        // the same enum or topic rows end up in a different holder.
        if (viewType == SearchResultsAdp.ITEM_TYPE.ITEM_TYPE_8.ordinal()) {//话题
            return new TopicGcHolder(mLayoutInflater.inflate(R.layout.item_template_topic_gc, viewGroup,  false));

        }
        if (viewType == ITEM_TYPE.ITEM_TYPE_21.ordinal()) {
            return new UserHolder(mLayoutInflater.inflate(R.layout.layout_template_search_user, viewGroup, false));
        }
        // Goods rows (article type 30, ordinal 14) use the product list layout.
        if (viewType == ITEM_TYPE.ITEM_TYPE_30.ordinal()) {//商品
            return new GoodsHolder(mLayoutInflater.inflate(R.layout.item_product_list, viewGroup, false));
        }
        // Catches every unmatched view type. This holder shows an optional cover, the title, the
        // author and the like count.
        return new RaidersHolder(mLayoutInflater.inflate(R.layout.item_template_raiders, viewGroup, false));
    }

    /**
     * Maps the bean's article type to a view-type int. An article type not listed keeps the
     * starting 0, which is ITEM_TYPE_1, and so shows with the image-and-text layout. Example:
     * article type 4 with isStragg true gives ITEM_TYPE_12, ordinal 10, which onCreateViewHolder
     * turns into a StraggVideoHolder.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        switch (mList.get(position).getArticleType()) {//1：图文，2：长文 3:笔记 4：视频 5：闪购的点评 6：其他问答7：置业测评  10：机构 21：用户  22：加好友
            case 1:
                type = ITEM_TYPE.ITEM_TYPE_1.ordinal();
                break;
            case 2:
                type = ITEM_TYPE.ITEM_TYPE_2.ordinal();
                break;
            case 3:
                type = ITEM_TYPE.ITEM_TYPE_3.ordinal();
                break;
            case 4:
                // The same article type gives two different view types depending on the
                // adapter-wide flag, so one adapter instance never mixes the two video layouts.
                if (!isStragg){//是否是瀑布流，否，走视频布局
                    type = ITEM_TYPE.ITEM_TYPE_4.ordinal();

                }else{
                    type = ITEM_TYPE.ITEM_TYPE_12.ordinal();
                }

                break;
            case 5:
                // Reviews of type 5 split on whether a shop company is attached. Both results are
                // ordinals from SearchResultsAdp's enum, so the ints produced here follow that
                // enum's order, not ITEM_TYPE's.
                if (mList.get(position).getShopCompanyDO()==null){

                    type = SearchResultsAdp.ITEM_TYPE.ITEM_TYPE_5.ordinal();
                }else
                {
                    type = SearchResultsAdp.ITEM_TYPE.ITEM_TYPE_11.ordinal();
                }
                break;
            case 6:
                type = ITEM_TYPE.ITEM_TYPE_6.ordinal();
                break;
            case 7:
                type = ITEM_TYPE.ITEM_TYPE_7.ordinal();
                break;
            case 8:
                type = SearchResultsAdp.ITEM_TYPE.ITEM_TYPE_8.ordinal();
                break;
            // Without a shop company this review becomes ITEM_TYPE_9 (ordinal 7, a DpHolder). With
            // one it becomes ITEM_TYPE_11 (ordinal 9, a NewsDpHolder with a company block).
            case 9://测评闪购
                if (mList.get(position).getShopCompanyDO()==null){
                    type = ITEM_TYPE.ITEM_TYPE_9.ordinal();
                }else
                {
                    type = ITEM_TYPE.ITEM_TYPE_11.ordinal();
                }

                break;
            case 10:
                type = ITEM_TYPE.ITEM_TYPE_10.ordinal();
                break;
            case 21:
                type = ITEM_TYPE.ITEM_TYPE_21.ordinal();
                break;
            case 22:
                type = ITEM_TYPE.ITEM_TYPE_22.ordinal();
                break;
            case 30:
                type = ITEM_TYPE.ITEM_TYPE_30.ordinal();
                break;

        }
        return type;
    }

    /**
     * Fills the holder made for this position by testing its class. Each branch sets the views it
     * uses from the item and subscribes fresh tap handlers. Holders are recycled, so anything a
     * branch toggles (visibility, drawables, tags) needs both states set here, or the previous
     * item's state shows through.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The click lambdas below capture this item. Until the holder is rebound, a tap acts on
        // the item shown here, whatever happens to the list afterwards.
        SearchResultBean.SearchListBean item = mList.get(position);
        if (holder instanceof NewsViewHolder) {//1：图文
            // The picture grid is shown only when the post has at least one picture. Otherwise the
            // nested RecyclerView is hidden, so a recycled holder does not keep the last post's
            // grid.
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() > 0) {
                ((NewsViewHolder) holder).rv_content.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).rv_content.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    // A three-column grid that never scrolls vertically itself, so vertical drags
                    // are left to the outer result list.
                    @Override
                    public boolean canScrollVertically() {
                        return false;//纵向滚动不需要，直接返回false
                    }
                });
                // The nested RecyclerView survives recycling together with its decorations, so the
                // margin is added only on the first bind. Adding it on every bind would stack the
                // margins each time the holder is reused.
                if (((NewsViewHolder) holder).rv_content.getItemDecorationCount() == 0) {
                    ((NewsViewHolder) holder).rv_content.addItemDecoration(new MarginDecoration(mContext));
                }
                // A new picture adapter is built on each bind. Tapping any picture opens the whole
                // post, not the single image, because the index i is not used.
                final NewsViewAdapter adapter = new NewsViewAdapter(item.getBbsArticlePicDOList());
                ((NewsViewHolder) holder).rv_content.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    }
                });
            } else {
                ((NewsViewHolder) holder).rv_content.setVisibility(View.GONE);
            }
            ((NewsViewHolder) holder).tv_content.setText("" + item.getArticleName());
            // Avatar, nickname and like count. The "" + prefix turns a null name into the text
            // "null" rather than throwing.
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((NewsViewHolder) holder).iv_user);
            ((NewsViewHolder) holder).tv_nickname.setText("" + item.getNickName());
            ((NewsViewHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            ((NewsViewHolder) holder).v_line.setVisibility(View.VISIBLE);
            // A tap anywhere on the row passes the article type and article id to
            // RouterUtils.goActByParems.
            MyTools.click(((NewsViewHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
        }
        if (holder instanceof RaidersHolder) {
            // Long-article rows hide the cover view when the cover URL is null or empty, so a
            // recycled row does not show the previous article's picture.
            if (TextUtils.isEmpty(item.getArticleCover())) {
                ((RaidersHolder) holder).iv_photo.setVisibility(View.GONE);
            } else {
                ((RaidersHolder) holder).iv_photo.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((RaidersHolder) holder).iv_photo);
            }
            ((RaidersHolder) holder).tv_title.setText("" + item.getArticleName());
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((RaidersHolder) holder).iv_user);
            ((RaidersHolder) holder).tv_nickname.setText("" + item.getNickName());
            ((RaidersHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            (((RaidersHolder) holder).v_line).setVisibility(View.VISIBLE);
            MyTools.click(((RaidersHolder) holder).ll_item)
                    .subscribe(o -> {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    });
        }
        // The card height is set from the cover height before the image loads, so the staggered
        // cell has its size before Glide fills it.
        if (holder instanceof SearchResultAdp.StraggVideoHolder) {//瀑布流视频
            ViewGroup.LayoutParams layoutParams = ((SearchResultAdp.StraggVideoHolder) holder).ic_photo.getLayoutParams();
            // The raw cover height goes through ScreenUtil.getWidth with the context, and the
            // result is halved and capped at 720 px. Example: a result of 1000 gives 500, and 2000
            // gives 1000, which is clipped to 720.
            int param = ScreenUtil.getWidth(mContext, item.getArticleCoverHeight());
            int h = param/2;
            layoutParams.height = h>720?720:h;

            ((SearchResultAdp.StraggVideoHolder) holder).ic_photo.setLayoutParams(layoutParams);
            // The cover loads into the view after its height is set. The avatar URL below is
            // prefixed with "", so a null URL reaches the loader as "null".
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((SearchResultAdp.StraggVideoHolder) holder).ic_photo);
            ((SearchResultAdp.StraggVideoHolder) holder).tv_title.setText("" + item.getArticleName());
            ((SearchResultAdp.StraggVideoHolder) holder).tv_nickname.setText("" + item.getNickName());
            ((SearchResultAdp.StraggVideoHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            GlideUtils.getInstance().loadImg(mContext, "" + item.getUserImgUrl(), ((SearchResultAdp.StraggVideoHolder) holder).iv_user);
            MyTools.click(((SearchResultAdp.StraggVideoHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
        }
        // Shows thumbnail, product name and net price. The raw price gets a ¥ prefix and is struck
        // through by OR-ing STRIKE_THRU_TEXT_FLAG into the paint flags, which keeps the flags
        // already set.
        if (holder instanceof GoodsHolder) {//闪购
            GlideUtils.getInstance().loadImg(mContext, item.getThumbUrl(), ((GoodsHolder) holder).iv_product);
            ((GoodsHolder) holder).tv_content.setText("" + item.getProdName());
            ((GoodsHolder) holder).tv_price.setText("" + item.getNetPrice());
            ((GoodsHolder) holder).tv_raw_price.getPaint().setFlags(((GoodsHolder) holder).tv_raw_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//加入删除线
            ((GoodsHolder) holder).tv_raw_price.setText("¥" + item.getRawPrice());
            // When the goods carry tags, the first tag's head image is loaded asynchronously and
            // set as the name's left drawable. With no tags, the tag and drawable are cleared so a
            // recycled row loses the previous product's badge.
            if (item.getTagsList() != null && item.getTagsList().size() > 0) {
                final Drawable[] drawables = {null};
                // The URL is stored as a tag on tv_content, keyed by R.id.tv_content, before
                // loading. The callback uses it to check whether the holder still shows this
                // product when the image arrives.
                final String headUrl = item.getTagsList().get(0).getHeadUrl();
                ((SearchResultAdp.GoodsHolder) holder).tv_content.setTag(R.id.tv_content, headUrl);
                // A one-element array lets the anonymous target assign the loaded drawable from
                // inside the callback.
                SimpleTarget<Drawable> o = new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // If the holder has been rebound to another product, its tag now holds a
                        // different URL or null, and the finished image is dropped instead of
                        // decorating the wrong row. TextUtils.equals treats two nulls as equal.
                        if (!TextUtils.equals(headUrl, (String) ((SearchResultAdp.GoodsHolder) holder).tv_content.getTag(R.id.tv_content))) {
                            return;
                        }
                        drawables[0] = resource;
                        drawables[0].setBounds(500, 500, 500, 500);
                        ((SearchResultAdp.GoodsHolder) holder).tv_content.setCompoundDrawablesWithIntrinsicBounds(drawables[0], null, null, null);
                        ((SearchResultAdp.GoodsHolder) holder).tv_content.setCompoundDrawablePadding(4);
                    }
                };
                // Loads with the adapter's context into the target above. The target is not tied
                // to the view, so only the tag check decides whether a late result is applied.
                Glide.with(mContext).load(headUrl).into(o);

            }else {
                ((SearchResultAdp.GoodsHolder) holder).tv_content.setTag(R.id.tv_content, null);
                ((SearchResultAdp.GoodsHolder) holder).tv_content.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

            }

            // Goods taps pass the SKU id instead of the article id to RouterUtils.
            MyTools.click(((GoodsHolder) holder).ll_item)
                    .subscribe(o -> {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getSkuId());
                    });
        }

        // Note rows load the avatar and cover only when their URLs are non-empty, then set title,
        // nickname and like count.
        if (holder instanceof NoteHolder) {//3:笔记
            if (!TextUtils.isEmpty(item.getUserImgUrl())) {
                GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((NoteHolder) holder).iv_user);
            }
            if (!TextUtils.isEmpty(item.getArticleCover())) {
                GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((NoteHolder) holder).ic_photo);
            }
            ((NoteHolder) holder).tv_title.setText("" + item.getArticleName());
            ((NoteHolder) holder).tv_nickname.setText("" + item.getNickName());
            ((NoteHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            ((NoteHolder) holder).v_line.setVisibility(View.VISIBLE);
            // A tap on the row routes with the note's article type and id.
            MyTools.click(((NoteHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
        }
        // Full-width video row: cover, title, author and like count, with a tap routing by article
        // type and id.
        if (holder instanceof VideoHolder) {
            ViewGroup.LayoutParams layoutParams = ((VideoHolder) holder).ic_photo.getLayoutParams();
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((VideoHolder) holder).ic_photo);
            ((VideoHolder) holder).tv_title.setText("" + item.getArticleName());
            ((VideoHolder) holder).tv_nickname.setText("" + item.getNickName());
            ((VideoHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            GlideUtils.getInstance().loadImg(mContext, "" + item.getUserImgUrl(), ((VideoHolder) holder).iv_user);
            MyTools.click(((VideoHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
        }
        if (holder instanceof SearchResultAdp.ExposureHolder) {//5：曝光评论，或者置业测评的点评，或者闪购的点评
            if (item.getBbsArticlePicDOList() == null || item.getBbsArticlePicDOList().size() == 0) {
                ((SearchResultAdp.ExposureHolder) holder).rv_content.setVisibility(View.GONE);
                ((SearchResultAdp.ExposureHolder) holder).tv_content.setVisibility(View.VISIBLE);
                ((SearchResultAdp.ExposureHolder) holder).tv_content.setText("" + item.getArticleContent());
            } else {
                ((SearchResultAdp.ExposureHolder) holder).rv_content.setVisibility(View.VISIBLE);
                ((SearchResultAdp.ExposureHolder) holder).tv_content.setVisibility(View.GONE);
                ((SearchResultAdp.ExposureHolder) holder).rv_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                ((SearchResultAdp.ExposureHolder) holder).rv_content.addItemDecoration(new SpaceItemDecoration(12));
                SearchExposureListPhotoAdapter photoAdapter = new SearchExposureListPhotoAdapter(item.getBbsArticlePicDOList());
                ((SearchResultAdp.ExposureHolder) holder).rv_content.setAdapter(photoAdapter);
                photoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    }
                });
            }

            GlideUtils.getInstance().loadImg(mContext, "" + item.getUserImgUrl(), ((SearchResultAdp.ExposureHolder) holder).iv_user);
            ((SearchResultAdp.ExposureHolder) holder).tv_nickname.setText("" + item.getNickName());
            try {
                ((SearchResultAdp.ExposureHolder) holder).tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates("" + item.getGmtPublish())));
                DecimalFormat df = new DecimalFormat("0.0");
                if (item.getLikeCount() >= 1000) {
                    ((SearchResultAdp.ExposureHolder) holder).tv_like.setText("" + df.format((double) item.getLikeCount() / 1000) + "k");
                } else {
                    ((SearchResultAdp.ExposureHolder) holder).tv_like.setText("" + item.getLikeCount());
                }
            } catch (Exception e) {

            }
            ((SearchResultAdp.ExposureHolder) holder).tv_title.setText("" + item.getArticleName());
            ((SearchResultAdp.ExposureHolder) holder).tv_company.setText("相关企业：" + item.getExposureCompany());
            MyTools.click(((SearchResultAdp.ExposureHolder) holder).itemView)
                    .subscribe(o -> {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    });
        }
        // Question rows put the like count and comment count on one line, each passed through
        // ConvertUtils.timeTok, as "<likes> 赞同 · <comments>人参与". The publish stamp is turned into
        // a string, converted by ConvertUtils.stampToDates and then formatted by
        // RelativeDateFormat.
        if (holder instanceof QuestionHolder) {//6 问答类
            ((QuestionHolder) holder).tv_title.setText("" + item.getArticleName());
            ((QuestionHolder) holder).tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates("" + item.getGmtPublish())));
            ((QuestionHolder) holder).tv_content.setText("" + item.getArticleContent());
            ((QuestionHolder) holder).tv_zan.setText(ConvertUtils.timeTok(item.getLikeCount()) + " 赞同 · " + ConvertUtils.timeTok(item.getCommentCount()) + "人参与");
            // The tap listener is on itemView, not ll_item, so the whole row opens the question.
            MyTools.click(((QuestionHolder) holder).itemView)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
        }
        // Topic rows put the cover into iv_user, add a leading "#" to the topic name, and pass the
        // topic id on tap.
        if (holder instanceof SearchResultAdp.TopicGcHolder) {//话题
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((SearchResultAdp.TopicGcHolder) holder).iv_user);
            ((SearchResultAdp.TopicGcHolder) holder).tv_title.setText("#" + item.getTopicName());
            ((SearchResultAdp.TopicGcHolder) holder).tv_desc.setText("" + item.getTopicDesc());
            MyTools.click(((SearchResultAdp.TopicGcHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getTopicId()));
        }
        // Organisation rows show the general score as stars rounded down, while the text keeps the
        // exact value. For example, 4.7 gives 4 stars and "4.7分".
        if (holder instanceof CompanyHolder) {//机构
            ((CompanyHolder) holder).tv_title.setText(item.getName());
            GlideUtils.getInstance().loadImg(mContext, item.getBrandIcon(), ((CompanyHolder) holder).iv_bag);
            ((CompanyHolder) holder).ratingbar_company_score.setStar((float) Math.floor(item.getGeneralScore()));
            ((CompanyHolder) holder).tv_score.setText(item.getGeneralScore() + "分");
            ((CompanyHolder) holder).tv_count.setText(item.getReviewCount() + "评论");
            // A verify type of 0 hides the badge and any other value shows it. An exception here
            // is swallowed, and the badge keeps whatever visibility the recycled view had.
            try {
                if (item.getVerifyType()==0) {
                    ((CompanyHolder) holder).iv_auto.setVisibility(View.GONE);
                } else {
                    ((CompanyHolder) holder).iv_auto.findViewById(R.id.iv_auto).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            // Starts OrganPageDetailActs directly with companyNo and organType as string extras. A
            // null value arrives there as "null".
            MyTools.click(((CompanyHolder) holder).ll_item)
                    .subscribe(o -> mContext.startActivity(new Intent(mContext, OrganPageDetailActs.class)
                            .putExtra("companyNo",""+item.getCompanyNo())
                            .putExtra("organType",""+item.getOrganType())
                    ));
        }
        // Question-tab rows show the reply count followed by "人参与回答" and pass the question id, not
        // the article id, on tap.
        if (holder instanceof SearchResultAdp.QuestionTwHolder) {//完善btn后的问答列表
            ((QuestionTwHolder) holder).tv_title.setText("" + item.getArticleName());
            ((QuestionTwHolder) holder).tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates("" + item.getGmtPublish())));
            ((QuestionTwHolder) holder).tv_zan.setText(item.getReplyCount() + "人参与回答");
            MyTools.click(((QuestionTwHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getQuestionId()));
        }
        // Hot review with a company block. getShopCompanyDO() is read several times below without
        // a null check, which relies on how getItemViewType chooses this type.
        if (holder instanceof SearchResultAdp.NewsDpHolder) {//热点点评 11
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((SearchResultAdp.NewsDpHolder) holder).iv_user);

            //有无头图
            if (item.getBbsArticlePicDOList() == null || item.getBbsArticlePicDOList().size() == 0) {
                ((SearchResultAdp.NewsDpHolder) holder).iv_img.setVisibility(View.GONE);
            } else {
                ((SearchResultAdp.NewsDpHolder) holder).iv_img.setVisibility(View.VISIBLE);
                // Only the first picture of the review is shown as the head image, and the rest
                // are not displayed.
                GlideUtils.getInstance().loadImg(mContext, item.getBbsArticlePicDOList().get(0).getPicUrl(), ((SearchResultAdp.NewsDpHolder) holder).iv_img);

            }

            // Company logo and name come from the shop company. The address joins country and city
            // with no separator, and the stars show the general score rounded down.
            GlideUtils.getInstance().loadImg(mContext, item.getShopCompanyDO().getBrandIconX(), ((NewsDpHolder) holder).iv_company);
            ((SearchResultAdp.NewsDpHolder) holder).tv_nickname.setText("" + item.getNickName());
            ((SearchResultAdp.NewsDpHolder) holder).tv_timeline.setText(ConvertUtils.stampToDate("" + item.getGmtPublish()));
            ((SearchResultAdp.NewsDpHolder) holder).tv_content.setText("" + item.getArticleContent());
            ((NewsDpHolder) holder).tv_company.setText("" + item.getShopCompanyDO().getNameX());
            ((NewsDpHolder) holder).tv_addr.setText(item.getShopCompanyDO().getCountry() + item.getShopCompanyDO().getCity());
            (( NewsDpHolder ) holder).ratingbar_company_score.setStar(( float ) Math.floor(item.getGeneralScore()));
            // There are two tap areas: the review body opens the article, and ll_company opens the
            // organisation page with the shop company's number.
            MyTools.click(((SearchResultAdp.NewsDpHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));
            MyTools.click(((SearchResultAdp.NewsDpHolder) holder).ll_company)
                    .subscribe(o -> mContext.startActivity(new Intent(mContext, OrganPageDetailActs.class)
                            .putExtra("companyNo",""+item.getShopCompanyDO().getCompanyNoX())
                            .putExtra("organType",""+item.getOrganType())
                    ));
        }
        // User rows: the description joins the fan count and the favourite count, each passed
        // through ConvertUtils.timeTok.
        if (holder instanceof SearchResultAdp.UserHolder) {//用户 21
            ((SearchResultAdp.UserHolder) holder).tv_nickname.setText("" + item.getNickName());
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((SearchResultAdp.UserHolder) holder).iv_user);
            ( ( UserHolder ) holder ).tv_desc.setText(ConvertUtils.timeTok(item.getFansCount())+" 粉丝" +" " +
                    " "+ConvertUtils.timeTok(item.getFavoriteCount())+"" +
                    "  获赞和收藏");
               // Only the exact string "no" counts as not followed. Any other value, including
               // null, shows the followed style and the unfollow label. The literal comes first so
               // a null value cannot throw.
               if ("no".equals(item.getFollowed())){//未关注
                   (( UserHolder ) holder ).tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                   (( UserHolder ) holder ).tv_gz.setText("关注");
               }else{//已关注
                   (( UserHolder ) holder ).tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                   (( UserHolder ) holder ).tv_gz.setText("取消关注");
               }
            // Uses this adapter's click(), which lets one tap through per second. The position
            // captured at bind time goes to Operation.postGz, and the host owns the follow request
            // and the row refresh.
            click(((UserHolder) holder).tv_gz).subscribe(o -> {
               if (addrOperation!=null){
                   addrOperation.postGz(position);
               }
            });
            // Tapping the rest of the row routes with the user id.
            MyTools.click(((UserHolder) holder).ll_item)
                    .subscribe(o -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getUserId()));
        }

        // Review rows for article types 5 and 9 show author, time, floored stars with the exact
        // score text, title and content.
        if (holder instanceof SearchResultAdp.DpHolder) {//点评 5、9
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((SearchResultAdp.DpHolder) holder).iv_user);
            ((SearchResultAdp.DpHolder) holder).tv_timeline.setText(ConvertUtils.stampToDate("" + item.getGmtPublish()));
            ((SearchResultAdp.DpHolder) holder).ratingbar_company_score.setStar((float) Math.floor(item.getGeneralScore()));
            ((SearchResultAdp.DpHolder) holder).tv_title.setText("" + item.getArticleName());
            ((SearchResultAdp.DpHolder) holder).tv_score.setText(item.getGeneralScore() + "分");
            ((SearchResultAdp.DpHolder) holder).tv_content.setText("" + item.getArticleContent());
            ((SearchResultAdp.DpHolder) holder).tv_nickname.setText("" + item.getNickName());
            // Same nested grid as the image-and-text post, but with BottomDpPhotoAdapter and a
            // spacing decoration of 12. It is hidden when there are no pictures.
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() > 0) {
                (( DpHolder ) holder).rv_content.setVisibility(View.VISIBLE);
                (( DpHolder ) holder).rv_content.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;//纵向滚动不需要，直接返回false
                    }
                });
                // Added only when the nested list has no decoration yet, since the holder and its
                // RecyclerView are reused across binds.
                if ((( DpHolder ) holder).rv_content.getItemDecorationCount() == 0) {
                    (( DpHolder ) holder).rv_content.addItemDecoration(new SpaceItemDecoration(12));
                }
                BottomDpPhotoAdapter dpAdapter = new BottomDpPhotoAdapter(item.getBbsArticlePicDOList());
               (( DpHolder ) holder).rv_content.setAdapter(dpAdapter);
                dpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        RouterUtils.goActByParems( mContext            , item.getArticleType(),
                                item.getArticleId());
                    }
                });
            } else {
                (( DpHolder ) holder).rv_content.setVisibility(View.GONE);
            }
            // The tap listener sits on the whole itemView and opens the review by article type and
            // id.
            MyTools.click(((DpHolder) holder).itemView)
                    .subscribe(o -> {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    });
        }

    }

    /**
     * Registers the follow callback. Passing null stops follow taps from being forwarded.
     */
    public void setOperation(SearchResultAdp.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }
    /**
     * Host hook for the follow button. It receives the adapter position the row had when it was
     * last bound.
     */
    public interface Operation{
        void postGz(int position);
    }

    /**
     * Turns a view's clicks into an Observable that passes the first click and drops the rest for
     * 1000 ms. For example, taps at 0, 300 and 1200 ms emit at 0 and 1200.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view)
                .throttleFirst(1000, TimeUnit.MILLISECONDS);
    }
    /**
     * Size of the shared list. The list passed to the constructor must not be null.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Full-width video holder. The cover view is R.id.imageview and the avatar is R.id.img in this
     * layout.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {//4:视频
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        ImageView ic_photo;
        ImageView iv_user;
        LinearLayout ll_item;

        VideoHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_comment_count = view.findViewById(R.id.tv_comment_count);
            ic_photo = view.findViewById(R.id.imageview);
            iv_user = view.findViewById(R.id.img);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
    /**
     * Goods holder. tv_content shows the product name and also carries the keyed tag used to match
     * async tag-icon loads.
     */
    public static class GoodsHolder extends RecyclerView.ViewHolder {//闪购 30
        TextView tv_price;
        TextView tv_raw_price;
        TextView tv_content;

        ImageView iv_product;
        LinearLayout ll_item;

        GoodsHolder(View view) {
            super(view);

            tv_price = view.findViewById(R.id.tv_price);
            tv_raw_price = view.findViewById(R.id.tv_raw_price);
            tv_content = view.findViewById(R.id.tv_content);
            iv_product = view.findViewById(R.id.iv_product);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Topic holder. iv_user shows the topic cover, not a user avatar.
     */
    public static class TopicGcHolder extends RecyclerView.ViewHolder {//话题
        TextView tv_title;
        TextView tv_desc;
        ImageView iv_user;
        LinearLayout ll_item;

        TopicGcHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_desc = view.findViewById(R.id.tv_desc);
            iv_user = view.findViewById(R.id.iv_user);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }
    /**
     * Image-and-text holder. rv_content is a nested grid whose decorations persist across binds.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {//1：图文
        TextView tv_content;
        RecyclerView rv_content;
        ImageView iv_user;
        TextView tv_nickname;
        View v_line;
        TextView tv_comment_count;
        LinearLayout ll_item;

        NewsViewHolder(View view) {
            super(view);
            tv_content = view.findViewById(R.id.tv_content);
            rv_content = view.findViewById(R.id.rv_content);
            iv_user = view.findViewById(R.id.img);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            v_line = view.findViewById(R.id.v_line);
            tv_comment_count = view.findViewById(R.id.tv_comment_count);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }

    /**
     * Long-article holder, also the fallback for unmatched view types. iv_photo is hidden when
     * there is no cover.
     */
    public static class RaidersHolder extends RecyclerView.ViewHolder {//2:长文
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        LinearLayout ll_item;
        ImageView iv_photo;
        ImageView iv_user;
        View v_line;

        RaidersHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_comment_count = view.findViewById(R.id.tv_comment_count);
            ll_item = view.findViewById(R.id.ll_item);
            iv_photo = view.findViewById(R.id.iv_photo);
            iv_user = view.findViewById(R.id.iv_user);
            v_line = view.findViewById(R.id.v_line);
        }
    }

    /**
     * Note holder. The cover is R.id.ic_photo and the avatar is R.id.img.
     */
    public static class NoteHolder extends RecyclerView.ViewHolder {//3:笔记
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        ImageView ic_photo;
        ImageView iv_user;
        View v_line;
        LinearLayout ll_item;

        NoteHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_comment_count = view.findViewById(R.id.tv_comment_count);
            ic_photo = view.findViewById(R.id.ic_photo);
            iv_user = view.findViewById(R.id.img);
            v_line = view.findViewById(R.id.v_line);
            ll_item = view.findViewById(R.id.ll_item);
        }


    }
    /**
     * Staggered video holder. Its cover height is recomputed on every bind.
     */
    public static class StraggVideoHolder extends RecyclerView.ViewHolder {//视频 --瀑布流--4
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        ImageView ic_photo;
        ImageView iv_user;
        LinearLayout ll_item;

        StraggVideoHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            // This layout names the like-count view R.id.tv_commentCount, unlike the other
            // holders.
            tv_comment_count = view.findViewById(R.id.tv_commentCount);
            ic_photo = view.findViewById(R.id.imageview);
            iv_user = view.findViewById(R.id.img);
            ll_item = view.findViewById(R.id.ll_item);
        }
    }


    /**
     * Organisation holder. iv_bag shows the brand icon and iv_auto the verification badge.
     */
    public static class CompanyHolder extends RecyclerView.ViewHolder {//10:机构
        TextView tv_title;
        TextView tv_score;
        TextView tv_count;
        ImageView iv_bag;
        LinearLayout ll_item;
        ImageView iv_auto;
        RatingBar ratingbar_company_score;

        CompanyHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_score = view.findViewById(R.id.tv_score);
            tv_count = view.findViewById(R.id.tv_count);
            iv_bag = view.findViewById(R.id.iv_bag);
            ll_item = view.findViewById(R.id.ll_item);
            iv_auto = view.findViewById(R.id.iv_auto);
            ratingbar_company_score = view.findViewById(R.id.ratingbar_company_score);
        }
    }

    /**
     * Hot-review holder with separate tap targets for the review (ll_item) and the company
     * (ll_company).
     */
    public static class NewsDpHolder extends RecyclerView.ViewHolder {//点评 11
        ImageView iv_user;
        ImageView iv_img;
        TextView tv_timeline;
        TextView tv_content;
        TextView tv_nickname;
        ImageView iv_company;
        TextView tv_company;
        RatingBar ratingbar_company_score;
        TextView tv_addr;

        LinearLayout ll_item;
        LinearLayout ll_company;

        NewsDpHolder(View view) {
            super(view);
            iv_user = view.findViewById(R.id.iv_user);
            iv_img = view.findViewById(R.id.iv_img);
            tv_timeline = view.findViewById(R.id.tv_timeline);
            tv_content = view.findViewById(R.id.tv_content);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            iv_company = view.findViewById(R.id.iv_company);
            tv_company = view.findViewById(R.id.tv_company);
            ratingbar_company_score = view.findViewById(R.id.ratingbar_company_score);
            tv_addr = view.findViewById(R.id.tv_addr);
            ll_item = view.findViewById(R.id.ll_item);
            ll_company = view.findViewById(R.id.ll_company);
        }


    }
    /**
     * Question holder: title, content, time, and a combined like and participation line.
     */
    public static class QuestionHolder extends RecyclerView.ViewHolder {//6:问答类参与回答
        TextView tv_title;
        TextView tv_content;
        TextView tv_zan;
        TextView tv_time;
        LinearLayout ll_item;

        QuestionHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_content = view.findViewById(R.id.tv_content);
            tv_zan = view.findViewById(R.id.tv_zan);
            tv_time = view.findViewById(R.id.tv_time);
            ll_item = view.findViewById(R.id.ll_item);

        }
    }
    /**
     * Question-tab holder: title, time and reply count.
     */
    public static class QuestionTwHolder extends RecyclerView.ViewHolder {//7:问答标签页列表
        TextView tv_title;
        TextView tv_zan;
        TextView tv_time;
        LinearLayout ll_item;

        QuestionTwHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            // In this layout the count view is R.id.tv_ren, kept in the tv_zan field.
            tv_zan = view.findViewById(R.id.tv_ren);
            tv_time = view.findViewById(R.id.tv_time);
            ll_item = view.findViewById(R.id.ll_item);

        }
    }

    public static class ExposureHolder extends RecyclerView.ViewHolder {//5:曝光
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_content;
        TextView tv_time;
        TextView tv_like;
        TextView tv_company;

        ImageView ic_photo;
        ImageView iv_user;
        RecyclerView rv_content;
        LinearLayout ll_item;

        ExposureHolder(View view) {
            super(view);
            tv_title = view.findViewById(R.id.tv_title);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_content = view.findViewById(R.id.tv_content);
            tv_time = view.findViewById(R.id.tv_time);
            tv_like = view.findViewById(R.id.tv_like);
            tv_company = view.findViewById(R.id.tv_company);
            ic_photo = view.findViewById(R.id.imageview);
            iv_user = view.findViewById(R.id.iv_user);
            rv_content = view.findViewById(R.id.rv_content);
            ll_item = view.findViewById(R.id.ll_item);

        }
    }
    /**
     * User holder. tv_gz is the follow/unfollow button, and its label and background change with
     * the follow state.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {//用户
        TextView tv_desc;
        TextView tv_nickname;

        TextView tv_gz;


        ImageView iv_user;

        LinearLayout ll_item;

        UserHolder(View view) {
            super(view);
            tv_desc = view.findViewById(R.id.tv_desc);
            tv_nickname = view.findViewById(R.id.tv_nickname);
            tv_gz = view.findViewById(R.id.tv_gz);
            iv_user = view.findViewById(R.id.iv_user);
            ll_item = view.findViewById(R.id.ll_item);
        }


    }
    /**
     * Review holder shared by article types 5 and 9 when no shop company is attached. rv_content
     * holds the nested picture grid.
     */
    public static class DpHolder extends RecyclerView.ViewHolder {//点评 5、9
        ImageView iv_user;
        TextView tv_title;
        TextView tv_timeline;
        RatingBar ratingbar_company_score;
        TextView tv_score;
        TextView tv_content;
        RecyclerView rv_content;
        LinearLayout ll_item;
        TextView tv_nickname;

        DpHolder(View view) {
            super(view);
            iv_user = view.findViewById(R.id.iv_user);

            tv_title = view.findViewById(R.id.tv_title);
            tv_timeline = view.findViewById(R.id.tv_timeline);
            ratingbar_company_score = view.findViewById(R.id.ratingbar_company_score);
            tv_score = view.findViewById(R.id.tv_score);
            tv_content = view.findViewById(R.id.tv_content);
            rv_content = view.findViewById(R.id.rv_content);

            ll_item = view.findViewById(R.id.ll_item);

            tv_nickname = view.findViewById(R.id.tv_nickname);
        }


    }


}
