/*
 * Turns each entry of a module's data list into its own question row and returns the rows in list
 * order for the caller to add. Each row shows the question text, the reply count followed by a
 * fixed suffix, and the formatted publish time, and it gets the module's top margin. Clicking a
 * row first records a tracking event with the module position and row index, then routes to that
 * entry's jump URL. An empty data list yields an empty list of views.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class QuestionItemTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public QuestionItemTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int mPos, String eventLable ) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=mPos;
    }

    public List<View> initView() {
        List<View> views=new ArrayList<>();
        for (int i=0;i<modulesBean.getDataModule().size();i++){
            // A fresh layout is inflated for every entry with no parent, so the rows share no
            // views, only the bean.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_question_item, null);
            TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
            TextView tv_pop = (TextView) view.findViewById(R.id.tv_pop);
            LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
            // Prefixing with an empty string turns the value into text, so a null description
            // shows as the word null instead of throwing.
            tv_content.setText(""+modulesBean.getDataModule().get(i).getQuestionDesc());
            tv_pop.setText(modulesBean.getDataModule().get(i).getReplyCount()+"人参与回答");
            tv_time.setText(""+ ConvertUtils.stampToDate(modulesBean.getDataModule().get(i).getPublishTime()));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Each row's ll_item gets the same pixel top margin, and only when it is non-zero.
            if (modulesBean.getTopMargin() != 0) {
                params.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            }
            // The loop index changes on every pass, so a final copy is captured for the handler;
            // at click time it looks up the entry at that index in the bean's current list.
            final  int position=i;
            MyTools.click(ll_item).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The event is recorded before navigation. Module position and row index are
                    // passed as strings, so module 3, row 0 sends "3" and "0".
                    TalkingUtil.module(context,"问题条目模板",eventLable,modulesBean.getDataModule().get(position).getJumpUrl(),mPos+"",position+"");
                    RouterUtils.goAct(context,modulesBean.getDataModule().get(position).getJumpUrl(),"");
                }
            });
            ll_item.setLayoutParams(params);
            views.add(view);
        }
        return views;
    }
}
