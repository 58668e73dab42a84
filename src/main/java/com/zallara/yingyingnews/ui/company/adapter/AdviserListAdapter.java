/*
 * Binds adviser rows: each convert loads the avatar through the shared GlideUtils instance, sets
 * the nickname and signature texts, and registers the row and chat button as child clicks so the
 * list's child-click listener gets both. No state is kept beyond the data list.
 */
package com.zallara.yingyingnews.ui.company.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.CompanyAdviserListBean;

import java.util.List;

/**
 * 顾问列表: avatar, name and signature of each adviser. The row (ll_item) and its chat button
 * (ll_chat) are child clicks handled by AdviserListAct.
 */
public class AdviserListAdapter extends BaseQuickAdapter<CompanyAdviserListBean.ListBean, BaseViewHolder> {

    public AdviserListAdapter(@Nullable List<CompanyAdviserListBean.ListBean> data) {
        // A null list is accepted; the base adapter then starts with an empty one.
        super(R.layout.item_adviser, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyAdviserListBean.ListBean item) {
        GlideUtils.getInstance().loadImg(mContext, "" + item.getUserImgUrl(), (ImageView) helper.getView(R.id.iv_user));
        helper.setText(R.id.tv_nickname, "" + item.getNickName());
        helper.setText(R.id.tv_desc, item.getSignTip() == null ? "" : item.getSignTip());
        helper.addOnClickListener(R.id.ll_item, R.id.ll_chat);
    }
}
