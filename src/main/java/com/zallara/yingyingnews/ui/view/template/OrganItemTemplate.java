/*
 * Builds one row view per data entry for a list of organisations: a brand icon, the name, a review
 * count followed by 评论, a star rating, score text followed by 分, and a badge whose visibility
 * follows the verify type. The divider under the last row is hidden, so the list ends without a
 * line. Rows take the module's top margin when it is nonzero and are returned for the caller to
 * add. A click reports through TalkingUtil.module and passes the jump URL to RouterUtils.goAct.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：机构条目模板
 */
public class OrganItemTemplate {
    private Context context;
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private String eventLable;
    private int mPos;// 针对是第几屏

    public OrganItemTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    public List<View> initView() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < modulesBean.getDataModule().size(); i++) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_template_mechanism, null);
            View v_line= contentView.findViewById(R.id.v_line);
            LinearLayout ll_item = contentView.findViewById(R.id.ll_item);
            ImageView iv_bag = contentView.findViewById(R.id.iv_bag);
            // Appending an empty string turns a null icon value into the text null before it
            // reaches GlideUtils.
            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getBrandIcon() + "", iv_bag);
            TextView tv_title = contentView.findViewById(R.id.tv_title);
            TextView tv_count = contentView.findViewById(R.id.tv_count);
            tv_count.setText(modulesBean.getDataModule().get(i).getReviewCount() + "  评论");
            tv_title.setText("" + modulesBean.getDataModule().get(i).getName());
            RatingBar ratingbar = contentView.findViewById(R.id.ratingbar_company_score);
            // Stars are the score rounded down, so 4.7 gives 4.0 stars. A null or non-numeric
            // score is caught and leaves 0 stars.
            float star3 = 0;
            try {
                star3 = (float) Math.floor(Double.parseDouble(modulesBean.getDataModule().get(i).getGeneralScore()));
            } catch (NumberFormatException | NullPointerException e) {
            }
            ratingbar.setStar(star3);
            TextView tv_score = contentView.findViewById(R.id.tv_score);
            // The text shows the raw score string, so 4.7 reads 4.7分 while the bar shows 4 stars.
            tv_score.setText(modulesBean.getDataModule().get(i).getGeneralScore() + "分");
            // Only the last row loses its divider; with three entries, that happens when i equals
            // 2.
            if (i==modulesBean.getDataModule().size()-1){
                v_line.setVisibility(View.GONE);
            }
            // A verify type of 0 hides iv_auto and any other value shows it; if the lookup throws,
            // the badge stays as the layout set it.
            try {
                if (modulesBean.getDataModule().get(i).getVerifyType() == 0) {
                    contentView.findViewById(R.id.iv_auto).setVisibility(View.GONE);

                } else  {
                    contentView.findViewById(R.id.iv_auto).setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }
            LinearLayout.LayoutParams llp_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (modulesBean.getTopMargin() != 0) {
                llp_container.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            }
            ll_item.setLayoutParams(llp_container);
            // Effectively final copy of the index for the lambda; the jump URL is read from
            // modulesBean when the click happens.
            int finalI = i;
            MyTools.click(ll_item).subscribe(o -> { //点击
                TalkingUtil.module(context, "机构条目模板", eventLable, modulesBean.getDataModule().get(finalI).getJumpUrl(), mPos + "", finalI + "");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(finalI).getJumpUrl(), "");
            });
            views.add(contentView);
        }
        return views;
    }
}
