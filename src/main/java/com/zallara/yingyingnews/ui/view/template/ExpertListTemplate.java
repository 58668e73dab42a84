/*
 * Builds one row view per entry in the module's data list, filling avatar, nickname, signature,
 * fan and like counts, a badge and a follow button, and returns the rows in data order for the
 * caller to attach. A follow tap chooses follow or unfollow from the entry's flag and passes the
 * request to getFollow, which posts it on a worker thread. On success it messages the handler made
 * in initView. That handler updates the entry's flag and restyles the button in the row at the
 * same index, so row index must equal data index. A throttled tap on the row body logs an event
 * and opens the user page.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zalbemex.network.utils.Net;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.FollowBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.util.TalkingUtil;
import com.zallara.yingyingnews.util.ToastUtil;

import io.reactivex.Observable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Fields are fixed by the constructor except handler, which initView sets before it creates any
 * click listener that can reach getFollow.
 */
public class ExpertListTemplate {
     private ModulesBean modulesBean;
    private LinearLayout ll_all;
    private Context context;
    /**
     * Position of this module on the page, sent as a string with each row click event.
     */
    private int mPos;
    private Handler handler;
    private String eventLable;
    //配置异步网络请求框架
    OkHttpClient mClient=null;

    public ExpertListTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int pos, String eventLable) {
        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = pos;

    }

    /**
     * Returns new, unattached rows, one per data entry, and an empty data list gives an empty
     * list. listView is captured by the handler, so its lookups refer to the same rows the caller
     * receives.
     */
    public List<View> initView() {
        List<View> listView = new ArrayList<>();
        //关注 取消关注的回调
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // pos is the data index given to getFollow, and listView.get finds the right row
                // only because rows are added in data order.
                int index = msg.getData().getInt("pos");
                String  text = msg.getData().getString("msg");
                Toast.makeText(context, ""+text, Toast.LENGTH_SHORT).show();
                TextView tv_gz=listView.get(index).findViewById(R.id.tv_gz);
                // what is the status passed to getFollow: 1 after a follow succeeds, 2 after an
                // unfollow. Any other value only shows the toast.
                switch (msg.what) {
                    case 1:

                        tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                        // Writing the flag back makes the next tap on this button send the
                        // opposite action.
                        modulesBean.getDataModule().get(index).setFollowed("yes");
                        tv_gz.setText("已关注");
                        break;
                    case 2:

                        tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                        modulesBean.getDataModule().get(index).setFollowed("no");
                        tv_gz.setText("关注");
                        break;
                }

            }
        };
        for (int i = 0; i < modulesBean.getDataModule().size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_template_expert_list, null);
            ImageView iv_user = view.findViewById(R.id.iv_user);
            TextView tv_nickname = view.findViewById(R.id.tv_nickname);
            TextView tv_desc = view.findViewById(R.id.tv_desc);
            ImageView iv_daren = view.findViewById(R.id.iv_daren);
            TextView tv_fansCount = view.findViewById(R.id.tv_fansCount);
            TextView tv_gz = view.findViewById(R.id.tv_gz);
            LinearLayout ll_item=view.findViewById(R.id.ll_item);
            // Effectively final copy of i, so the listeners capture this row's data index.
            int finalI = i;
            tv_gz.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("followUserId", ""+modulesBean.getDataModule().get(finalI).getUserId());
                    // Only the exact string no counts as not followed. yes, null or any other
                    // value sends unfollow.
                    if ("no".equals(modulesBean.getDataModule().get(finalI).getFollowed())){
                        map.put("actionName","user.follow");
                        getFollow("https://m.newsapp.example/pathfinder/api2/gateway.do",1,"user.follow",map, finalI);
                    }else {
                        map.put("actionName","user.unfollow");
                        getFollow("https://m.newsapp.example/pathfinder/api2/gateway.do",2,"user.unfollow",map, finalI);
                    }
                }
            });


            GlideUtils.getInstance().loadImg(context, modulesBean.getDataModule().get(i).getUserImgUrl(), iv_user);
            tv_nickname.setText("" + modulesBean.getDataModule().get(i).getNickName());
            // A null or empty signature shows a placeholder line instead.
            if (TextUtils.isEmpty(modulesBean.getDataModule().get(i).getSignTip())) {
                tv_desc.setText("本宝宝还没想好个性的签名");
            } else {
                tv_desc.setText("" + modulesBean.getDataModule().get(i).getSignTip());
            }
            tv_fansCount.setText(ConvertUtils.timeTok(modulesBean.getDataModule().get(i).getFansCount()) + " 粉丝  " + ConvertUtils.timeTok(modulesBean.getDataModule().get(i).getFavoriteCount()) + "  获赞和收藏");
            // abilityType 1 shows the badge. INVISIBLE rather than GONE keeps the badge's space in
            // the layout.
            if (modulesBean.getDataModule().get(i).getAbilityType() == 1) {
                iv_daren.setVisibility(View.VISIBLE);
            } else {
                iv_daren.setVisibility(View.INVISIBLE);
            }
            // The initial button style uses the same no check as the click listener, so the shown
            // style and the action sent agree.
            if ("no".equals(modulesBean.getDataModule().get(i).getFollowed())) {
                tv_gz.setBackgroundResource(R.drawable.res_bg_fae204_r4);
                tv_gz.setText("关注");
            }else {
                tv_gz.setBackgroundResource(R.drawable.res_bg_0a000000_r4);
                tv_gz.setText("已关注");
            }
            // Throttled through click, so repeated taps within a second open the user page once.
            click(ll_item).subscribe(o -> {
                TalkingUtil.module(context, "趣达人列表", eventLable, modulesBean.getDataModule().get(finalI).getJumpUrl(), "" + mPos, "" + finalI);
                context.startActivity(new Intent(context, DarenUserAct.class).putExtra("userId", "" + modulesBean.getDataModule().get(finalI).getUserId()));
            });
            LinearLayout.LayoutParams marginlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            // A zero top margin leaves the params at their default. Otherwise every row, not only
            // the first, gets the gap: 20 gives each row 20 px above it.
            if (modulesBean.getTopMargin() != 0) {
                marginlp.setMargins(0, modulesBean.getTopMargin(), 0, 0);
            }
            ll_item.setLayoutParams(marginlp);

            listView.add(view);
        }

        return listView;
    }

    /**
     * Runs on a new thread because the post blocks. Only error code "10000" updates the UI,
     * through the handler. "40000" or "30000" clears the token, opens the login screen and posts a
     * bus message. Any other code shows the server's message, and IOException is logged and
     * shown as a toast.
     */
    private void getFollow(final String urls,final int status,final String actionName,final HashMap<String, Object> map,final int pos) {
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                try {

                    String response = Net.posts(urls, map,actionName,mClient);
                    FollowBean followBean = new Gson().fromJson(response, FollowBean.class);
                    if ("10000".equals(followBean.getErrorCode())) {
                        Message message = new Message();
                        message.what = status;
                        Bundle handlerBundle = new Bundle();
                        handlerBundle.putInt("pos", pos);
                        handlerBundle.putString("msg", "" + followBean.getMsg());
                        message.setData(handlerBundle);
                        // sendMessage hands the update to the handler's thread, since views cannot
                        // be touched from this worker thread.
                        handler.sendMessage(message);
                        Log.e("repppp", "" + response);
                    } else if ("40000".equals(followBean.getErrorCode())||"30000".equals(followBean.getErrorCode())) {
                        TokenManager.getInstance().clearToken();
                        RouterUtils.goAct(context, "qutanlu://LoginAct", "");
                        // Posts a bus message with code 1000 after the token is cleared, for
                        // whatever subscribes to it.
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));
                    }else {
                        ToastUtil.show(followBean.getMsg());

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // post runs the toast on the handler's thread rather than on this worker
                    // thread.
                    handler.post(() -> Toast.makeText(context, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }


    /**
     * Passes through only the first click in each 1000 ms window. Taps at 0, 400 and 1200 ms emit
     * at 0 and at 1200.
     */
    protected <T> Observable<Object> click(View view) {
        return RxView.clicks(view).throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

}
