/*
 * Turns each entry of a module's data list into a question-and-answer row and returns the rows in
 * list order for the caller to add. Each row shows the article name, a relative publish time, the
 * article content, and a line combining likes and comment count, and it gets the module's top
 * margin. Clicking a row records a tracking event with the module position and row index, then
 * routes to the entry's jump URL. An empty data list returns an empty list.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class QuestionItemTemplate1 {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public QuestionItemTemplate1(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int mPos, String eventLable ) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=mPos;
    }

    public List<View> initView() {
        List<View> views=new ArrayList<>();
        for (int i=0;i<modulesBean.getDataModule().size();i++){
            // Each entry gets its own parentless inflated layout.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_question2, null);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            tv_title.setText(""+modulesBean.getDataModule().get(i).getArticleName());
            // The publish time is turned into a string and converted by stampToDates.
            // RelativeDateFormat then renders it instead of an absolute date.
            tv_time.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(""+modulesBean.getDataModule().get(i).getPublishTime())));
            tv_content.setText(""+modulesBean.getDataModule().get(i).getArticleContent());
            // The like count goes straight into timeTok, but the comment count is a string that
            // Integer.parseInt reads first. A null or non-numeric comment count throws
            // NumberFormatException, which stops the whole loop and returns no views.
            tv_zan.setText(ConvertUtils.timeTok(modulesBean.getDataModule().get(i).getLikeCount())+" 赞同 · "+ConvertUtils.timeTok(Integer.parseInt(modulesBean.getDataModule().get(i).getCommentCount()))+"人参与");
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (modulesBean.getTopMargin() != 0) {
                params.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            }
            // The loop index is copied into a final local so the handler can reach it; the entry
            // is looked up by that index only when the click happens.
            final int position=i;
            MyTools.click(ll_item).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The tracking call comes before routing and uses a label that differs from
                    // the other question-row template. Position and index are sent as strings.
                    TalkingUtil.module(context,"问答条目模板",eventLable,modulesBean.getDataModule().get(position).getJumpUrl(),mPos+"",position+"");
                    RouterUtils.goAct(context,modulesBean.getDataModule().get(position).getJumpUrl(),"");
                }
            });
            ll_item.setLayoutParams(params);
            views.add(view);
        }
        return views;
    }
}
