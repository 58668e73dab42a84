/*
 * Binds draft-box entries into item_draft rows. Each row is either a swipeable row with a
 * right-side menu or, when isEdit is true, a selectable row with a check area. convert sets up the
 * mode, fills the title, thumbnail, check icon, type label and time, and then wires throttled
 * clicks to the Operation set through setOperation. setEdit switches the mode for every row at
 * once. Callbacks get the row's adapter position when the click happens, and nothing happens while
 * no Operation is set.
 */
package com.zallara.yingyingnews.ui.mine.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.guanaj.easyswipemenulibrary.EasySwipeMenuLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MyDraftBoxBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class DraftListAdapter extends BaseQuickAdapter<MyDraftBoxBean.ListBean, BaseViewHolder> {
    private List<MyDraftBoxBean.ListBean> data;
    /**
     * Receives row actions. It is null until setOperation is called, and until then the click
     * handlers do nothing.
     */
    private Operation addrOperation;
    private boolean isEdit;
    private boolean isMy;

    public DraftListAdapter(@Nullable List<MyDraftBoxBean.ListBean> data, boolean isEdit) {
        super(R.layout.item_draft, data);
        this.data = data;
        this.isEdit = isEdit;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyDraftBoxBean.ListBean item) {
        EasySwipeMenuLayout easySwipeMenuLayout = (EasySwipeMenuLayout) helper.getView(R.id.easy);
        // The two modes are opposites: normal mode hides ll_check and allows both swipe
        // directions, and edit mode shows ll_check, turns both swipes off and hides the right
        // view.
        if (!isEdit) {
            helper.getView(R.id.ll_check).setVisibility(View.GONE);
            helper.getView(R.id.v_right).setVisibility(View.VISIBLE);
            easySwipeMenuLayout.setCanRightSwipe(true);
            helper.getView(R.id.right).setVisibility(View.VISIBLE);
            easySwipeMenuLayout.setCanLeftSwipe(true);
        } else {
            helper.getView(R.id.ll_check).setVisibility(View.VISIBLE);
            helper.getView(R.id.v_right).setVisibility(View.GONE);
            easySwipeMenuLayout.setCanRightSwipe(false);
            easySwipeMenuLayout.setCanLeftSwipe(false);
            helper.getView(R.id.right).setVisibility(View.GONE);
        }
        TextView tvTitle = helper.getView(R.id.tv_title);
        // The title falls back to the article content when the name is empty or null. The "" +
        // prefix turns a null content into the text "null".
        tvTitle.setText("" + (TextUtils.isEmpty(item.getArticleName()) ? item.getArticleContent() : item.getArticleName()));
        ImageView ivImg = helper.getView(R.id.iv_photo);
        // A cover counts as missing when it is empty, null or the literal string "null". In that
        // case the first attached picture is shown only if the list is non-empty and the title
        // just set is empty; otherwise the image is hidden. This check reads tvTitle, so the title
        // has to be set first.
        if (TextUtils.isEmpty(item.getArticleCover()) || "null".equals(item.getArticleCover())) {
            if (item.getBbsArticlePicDOList() != null && item.getBbsArticlePicDOList().size() > 0
                    && TextUtils.isEmpty(tvTitle.getText().toString())) {
                ivImg.setVisibility(View.VISIBLE);
                GlideUtils.getInstance()
                        .loadImg(mContext, item.getBbsArticlePicDOList().get(0).getPicUrl(), ivImg);
            } else {
                ivImg.setVisibility(View.GONE);
            }
        } else {
            ivImg.setVisibility(View.VISIBLE);
            GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), ivImg);
        }
        // Both branches set an icon, so a recycled row never keeps the previous item's check
        // state.
        if (item.isSelect()) {
            helper.getView(R.id.iv_check).setBackgroundResource(R.mipmap.res_ic_gou);
        } else {
            helper.getView(R.id.iv_check).setBackgroundResource(R.mipmap.res_ic_no_gou);
        }
        // Types not listed here show an empty tv_type.
        switch (item.getArticleType()) {
            case 2://攻略
                helper.setText(R.id.tv_type, "攻略");
                break;
            case 3://笔记
                helper.setText(R.id.tv_type, "笔记");
                break;
            case 4://视频
                helper.setText(R.id.tv_type, "视频");
                break;
            case 5://曝光
                helper.setText(R.id.tv_type, "曝光");
                break;
            case 9://点评
                helper.setText(R.id.tv_type, "点评");
                break;
            default:
                helper.setText(R.id.tv_type, "");
                break;
        }
        // The publish stamp is converted to a string for ConvertUtils.stampToDates, and
        // RelativeDateFormat produces the displayed text from the result.
        helper.setText(R.id.tv_timeline, RelativeDateFormat.format(ConvertUtils.stampToDates(item.getGmtPublish() + "")));
        // The position is read with getAdapterPosition at click time rather than captured at bind
        // time. It therefore follows later inserts and removals, but it can be
        // RecyclerView.NO_POSITION (-1) while the row is being removed.
        click(helper.getView(R.id.ll_check)).subscribe(o -> {
            if (addrOperation != null) {
                addrOperation.selectItem(helper.getAdapterPosition());
            }
        });
        click(helper.getView(R.id.content)).subscribe(o -> {
            if (addrOperation != null) {
                addrOperation.itemClick(helper.getAdapterPosition());
            }
        });
        click(helper.getView(R.id.tv_del)).subscribe(o -> {
            if (addrOperation != null) {
                addrOperation.delItem(helper.getAdapterPosition());
            }
        });
    }

    /**
     * The mode changes the layout of every row, so the whole list is rebound.
     */
    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * throttleFirst lets the first click through and drops further clicks for 1000 ms. For
     * example, taps at 0, 400 and 1200 ms emit at 0 and 1200.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }


    /**
     * Each method gets the adapter position of the tapped row: selectItem from ll_check, itemClick
     * from content and delItem from tv_del.
     */
    public interface Operation {
        void selectItem(int position);

        void itemClick(int position);

        void delItem(int position);
    }

    /**
     * The click lambdas read this field when a click happens, so rows bound earlier also use the
     * newest callback.
     */
    public void setOperation(Operation addrOperation) {
        this.addrOperation = addrOperation;
    }


}
