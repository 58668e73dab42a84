/*
 * Turns each entry of a module's data list into a service-item row and returns the rows in list
 * order for the caller to add. Each row shows the product name, RMB price range and suggestion
 * tip, and loads the thumbnail through the GlideUtils singleton. The module's top margin is
 * applied to each row. Clicking a row records a tracking event with a fixed service-item label,
 * the module position and the row index, then routes to the entry's jump URL. An empty data list
 * gives an empty list.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Consumer;

public class ServiceItemTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public ServiceItemTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    public List<View> initView() {
        List<View> views=new ArrayList<>();
        for (int i=0;i<modulesBean.getDataModule().size();i++){
            // Each entry gets its own parentless inflated layout, so the rows share no views.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_item_service_item, null);
            ImageView iv_photo = (ImageView) view.findViewById(R.id.iv_photo);
            TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
            TextView tv_suggestTip = (TextView) view.findViewById(R.id.tv_suggestTip);
            LinearLayout ll_item = (LinearLayout) view.findViewById(R.id.ll_item);
            // Prefixing with an empty string converts each value to text, so a null name, price or
            // tip shows as the word null.
            tv_title.setText(""+modulesBean.getDataModule().get(i).getProdName());
            tv_price.setText(""+modulesBean.getDataModule().get(i).getPriceRegionRmb());
            tv_suggestTip.setText(""+modulesBean.getDataModule().get(i).getSuggestTip());
            // The thumbnail URL goes to the shared GlideUtils instance, which loads it into this
            // row's ImageView.
            GlideUtils.getInstance().loadImg(context,modulesBean.getDataModule().get(i).getThumbUrl(),iv_photo);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The top margin is in pixels and is set only when non-zero; with 6, every row's
            // ll_item gets (0, 6, 0, 0).
            if (modulesBean.getTopMargin() != 0) {
                params.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            }
            ll_item.setLayoutParams(params);
            // The loop variable is copied into a final local so the handler can use it; the entry
            // is fetched by that index at click time.
            final  int position=i;
            MyTools.click(ll_item).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The click is recorded before routing. Module position and row index are sent
                    // as strings, so row 2 of module 5 sends "5" and "2".
                    TalkingUtil.module(context,"服务项目",eventLable,modulesBean.getDataModule().get(position).getJumpUrl(),mPos+"",position+"");
                    RouterUtils.goAct(context,modulesBean.getDataModule().get(position).getJumpUrl(),"");

                }
            });
            views.add(view);
        }
        return views;
    }
}
