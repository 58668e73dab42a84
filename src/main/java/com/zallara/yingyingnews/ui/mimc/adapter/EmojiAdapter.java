/*
 * Fills an emoji picker grid from a list of EmojiBean, all in one cell layout. An item with id 0
 * is drawn as the delete key; every other item shows its emoji as text.
 */
package com.zallara.yingyingnews.ui.mimc.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.mimc.bean.EmojiBean;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiBean, BaseViewHolder> {

    /**
     * Keeps its own reference to the list given to the constructor, as well as handing it to
     * super.
     */
    List<EmojiBean> data;
    public EmojiAdapter(@Nullable List<EmojiBean> data, int width, int floatPinglun) {
        super(R.layout.item_im_emoji, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, EmojiBean item) {
        // The delete key is drawn as a background image, and its text is cleared.
        if(item.getId()==0){
            helper.setBackgroundRes(R.id.et_emoji, R.mipmap.rc_icon_emoji_delete);
            helper.setText(R.id.et_emoji, "");
        }else {
            // Resetting the background to 0 removes a delete icon left on a reused cell.
            helper.setBackgroundRes(R.id.et_emoji, 0);
            helper.setText(R.id.et_emoji, item.getUnicodeInt());
        }
    }
}
