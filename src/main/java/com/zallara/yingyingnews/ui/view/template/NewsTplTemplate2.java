/*
 * Builds one row view per data entry for a news list with pictures: each row carries an avatar,
 * three images, the title, the nickname and a like count followed by 赞. Row height comes from the
 * module's height value converted by ScreenUtil.getWidth, and each row also takes the module's top
 * margin. The rows are returned for the caller to add. Clicking one reports the module name, event
 * label, jump URL, screen position and row index through TalkingUtil.module and then hands the
 * jump URL to RouterUtils.goAct.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.ScreenUtil;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description： 带图新闻列表
 */
public class NewsTplTemplate2 {
    private Context context;
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private String eventLable;
    private int mPos;// 针对是第几屏


    public NewsTplTemplate2(Context context, LinearLayout ll_all, ModulesBean modulesBean,int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos =pos;

    }


    public List<View> initView() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < modulesBean.getDataModule().size(); i++) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_template_news1_tpl2, null);
            TextView tv_content = contentView.findViewById(R.id.tv_content);
            TextView tv_nickname = contentView.findViewById(R.id.tv_nickname);
            TextView tv_comment_count = contentView.findViewById(R.id.tv_comment_count);
            LinearLayout ll_item = contentView.findViewById(R.id.ll_item);

            QMUIRadiusImageView img = contentView.findViewById(R.id.img);
            QMUIRadiusImageView img1 = contentView.findViewById(R.id.img1);
            QMUIRadiusImageView img2 = contentView.findViewById(R.id.img2);
            QMUIRadiusImageView img3 = contentView.findViewById(R.id.img3);
            // Reads the params that ll_item got from its parent in the inflated layout, so only
            // the height changes here; the height computed here is reused in the params built
            // below.
            ViewGroup.LayoutParams layoutParams = ll_item.getLayoutParams();
            layoutParams.height=ScreenUtil.getWidth(context,modulesBean.getHeight());
            ll_item.setLayoutParams(layoutParams);
            // Only the avatar is guarded against an empty URL; the three content images are always
            // passed to GlideUtils, whatever their URLs hold.
            if (!TextUtils.isEmpty(modulesBean.getDataModule().get(i).getUserImgUrl())) {
                GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getUserImgUrl(), img);
            }
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getImage1Url(), img1);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getImage2Url(), img2);
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getImage3Url(), img3);

            tv_content.setText(""+modulesBean.getDataModule().get(i).getArticleName());
            tv_nickname.setText(""+modulesBean.getDataModule().get(i).getNickName());
            tv_comment_count.setText(ConvertUtils.timeTok(modulesBean.getDataModule().get(i).getLikeCount())+" 赞");
            // These params replace the ones set just above, keeping the computed height but using
            // full width and the module's top margin, which is applied even when it is zero.
            LinearLayout.LayoutParams llp_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, layoutParams.height);
            llp_container.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            // Effectively final copy of the index for the lambda; the entry is fetched from
            // modulesBean when the click happens, not when the row is built.
            int finalI = i;
            MyTools.click(ll_item).subscribe(o -> { //点击
                TalkingUtil.module(context,"资讯带图模板",eventLable,modulesBean.getDataModule().get(finalI).getJumpUrl(),mPos+"",finalI+"");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(finalI).getJumpUrl(),"");
            });
            ll_item.setLayoutParams(llp_container);
            views.add(contentView);
        }
        return views;
    }
}
