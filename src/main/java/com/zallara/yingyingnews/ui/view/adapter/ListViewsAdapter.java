/*
 * Binds article entries from the home grid data into layout_template_note1 rows: the title,
 * nickname, a like count formatted by ConvertUtils.timeTok with 赞 appended, the author's avatar
 * and the cover image. A tap on the row opens the article through RouterUtils.goActByParems with
 * the article type and id, and sends no TalkingUtil event. Because the click listener is set again
 * on each bind, a recycled row always opens the article it currently shows.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;

import java.util.List;

public class ListViewsAdapter extends BaseQuickAdapter<HomeGridBean.DataBean.ArticleBean, BaseViewHolder> {

    private List<HomeGridBean.DataBean.ArticleBean> data;
    //定义高度
    int height ;
    public ListViewsAdapter( @Nullable List<HomeGridBean.DataBean.ArticleBean> data) {
        super(R.layout.layout_template_note1, data);
        this.data=data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HomeGridBean.DataBean.ArticleBean item) {
        helper.setText(R.id.tv_title,item.getArticleName());
        helper.setText(R.id.tv_nickname,item.getNickName());
        // The space before 赞 is part of the literal, so the text reads as the formatted count, a
        // space, then 赞.
        helper.setText(R.id.tv_comment_count, ConvertUtils.timeTok(item.getLikeCount())+" 赞");
        GlideUtils.getInstance().loadImg(mContext,item.getUserImgUrl(),(ImageView)helper.getView(R.id.img));
        GlideUtils.getInstance().loadImg(mContext,item.getArticleCover(),(ImageView)helper.getView(R.id.ic_photo));
        /**
         * 点击事件
         */
        helper.itemView.setOnClickListener(view -> RouterUtils.goActByParems(mContext,item.getArticleType(),item.getArticleId()));

    }

    /**
     * The count comes from the base adapter, so it follows the list the base adapter currently holds
     * and includes header, footer, empty and load-more rows.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    public interface Operation {

    }

}
