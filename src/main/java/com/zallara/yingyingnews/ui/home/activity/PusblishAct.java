/*
 * Presents six publishing options. Each tap opens the matching editor and then finishes this
 * screen, so Back from the editor does not return here. EditerWebviewAct serves two options, told
 * apart by articleType "2" or "3", and PusblichReviewAct serves two others with "5" or "9". The
 * video and question options open their own activities with no extra.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.ui.mine.EditerWebviewAct;
import com.zallara.yingyingnews.ui.publish.PusblichReviewAct;
import com.zallara.yingyingnews.ui.publish.PusblishQuestionAct;
import com.zallara.yingyingnews.ui.publish.PusblishVideoAct;

public class PusblishAct extends BaseFluxActivity<HomeStore, HomeActions> {

    @BindView(R.id.ll_bj)
    LinearLayout llBj;
    @BindView(R.id.ll_gl)
    LinearLayout llGl;
    @BindView(R.id.ll_video)
    LinearLayout llVideo;
    @BindView(R.id.ll_dp)
    LinearLayout llDp;
    @BindView(R.id.ll_bg)
    LinearLayout llBg;
    @BindView(R.id.ll_tw)
    LinearLayout llTw;

    @Override
    public int getLayoutId() {
        return R.layout.act_publish;
    }

    @Override
    public void initData(Bundle bundle) {
        // Only a back button is set up here. All navigation is wired in setListener.
        setup("", R.mipmap.res_ic_back, view -> finish());

    }

    @Override
    public void setListener() {
        // Every handler starts the target first and then calls finish, so this menu is removed
        // from the back stack.
        click(llGl).subscribe(o -> {
            startActivity(new Intent(mContext, EditerWebviewAct.class).putExtra("articleType","2"));
            finish();
        });

        click(llVideo).subscribe(o -> {
            startActivity(new Intent(mContext, PusblishVideoAct.class));
            finish();
        });

        click(llBj).subscribe(o -> {
            startActivity(new Intent(mContext, EditerWebviewAct.class).putExtra("articleType","3"));
            finish();
        });

        click(llTw).subscribe(o -> {
            startActivity(new Intent(mContext, PusblishQuestionAct.class));
            finish();
        });

        // These two entries open the same review editor and differ only in the articleType extra.
        click(llBg).subscribe(o -> {
            startActivity(new Intent(mContext, PusblichReviewAct.class).putExtra("articleType","5"));
            finish();
        });

        click(llDp).subscribe(o -> {
            startActivity(new Intent(mContext, PusblichReviewAct.class).putExtra("articleType","9"));
            finish();
        });
    }

}
