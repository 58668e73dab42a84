/*
 * Renders a mixed list of article records (posts, notes, videos, exposure reports, questions,
 * companies, reviews, users, topics and experts) in one RecyclerView, with a different row layout
 * for each kind. getItemViewType turns each record's article type code into an ITEM_TYPE ordinal.
 * For codes 5 and 9 it also checks whether a company object is attached. onCreateViewHolder
 * inflates the layout for that ordinal into one of the nested holder classes, and onBindViewHolder
 * picks its binding block by the holder's class. Most row taps go through
 * RouterUtils.goActByParems, while company taps open OrganPageDetailActs directly; follow buttons
 * only report their row position, throttled, to the Operation given through setOperation.
 */
package com.zallara.yingyingnews.ui.community.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.ui.bean.SearchResultBean;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.ui.home.adapter.NewsViewAdapter;
import com.zallara.yingyingnews.ui.home.adapter.SearchExposureListPhotoAdapter;
import com.zallara.yingyingnews.ui.mine.adapter.BottomDpPhotoAdapter;

import io.reactivex.Observable;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Holds the caller's list by reference rather than a copy, so the caller's changes to it are seen
 * on the next rebind. The width passed in is used only when sizing staggered covers.
 */
public class SearchResultsAdp extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Backing list that every position indexes into; the staggered-cover binding also writes a
     * capped cover height back into its items.
     */
    private List<HomeGridBean.DataBean.ArticleBean> mList;
    private final LayoutInflater mLayoutInflater;
    /**
     * Width supplied by the owner; when it is zero, onBindViewHolder leaves staggered cover
     * heights unchanged.
     */
    private int width;

    /**
     * Receives follow-button taps; while it is null (before setOperation is called) those taps do
     * nothing.
     */
    private Operation addrOperation;

    /**
     * The inflater is created once from the context and reused for every row that
     * onCreateViewHolder inflates.
     */
    public SearchResultsAdp(Context context, List<HomeGridBean.DataBean.ArticleBean> list, int width ) {
        this.mContext = context;
        this.mList = list;
        mLayoutInflater = LayoutInflater.from(context);
        this.width = width;
    }

    /**
     * View types are these constants' ordinals, so declaration order fixes the numbers:
     * ITEM_TYPE_1 is 0, ITEM_TYPE_9 is 7, ITEM_TYPE_21 is 11 and ITEM_TYPE_8 is 12. Reordering
     * changes every view type at once but stays consistent, because getItemViewType and
     * onCreateViewHolder both compare ordinals. Keeping ITEM_TYPE_1 first matters because
     * getItemViewType returns the literal 0 as its fallback.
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
        ITEM_TYPE_8,
        ITEM_TYPE_22,
    }

    /**
     * Compares the view type against the ordinals one at a time. Any value with no matching branch
     * falls through to the raiders layout, and that includes ITEM_TYPE_2, which getItemViewType
     * returns for article type 2.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == ITEM_TYPE.ITEM_TYPE_1.ordinal()) {
            return new NewsViewHolder(mLayoutInflater.inflate(R.layout.layout_template_news1, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_3.ordinal()) {
            return new NoteHolder(mLayoutInflater.inflate(R.layout.layout_template_note1, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_4.ordinal()) {
            return new VideoHolder(mLayoutInflater.inflate(R.layout.layout_item_video, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_5.ordinal()) {
            return new ExposureHolder(mLayoutInflater.inflate(R.layout.item_exposure, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_6.ordinal()) {
            return new QuestionHolder(mLayoutInflater.inflate(R.layout.layout_item_question2, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_10.ordinal()) {
            return new CompanyHolder(mLayoutInflater.inflate(R.layout.item_company_search, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_7.ordinal()) {
            return new QuestionTwHolder(mLayoutInflater.inflate(R.layout.layout_item_question_search, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_9.ordinal()) {
            return new DpHolder(mLayoutInflater.inflate(R.layout.item_company, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_11.ordinal()) {
            return new NewsDpHolder(mLayoutInflater.inflate(R.layout.item_template_hot_dp, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_12.ordinal()) {
            return new StraggVideoHolder(mLayoutInflater.inflate(R.layout.layout_item_staggered_grid, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_21.ordinal()) {
            return new UserHolder(mLayoutInflater.inflate(R.layout.layout_template_search_user, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_8.ordinal()) {
            return new TopicGcHolder(mLayoutInflater.inflate(R.layout.item_template_topic_gc, parent, false));
        } else if (viewType == ITEM_TYPE.ITEM_TYPE_22.ordinal()) {
            return new ExpertHolder(mLayoutInflater.inflate(R.layout.layout_template_expert_list, parent, false));
        }
        return new RaidersHolder(mLayoutInflater.inflate(R.layout.item_template_raiders, parent, false));
    }

    /**
     * Maps the article's type code to an ordinal. Codes 5 and 9 share an extra rule: when the
     * record carries a company object, both become ITEM_TYPE_11. That branch's binding reads the
     * company object without a null check, so this check is what guarantees it is present.
     */
    @Override
    public int getItemViewType(int position) {
        switch (mList.get(position).getArticleType()) {
            case 1:
                return ITEM_TYPE.ITEM_TYPE_1.ordinal();
            case 2:
                return ITEM_TYPE.ITEM_TYPE_2.ordinal();
            case 3:
                return ITEM_TYPE.ITEM_TYPE_3.ordinal();
            case 4:
                return ITEM_TYPE.ITEM_TYPE_4.ordinal();
            case 5:
                if (mList.get(position).getShopCompanyDO() == null) {
                    return ITEM_TYPE.ITEM_TYPE_5.ordinal();
                } else {
                    return ITEM_TYPE.ITEM_TYPE_11.ordinal();
                }
            case 6:
                return ITEM_TYPE.ITEM_TYPE_6.ordinal();
            case 7:
                return ITEM_TYPE.ITEM_TYPE_7.ordinal();
            case 8:
                return ITEM_TYPE.ITEM_TYPE_8.ordinal();
            case 9:
                if (mList.get(position).getShopCompanyDO() == null) {
                    return ITEM_TYPE.ITEM_TYPE_9.ordinal();
                } else {
                    return ITEM_TYPE.ITEM_TYPE_11.ordinal();
                }
            case 10:
                return ITEM_TYPE.ITEM_TYPE_10.ordinal();
            case 21:
                return ITEM_TYPE.ITEM_TYPE_21.ordinal();
            case 22:
                return ITEM_TYPE.ITEM_TYPE_22.ordinal();

        }
        // Unlisted codes, for example 15, return 0, which is ITEM_TYPE_1's ordinal, so they are
        // shown with the news layout.
        return 0;
    }

    /**
     * Every holder class extends RecyclerView.ViewHolder directly, so exactly one of the
     * instanceof blocks below runs per call. Holders are recycled across positions, so each block
     * sets its click listeners again on every bind. Those listeners close over item, so a tap
     * always acts on the record bound last.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HomeGridBean.DataBean.ArticleBean item = mList.get(position);
        if (holder instanceof NewsViewHolder) {
            // Only posts that have pictures get the nested three-column grid. Otherwise the grid
            // is hidden, so a recycled row cannot keep showing another post's pictures.
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() > 0) {
                ((NewsViewHolder) holder).rv_content.setVisibility(View.VISIBLE);
                ((NewsViewHolder) holder).rv_content.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    // With vertical scrolling turned off, the grid never scrolls on its own and
                    // drags move the outer list.
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // addItemDecoration adds another decoration on each call, so without this count
                // check a recycled holder would gain one more margin on every bind.
                if (((NewsViewHolder) holder).rv_content.getItemDecorationCount() == 0) {
                    ((NewsViewHolder) holder).rv_content.addItemDecoration(new MarginDecoration(mContext));
                }
                // A new picture adapter is built on every bind, and tapping any picture opens the
                // same article as tapping the row.
                NewsViewAdapter newsViewAdapter = new NewsViewAdapter(item.getBbsArticlePicDOList());
                ((NewsViewHolder) holder).rv_content.setAdapter(newsViewAdapter);
                newsViewAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    }
                });
            } else {
                ((NewsViewHolder) holder).rv_content.setVisibility(View.GONE);
            }
            ((NewsViewHolder) holder).tv_content.setText(item.getArticleName() + "");
            // The avatar loads from getUserImgUrl. The like count goes through
            // ConvertUtils.timeTok and is joined with "" so setText receives text.
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((NewsViewHolder) holder).iv_user);
            ((NewsViewHolder) holder).tv_nickname.setText(item.getNickName() + "");
            ((NewsViewHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            ((NewsViewHolder) holder).v_line.setVisibility(View.GONE);
            ((NewsViewHolder) holder).ll_item.setOnClickListener(view -> {
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
            });
        }
        // Raiders rows show the cover only when its URL is non-empty; otherwise the image view is
        // removed from the layout with GONE.
        if (holder instanceof RaidersHolder) {
            if (!TextUtils.isEmpty(item.getArticleCover())) {
                ((RaidersHolder) holder).iv_photo.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((RaidersHolder) holder).iv_photo);
            } else {
                ((RaidersHolder) holder).iv_photo.setVisibility(View.GONE);
            }
            ((RaidersHolder) holder).tv_title.setText(item.getArticleName() + "");
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((RaidersHolder) holder).iv_user);
            ((RaidersHolder) holder).tv_nickname.setText(item.getNickName() + "");
            ((RaidersHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            ((RaidersHolder) holder).v_line.setVisibility(View.GONE);

            ((RaidersHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                }
            });
        }
        if (holder instanceof NoteHolder) {
            // An empty URL skips the image load for that view and clears it instead.
            if (!TextUtils.isEmpty(item.getUserImgUrl()))
                GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((NoteHolder) holder).iv_user);
            else
                ((NoteHolder) holder).iv_user.setImageDrawable(null);
            if (!TextUtils.isEmpty(item.getArticleCover()))
                GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((NoteHolder) holder).ic_photo);
            else
                ((NoteHolder) holder).ic_photo.setImageDrawable(null);
            ((NoteHolder) holder).tv_title.setText(item.getArticleName() + "");
            ((NoteHolder) holder).tv_nickname.setText(item.getNickName() + "");
            ((NoteHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            ((NoteHolder) holder).v_line.setVisibility(View.GONE);

            ((NoteHolder) holder).ll_item.setOnClickListener(view -> {
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
            });
        }
        // Video rows always load both the cover and the avatar, without checking for empty URLs
        // the way note rows do.
        if (holder instanceof VideoHolder) {
            ViewGroup.LayoutParams layoutParams = ((VideoHolder) holder).ic_photo.getLayoutParams();
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((VideoHolder) holder).ic_photo);

            ((VideoHolder) holder).tv_title.setText(item.getArticleName() + "");
            ((VideoHolder) holder).tv_nickname.setText(item.getNickName() + "");
            // Any exception while formatting the like count is caught here, and the field keeps
            // whatever text it already had.
            try {
                ((VideoHolder) holder).tv_comment_count.setText(ConvertUtils.timeTok(item.getLikeCount()) + " 赞");
            } catch (Exception e) {
            }

            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl() + "", ((VideoHolder) holder).iv_user);
            ((VideoHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                }
            });

        }
        // Exposure rows show either the picture grid or, when there are no pictures, the text
        // content in the same place. The two views swap visibility together, so exactly one of
        // them shows.
        if (holder instanceof ExposureHolder) {
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() != 0) {
                ((ExposureHolder) holder).rv_content.setVisibility(View.VISIBLE);
                ((ExposureHolder) holder).tv_content.setVisibility(View.GONE);
                ((ExposureHolder) holder).rv_content.setLayoutManager(new GridLayoutManager(mContext, 3));
                // Uses the same guard against stacking decorations as the post grid, here with a
                // SpaceItemDecoration of 12.
                if (((ExposureHolder) holder).rv_content.getItemDecorationCount() == 0) {
                    ((ExposureHolder) holder).rv_content.addItemDecoration(new SpaceItemDecoration(12));
                }
                // Tapping a picture opens the whole exposure article, not that picture.
                SearchExposureListPhotoAdapter exposureListPhotoAdapter = new SearchExposureListPhotoAdapter(item.getBbsArticlePicDOList());
                ((ExposureHolder) holder).rv_content.setAdapter(exposureListPhotoAdapter);
                exposureListPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    }
                });
            } else {
                ((ExposureHolder) holder).rv_content.setVisibility(View.GONE);
                ((ExposureHolder) holder).tv_content.setVisibility(View.VISIBLE);
                ((ExposureHolder) holder).tv_content.setText(item.getArticleContent() + "");
            }
            // The two lines below this one blank the time and like fields before the try.
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl() + "", ((ExposureHolder) holder).iv_user);
            ((ExposureHolder) holder).tv_nickname.setText(item.getNickName() + "");
            ((ExposureHolder) holder).tv_time.setText("");
            ((ExposureHolder) holder).tv_like.setText("");
            // Because of that blanking, if anything in this block throws, both fields read empty
            // instead of keeping a recycled row's values. The date and the like count share one
            // try, so a failed date conversion also leaves the like count empty.
            try {
                ((ExposureHolder) holder).tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(item.getGmtPublish() + "")));
                // Counts of 1000 or more are shown in thousands with one decimal and a k: 1530
                // becomes 1.53 and then "1.5k", and 1000 becomes "1.0k". Below 1000 the plain
                // number is shown, for example 999. Joining the number with "" makes setText
                // receive text.
                DecimalFormat decimalFormat = new DecimalFormat("0.0");
                if (item.getLikeCount() >= 1000) {
                    ((ExposureHolder) holder).tv_like.setText(decimalFormat.format((double) item.getLikeCount() / 1000) + "k");
                } else {
                    ((ExposureHolder) holder).tv_like.setText(item.getLikeCount() + "");
                }
            } catch (Exception e) {
            }
            ((ExposureHolder) holder).tv_title.setText(item.getArticleName() + "");
            ((ExposureHolder) holder).tv_company.setText("相关企业：" + item.getExposureCompany());

            ((ExposureHolder) holder).itemView.setOnClickListener(view -> {
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
            });
        }
        // Question rows put the like count and the participant count through timeTok and join them
        // into one line. The publish time goes through stampToDates and then RelativeDateFormat.
        if (holder instanceof QuestionHolder) {
            ((QuestionHolder) holder).tv_title.setText(item.getArticleName() + "");
            ((QuestionHolder) holder).tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(item.getGmtPublish() + "")));
            ((QuestionHolder) holder).tv_content.setText(item.getArticleContent() + "");
            ((QuestionHolder) holder).tv_zan.setText(ConvertUtils.timeTok(item.getLikeCount()) + " 赞同 · " + ConvertUtils.timeTok(item.getCommentCount()) + "人参与");
            ((QuestionHolder) holder).ll_item.setOnClickListener(view -> {
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
            });
        }
        // Company rows bypass RouterUtils and open OrganPageDetailActs directly, passing companyNo
        // and organType as String extras.
        if (holder instanceof CompanyHolder) {
            ((CompanyHolder) holder).tv_company_name.setText(item.getName());
            GlideUtils.getInstance().loadImg(mContext, item.getBrandIcon(), ((CompanyHolder) holder).iv_company);
            ((CompanyHolder) holder).ll_item.setOnClickListener(view -> {
                mContext.startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("companyNo", item.getCompanyNo() + "").putExtra("organType", item.getOrganType() + ""));
            });

        }
        // Question-list rows show the reply count, and their taps route with getQuestionId instead
        // of getArticleId.
        if (holder instanceof QuestionTwHolder) {
            ((QuestionTwHolder) holder).tv_title.setText(item.getArticleName() + "");
            ((QuestionTwHolder) holder).tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(item.getGmtPublish() + "")));
            ((QuestionTwHolder) holder).tv_zan.setText(item.getReplyCount() + "人参与回答");
            ((QuestionTwHolder) holder).ll_item.setOnClickListener(view -> {
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getQuestionId());
            });
        }
        // Only ITEM_TYPE_11 reaches this holder, and getItemViewType chose it only when
        // getShopCompanyDO() was non-null. The company reads below therefore have an object to
        // read from.
        if (holder instanceof NewsDpHolder) {
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((NewsDpHolder) holder).iv_user);
            // Only the first picture of the list is shown, in a single image view that is hidden
            // when there are no pictures.
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() != 0) {
                ((NewsDpHolder) holder).iv_img.setVisibility(View.VISIBLE);
                GlideUtils.getInstance().loadImg(mContext, item.getBbsArticlePicDOList().get(0).getPicUrl(), ((NewsDpHolder) holder).iv_img);
            } else {
                ((NewsDpHolder) holder).iv_img.setVisibility(View.GONE);
            }
            // The logo, name, address and number of the company section all come from the attached
            // company object, not from the article's own fields.
            GlideUtils.getInstance().loadImg(mContext, item.getShopCompanyDO().getBrandIconX(), ((NewsDpHolder) holder).iv_company);
            ((NewsDpHolder) holder).tv_nickname.setText(item.getNickName() + "");
            ((NewsDpHolder) holder).tv_timeline.setText(ConvertUtils.stampToDate(item.getGmtPublish() + ""));
            ((NewsDpHolder) holder).tv_content.setText(item.getArticleContent() + "");
            ((NewsDpHolder) holder).tv_company.setText(item.getShopCompanyDO().getNameX() + "");
            ((NewsDpHolder) holder).tv_addr.setText(item.getShopCompanyDO().getCountry() + item.getShopCompanyDO().getCity());

            // The stars show only the whole part of the score: a score of 4.7 floors to 4.0 and
            // shows four stars.
            double intValue = Math.floor(item.getGeneralScore());
            ((NewsDpHolder) holder).ratingbar_company_score.setStar((float) intValue);

            ((NewsDpHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                }
            });

            ((NewsDpHolder) holder).ll_company.setOnClickListener(view -> {
                // A tap on the company section opens its organisation page using the attached
                // company's number, while a tap on the rest of the row opens the article.
                mContext.startActivity(new Intent(mContext, OrganPageDetailActs.class).putExtra("companyNo", item.getShopCompanyDO().getCompanyNoX() + "").putExtra("organType", item.getOrganType() + ""));
            });
        }

        // User rows show fan and favourite counts through timeTok. "no".equals(...) also accepts
        // null, so null or any value other than "no" shows the followed style with the label 取消关注.
        if (holder instanceof UserHolder) {

            ((UserHolder) holder).tv_nickname.setText(item.getNickName() + "");
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((UserHolder) holder).iv_user);

            ((UserHolder) holder).tv_desc.setText(ConvertUtils.timeTok(item.getFansCount()) + " 粉丝  " + ConvertUtils.timeTok(item.getFavoriteCount()) + "  获赞和收藏");
            if ("no".equals(item.getFollowed())) {
                ((UserHolder) holder).tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                ((UserHolder) holder).tv_gz.setText("关注");
            } else {
                ((UserHolder) holder).tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                ((UserHolder) holder).tv_gz.setText("取消关注");
            }
            // Taps pass through click()'s throttle and only hand the bind-time position to
            // addrOperation. The label and background shown here change only on a later bind.
            click(((UserHolder) holder).tv_gz).subscribe(o -> {
                if (addrOperation != null)
                    addrOperation.postGz(position);
            });
            ((UserHolder) holder).ll_item.setOnClickListener(view -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId()));

        }
        // Topic rows use the article cover as their image, put # in front of the topic name, and
        // route taps with getTopicId.
        if (holder instanceof TopicGcHolder) {
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((TopicGcHolder) holder).iv_user);
            ((TopicGcHolder) holder).tv_title.setText("#" + item.getTopicName());
            ((TopicGcHolder) holder).tv_desc.setText(item.getTopicDesc() + "");
            ((TopicGcHolder) holder).ll_item.setOnClickListener(view -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getTopicId()));
        }
        // The badge shows only for abilityType 1. INVISIBLE hides it while keeping its space in
        // the layout. Row taps route with getUserId.
        if (holder instanceof ExpertHolder) {
            if (item.getAbilityType() == 1)
                ((ExpertHolder) holder).iv_daren.setVisibility(View.VISIBLE);
            else
                ((ExpertHolder) holder).iv_daren.setVisibility(View.INVISIBLE);
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((ExpertHolder) holder).iv_user);
            ((ExpertHolder) holder).tv_nickname.setText(item.getNickName() + "");
            // An empty or null signature is replaced by a fixed default sentence.
            if (TextUtils.isEmpty(item.getSignTip()))
                ((ExpertHolder) holder).tv_desc.setText("本宝宝还没想好个性的签名");
            else
                ((ExpertHolder) holder).tv_desc.setText(item.getSignTip() + "");
            ((ExpertHolder) holder).tv_fansCount.setText(ConvertUtils.timeTok(item.getFansCount()) + " 粉丝  " + ConvertUtils.timeTok(item.getFavoriteCount()) + "  获赞和收藏");

            // Follow state uses the same rule as user rows, but the followed label here is 已关注.
            if ("no".equals(item.getFollowed())) {
                ((ExpertHolder) holder).tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                ((ExpertHolder) holder).tv_gz.setText("关注");
            } else {
                ((ExpertHolder) holder).tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                ((ExpertHolder) holder).tv_gz.setText("已关注");
            }

            // Uses the same throttled callback as user rows: only the row position is reported.
            click(((ExpertHolder) holder).tv_gz).subscribe(o -> {
                if (addrOperation != null)
                    addrOperation.postGz(position);
            });

            ((ExpertHolder) holder).ll_item.setOnClickListener(view -> RouterUtils.goActByParems(mContext, item.getArticleType(), item.getUserId()));
        }
        if (holder instanceof StraggVideoHolder) {
            // Cover height is recomputed per item because staggered rows differ in height.
            ViewGroup.LayoutParams layoutParams = ((StraggVideoHolder) holder).ic_photo.getLayoutParams();
            // Without a known list width or a usable cover width the cover keeps its existing height.
            if (width != 0 && item.getArticleCoverWidth() > 1) {
                // Heights above 920 are capped and written back into the item, so later binds of
                // the same record see the capped value. The new height then scales half the capped
                // cover height by the ratio of half the list width to the toPxd size of half the
                // cover width, and converts the product with toPxd.
                if (item.getArticleCoverHeight() > 920) {
                    item.setArticleCoverHeight(920);
                }
                // scale the cover height so its width fills half the list width
                layoutParams.height = (int) ConvertUtils.toPxd(mContext, (item.getArticleCoverHeight() / 2) * ((width / 2) / ConvertUtils.toPxd(mContext, item.getArticleCoverWidth() / 2)));
            }
            ((StraggVideoHolder) holder).ic_photo.setLayoutParams(layoutParams);
            // The cover loads only after the new layout params are set, so the image is placed
            // into the resized view.
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ((StraggVideoHolder) holder).ic_photo);
            ((StraggVideoHolder) holder).tv_title.setText(item.getArticleName() + "");
            ((StraggVideoHolder) holder).tv_nickname.setText(item.getNickName() + "");
            ((StraggVideoHolder) holder).tv_comment_count.setText("" + ConvertUtils.timeTok(item.getLikeCount()));
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl() + "", ((StraggVideoHolder) holder).iv_user);

            ((StraggVideoHolder) holder).ll_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                }
            });
        }
        // Review rows floor the score for the stars but print the raw score with 分: 3.5 shows
        // three stars and "3.5分".
        if (holder instanceof DpHolder) {
            GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), ((DpHolder) holder).iv_user);
            ((DpHolder) holder).tv_timeline.setText(ConvertUtils.stampToDate(item.getGmtPublish() + ""));
            double intValue2 = Math.floor(item.getGeneralScore());
            ((DpHolder) holder).ratingbar_company_score.setStar((float) intValue2);
            ((DpHolder) holder).tv_score.setText(item.getGeneralScore() + "分");
            ((DpHolder) holder).tv_content.setText(item.getArticleContent() + "");
            ((DpHolder) holder).tv_nickname.setText(item.getNickName() + "");
            // Uses the same non-scrolling three-column picture grid as post rows, but with
            // SpaceItemDecoration(12) and the same stacking guard.
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() > 0) {
                ((DpHolder) holder).rv_content.setVisibility(View.VISIBLE);
                ((DpHolder) holder).rv_content.setLayoutManager(new GridLayoutManager(mContext, 3) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                if (((DpHolder) holder).rv_content.getItemDecorationCount() == 0) {
                    ((DpHolder) holder).rv_content.addItemDecoration(new SpaceItemDecoration(12));
                }
                BottomDpPhotoAdapter bottomDpPhotoAdapter = new BottomDpPhotoAdapter(item.getBbsArticlePicDOList());

                ((DpHolder) holder).rv_content.setAdapter(bottomDpPhotoAdapter);
                bottomDpPhotoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                    }
                });
            } else {
                ((DpHolder) holder).rv_content.setVisibility(View.GONE);
            }

            ((DpHolder) holder).itemView.setOnClickListener(view -> {
                RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
            });
        }

    }

    /**
     * The count is the backing list's size, so every position the other methods receive indexes
     * straight into mList.
     */
    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the post row's views once when the holder is created, so binding never searches the
     * view tree. The avatar is the view with id img.
     */
    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView tv_content;
        RecyclerView rv_content;
        ImageView iv_user;
        TextView tv_nickname;
        View v_line;
        TextView tv_comment_count;
        LinearLayout ll_item;

        NewsViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_content = itemView.findViewById(R.id.tv_content);
            rv_content = itemView.findViewById(R.id.rv_content);
            iv_user = itemView.findViewById(R.id.img);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            v_line = itemView.findViewById(R.id.v_line);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the raiders row's views; the cover is iv_photo and the avatar is iv_user.
     */
    public static class RaidersHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        LinearLayout ll_item;
        ImageView iv_photo;
        ImageView iv_user;
        View v_line;

        RaidersHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_photo = itemView.findViewById(R.id.iv_photo);
            iv_user = itemView.findViewById(R.id.iv_user);
            v_line = itemView.findViewById(R.id.v_line);
        }
    }

    /**
     * Caches the note row's views; the cover has id ic_photo and the avatar has id img.
     */
    public static class NoteHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        ImageView ic_photo;
        ImageView iv_user;
        View v_line;
        LinearLayout ll_item;

        NoteHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            ic_photo = itemView.findViewById(R.id.ic_photo);
            iv_user = itemView.findViewById(R.id.img);
            v_line = itemView.findViewById(R.id.v_line);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the video row's views; the cover has id imageview and the avatar has id img.
     */
    public static class VideoHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        ImageView ic_photo;
        ImageView iv_user;
        LinearLayout ll_item;

        VideoHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_comment_count = itemView.findViewById(R.id.tv_comment_count);
            ic_photo = itemView.findViewById(R.id.imageview);
            iv_user = itemView.findViewById(R.id.img);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the exposure row's views, including the picture grid and the text content that
     * alternates with it.
     */
    public static class ExposureHolder extends RecyclerView.ViewHolder {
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

        ExposureHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_time = itemView.findViewById(R.id.tv_time);
            tv_like = itemView.findViewById(R.id.tv_like);
            tv_company = itemView.findViewById(R.id.tv_company);
            ic_photo = itemView.findViewById(R.id.imageview);
            iv_user = itemView.findViewById(R.id.iv_user);
            rv_content = itemView.findViewById(R.id.rv_content);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the views of the question row that shows content.
     */
    public static class QuestionHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_content;
        TextView tv_zan;
        TextView tv_time;
        LinearLayout ll_item;

        QuestionHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_zan = itemView.findViewById(R.id.tv_zan);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the question-list row's views; tv_zan is the view with id tv_ren.
     */
    public static class QuestionTwHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_zan;
        TextView tv_time;
        LinearLayout ll_item;

        QuestionTwHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_zan = itemView.findViewById(R.id.tv_ren);
            tv_time = itemView.findViewById(R.id.tv_time);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the company row's name, logo and tap target.
     */
    public static class CompanyHolder extends RecyclerView.ViewHolder {
        TextView tv_company_name;
        ImageView iv_company;
        LinearLayout ll_item;

        CompanyHolder(@NonNull View itemView) {
            super(itemView);
            tv_company_name = itemView.findViewById(R.id.tv_company_name);
            iv_company = itemView.findViewById(R.id.iv_company);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the views of the review row that onBindViewHolder fills in, from the rating bar to
     * the picture grid.
     */
    public static class DpHolder extends RecyclerView.ViewHolder {
        ImageView iv_good;
        TextView tv_after;
        TextView tv_conpany;
        ImageView iv_user;
        TextView tv_timeline;
        RatingBar ratingbar_company_score;
        TextView tv_score;
        TextView tv_content;
        RecyclerView rv_content;
        LinearLayout ll_item;
        TextView tv_nickname;

        DpHolder(@NonNull View itemView) {
            super(itemView);
            iv_user = itemView.findViewById(R.id.iv_user);
            tv_timeline = itemView.findViewById(R.id.tv_timeline);
            ratingbar_company_score = itemView.findViewById(R.id.ratingbar_company_score);
            tv_score = itemView.findViewById(R.id.tv_score);
            tv_content = itemView.findViewById(R.id.tv_content);
            rv_content = itemView.findViewById(R.id.rv_content);
            ll_item = itemView.findViewById(R.id.ll_item);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
        }
    }

    /**
     * Caches the review-with-company row's views, including the separate company section
     * ll_company, which has its own tap target.
     */
    public static class NewsDpHolder extends RecyclerView.ViewHolder {
        ImageView iv_user;
        ImageView iv_img;
        TextView tv_timeline;
        TextView tv_content;
        TextView tv_nickname;
        ImageView iv_company;
        TextView tv_company;
        RatingBar ratingbar_company_score;
        TextView tv_addr;
        LinearLayout ll_item, ll_company;

        NewsDpHolder(@NonNull View itemView) {
            super(itemView);
            iv_user = itemView.findViewById(R.id.iv_user);
            iv_img = itemView.findViewById(R.id.iv_img);
            tv_timeline = itemView.findViewById(R.id.tv_timeline);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            iv_company = itemView.findViewById(R.id.iv_company);
            tv_company = itemView.findViewById(R.id.tv_company);
            ratingbar_company_score = itemView.findViewById(R.id.ratingbar_company_score);
            tv_addr = itemView.findViewById(R.id.tv_addr);
            ll_item = itemView.findViewById(R.id.ll_item);
            ll_company = itemView.findViewById(R.id.ll_company);

        }
    }


    /**
     * Caches the staggered video row's views; the count is the view with id tv_commentCount.
     */
    public static class StraggVideoHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_nickname;
        TextView tv_comment_count;
        ImageView ic_photo;
        ImageView iv_user;
        LinearLayout ll_item;

        StraggVideoHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_comment_count = itemView.findViewById(R.id.tv_commentCount);
            ic_photo = itemView.findViewById(R.id.imageview);
            iv_user = itemView.findViewById(R.id.img);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the user row's views, including the follow button tv_gz.
     */
    public static class UserHolder extends RecyclerView.ViewHolder {
        TextView tv_desc;
        TextView tv_nickname;
        TextView tv_gz;
        ImageView iv_user;
        LinearLayout ll_item;

        UserHolder(@NonNull View itemView) {
            super(itemView);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_gz = itemView.findViewById(R.id.tv_gz);
            iv_user = itemView.findViewById(R.id.iv_user);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the topic row's views; iv_user shows the topic cover.
     */
    public static class TopicGcHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView tv_desc;
        ImageView iv_user;
        LinearLayout ll_item;

        TopicGcHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            iv_user = itemView.findViewById(R.id.iv_user);
            ll_item = itemView.findViewById(R.id.ll_item);
        }
    }

    /**
     * Caches the expert row's views, including the badge iv_daren and the follow button tv_gz.
     */
    public static class ExpertHolder extends RecyclerView.ViewHolder {
        TextView tv_nickname, tv_desc, tv_gz;
        TextView tv_fansCount;
        ImageView iv_user, iv_daren;
        LinearLayout ll_item;

        ExpertHolder(@NonNull View itemView) {
            super(itemView);
            tv_nickname = itemView.findViewById(R.id.tv_nickname);
            tv_desc = itemView.findViewById(R.id.tv_desc);
            tv_fansCount = itemView.findViewById(R.id.tv_fansCount);
            tv_gz = itemView.findViewById(R.id.tv_gz);
            iv_user = itemView.findViewById(R.id.iv_user);
            ll_item = itemView.findViewById(R.id.ll_item);
            iv_daren = itemView.findViewById(R.id.iv_daren);
        }
    }

    /**
     * Applies throttleFirst to RxView.clicks: the first tap in each one-second window passes and
     * later taps in that window are dropped. For example, taps at 0, 400 and 1200 ms deliver only
     * the ones at 0 and 1200. Each call builds a new Observable, and the adapter does not keep the
     * subscription.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * Replaces any earlier listener; passing null makes follow taps do nothing.
     */
    public void setOperation(Operation operation) {
        addrOperation = operation;
    }

    /**
     * Callback for follow-button taps on user and expert rows; postGz receives the adapter
     * position the row was bound at.
     */
    public interface Operation {
        void postGz(int data);
    }

}
