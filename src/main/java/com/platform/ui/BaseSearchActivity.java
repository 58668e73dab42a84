/*
 * Builds a reusable keyword-search screen with a search box, a list of past keywords and an
 * auto-loading result list whose adapter a subclass supplies through setAdapter. initView looks up
 * the views, then wires the adapter, the listeners and the stored history, which arrives through a
 * callback under the key from getHistoryKey. A search action or a history tap resets pageNum to 1,
 * sets keyword and asks the presenter for that page, and afterSearch either replaces or appends
 * the results it receives. Scrolling to the end asks for pageNum + 1 only while hasNextPage is set
 * and no load is running, so keyword, pageNum and hasNextPage are state shared by the search
 * triggers, the scroll listener and the result callback.
 */
package com.platform.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.lanmevio.ui.adapter.RecyclerEntryAdapter;
import com.solvino.market.appcommon.R;
import com.solvino.market.appcommon.store.info.OnMickeyStoreListener;
import com.solvino.market.appcommon.utils.StringUtil;
import com.solvino.market.appcommon.view.BaseAutoLoadRecyclerView;
import com.solvino.market.appcommon.view.HistorySearchLayout;
import com.solvino.market.appcommon.view.ToastUtil;
import com.platform.data.BaseSearchResult;
import com.platform.helper.SearchHistoryManager;
import com.platform.presenter.BaseSearchContract;
import com.platform.ui.widget.custom.LoadMoreFooterView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSearchActivity<T extends BaseSearchContract.Presenter>
    extends BaseFragmentActivity<BaseSearchContract.Presenter> implements BaseSearchContract.View, View.OnClickListener {

  /**
   * Assigned before super.onCreate so that any setup the base onCreate runs can already use it,
   * for example to build the footer in setFooter.
   */
  protected Context mContext;

  /**
   * One-based page of the current keyword. It is reset to 1 on every new search and raised by one
   * for each scroll-end load.
   */
  protected int pageNum = 1;

  protected GridLayoutManager mGridLayoutManager;

  protected RelativeLayout mHistoryLayout;

  protected ImageView mClearSearchIv;

  protected ImageView img_delete_history_search;

  protected HistorySearchLayout mHistoryGroupView;

  protected EditText mSearchEt;

  /**
   * Last submitted keyword. Scroll-end loads reuse it, so a new search must set it before
   * hasNextPage can turn true.
   */
  protected String keyword;

  protected BaseAutoLoadRecyclerView mSearchResultRv;

  protected RecyclerEntryAdapter mSearchResultRecyclerAdapter;

  /**
   * Gates scroll-end loading. It is copied from each non-empty result and cleared by an empty one.
   */
  protected boolean hasNextPage;

  @Override protected void onCreate(Bundle savedInstanceState) {
    mContext = this;
    super.onCreate(savedInstanceState);
  }

  /**
   * The order matters: mSearchEt must be found before initSearchEt, the result list before
   * initAdapter, and all the views before initListener attaches to them.
   */
  @Override public void initView() {
    mSearchEt = (EditText) findViewById(R.id.search_et);
    initSearchEt();
    mClearSearchIv = (ImageView) findViewById(R.id.img_clear_search);
    img_delete_history_search = (ImageView) findViewById(R.id.img_delete_history_search);
    mHistoryLayout = (RelativeLayout) findViewById(R.id.layout_history);
    mHistoryGroupView = (HistorySearchLayout) findViewById(R.id.history_search_layout);
    mSearchResultRv = (BaseAutoLoadRecyclerView) findViewById(R.id.list_search_result);
    initAdapter();
    initListener();
    initHistorySearch();
  }

  private void initSearchEt() {
    if (!TextUtils.isEmpty(getSearchHint())) {
      mSearchEt.setHint(getSearchHint());
    }
  }

  public void initAdapter() {
    // setAdapter must assign mSearchResultRecyclerAdapter, because setFooter and the lines below
    // use it straight away.
    setAdapter();
    setFooter();
    mSearchResultRv.setAdapter(mSearchResultRecyclerAdapter);
    mSearchResultRv.setOnAutoLoadListener(this.autoLoadListener);
  }

  public void setFooter() {
    LoadMoreFooterView loadMoreFooter = new LoadMoreFooterView(mContext);
    mSearchResultRecyclerAdapter.setLoadMoreFooter(loadMoreFooter);
  }

  /**
   * In-memory keyword list shared by the history view, saveHistory and deleteHistory. It is filled
   * from storage once and saved back whole on each search.
   */
  private List<String> mHistoryList = new ArrayList<>();

  public void initListener() {
    this.findViewById(R.id.iv_back).setOnClickListener(this);
    img_delete_history_search.setOnClickListener(this);
    mClearSearchIv.setOnClickListener(this);
    mHistoryGroupView.setOnHistoryClickListener(mHistoryLayoutClickListener);
    mSearchEt.addTextChangedListener(mSearchEditWatcher);
    mSearchEt.setOnEditorActionListener(mSearchEditorActionListener);
  }

  private void hideKeyBoard() {
    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    // Toggles the soft input only while the input method manager reports that it is active.
    if (imm.isActive()) {
      imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,
          InputMethodManager.HIDE_NOT_ALWAYS);
    }
  }

  private void initHistorySearch() {
    SearchHistoryManager.getInstance().getHistorySearchList(getHistoryKey(),
        new SearchHistoryManager.OnHistoryGotListener() {
          // Stored keywords are appended to the list, and then the section is shown.
          // showHistorySearch posts to the UI thread, so the callback need not run there.
          @Override public void onGot(List<String> list) {
            mHistoryList.addAll(list);

            showHistorySearch();
          }
        });
  }

  public void requestKeywordSearch(String keyword, int pageNum) {
    // The progress dialog shown here is hidden in afterSearch.
    showDialogProgress();
    mPresenter.requestKeywordSearch(keyword, pageNum);
  }

  @Override public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_back) {
      finish();
    } else if (id == R.id.img_clear_search) {
      // Clearing the text also fires mSearchEditWatcher, which hides the clear icon and shows the
      // history again.
      mSearchEt.setText("");
      mSearchResultRecyclerAdapter.clearNotify();
    } else if (id == R.id.img_delete_history_search) {
      deleteHistory();
    }
  }

  @Override public void showHistorySearch() {

    runOnUiThread(new Runnable() {
      @Override public void run() {
        // With no keywords the whole history section is hidden rather than shown empty.
        if (mHistoryList == null || mHistoryList.size() == 0) {
          mHistoryLayout.setVisibility(View.GONE);
          return;
        }
        mHistoryLayout.setVisibility(View.VISIBLE);
        mHistoryGroupView.setList(mHistoryList);
      }
    });
  }

  @Override public void hideHistorySearch() {
    runOnUiThread(new Runnable() {
      @Override public void run() {
        mHistoryLayout.setVisibility(View.GONE);
      }
    });
  }

  /**
   * clearOld replaces the shown results, otherwise the page is appended. Loading is always reset
   * so a later scroll can request again. An empty page clears hasNextPage.
   */
  @Override public <E extends BaseSearchResult> void afterSearch(E result, boolean clearOld) {
    hideDialogProgress();
    // Loading is reset before the result is checked, so a later scroll can request again whether
    // or not this page had items.
    mSearchResultRv.setLoading(false);
    if (result != null && result.items != null && result.items.size() > 0) {
      mHistoryLayout.setVisibility(View.GONE);
      mSearchResultRv.setVisibility(View.VISIBLE);
      if (clearOld) {
        mSearchResultRecyclerAdapter.clearNotify();
      }
      mSearchResultRecyclerAdapter.addAllNotify(result.items);
      hasNextPage = result.hasNextPage;
    } else {
      ToastUtil.showNoticeToast(BaseSearchActivity.this, "没有搜索结果");
      // Example: a fresh search (clearOld true) with 0 items shows a toast and hides the list. An
      // empty later page (clearOld false) keeps the rows already shown and only stops further
      // loading.
      hasNextPage = false;
      if (clearOld) {
        mSearchResultRv.setVisibility(View.GONE);
      }
    }
  }

  private BaseAutoLoadRecyclerView.OnAutoLoadListener autoLoadListener = new BaseAutoLoadRecyclerView.OnAutoLoadListener() {
    @Override public void onScrollEnd() {
      // Example: at pageNum 1 with hasNextPage true, the first scroll end marks loading, sets
      // pageNum to 2 and requests page 2. Another scroll end before afterSearch is ignored because
      // isLoading is still true.
      if (hasNextPage && !mSearchResultRv.isLoading()) {
        mSearchResultRv.setLoading(true);
        pageNum++;
        mPresenter.requestKeywordSearch(keyword, pageNum);
      }
    }

    @Override public void onScrollTop() {}
  };

  private TextWatcher mSearchEditWatcher = new TextWatcher() {
    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    @Override public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override public void afterTextChanged(Editable s) {
      // Trimmed length, so text made only of spaces counts as empty and brings the history back.
      if (s.toString().trim().length() > 0) {
        mClearSearchIv.setVisibility(View.VISIBLE);
      } else {
        mClearSearchIv.setVisibility(View.GONE);
        showHistorySearch();
      }
    }
  };

  private TextView.OnEditorActionListener mSearchEditorActionListener =
      new TextView.OnEditorActionListener() {
        @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Only the search IME action is handled. Returning false leaves the event unconsumed.
          if (actionId == EditorInfo.IME_ACTION_SEARCH) {

            if (mSearchEt.getText() == null || StringUtil.isEmpty(mSearchEt.getText().toString())) {
              ToastUtil.showNoticeToast(mContext, "搜索关键字不能为空！");
            } else {
              // The page is reset before the request so a new keyword starts from its first page.
              pageNum = 1;
              keyword = mSearchEt.getText().toString();
              saveHistory();
              requestKeywordSearch(keyword, pageNum);
              hideKeyBoard();
            }
          }
          return false;
        }
      };

  private void saveHistory() {
    // Duplicates are skipped and new keywords go at the end. The whole list is then saved under
    // getHistoryKey.
    if (!mHistoryList.contains(keyword)) {
      mHistoryList.add(keyword);
    }
    SearchHistoryManager.getInstance().saveHistorySearch(mHistoryList, getHistoryKey());
  }

  private HistorySearchLayout.OnHistoryClickListener mHistoryLayoutClickListener =
      new HistorySearchLayout.OnHistoryClickListener() {

        @Override public void onCLick(String keyword) {
          pageNum = 1;
          // The outer field is set explicitly because the parameter shadows it. Unlike the search
          // action, a history tap does not call saveHistory.
          BaseSearchActivity.this.keyword = keyword;
          requestKeywordSearch(keyword, pageNum);
          // Setting the text fires the watcher, which shows the clear icon. The selection then
          // moves the cursor to the end.
          mSearchEt.setText(keyword);
          mSearchEt.setSelection(mSearchEt.getText().length());
        }
      };

  void deleteHistory() {
    showDialogProgress();
    SearchHistoryManager.getInstance().deleteHistorySearch(getHistoryKey(),
        new OnMickeyStoreListener() {
          @Override public void succeed(Object result) {
            hideDialogProgress();
            // The list is cleared only on success. On failure it is kept and a toast is posted to
            // the UI thread.
            mHistoryList.clear();
            hideHistorySearch();
          }

          @Override public void failed() {
            hideDialogProgress();
            runOnUiThread(new Runnable() {
              @Override public void run() {
                showToast("清空历史纪录失败");
              }
            });
          }
        });
  }
}
