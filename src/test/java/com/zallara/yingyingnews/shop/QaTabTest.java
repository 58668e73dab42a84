/*
 * Opens MainAct's Q&A tab and walks its column tabs by their titles, waiting each time for that
 * page's loaded text.
 */
package com.zallara.yingyingnews.shop;

import android.content.Intent;

import com.zallara.yingyingnews.AppTestBase;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.MainAct;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static com.zallara.yingyingnews.Screens.tap;
import static org.junit.Assert.assertTrue;

/** The Q&A tab of MainAct, one page per item of the question column. */
@Config(qualifiers = "w360dp-h3000dp")
public class QaTabTest extends AppTestBase {

    @Test
    public void qaTabShowsTheQuestionColumnPages() {
        // The 3000dp-tall configuration on the class lets the lists lay out enough rows for texts
        // further down to be found.
        MainAct main = launch(MainAct.class, new Intent());
        main.findViewById(R.id.rb_act).performClick();
        waitFor(() -> texts(main).contains("英国读研一年大概花多少钱？\n1人参与回答"));
        // The tab title row comes first in the text, in this order, ahead of the first page's
        // content.
        assertTrue(texts(main), texts(main).startsWith("问答\n最新问题\n留学服务\n精选回答\n"));

        // Screens.tap finds the view showing this text and taps it.
        tap(main.getWindow().getDecorView(), "留学服务");
        waitFor(() -> texts(main).contains("英国硕士申请全程服务"));
        assertTrue(texts(main), texts(main).contains("留学文书指导"));
        tap(main.getWindow().getDecorView(), "精选回答");
        waitFor(() -> texts(main).contains("伦敦学费加生活费约35万人民币，其他城市约25万。"));
    }
}
