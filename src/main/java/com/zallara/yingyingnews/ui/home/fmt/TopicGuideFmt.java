/*
 * Shows a vertical list of topic guides decoded from a JSON string passed in at creation, without
 * any network request. newInstance stores the string under "json", and initData reads it back,
 * parses it with Gson into a List<TopicGuideBean> and hands that list to TopicGuideAdapter.
 */
package com.zallara.yingyingnews.ui.home.fmt;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalbemex.common.flux.base.BaseFluxFragment;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.TopicGuideBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.TopicGuideAdapter;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;

import java.lang.reflect.Type;
import java.util.List;

public class TopicGuideFmt extends BaseFluxFragment<HomeStore, HomeActions> {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    @Override
    public int getLayoutId() {
        return R.layout.fmt_topic_guide;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        rv_content.setLayoutManager(new LinearLayoutManager(mContext));
        // Requires arguments set through newInstance; a null JSON string makes Gson return null,
        // and that null is passed on to the adapter.
        String json = getArguments().getString("json");

        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the List<TopicGuideBean> type argument, which a
        // plain class literal would lose.
        Type type = new TypeToken<List<TopicGuideBean>>() {
        }.getType();

        List<TopicGuideBean> guideBeans = gson.fromJson(json, type);
        TopicGuideAdapter topicGuideAdapter = new TopicGuideAdapter(guideBeans);
        rv_content.setAdapter(topicGuideAdapter);

    }

    public static TopicGuideFmt newInstance(String json) {
        Bundle args = new Bundle();
        args.putString("json", json);
        TopicGuideFmt fragment = new TopicGuideFmt();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean flux() {
        return true;
    }
}
