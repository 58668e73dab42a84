package com.zallara.yingyingnews.home;

import android.app.Activity;
import android.content.Intent;

import com.github.mzule.activityrouter.router.Routers;
import com.kennyc.view.MultiStateView;
import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.home.activity.DpMoreAct;
import com.zallara.yingyingnews.ui.home.activity.OverseaQuestionAct;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J24: a column opened by route, one tab per module item. */
@Config(qualifiers = "w360dp-h3000dp")
public class ColumnTabsTest extends AppTestBase {

    private Activity open(String url) {
        Activity host = launch(Activity.class, new Intent());
        Routers.open(host, url);
        return next(host);
    }

    @Test
    public void questionAndInformationRoutesOpenTheirColumns() {
        Activity question = open("qutanlu://page/question");
        assertTrue(question instanceof OverseaQuestionAct);
        waitFor(() -> texts(question).contains("英国读研一年大概花多少钱？"));
        assertTrue(texts(question), texts(question).startsWith("问答\n最新问题\n留学服务\n精选回答\n"));

        Activity information = open("qutanlu://page/information");
        waitFor(() -> texts(information).contains("英国留学申请时间线"));
        assertTrue(texts(information), texts(information).startsWith("资讯\n资讯\n攻略\n"));
    }

    @Test
    public void columnPlaceExtraPicksTheColumnAndAnUnknownOneShowsError() {
        Activity yelp = open("qutanlu://page/yelp?columnPlace=yelp");
        assertTrue(yelp instanceof DpMoreAct);
        waitFor(() -> texts(yelp).contains("顾问回复及时，文书修改了三轮，整体满意。"));
        assertTrue(texts(yelp), texts(yelp).contains("点评\n曝光\n"));
        tap(yelp.getWindow().getDecorView(), "曝光");
        waitFor(() -> texts(yelp).contains("申请退费后一个月仍未到账。"));

        Activity unknown = open("qutanlu://page/bizModule?columnPlace=nowhere");
        MultiStateView state = unknown.findViewById(R.id.multiStateView);
        waitFor(() -> state.getViewState() == MultiStateView.VIEW_STATE_ERROR);
        assertEquals("栏目不存在", ShadowToast.getTextOfLatestToast());
    }
}
