/*
 * Shows a school's data sheet: the school's two names over a blurred background picture, and one
 * name/value row per data item. initData takes the school id from the intent and requests
 * school.data. updateView parses the reply, fills the header and rebuilds the rows from scratch.
 * The activity is reachable through the page/schoolData route, and tapping ll_x finishes it.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.SchoolDatasBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.view.MyLLAddViewOnLayoutView;
import com.zallara.yingyingnews.util.CenterImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

@Router("page/schoolData")
public class SchoolDataAct extends BaseFluxActivity<HomeStore, HomeActions> {
    @BindView(R.id.ll_more)
    LinearLayout llMore;
    @BindView(R.id.ll_all)
    MyLLAddViewOnLayoutView llAll;
    @BindView(R.id.ll_x)
    LinearLayout ll_x;
    @BindView(R.id.tv_name_cn)
    TextView tv_name_cn;
    @BindView(R.id.tv_name_en)
    TextView tv_name_en;
    @BindView(R.id.iv_bag)
    CenterImage iv_bag;
    @BindView(R.id.tv_title)
    TextView tv_title;

    /**
     * Refilled on every successful reply, then used as the source for the rows added to llAll.
     */
    private List<SchoolDatasBean.SchoolDataBean> listDatas;

    String schoolId;
    @Override
    public void initData(Bundle savedInstanceState) {
        listDatas = new ArrayList<>();
        schoolId = getIntent().getStringExtra("schoolId");
        getData();
    }

    /**
     * Sends the school id as a string; a missing extra becomes the text null through the
     * concatenation.
     */
    private void getData(){
        HashMap<String, Object> params = new HashMap<>();
        params.put("schoolId", "" + schoolId);
        actionsCreator().gateway(this, "school.data", params);
    }
    @Override
    public void setListener() {
        click(ll_x).subscribe(o -> {
            finish();
        });
    }

    @Override
    protected void updateView(Store.StoreChangeEvent changeEvent) {
        // Only replies with code 200 change the screen.
        if (changeEvent.code == 200){
            switch (changeEvent.url){
                case "school.data":
                    if (changeEvent.url.equals("school.data")){
                        // The whole reply is parsed into one SchoolDatasBean, which holds the
                        // school header and its list of data items.
                        SchoolDatasBean schoolDatasBean = new  Gson().fromJson(changeEvent.data.toString(),SchoolDatasBean.class);
                        listDatas.clear();

                        listDatas.addAll(schoolDatasBean.getSchoolData());

                        if (schoolDatasBean != null && schoolDatasBean.getSchool() != null){
                            tv_name_cn.setText(""+schoolDatasBean.getSchool().getName());
                            tv_name_en.setText(""+schoolDatasBean.getSchool().getNameEn());
                            // 设置背景
                            RequestOptions requestOptions = RequestOptions.bitmapTransform(new BlurTransformation());
                            Glide.with(mContext).load(""+schoolDatasBean.getSchool().getBackImg()).apply(requestOptions.centerCrop()).into(iv_bag);
                            iv_bag.setCenterImgShow(true);
                        }
                        // Old rows are removed before inflating, so a repeated reply replaces the
                        // rows rather than appending to them; for two items the loop inflates two
                        // item_school_data views, each showing its dataName and dataValue.
                        llAll.removeAllViews();
                        for (int i = 0 ;i < listDatas.size(); i++){
                            // Inflated with a null parent, so the item root's layout_ attributes
                            // are ignored and llAll supplies default layout params on addView.
                            View view = LayoutInflater.from(mContext).inflate(R.layout.item_school_data, null);
                            TextView tv_name = view.findViewById(R.id.tv_name);
                            TextView tv_value = view.findViewById(R.id.tv_value);
                            tv_name.setText(""+listDatas.get(i).getDataName());
                            tv_value.setText(""+listDatas.get(i).getDataValue());
                            llAll.addView(view);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_school_data;
    }

    @Override
    protected boolean flux() {
        return true;
    }
}
