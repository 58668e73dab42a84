/*
 * Lists the comments of one article and lets the user post, reply to, like, unlike and delete
 * them. Every server call goes through actionsCreator().gateway with an action name. Successful
 * results return to updateView, keyed by that name, which changes listData and refreshes the
 * adapter. A CommentDialogFragment handles input and calls back sendComment, getCommentText and
 * setCommentText. Several fields carry state between a request and its response: curPage and
 * curState for paging, toReplyId and hintStr for the reply target, likePos and delPos for the
 * affected row, and status to stop the input bar from being refilled after a send.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.github.mzule.activityrouter.annotation.Router;
import com.google.gson.Gson;
import com.zalbemex.base.utils.TokenManager;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OpenPageCommentBean;
import com.zallara.yingyingnews.ui.bean.ReplyBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.CommentAdapter;
import com.zallara.yingyingnews.ui.home.fmt.CommentDialogFragment;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.DialogFragmentDataCallback;
import com.zallara.yingyingnews.util.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Router("openPage/commentList")
public class OpenPageCommentAct extends BaseFluxActivity<HomeStore, HomeActions> implements SoftKeyBoardListener.OnSoftKeyBoardChangeListener, DialogFragmentDataCallback {
    @BindView(R.id.ll_x)
    LinearLayout llX;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * curState is the page number of the last list response received, and curPage is the page
     * being requested. load asks for curState + 1, so a failed request does not skip a page.
     */
    private int curState;
    private int curPage;

    CommentAdapter adapter;
    List<OpenPageCommentBean.CommentsBean> listData;
    String articleId;

    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.ll_bottom)
    LinearLayout llbottom;

    protected int activityCloseEnterAnimation;
    protected int activityCloseExitAnimation;

    /**
     * An empty value means a top-level comment. It holds a row's reply id while replying and is
     * cleared when the keyboard hides.
     */
    String toReplyId = "";//回复评论Id
    /**
     * Static, so it is shared by every instance of this activity. It is reset to empty when the
     * keyboard hides.
     */
    public static String hintStr = "";
    /**
     * Row index to remove when the comment.delete response arrives; -1 means none.
     */
    int delPos = -1;
    /**
     * Row whose like or unlike is pending. It is set to -1 after each like or unlike response.
     */
    int likePos = 0;
    private int status = 0;//状态0：默认 1：已发送评论

    CommentDialogFragment commentDialogFragment;

    @Override
    protected boolean flux() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_open_page_comment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter gets this same list, so later adds and removes on listData appear after
        // notifyDataSetChanged.
        listData = new ArrayList<>();
        articleId = getIntent().getStringExtra("articleId");

        rvContent.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CommentAdapter(listData);
        rvContent.setAdapter(adapter);

        // Loads page 1 right away. Pull-to-refresh reloads page 1, and load-more asks for the next
        // page.
        refreash();
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The soft-input mode is set before super.onCreate. ADJUST_PAN pans the window instead of
        // resizing it when the keyboard opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
        // These parameters were read before super.onCreate. The full-width, content-height size
        // takes effect only through setAttributes below.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }


    @Override
    public void setListener() {
        // Registers for keyboard show and hide callbacks; keyBoardHide clears the reply target.
        SoftKeyBoardListener.setListener(this, this);
        click(llX).subscribe(o -> {
            finish();
        });
        adapter.setOperation(new CommentAdapter.Operation() {
            @Override
            public void itemClick(int position) {
                //允许删除时弹出操作框
                if ("yes".equals(listData.get(position).getAllowDelete())) {
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_del, null);
                    TextView tvReply = view.findViewById(R.id.tv_reply);
                    TextView tvDel = view.findViewById(R.id.tv_del);
                    TextView tvExit = view.findViewById(R.id.tv_exit);
                    Dialog dialog = DialogUtil.getDialog(mContext, view, Gravity.BOTTOM, true);
                    dialog.getWindow().setWindowAnimations(R.style.AnimationActivity);
                    dialog.show();
                    click(tvReply).subscribe(o -> {
                        dialog.dismiss();
                        // The dialog fragment is created lazily and reused by every entry point.
                        if (commentDialogFragment == null){
                            commentDialogFragment = new CommentDialogFragment();
                        }
                        // Concatenating with "" turns the reply id into a string, so a null id
                        // becomes "null".
                        toReplyId = listData.get(position).getReplyId() + "";
                        // For a row by user Li, the hint becomes "回复:Li".
                        hintStr = "回复:" + listData.get(position).getUserDO().getNickName();
                        commentDialogFragment.setHint(hintStr);
                        commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");

                    });

                    click(tvDel).subscribe(o -> {
                        dialog.dismiss();
                        DialogUtil.createAlertDialog(mContext, "提示", "确认删除此评论?", "确定", "取消", true, new DialogUtil.DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                                // The row index is stored before the request, so the
                                // comment.delete response knows which row to remove.
                                delPos = position;
                                delComment(listData.get(position).getReplyId() + "");
                            }

                            @Override
                            public void onNegativeButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                            }
                        });
                    });
                    click(tvExit).subscribe(o -> dialog.dismiss());
                } else {
                    if (commentDialogFragment == null){
                        commentDialogFragment = new CommentDialogFragment();
                    }
                    toReplyId = listData.get(position).getReplyId() + "";
                    // Unlike the reply option in the bottom sheet, this path sets no hint.
                    commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
                }
            }

            @Override
            public void itemLike(int position) {
                likePos = position;
                postLike(position);
            }
        });

        // Opens the input dialog with whatever toReplyId holds, which is empty unless a reply
        // target is still set.
        click(tv_comment).subscribe(o -> {
            if (commentDialogFragment == null) {
                commentDialogFragment = new CommentDialogFragment();
                commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
            } else {
                commentDialogFragment.show(getFragmentManager(), "CommentDialogFragment");
            }
        });
    }

    final void postLike(int pos) {
        try {
            HashMap<String, Object> map = new HashMap<>();
            map.put("replyId", listData.get(pos).getReplyId() + "");
            // The action follows the row's current liked flag: "yes" sends comment.unlike and
            // anything else sends comment.like. Any exception, such as an out-of-range position,
            // is swallowed and nothing is sent.
            if (!"yes".equals(listData.get(pos).getLiked())) {
                actionsCreator().gateway(this, "comment.like", map);
            } else {
                actionsCreator().gateway(this, "comment.unlike", map);
            }
        } catch (Exception e) {

        }

    }

    /**
     * 删除评论
     *
     * @param replyId
     */
    final void delComment(String replyId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("replyId", replyId + "");
        actionsCreator().gateway(this, "comment.delete", map);
    }

    /**
     * 更新数据
     *
     * @param event
     */
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only events with code 200 change the screen. Other codes fall through.
        switch (event.code) {
            case 200:
                switch (event.url) {
                    case "comment.list":
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        OpenPageCommentBean bean = new Gson().fromJson(event.data.toString(), OpenPageCommentBean.class);
                        // Records the page that just arrived. Page 1 replaces the list and later
                        // pages append. For example, a refresh with curPage 1 clears the list,
                        // then load sets curPage 2 and its response is appended.
                        curState = curPage;
                        tvCount.setText("共" + bean.getCommentCount() + "条评论");
                        if (curState == 1) {
                            listData.clear();
                        }
                        listData.addAll(bean.getComments());
                        // Load-more stays enabled only while the server reports "yes" for a next
                        // page.
                        if ("yes".equals(bean.getHaveNextPage())) {
                            smartRefresh.setEnableLoadMore(true);
                        } else {
                            smartRefresh.setEnableLoadMore(false);
                        }
                        adapter.notifyDataSetChanged();
                        break;
                    case "comment.reply.add":
                        hideLoading();
                        ReplyBean replyBean = new Gson().fromJson(event.data.toString(), ReplyBean.class);
                        showToast("评论成功");
                        // A comment with no toReplierId goes to the top of the list. Otherwise it
                        // is put first in the nested reply list of every row whose replierId
                        // matches, creating that list if needed, and that row's commentCount goes
                        // up by one.
                        if (TextUtils.isEmpty(replyBean.getComments().getToReplierId())){
                            listData.add(0,replyBean.getComments());
                        }else {
                            for (int i = 0; i < listData.size(); i++) {
                                if (replyBean.getComments().getToReplierId().equals(listData.get(i).getReplierId())){
                                    if (listData.get(i).getBbsCommentReplyDOList() == null){
                                        List<OpenPageCommentBean.CommentsBean> l = new ArrayList<>();
                                        l.add(replyBean.getComments());
                                        listData.get(i).setBbsCommentReplyDOList(l);
                                    }else {
                                        listData.get(i).getBbsCommentReplyDOList().add(0,replyBean.getComments());
                                    }
                                    listData.get(i).setCommentCount(listData.get(i).getCommentCount()+1);
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Paired with setCommentText: the next text sync from the dialog is
                        // skipped, so the bar cleared below stays empty.
                        status = 1;
                        if (commentDialogFragment != null){
                            commentDialogFragment.dismiss();
                        }
                        tv_comment.setText("");
                        break;
                    case "comment.like":
                        showToast("点赞成功");
                        // The -1 check skips the update when no row is waiting for this response.
                        if (likePos != -1) {
                            listData.get(likePos).setLikeCount(listData.get(likePos).getLikeCount() + 1);
                            listData.get(likePos).setLiked("yes");
                            adapter.notifyDataSetChanged();
                        }
                        likePos = -1;
                        break;
                    case "comment.unlike":
                        showToast("取消点赞成功");
                        if (likePos != -1) {
                            // The like count is never decremented below zero.
                            if (listData.get(likePos).getLikeCount() != 0) {
                                listData.get(likePos).setLikeCount(listData.get(likePos).getLikeCount() - 1);
                            }
                            listData.get(likePos).setLiked("no");
                            adapter.notifyDataSetChanged();
                        }
                        likePos = -1;
                        break;
                    case "comment.delete":
                        showToast("评论删除成功");
                        if (delPos != -1) {
                            // Removes the row recorded when the delete was confirmed.
                            listData.remove(delPos);
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
                break;
        }
    }

    @Override
    public void sendComment(String content) {
        // Empty input sends nothing. Otherwise the loading indicator stays until the
        // comment.reply.add response or onError hides it.
        if (!TextUtils.isEmpty(content)) {
            showLoading();
            HashMap<String, Object> map = new HashMap<>();
            map.put("articleId", articleId);
            // An empty toReplyId posts a top-level comment.
            map.put("toReplyId", toReplyId);
            map.put("replyContent", content);
            actionsCreator().gateway(this, "comment.reply.add", map);
        }

    }

    /**
     * 获取数据
     */
    private void getTemplateData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("articleId", articleId);
        map.put("userId", TokenManager.getInstance().getUserId());
        // Pages hold 20 comments; pageNum is curPage, so callers set curPage before calling this.
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        actionsCreator().gateway(this, "comment.list", map);
    }

    @Override
    public void onError(int code, String url, String message) {
        super.onError(code, url, message);
        // Clears the loading indicator that sendComment may have shown.
        hideLoading();
        if ("comment.list".equals(message)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
    }

    /**
     * 刷新
     */
    private void refreash() {
        // Refresh always restarts at page 1, and that response clears the list.
        curPage = 1;
        getTemplateData();
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(activityCloseEnterAnimation, activityCloseExitAnimation); //从当前页面关闭退出到下一页面
    }

    /**
     * 加载
     */
    private void load() {
        // Asks for the page after the last one received: with curState at 2, page 3 is requested.
        curPage = curState + 1;
        getTemplateData();
    }


    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // Hiding the keyboard drops the reply target and hint and closes the dialog, so the next
        // comment is top-level.
        toReplyId = "";
        hintStr = "";
        if (commentDialogFragment != null) {
            commentDialogFragment.dismiss();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        /**页面统计**/
        TCAgent.onPageStart(getApplicationContext(), "评论");
    }

    @Override
    public void onPause() {
        super.onPause();
        /**页面统计**/
        TCAgent.onPageEnd(getApplicationContext(), "评论");
    }


    @Override
    protected void initImmersionBar() {

    }

    @Override
    public String getCommentText() {
        // Supplies the bottom bar's current text through DialogFragmentDataCallback.
        return tv_comment.getText().toString();
    }

    @Override
    public void setCommentText(String commentText) {
        // With status 0 the bar mirrors the dialog's text. Right after a successful send (status
        // 1), one update is ignored and status returns to 0.
        if (status == 0) {
            tv_comment.setText(commentText);
        } else {
            status = 0;
        }
    }
}
