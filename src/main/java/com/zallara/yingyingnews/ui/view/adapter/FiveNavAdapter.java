/*
 * Binds navigation icons from item_five_nav, loading each entry's picture and, on tap, sending an
 * analytics event and opening its jump URL. The same adapter serves both the four-item and
 * five-item titles, and count decides which title string the event carries.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.ImageView;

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

public class FiveNavAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean> data;
    int height;
    /**
     * Only the value 4 selects the four-item label; any other value, including the 0 left by the
     * four-argument constructor, reports the five-item label.
     */
    private int count;
    private String eventLable;
    private int mPos;

    public FiveNavAdapter(@Nullable List<ModulesBean.DataModuleBean> data, int height, int mPos, String eventLable, int count) {
        super(R.layout.item_five_nav, data);
        this.data = data;
        this.height = height;
        this.eventLable = eventLable;
        this.mPos = mPos;
        this.count = count;
    }

    /**
     * Leaves count at its default 0, so clicks from this adapter are always reported under the
     * five-item label.
     */
    public FiveNavAdapter(@Nullable List<ModulesBean.DataModuleBean> data, int height, int mPos, String eventLable) {
        super(R.layout.item_five_nav, data);
        this.data = data;
        this.height = height;
        this.eventLable = eventLable;
        this.mPos = mPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModulesBean.DataModuleBean item) {

        ImageView img = helper.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext, item.getPicUrl(), img);
        MyTools.click(img).subscribe(o -> {
            // For example, an adapter built with count 4 logs the four-item title, while one built
            // with 5, with 3 or with the short constructor logs the five-item title.
            if (count == 4) {
                TalkingUtil.module(mContext, "4金刚", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            } else {
                TalkingUtil.module(mContext, "5金刚", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            }
            // Navigation runs after the event is logged, whichever label was used.
            RouterUtils.goAct(mContext, item.getJumpUrl(), "");
        });
    }

    public interface Operation {

    }

    /**
     * Reads the base adapter's current data, which is never null even when the constructor gets null.
     */
    @Override
    public int getItemCount() {
        return getData().size();
    }
}
