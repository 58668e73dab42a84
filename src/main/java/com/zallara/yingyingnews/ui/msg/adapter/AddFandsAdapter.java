/*
 * Binds new-follower notices from AddFandsBean.ListBean onto the item_msg layout, and
 * BaseQuickAdapter calls convert once for each row it shows. Each row gets a headline made of the
 * sender's nickname and a fixed follow phrase with its verb in bold and colour, the formatted
 * creation time and the sender's avatar. A tap on the whole row or on the ll_user area opens
 * DarenUserAct for the sender, with the user id passed as a string extra.
 */
package com.zallara.yingyingnews.ui.msg.adapter;

import android.content.Intent;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.jaychang.st.SimpleText;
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
 * 新增粉丝适配器
 */
public class AddFandsAdapter extends BaseQuickAdapter<AddFandsBean.ListBean, BaseViewHolder> {
    private HomeGridAdapter.Operation addrOperation;
    private List<AddFandsBean.ListBean> data;

    public AddFandsAdapter(@Nullable List<AddFandsBean.ListBean> data) {
        super(R.layout.item_msg, data);
        // Keeps the same list reference that was handed to the base adapter, so it is not a copy.
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddFandsBean.ListBean item) {
        StringBuffer stringBuffer = new StringBuffer();
        // Concatenating with "" turns a null nickname into the text "null" rather than throwing.
        stringBuffer.append("" + item.getSendUser().getNickName());
        MsgConfigBean msgConfigBean = new Gson().fromJson(item.getConfig(), MsgConfigBean.class);
        // The headline reads nickname + " 关注 " + "了你". first(" 关注 ") styles only the first match,
        // so a nickname that itself contains " 关注 " with both spaces would take the styling
        // instead of the verb.
        SimpleText simpleText = SimpleText.from(stringBuffer.append(" 关注 ").append("了你").toString()).first(" 关注 ").textColor(R.color.res_cc000000).bold();
        if (simpleText == null) {

        } else {
            helper.setText(R.id.tv_content, simpleText);
        }

        // Prefixing "" hands stampToDate a String, whatever type getGmtCreate returns.
        helper.setText(R.id.tv_timeline, ConvertUtils.stampToDate("" + item.getGmtCreate()));
        GlideUtils.getInstance().loadImg(mContext, item.getSendUser().getUserImgUrl(), (ImageView) helper.getView(R.id.iv_user));
        // Both click targets open the same profile screen, with the sender id turned into a string
        // under the key "userId".
        MyTools.click(helper.itemView).subscribe(o -> {
            mContext.startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", item.getSendUser().getUserId() + ""));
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
