/*
 * Binds the mixed message list (MsgListBean.MessageBean) onto item_msg. Each bind parses the
 * item's config JSON into a MsgConfigBean and builds a headline from the sender's nickname, a verb
 * and a tail chosen by childMsgType. It then sets the time and avatar and attaches two click
 * handlers. A tap on a follow notice opens the current user's fan list through a route URI built
 * with TokenManager's user id. A tap on any other notice opens the content named by the config's
 * article type and id, and ll_user always opens the sender's profile.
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
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.MsgConfigBean;
import com.zallara.yingyingnews.ui.bean.MsgListBean;
import com.zallara.yingyingnews.ui.home.adapter.HomeGridAdapter;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.MyTools;

import java.util.List;

/**
 * 消息适配器
 */
public class MsgAdapter extends BaseQuickAdapter<MsgListBean.MessageBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;
    private List<MsgListBean.MessageBean> data;

    public MsgAdapter(@Nullable List<MsgListBean.MessageBean> data) {
        super(R.layout.item_msg, data);
        this.data = data;
    }

    /**
     * Binds one row of the mixed message list. Each of the eight child types gets its own verb,
     * and only the first occurrence of that verb is styled. Unlisted types clear tv_content.
     */
    @Override
    protected void convert(BaseViewHolder helper, MsgListBean.MessageBean item) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("" + item.getSendUser().getNickName());
        // The article cases and the row click read this bean. Gson returns null for a null or
        // empty config, so those paths need a config that holds a JSON object.
        MsgConfigBean msgConfigBean = new Gson().fromJson(item.getConfig(), MsgConfigBean.class);
        SimpleText simpleText = null;
        // Switching on a String throws NullPointerException when the value is null, so
        // childMsgType must be non-null.
        switch (item.getChildMsgType()) {
            case "follow":
                simpleText = SimpleText.from(stringBuffer.append(" 关注 ").append("了你").toString()).first(" 关注 ").textColor(R.color.res_cc000000).bold();
                break;
            case "articleLike":
                // For the article and question cases the tail is RouterUtils.getTypeStr of the
                // config's article type, so the wording follows the content type.
                simpleText = SimpleText.from(stringBuffer.append(" 赞 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 赞 ").textColor(R.color.res_cc000000).bold();
                break;
            case "articleFavorite":
                simpleText = SimpleText.from(stringBuffer.append(" 收藏 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 收藏 ").textColor(R.color.res_cc000000).bold();
                break;
            // questionFavorite builds exactly the same text as articleFavorite.
            case "questionFavorite":
                simpleText = SimpleText.from(stringBuffer.append(" 收藏 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 收藏 ").textColor(R.color.res_cc000000).bold();
                break;
            case "articleComment":
                simpleText = SimpleText.from(stringBuffer.append(" 评论 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 评论 ").textColor(R.color.res_cc000000).bold();
                break;
            case "questionAnswer":
                simpleText = SimpleText.from(stringBuffer.append(" 回答 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 回答 ").textColor(R.color.res_cc000000).bold();
                break;
            // Both comment cases end in the fixed "了你的评论" and do not read the config's type.
            case "commentReply":
                simpleText = SimpleText.from(stringBuffer.append(" 回复 ").append("了你的评论").toString()).first(" 回复 ").textColor(R.color.res_cc000000).bold();
                break;
            case "commentLike":
                simpleText = SimpleText.from(stringBuffer.append(" 赞 ").append("了你的评论").toString()).first(" 赞 ").textColor(R.color.res_cc000000).bold();
                break;
        }

        if (simpleText == null) {
            // Clearing is needed because rows are recycled, otherwise an unhandled type would show
            // the previous row's headline.
            helper.setText(R.id.tv_content, "");
        } else {
            helper.setText(R.id.tv_content, simpleText);
        }

        helper.setText(R.id.tv_timeline, ConvertUtils.stampToDate("" + item.getGmtCreate()));
        GlideUtils.getInstance().loadImg(mContext, item.getSendUser().getUserImgUrl(), (ImageView) helper.getView(R.id.iv_user));
        MyTools.click(helper.itemView).subscribe(o -> {
            // childMsgType is read again when the tap happens, from the item this row was bound
            // to.
            if ("follow".equals(item.getChildMsgType())) {
                // otherUserId is the logged-in user's id, read at the moment of the tap, so this
                // opens one's own fan list.
                RouterUtils.goAct(mContext, "qutanlu://page/myFansList?otherUserId=" + TokenManager.getInstance().getUserId(), "");
            } else {
                // Every type other than follow routes by the config's type and id, including types
                // without a headline case.
                RouterUtils.goActByParems(mContext, msgConfigBean.getArticleType(), msgConfigBean.getArticleId());
            }
        });
        MyTools.click(helper.getView(R.id.ll_user)).subscribe(o -> {
            mContext.startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", item.getSendUser().getUserId() + ""));
        });
    }

    public void setOperation(HomeGridAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }

    public interface Operation {

    }
}
