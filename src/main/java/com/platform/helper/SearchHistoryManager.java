/*
 * Saves a search history list as one comma-joined string in MickeyStore under a key the caller
 * gives, reads it back asynchronously through OnHistoryGotListener, and removes it. The singleton
 * holds no state of its own.
 */
package com.platform.helper;

import com.solvino.market.appcommon.store.MickeyStore;
import com.solvino.market.appcommon.store.info.OnMickeyStoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchHistoryManager {

    private static SearchHistoryManager instance;

    public static SearchHistoryManager getInstance() {
        if (instance == null) {
            synchronized (SearchHistoryManager.class) {
                if (instance == null) {
                    instance = new SearchHistoryManager();
                }
            }
        }
        return instance;
    }


    // 以逗号拼接后保存，list为空时不保存
    public void saveHistorySearch(List<String> list, String key) {
        // Each item gets a trailing comma, so [a, b] is saved as "a,b,". A null or empty list
        // writes nothing and leaves the old value in place.
        if (list != null && list.size() != 0) {
            StringBuffer sb = new StringBuffer();
            for (String str : list) {
                sb.append(str);
                sb.append(",");
            }
            MickeyStore.getInstance().setData(key, sb.toString(), null);
        }
    }

    public void getHistorySearchList(String key, final OnHistoryGotListener listener) {
        MickeyStore.getInstance().getData(key, new OnMickeyStoreListener() {
            @Override
            public void succeed(Object data) {
                // split drops the trailing empty entry, so "a,b," reads back as [a, b]. An item
                // that contains a comma comes back as several items, and the list from
                // Arrays.asList is fixed-size.
                List<String> gotList = Arrays.asList(((String) data).split(","));
                if (listener != null) {
                    listener.onGot(gotList);
                }
            }

            @Override
            public void failed() {
                // A failed read reports an empty list rather than null.
                List<String> gotList = new ArrayList<>();
                if (listener != null) {
                    listener.onGot(gotList);
                }
            }
        });
    }

    public void deleteHistorySearch(String key, OnMickeyStoreListener listener) {
        MickeyStore.getInstance().removeData(key, listener);
    }

    public interface OnHistoryGotListener {
        void onGot(List<String> list);
    }
}
