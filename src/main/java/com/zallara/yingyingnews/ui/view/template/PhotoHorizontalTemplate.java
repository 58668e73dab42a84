/*
 * Builds one horizontally scrolling photo strip for a page module. initView inflates the strip
 * layout and gives its RecyclerView a horizontal LinearLayoutManager. It then binds a
 * PhotoHorAdapter fed from the module's data list and applies the module's top margin to the list.
 * The constructor only stores its arguments and attaches nothing to the passed LinearLayout, so
 * the caller must add the returned view itself.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.PhotoHorAdapter;

public class PhotoHorizontalTemplate {
    private LinearLayout ll_all;
    private Context context;
    private ModulesBean modulesBean;
    /**
     * The event label and, in mPos, the module's position are not used here except to be handed
     * unchanged to the adapter along with the data list.
     */
    private String eventLable;
    private int mPos;

    public PhotoHorizontalTemplate(Context context, LinearLayout linearLayout, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all=linearLayout;
        this.modulesBean=modulesBean;
        this.context=context;
        this.eventLable=eventLable;
        this.mPos=pos;
    }

    public View initView() {
        // Inflating with a null parent means the XML root's layout_ attributes are not applied;
        // the container the caller adds this view to decides its size.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_template_photo_hor, null);
        LinearLayout lly_content = (LinearLayout) view.findViewById(R.id.ll_item);
        RecyclerView rv_content = (RecyclerView) view.findViewById(R.id.rv_content);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_content.setLayoutManager(linearLayoutManager);
        PhotoHorAdapter questionScroolAdapter = new PhotoHorAdapter(modulesBean.getDataModule(),modulesBean,mPos,eventLable);
        rv_content.setAdapter(questionScroolAdapter);
        // Margins are raw pixels taken from the bean. Zero skips setMargins and leaves every
        // margin at zero; a value of 16 gives margins of (0, 16, 0, 0).
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            params.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        rv_content.setLayoutParams(params);
        return view;
    }
}
