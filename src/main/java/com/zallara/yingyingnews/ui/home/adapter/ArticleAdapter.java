/*
 * Shows article search results as layout_template_wenzhang rows with title, cover, author avatar,
 * nickname and like count, and opens the article on a tap. The tap passes the article's type and
 * id to RouterUtils.goActByParems, which picks the destination. The list is kept in a field and
 * also handed to the base adapter.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HotCountryArticleBean;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class ArticleAdapter extends BaseQuickAdapter<HotCountryArticleBean.SearchListBean, BaseViewHolder> {

    private List<HotCountryArticleBean.SearchListBean> data;
    private HomeGridAdapter.Operation addrOperation;

    public interface Operation {

    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public ArticleAdapter(@Nullable List<HotCountryArticleBean.SearchListBean> data) {
        super(R.layout.layout_template_wenzhang, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder holder, HotCountryArticleBean.SearchListBean item) {
        holder.setText(R.id.tv_title, item.getArticleName() + "");
        ImageView ivPhoto = (ImageView) holder.getView(R.id.ic_photo);
        // Appending "" turns a null cover URL into the string "null", so the loader always
        // receives a non-null string.
        GlideUtils.getInstance().loadImg(mContext, item.getArticleCover() + "", ivPhoto);

        ImageView iv = (ImageView) holder.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl() + "", iv);

        holder.setText(R.id.tv_nickname, item.getNickName() + "");
        // The like count goes through ConvertUtils.timeTok, then a space and 赞 are added.
        holder.setText(R.id.tv_comment_count, ConvertUtils.timeTok(item.getLikeCount()) + " 赞");

        // Made visible on every bind so each row, recycled or not, shows its divider.
        holder.getView(R.id.v_line).setVisibility(View.VISIBLE);


        MyTools.click(holder.itemView).subscribe(o -> {
                    // Routing uses only the type and id, so two rows with the same pair open the
                    // same page.
                    RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                }
        );
    }
}
