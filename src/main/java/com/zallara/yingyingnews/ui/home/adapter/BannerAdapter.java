/*
 * Builds banner pages for exposure articles in two steps. createView inflates item_banner and
 * caches its child views in fields. onBind then fills those views with avatar, title, nickname and
 * like count, and makes the item open the article. Because the views are kept in instance fields,
 * onBind writes into whatever views the latest createView produced, so createView must run first
 * and each instance serves one page view at a time.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ms.banner.holder.BannerViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.HomeBean;
import com.zallara.yingyingnews.util.MyTools;

public class BannerAdapter implements BannerViewHolder<HomeBean.ExposureBean.ListBean> {

    private LinearLayout ll_item;
    private ImageView iv_user;
    private TextView tv_content, tv_nickname, tv_comment_count;

    @Override
    public View createView(Context context) {
        // Inflated with no parent, so the root's XML layout parameters are not applied at this
        // point.
        View view = LayoutInflater.from(context).inflate(R.layout.item_banner, null);
        iv_user = view.findViewById(R.id.iv_user);
        tv_content = view.findViewById(R.id.tv_content);
        tv_nickname = view.findViewById(R.id.tv_nickname);
        tv_comment_count = view.findViewById(R.id.tv_comment_count);
        ll_item=view.findViewById(R.id.ll_item);
        return view;
    }

    @Override
    public void onBind(Context context, int position, HomeBean.ExposureBean.ListBean data) {
        GlideUtils.getInstance().loadImg(context, data.getUserImgUrl(), iv_user);
        tv_content.setText(data.getArticleName() + "");
        tv_nickname.setText(data.getNickName() + "");
        // Uses the same like format as the article list: the timeTok result, a space, then 赞.
        tv_comment_count.setText(ConvertUtils.timeTok(data.getLikeCount())+ " 赞");

        MyTools.click(ll_item).subscribe(o -> {
                    // The context used here is the one passed to onBind, not the one from
                    // createView.
                    RouterUtils.goActByParems(context, data.getArticleType(), data.getArticleId());
                }
        );
    }

}
