/*
 * Shows module pictures in item_template_photo_hor rows. Each image is sized from the entry's own
 * width and height, halved and converted with ConvertUtils.toPx. The ModulesBean supplies the top
 * margin. The new layout params replace whatever the XML set. A tap logs the 图片横向模板 event and then
 * opens the entry's jump URL.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class PhotoHorAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    private String eventLable;
    ModulesBean modulesBean;

    public PhotoHorAdapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.item_template_photo_hor, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {
        ImageView img = helper.getView(R.id.img);

        LinearLayout.LayoutParams b = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The margin is set only when nonzero; otherwise the new params keep zero margins.
        if (modulesBean.getTopMargin() != 0) {
            b.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        // Each image takes half of its item's stated width and height before conversion, e.g. 300
        // by 200 becomes toPx(150) by toPx(100).
        int wW = ConvertUtils.toPx(mContext, item.getWidth() / 2);
        int wH = ConvertUtils.toPx(mContext, item.getHeight() / 2);

        b.width = wW;
        b.height = wH;

        // The params are replaced on every bind, so a recycled row takes the size of the item it
        // now shows.
        img.setLayoutParams(b);
        GlideUtils.getInstance().loadImg(mContext, item.getPicUrl(), img);
        MyTools.click(img).subscribe(o -> {
            // The event sends the module label, jump URL, module position and the adapter position
            // read at tap time.
            TalkingUtil.module(mContext, "图片横向模板", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext, item.getJumpUrl(), "");

        });
    }

    public interface Operation {

    }

}
