package com.zallara.yingyingnews.ui.home.activity.h5;

import com.github.mzule.activityrouter.annotation.Router;

/**
 * Question detail page: the answer detail screen loading the question's page, with its answers,
 * for the questionId extra.
 */
@Router("page/questionDetail")
public class QuestionDetailActs extends AnswerDetailActs {

    @Override
    public String getLoadPath() {
        return "https://m.news-portal.example/pathfinder/ftl/page.htm?fn=questionDetails&questionId="
                + getIntent().getStringExtra("questionId");
    }
}
