/*
 * Binds each DataModuleBean to a school tile from item_template_hot_school, showing the name and
 * loading the background image through GlideUtils. Like the other module adapters, it holds the
 * module bean, the module's page position and an event label. A tap on the image logs a tracking
 * event with those values and the tile's position, then routes to the item's jump URL.
 */
package com.zallara.yingyingnews.ui.view.adapter;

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

public class SchoolScrollAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {


    private List<ModulesBean.DataModuleBean> data;
    ModulesBean modulesBean;
    private String eventLable;

    public interface Operation {

    }
    private int mPos;

    public SchoolScrollAdapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.item_template_hot_school, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }


    @Override
    protected void convert(BaseViewHolder helper, ModulesBean.DataModuleBean bean) {

        ImageView imageView = helper.getView(R.id.img);
        LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            layoutParams.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ((TextView) helper.getView(R.id.tv_school)).setText("" + bean.getName());
        // With the "" prefix, a null image URL reaches Glide as the string "null".
        GlideUtils.getInstance().loadImg(mContext, "" + bean.getBackImg(), imageView);

        // Only the image view gets the click handler here, so tracking and navigation hang on the
        // image.
        MyTools.click(imageView).subscribe(aVoid -> {
            TalkingUtil.module(mContext, "学校滚动模版", eventLable, bean.getJumpUrl(), mPos + "", helper.getAdapterPosition() + "");
            RouterUtils.goAct(mContext, bean.getJumpUrl(), "");
        });
    }
}
