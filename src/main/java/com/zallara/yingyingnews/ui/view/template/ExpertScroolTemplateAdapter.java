/*
 * Binds each data entry to a horizontal card with avatar, name, fan count, badge and a follow
 * button. A follow tap picks follow or unfollow and calls getFollow, which posts on a worker
 * thread and, on success, messages the handler. The handler writes the new flag into the shared
 * data list at the tapped position and calls notifyDataSetChanged, so each card is rebound and its
 * button is restyled from the flag. A tap on the card logs an event and opens the user page.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.base.utils.RxBusMessage;
import com.zalbemex.base.utils.RxBusUtil;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zalbemex.network.utils.Net;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.FollowBean;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.mine.act.DarenUserAct;
import com.zallara.yingyingnews.ui.view.adapter.NoteHorTemplateAdapter;
import com.zallara.yingyingnews.util.MyTools;
import com.zallara.yingyingnews.util.TalkingUtil;
import com.zallara.yingyingnews.util.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import okhttp3.OkHttpClient;

public class ExpertScroolTemplateAdapter extends BaseQuickAdapter<ModulesBean.DataModuleBean,BaseViewHolder> {
    /**
     * Same list passed to the base adapter. The handler indexes into it by adapter position when a
     * follow result arrives.
     */
    private List<ModulesBean.DataModuleBean> data;
    private int mPos;
    private Handler handler;
    private NoteHorTemplateAdapter.Operation addrOperation;
    private String eventLable;
    //配置异步网络请求框架
    OkHttpClient mClient = null;


    /**
     * pos is the module's position on the page, sent with each card click event.
     */
    public ExpertScroolTemplateAdapter(@Nullable List<ModulesBean.DataModuleBean> data,  int pos, String eventLable) {
        super(R.layout.item_expert_hor, data);
        this.data = data;
        this.eventLable=eventLable;
        this.mPos = pos;
    }

    @Override
    protected void convert(BaseViewHolder holder, ModulesBean.DataModuleBean item) {
        QMUIRadiusImageView iv_user = (QMUIRadiusImageView) holder.getView(R.id.iv_user);
        TextView tv_follow = (TextView) holder.getView(R.id.tv_gz);
        GlideUtils.getInstance().loadImg(mContext,item.getUserImgUrl(),iv_user);
        ImageView iv_daren=(ImageView)holder.getView(R.id.iv_daren);
        holder.setText(R.id.tv_name,""+item.getNickName());
        holder.setText(R.id.tv_fansCount,"粉丝："+ConvertUtils.timeTok(item.getFansCount()));
        // Only the exact string no shows the follow style. Any other value, null included, shows
        // the followed style.
        if ("no".equals(item.getFollowed())){
            tv_follow.setBackgroundResource(R.drawable.res_bg_fae204_r12);
            tv_follow.setText("关注");
        }else {
            tv_follow.setBackgroundResource(R.drawable.res_bg_0a000000_r12);
            tv_follow.setText("已关注");
        }
        if (item.getAbilityType()==1){
            iv_daren.setVisibility(View.VISIBLE);
        }else {
            iv_daren.setVisibility(View.INVISIBLE);
        }
        //点击关注或取消关注
        MyTools.click(tv_follow).subscribe(o -> {
            HashMap<String, Object> map = new HashMap<>();
            map.put("followUserId", ""+item.getUserId());
            // The flag and the position are read when the card is tapped, not when it is bound, so
            // after a rebind the action matches the current flag.
            if ("no".equals(item.getFollowed())){
                map.put("actionName","user.follow");
                getFollow("https://m.newsapp.example/pathfinder/api2/gateway.do",1,"user.follow",map, holder.getAdapterPosition());
            }else {
                map.put("actionName","user.unfollow");
                getFollow("https://m.newsapp.example/pathfinder/api2/gateway.do",2,"user.unfollow",map, holder.getAdapterPosition());
            }
        });
        //关注及取消关注回调
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String  text = msg.getData().getString("msg");
                int index = msg.getData().getInt("pos");
                Toast.makeText(mContext,""+text,Toast.LENGTH_SHORT).show();

                // what 1 marks a successful follow and 2 an unfollow. Other values leave the data
                // untouched but still rebind.
                switch (msg.what) {
                    case 1:
                        data.get(index).setFollowed("yes");
                        break;
                    case 2:
                        data.get(index).setFollowed("no");
                        break;
                }
                // Rebinding every card makes each button reread its flag, since the handler does
                // not change views directly.
                notifyDataSetChanged();
            }
        };
        //跳转页面
        MyTools.click(holder.itemView).subscribe(o -> {
            // Sends the module position and this card's current adapter position as strings.
            TalkingUtil.module(mContext, "达人横向模板",eventLable ,item.getJumpUrl(), "" + mPos, "" + holder.getAdapterPosition());
            mContext.startActivity(new Intent(mContext, DarenUserAct.class).putExtra("userId", "" + item.getUserId()));
        });
    }


    /**
     * Same flow as the list template. It is a blocking post on a new thread. "10000" goes to the
     * handler; "40000" or "30000" clears the token and opens login. Any other code toasts the
     * server message, and IOException is logged and toasts a network error.
     */
    private void getFollow(final String urls, final int status, final String actionName, final HashMap<String, Object> map, final int pos) {
        new Thread(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void run() {
                try {

                    String response = Net.posts(urls, map, actionName, mClient);
                    FollowBean followBean = new Gson().fromJson(response, FollowBean.class);
                    // Error codes are compared as strings, so only an exact 10000 updates the
                    // follow state.
                    if ("10000".equals(followBean.getErrorCode())) {
                        Message message = new Message();
                        message.what = status;
                        Bundle handlerBundle = new Bundle();
                        handlerBundle.putInt("pos", pos);
                        handlerBundle.putString("msg", "" + followBean.getMsg());
                        message.setData(handlerBundle);
                        handler.sendMessage(message);
                    } else if ("40000".equals(followBean.getErrorCode())||"30000".equals(followBean.getErrorCode())) {
                        TokenManager.getInstance().clearToken();
                        RouterUtils.goAct(mContext, "qutanlu://LoginAct", "");
                        // Posts bus code 1000 after the token is cleared, for whatever subscribes
                        // to it.
                        RxBusUtil.getIntanceBus().post(new RxBusMessage(1000));

                    }else {
                        ToastUtil.show(followBean.getMsg());

                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // The toast goes through the handler so it runs on the handler's thread, not
                    // on this worker.
                    handler.post(() -> Toast.makeText(mContext, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show());
                }
            }
        }).start();
    }
    /**
     * Takes the Operation type from NoteHorTemplateAdapter, not the empty one nested in this
     * class.
     */
    public void setOperation(NoteHorTemplateAdapter.Operation addrOperation) {
        this.addrOperation = addrOperation;
    }
    public interface Operation {
    }

}
