/*
 * Lays out a module's pictures side by side in layout_template_photo rows. The module width, as
 * given by ScreenUtil.getWidth, is shared evenly among the entries. Every image gets the same
 * height, taken from the module height. A tap logs the 图片列 event and opens the entry's jump URL.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.ScreenUtil;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class PhotoTemolateAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    String eventLable;
    ModulesBean modulesBean;

    public PhotoTemolateAdapter( @Nullable List<ModulesBean.DataModuleBean> data, ModulesBean bannerBean, int pos, String eventLable) {
        super(R.layout.layout_template_photo, data);
        this.data=data;
        this.modulesBean=bannerBean;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {

        ImageView img=helper.getView(R.id.img);

        LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only a nonzero top margin is applied; the fresh params otherwise have no margins.
        if (modulesBean.getTopMargin() != 0) {
            b.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }

        // Integer division spreads the width evenly, e.g. 900 over 3 entries gives 300 each, and
        // 1000 over 3 gives 333, dropping the remainder. The divisor is the list size at bind
        // time, so rows bound before a size change keep their old width.
        int wW = ScreenUtil.getWidth(mContext, modulesBean.getWidth())/data.size();
        /**
         * 计算宽高
         */

        int wH = ScreenUtil.getWidth(mContext, modulesBean.getHeight());

        b.width = wW;
        b.height = wH;

        // Setting the params on every bind keeps recycled rows at the current computed size.
        img.setLayoutParams(b);

        GlideUtils.getInstance().loadImg(mContext,item.getPicUrl(),img);
        MyTools.click(img).subscribe(o -> {
            // The adapter position is read when the tap happens.
            TalkingUtil.module(mContext, "图片列", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext,item.getJumpUrl(),"");


        });
    }

    public interface Operation {

    }

}
