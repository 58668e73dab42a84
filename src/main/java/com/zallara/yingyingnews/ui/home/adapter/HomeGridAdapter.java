/*
 * Binds article cards for a staggered grid in layout_item_staggered_grid: a cover whose height
 * follows the article's own cover height, the title, nickname, a shortened like count and the
 * author avatar. Tapping a card opens the article through RouterUtils using its type and id.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeGridBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.ScreenUtil;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 文章列表
 */
public class HomeGridAdapter extends BaseQuickAdapter<HomeGridBean.DataBean.ArticleBean, BaseViewHolder> {
    private Operation addrOperation;
    private List<HomeGridBean.DataBean.ArticleBean> data;
    int width;
    public HomeGridAdapter(@Nullable List<HomeGridBean.DataBean.ArticleBean> data,int w) {
        super(R.layout.layout_item_staggered_grid, data);
        this.data=data;
        this.width=w;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeGridBean.DataBean.ArticleBean item) {
        int adapterPosition = helper.getAdapterPosition();
        ImageView imageview = helper.getView(R.id.imageview);
        ImageView iv_user = helper.getView(R.id.img);
        LinearLayout ll_item=helper.getView(R.id.ll_item);

        ViewGroup.LayoutParams params = imageview.getLayoutParams();
        // The value ScreenUtil.getWidth returns for the cover height is halved and then clamped to
        // 240..720. Examples: 1000 halves to 500 and stays, 300 halves to 150 and is raised to
        // 240, 2000 halves to 1000 and is cut to 720.
        int coverHeight=ScreenUtil.getWidth(mContext,item.getArticleCoverHeight())/2;
        if (coverHeight<240){
            coverHeight=240;
        }else if (coverHeight>720){
            coverHeight=720;
        }
        // The height is set on every bind because holders are reused across cards of different
        // heights.
        params.height=coverHeight;
        imageview.setLayoutParams(params);
        GlideUtils.getInstance().loadImg(mContext, item.getArticleCover(), imageview);
        helper.setText(R.id.tv_title,""+item.getArticleName());
        helper.setText(R.id.tv_nickname,""+item.getNickName());
        DecimalFormat df = new DecimalFormat("0.0");
        try {
            // Example: 2500 likes is shown as "2.5k"; below 1000 the raw count is shown.
            if (item.getLikeCount()>=1000){
                helper.setText(R.id.tv_commentCount,df.format(item.getLikeCount()/1000.0)+"k");
            }else {
                helper.setText(R.id.tv_commentCount,""+item.getLikeCount());
            }
        } catch (Exception e) {
        }
        GlideUtils.getInstance().loadImg(mContext, ""+item.getUserImgUrl(), iv_user,true);
        MyTools.click(helper.itemView).subscribe(unit -> {
            //详情
            RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
        });
    }

    public void setOperation(Operation addrOperation){
        this.addrOperation=addrOperation;
    }

    @Override
    public int getHeaderLayoutCount() {
        return super.getHeaderLayoutCount();
    }

    public interface Operation{}
}
