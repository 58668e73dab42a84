/*
 * Binds scrolling note items with layout_item_exposture_scrool: avatar, nickname, content and a
 * formatted like count. A tap sends an analytics event and then opens the item's jump URL.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.ImageView;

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

public class ExposureScroolAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private Operation addrOperation;
    private List<ModulesBean.DataModuleBean> data;
    private String eventLable;
    private int mPos;
    private ModulesBean modulesBean;

    public ExposureScroolAdapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int mPos, String eventLable) {
        super(R.layout.layout_item_exposture_scrool, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = mPos;
    }

    @Override
    protected void convert(BaseViewHolder helper, ModulesBean.DataModuleBean item) {

        ImageView img = helper.getView(R.id.img);
        GlideUtils.getInstance().loadImg(mContext, item.getUserImgUrl(), img);

        // The empty-string concatenation shows null nickname or content as the text null.
        helper.setText(R.id.tv_nickname, "" + item.getNickName());
        helper.setText(R.id.tv_content, "" + item.getArticleContent());
        // The like count is formatted by ConvertUtils.timeTok and followed by a space and the
        // suffix text.
        helper.setText(R.id.tv_pop, ConvertUtils.timeTok(item.getLikeCount()) + " 赞");

        MyTools.click(helper.itemView).subscribe(o -> {
            // Sends the module index mPos and the adapter position read at click time, which is
            // RecyclerView.NO_POSITION (-1) if the item was removed before the click is handled.
            TalkingUtil.module(mContext,  "问题横向模板", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext, item.getJumpUrl(), "");
        });
    }

    public void setOperation(Operation addressOpration) {
        this.addrOperation = addressOpration;
    }

    public interface Operation {

    }
}
