/*
 * Binds like and favourite notices from AddFandsBean.ListBean onto item_msg. Each bind parses the
 * item's config JSON into a MsgConfigBean, builds a headline from the sender's nickname, a verb
 * and the content-type label, and sets the time and avatar. A tap on the row opens the liked or
 * favourited content by the config's article type and id, and a tap on ll_user opens the sender's
 * profile.
 */
package com.zallara.yingyingnews.ui.msg.adapter;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaychang.st.SimpleText;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.AddFandsBean;
import com.zallara.yingyingnews.ui.bean.MsgConfigBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

/**
 * 点赞适配器
 */
public class ZanAdapter extends BaseQuickAdapter<AddFandsBean.ListBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;
    private List<AddFandsBean.ListBean> data;

    public ZanAdapter(@Nullable List<AddFandsBean.ListBean> data) {
        super(R.layout.item_msg, data);
        this.data = data;
    }

    /**
     * Binds a like or favourite notice. Only articleLike, articleFavorite and questionFavorite set
     * text. Other types clear tv_content.
     */
    @Override
    protected void convert(BaseViewHolder helper, AddFandsBean.ListBean item) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("" + item.getSendUser().getNickName());
        // Both the three cases and the row click dereference this bean, so the config must parse
        // to an object. Gson gives null for a null or empty string.
        MsgConfigBean msgConfigBean = new Gson().fromJson(item.getConfig(), MsgConfigBean.class);
        // A null type is treated as an unhandled type by the String switch below.
        String childMsgType = item.getChildMsgType();
        SimpleText simpleText = null;
        switch (childMsgType == null ? "" : childMsgType) {
            case "articleLike":
                // With nickname "A" the text is "A 赞 " followed by the type label, and first(" 赞
                // ") styles the verb together with its surrounding spaces.
                simpleText = SimpleText.from(stringBuffer.append(" 赞 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 赞 ").textColor(R.color.res_cc000000).bold();
                break;
            case "articleFavorite":
                simpleText = SimpleText.from(stringBuffer.append(" 收藏 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 收藏 ").textColor(R.color.res_cc000000).bold();
                break;
            // questionFavorite produces the same text as articleFavorite. Only the type label from
            // the config tells them apart.
            case "questionFavorite":
                simpleText = SimpleText.from(stringBuffer.append(" 收藏 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 收藏 ").textColor(R.color.res_cc000000).bold();
                break;
        }

        if (simpleText == null) {
            // Clearing keeps a recycled row from showing the previous headline, for example for a
            // commentLike item.
            helper.setText(R.id.tv_content, "");
        } else {
            helper.setText(R.id.tv_content, simpleText);
        }

        helper.setText(R.id.tv_timeline, ConvertUtils.stampToDate("" + item.getGmtCreate()));
        GlideUtils.getInstance().loadImg(mContext, item.getSendUser().getUserImgUrl(), (ImageView) helper.getView(R.id.iv_user));
        // The lambda keeps the bean parsed in this bind, so the tap routes by the config even for
        // types that got no headline.
        MyTools.click(helper.itemView).subscribe(o -> {
            RouterUtils.goActByParems(mContext, msgConfigBean.getArticleType(), msgConfigBean.getArticleId());
        });
        MyTools.click(helper.getView(R.id.ll_user)).subscribe(o -> {
            mContext.startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", item.getSendUser().getUserId() + ""));
        });
    }

    /**
     * Stores a callback of HomeGridAdapter's Operation type, not the nested Operation declared
     * below.
     */
    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {

    }
}
