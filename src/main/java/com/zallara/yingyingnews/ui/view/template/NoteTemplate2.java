/*
 * Builds one row view per data entry for a second note layout: an avatar, a cover image, the
 * title, the nickname and a like count followed by 赞. Each row takes the module's top margin when
 * it is nonzero. The rows are returned for the caller to add. A click on a row reports the module
 * name, event label, jump URL, screen position and row index through TalkingUtil.module, then
 * passes the jump URL to RouterUtils.goAct.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：笔记模板2
 */
public class NoteTemplate2 {
    private Context context;
    private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private String eventLable;
    private int mPos;// 针对是第几屏

    public NoteTemplate2(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;
    }

    /**
     * An empty data list yields an empty result; each inflated row has no parent until the caller
     * places it.
     */
    public List<View> initView() {
        List<View> views = new ArrayList<>();
        for (int i = 0; i < modulesBean.getDataModule().size(); i++) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_template_note2, null);
            TextView tv_nickname = contentView.findViewById(R.id.tv_nickname);
            TextView tv_comment_count = contentView.findViewById(R.id.tv_comment_count);
            TextView tv_title = contentView.findViewById(R.id.tv_title);

            QMUIRadiusImageView img = contentView.findViewById(R.id.img);
            QMUIRadiusImageView ic_photo = contentView.findViewById(R.id.ic_photo);
            LinearLayout ll_item = contentView.findViewById(R.id.ll_item);
            // Avatar and cover are each loaded only when their URL is non-empty; otherwise the
            // image view keeps what the layout gives it.
            if (!TextUtils.isEmpty(modulesBean.getDataModule().get(i).getUserImgUrl())) {
                GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getUserImgUrl(), img);
            }
            if (!TextUtils.isEmpty(modulesBean.getDataModule().get(i).getArticleCover())) {
                GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getArticleCover(), ic_photo);
            }
            // Prefixing an empty string makes a null title or nickname show as the text null
            // rather than throwing.
            tv_title.setText("" + modulesBean.getDataModule().get(i).getArticleName());
            tv_nickname.setText("" + modulesBean.getDataModule().get(i).getNickName());
            tv_comment_count.setText(ConvertUtils.timeTok(modulesBean.getDataModule().get(i).getLikeCount()) + " 赞");
            LinearLayout.LayoutParams llp_container = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Effectively final copy of the index for the lambda; the entry is fetched from
            // modulesBean when the click happens, not when the row is built.
            int finalI = i;
            MyTools.click(ll_item).subscribe(o -> { //点击
                TalkingUtil.module(context, "笔记模板2", eventLable, modulesBean.getDataModule().get(finalI).getJumpUrl(), mPos + "", finalI + "");
                RouterUtils.goAct(context, modulesBean.getDataModule().get(finalI).getJumpUrl(), "");
            });
            // The margin is set after the click subscription, but the order does not matter
            // because the params reach ll_item only on the next step.
            if (modulesBean.getTopMargin() != 0) {
                llp_container.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            }
            ll_item.setLayoutParams(llp_container);
            views.add(contentView);
        }
        return views;
    }
}
