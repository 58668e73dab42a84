/*
 * Binds each school entry of a module into an item_template_hot_school row: the name goes into a
 * text view and the background image is loaded with Glide. Tapping the image first reports a
 * module event through TalkingUtil, then opens the entry's jump URL with RouterUtils. The event
 * carries four values: the module label, the jump URL, the module position given at construction
 * and the row's adapter position. The ModulesBean passed in is read again on every bind for its
 * top margin.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class HotSchoolAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean.DataModuleBeans, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean.DataModuleBeans> data;
    private int mPos;
    private String eventLable;
    ModulesBean modulesBean;

    public HotSchoolAdapter(@Nullable List<ModulesBean.DataModuleBean.DataModuleBeans> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.item_template_hot_school, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean.DataModuleBeans item) {
        ImageView img = helper.getView(R.id.img);

        LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A zero top margin leaves the params at their defaults, which already have no margins, so
        // only a nonzero value needs setMargins.
        if (modulesBean.getTopMargin() != 0) {
            b.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }

        TextView tv_school = helper.getView(R.id.tv_school);

        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        tv_school.setText("" + item.getName());

        GlideUtils.getInstance().loadImg(mContext, item.getBackImg(), img);
        MyTools.click(img).subscribe(o -> {
            // The adapter position is read when the tap happens, not when the row was bound, so it
            // reflects where the row sits at tap time.
            TalkingUtil.module(mContext, "图片横向模板", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext, item.getJumpUrl(), "");

        });
    }

    public interface Operation {

    }

}
