/*
 * Binds comment, answer and reply notices onto the item_comment_msg layout. Each bind parses the
 * item's config JSON into a MsgConfigBean and picks the headline verb and tail by childMsgType. It
 * also builds a prefix for the quoted original text. The reply text and the replied-to text go
 * into two optional lines that are hidden when empty. A tap on the row opens the related content
 * by the article type and id from the config, and a tap on ll_user opens the sender's profile.
 */
package com.zallara.yingyingnews.ui.msg.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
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
 * 评论消息适配器
 */
public class CommentMsgAdapter extends BaseQuickAdapter<AddFandsBean.ListBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;
    private List<AddFandsBean.ListBean> data;

    public CommentMsgAdapter(@Nullable List<AddFandsBean.ListBean> data) {
        super(R.layout.item_comment_msg, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddFandsBean.ListBean item) {
        StringBuffer stringBuffer = new StringBuffer();
        // v becomes the prefix shown before the quoted replied-to content in tv_re_push.
        String v = "";
        stringBuffer.append("" + item.getSendUser().getNickName());
        // Gson gives null for a null or empty config string, and the next line dereferences the
        // result, so the config must hold a JSON object.
        MsgConfigBean msgConfigBean = new Gson().fromJson(item.getConfig(), MsgConfigBean.class);
        // The default prefix is "我的", then the type label with "了你的" removed, then "：”". For a
        // label "了你的X" it becomes "我的X：”".
        v += "我的" + RouterUtils.getTypeStr(msgConfigBean.getArticleType()).replaceAll("了你的", "") + "：”";
        SimpleText simpleText = null;
        // Switching on a String throws NullPointerException when the value is null, so
        // childMsgType must be non-null here.
        switch (item.getChildMsgType()) {
            // articleComment keeps the type-derived prefix and ends the headline with the type
            // label itself.
            case "articleComment":
                simpleText = SimpleText.from(stringBuffer.append(" 评论 ").append(RouterUtils.getTypeStr(msgConfigBean.getArticleType())).toString()).first(" 评论 ").textColor(R.color.res_cc000000).bold();
                break;
            case "questionAnswer":
                stringBuffer.append(" 回答 ").append("了你的提问");
                // Answers and replies overwrite the prefix with a fixed one, so the value built
                // above is discarded for them.
                v = "我的提问：”";
                simpleText = SimpleText.from(stringBuffer.toString()).first(" 回答 ").textColor(R.color.res_cc000000).bold();
                break;
            case "commentReply":
                stringBuffer.append(" 回复 ").append("了你的评论");
                v = "我的评论：”";
                simpleText = SimpleText.from(stringBuffer.toString()).first(" 回复 ").textColor(R.color.res_cc000000).bold();
                break;
        }

        if (simpleText == null) {

        } else {
            helper.setText(R.id.tv_content, simpleText);
        }

        helper.setText(R.id.tv_timeline, ConvertUtils.stampToDate("" + item.getGmtCreate()));
        // tv_my_push shows the reply text as it is and is set to GONE when that text is null or
        // empty, so the row collapses.
        if (TextUtils.isEmpty(item.getReplyContent())) {
            helper.getView(R.id.tv_my_push).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_my_push).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_my_push, "" + item.getReplyContent());
        }
        if (TextUtils.isEmpty(item.getBeReplyContent())) {
            helper.getView(R.id.tv_re_push).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_re_push).setVisibility(View.VISIBLE);
            // The replied-to text sits between the prefix and a closing quote. With prefix
            // "我的评论：”" and content "abc" the line reads "我的评论：”abc”".
            helper.setText(R.id.tv_re_push, v+item.getBeReplyContent() + "”");
        }
        GlideUtils.getInstance().loadImg(mContext, item.getSendUser().getUserImgUrl(), (ImageView) helper.getView(R.id.iv_user));
        // Unlike the follower list, a tap on the row opens the commented content, not the sender's
        // profile. The lambda keeps the msgConfigBean parsed in this bind.
        MyTools.click(helper.itemView).subscribe(o -> {
            RouterUtils.goActByParems(mContext, msgConfigBean.getArticleType(), msgConfigBean.getArticleId());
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
