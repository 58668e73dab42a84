/*
 * Fills each item_news_scroll row with an entry's article content in a MarqueeTextView. Only that
 * text view is clickable. A tap logs the 资讯头条模板 module event with the label, the jump URL, the
 * module position and the current adapter position, then routes to the jump URL.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.view.MarqueeTextView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.List;

public class NewsScrollAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean, BaseViewHolder> {
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    private String eventLable;
    ModulesBean modulesBean;

    public NewsScrollAdapter(@Nullable List<ModulesBean.DataModuleBean> data, ModulesBean modulesBean, int pos, String eventLable) {
        super(R.layout.item_news_scroll, data);
        this.data = data;
        this.modulesBean = modulesBean;
        this.eventLable = eventLable;
        this.mPos = pos;
    }


    @Override
    protected void convert(final BaseViewHolder helper, final ModulesBean.DataModuleBean item) {

        MarqueeTextView tv_notices = helper.getView(R.id.tv_notices);
        LinearLayout ll_all = helper.getView(R.id.ll_all);

        // Empty-string concatenation makes a null content show as "null" rather than failing.
        tv_notices.setText("" + item.getArticleContent());
        MyTools.click(tv_notices).subscribe(o -> {
            // mPos is fixed for the whole adapter, while the adapter position is read at tap time.
            TalkingUtil.module(mContext, "资讯头条模板", eventLable, item.getJumpUrl(), "" + mPos, "" + helper.getAdapterPosition());
            RouterUtils.goAct(mContext, item.getJumpUrl(), "");


        });
    }

    public interface Operation {

    }

}
