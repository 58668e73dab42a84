/*
 * Renders institution entries as item_template_mechanism2 rows with name, verified badge, star
 * rating, cover and brand images, score text, a horizontal strip of skill tags and a description.
 * Each bind also subscribes a click on the whole row that opens OrganPageDetailActs with the
 * entry's company number and organ type. Rows are recycled and rebound in convert, so each branch
 * sets visibility both ways to undo state left over from an earlier item.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hedgehog.ratingbar.RatingBar;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MechanismBean;
import com.zallara.yingyingnews.ui.home.activity.h5.OrganPageDetailActs;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

public class AllMechanismListAdapter extends BaseQuickAdapter<MechanismBean.ListBean, BaseViewHolder> {

    private List<MechanismBean.ListBean> data;
    private HomeGridAdapter.Operation addrOperation;


    public interface Operation {

    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public AllMechanismListAdapter(@Nullable List<MechanismBean.ListBean> data) {
        super(R.layout.item_template_mechanism2, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MechanismBean.ListBean item) {
        holder.setText(R.id.tv_title, item.getName() + "");
        // A verifyType of 0 hides the badge; any other value shows it.
        if (item.getVerifyType() == 0) {
            holder.getView(R.id.iv_auto).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.iv_auto).setVisibility(View.VISIBLE);
        }
        RatingBar ratingView = holder.getView(R.id.ratingbar_company_score);
        // The stars show whole values only, e.g. a score of 4.7 floors to 4.0 stars while the
        // score text keeps 4.7.
        float floor = (float) Math.floor(item.getGeneralScore());
        ratingView.setStar(floor);
        GlideUtils.getInstance().loadImg(mContext, item.getCoverUrl(), holder.getView(R.id.iv_bag));
        GlideUtils.getInstance().loadImg(mContext, item.getBrandIcon(), holder.getView(R.id.iv_user));
        RecyclerView rv_tag = holder.getView(R.id.rv_tag);
        // The raw number is concatenated, so 4.7 becomes "4.7分".
        holder.setText(R.id.tv_score, item.getGeneralScore() + "分");

        //标签
        if (item.getSkillList() != null && item.getSkillList().size() > 0) {
            // A new layout manager and tag adapter are built on each bind so the nested list in a
            // recycled row shows this item's skills.
            rv_tag.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayout = new LinearLayoutManager(mContext);
            linearLayout.setOrientation(RecyclerView.HORIZONTAL);
            rv_tag.setLayoutManager(linearLayout);
            MechanismListTagAdapter mechanismTagAdapter = new MechanismListTagAdapter(item.getSkillList());
            rv_tag.setAdapter(mechanismTagAdapter);
        } else {
            // A null or empty skill list hides the tag strip.
            rv_tag.setVisibility(View.GONE);
        }
        // Appending "" turns a null description into the text "null".
        holder.setText(R.id.tv_desc, item.getOrganDesc() + "");


        MyTools.click(holder.itemView).subscribe(o -> {
                    // Both extras are put as strings, so the receiving activity has to read them
                    // with getStringExtra.
                    mContext.startActivity(new Intent(mContext, OrganPageDetailActs.class)
                            .putExtra("companyNo", item.getCompanyNo() + "")
                            .putExtra("organType", item.getOrganType() + ""));
                }
        );
    }

}
