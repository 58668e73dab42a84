package com.platform.presenter;

import com.platform.data.BaseSearchResult;

public interface BaseSearchContract {

    interface View extends BaseContract.View {

        /**
         * Key the search history is stored under.
         */
        String getHistoryKey();

        String getSearchHint();

        /**
         * Must assign the result list's adapter.
         */
        void setAdapter();

        void showHistorySearch();

        void hideHistorySearch();

        /**
         * Shows a page of results; clearOld replaces the shown ones.
         */
        <E extends BaseSearchResult> void afterSearch(E result, boolean clearOld);
    }

    interface Presenter extends BaseContract.Presenter {

        /**
         * Searches keyword and answers through View.afterSearch, page 1 replacing the results.
         */
        void requestKeywordSearch(String keyword, int pageNum);
    }
}
