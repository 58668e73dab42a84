/*
 * Shows one comment at the top with a paged list of its replies, and lets the user like, unlike,
 * reply to or delete them. Every request goes out through actionsCreator().gateway with an action
 * name and a parameter map, and its result comes back to updateView under that same name. Fields
 * set before a request (curPage, likePos, delPos, toReplyId) are what the handler reads to know
 * which page, row or reply target the response belongs to. setListener uses the adapter built in
 * initData, so it relies on initData having run first.
 */
package com.zallara.yingyingnews.ui.home.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.zalbemex.common.flux.base.BaseFluxActivity;
import com.zalbemex.common.flux.stores.Store;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.dialog.DialogUtil;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tendcloud.tenddata.TCAgent;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.OpenPageCommentBean;
import com.zallara.yingyingnews.ui.bean.ReplyBean;
import com.zallara.yingyingnews.ui.home.actions.HomeActions;
import com.zallara.yingyingnews.ui.home.adapter.CommentListAdapter;
import com.zallara.yingyingnews.ui.home.fmt.CommentDialogFragment;
import com.zallara.yingyingnews.ui.home.stores.HomeStore;
import com.zallara.yingyingnews.util.DialogFragmentDataCallback;
import com.zallara.yingyingnews.util.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommListAct extends BaseFluxActivity<HomeStore,HomeActions> implements  SoftKeyBoardListener.OnSoftKeyBoardChangeListener , DialogFragmentDataCallback {
    /**
     * Static, so it is shared by every instance; it holds the "reply to" hint last given to the
     * dialog and is reset to "" when the keyboard hides.
     */
    public static String hintStr = "";
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_iv_right)
    ImageView toolbarIvRight;
    @BindView(R.id.toolbar_tv_right)
    TextView toolbarTvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ll_toolbar)
    LinearLayout llToolbar;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.iv_user)
    QMUIRadiusImageView ivUser;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.ll_like)
    LinearLayout llLike;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.rel_bottom)
    RelativeLayout relBottom;
    /**
     * Taken from the intent and sent only as the list request's parameter; likes, top-level
     * replies and the adapter use itemBean's own reply id instead.
     */
    String replyId;
    /**
     * curPage is the page being requested, while curState is the last page whose response arrived;
     * load asks for curState + 1, so a failed load does not skip a page. Example: after page 2
     * arrives curState is 2, pulling up requests page 3, and if that fails the next pull asks for
     * page 3 again.
     */
    private int curPage;
    private int curState;
    List<OpenPageCommentBean.CommentsBean> listData;
    CommentListAdapter adapter;
    OpenPageCommentBean.CommentsBean itemBean;
    CommentDialogFragment commentDialogFragment;
    /**
     * Reply target sent with the next comment; it is set to the top comment or a row's id before
     * the dialog opens.
     */
    String toReplyId = "";
    /**
     * Row awaiting a delete response; -1 means no row, in which case a delete response removes
     * nothing.
     */
    int delPos = -1;
    /**
     * Row awaiting a like or unlike response, with -1 meaning the top comment; updateView sets it
     * back to 0 after each such response.
     */
    int likePos =0;

    @Override
    public int getLayoutId() {
        return R.layout.act_comment_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setup("", R.mipmap.res_ic_back, v -> finish());
        // initTopItem and the adapter read itemBean without a check, so the intent is expected to
        // carry it under "beans".
        itemBean = (OpenPageCommentBean.CommentsBean) getIntent().getSerializableExtra("beans");
        replyId = getIntent().getStringExtra("replyId");
        initTopItem();
        listData = new ArrayList<>();
        adapter = new CommentListAdapter(listData,itemBean.getReplyId());
        rvContent.setLayoutManager(new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                // the list itself does not scroll vertically
                return false;
            }
        });
        rvContent.setAdapter(adapter);
        // The first page is requested at once; the pull-to-refresh and load-more listeners below
        // reuse the same two paths.
        refreash();
        smartRefresh.setOnRefreshListener(refreshLayout -> refreash());
        smartRefresh.setOnLoadMoreListener(refreshLayout -> load());
    }
    private void initTopItem() {
        if (itemBean.getUserDO() != null){
            GlideUtils.getInstance().loadImg(mContext,itemBean.getUserDO().getUserImgUrl(),ivUser);
            tvNickname.setText(""+itemBean.getUserDO().getNickName());
        }
        // The creation stamp is turned into a string, parsed to a date and then shown as relative
        // time.
        tvTime.setText(RelativeDateFormat.format(ConvertUtils.stampToDates(itemBean.getGmtCreate()+"")));
        tvLike.setText(""+itemBean.getLikeCount());
        tvContent.setText(""+ itemBean.getReplyContent());
        // Only the exact string "yes" counts as liked; null or any other value shows the not-liked
        // icon.
        if (!"yes".equals(itemBean.getLiked())){
            ivLike.setBackgroundResource(R.mipmap.res_ic_no_like);
        }else{
            ivLike.setBackgroundResource(R.mipmap.res_ic_like);
        }
    }
    @Override
    protected boolean flux() {
        return true;
    }
    @Override
    public void setListener() {
        SoftKeyBoardListener.setListener(this, this);
        // A new dialog with no hint is made on every tap, and the target is the top comment.
        click(tv_comment).subscribe(s->{
            toReplyId = itemBean.getReplyId();
            commentDialogFragment = new CommentDialogFragment();
            commentDialogFragment.show(getFragmentManager(),"CommentDialogFragment");
        });
        click(llLike).subscribe(s->{
            HashMap map = new HashMap();
            map.put("replyId",itemBean.getReplyId()+"");
            // -1 marks the top comment instead of a list item
            likePos = -1;
            // The like state is not flipped here; the icon and count change only when the success
            // response reaches updateView.
            if (!"yes".equals(itemBean.getLiked())){
                actionsCreator().gateway(this,"comment.like",map);
            }else{
                actionsCreator().gateway(this,"comment.unlike",map);
            }
        });
        adapter.setOperation(new CommentListAdapter.Operation() {
            @Override
            public void itemClick(int pos) {
                // Rows whose allowDelete is "yes" get a bottom sheet with reply, delete and
                // cancel; all others open the reply dialog at once.
                if ("yes".equals(listData.get(pos).getAllowDelete())){
                    View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_comment_del,null);
                    TextView tvReply = view.findViewById(R.id.tv_reply);
                    TextView tvDel = view.findViewById(R.id.tv_del);
                    TextView tvExit = view.findViewById(R.id.tv_exit);
                    Dialog dialog = DialogUtil.getDialog(mContext,view, Gravity.BOTTOM,true);
                    dialog.getWindow().setWindowAnimations(R.style.AnimationActivity);
                    dialog.show();

                    click(tvReply).subscribe(s->{
                        dialog.dismiss();
                        // The dialog fragment is kept and reused once created, with its hint
                        // replaced for each reply.
                        if (commentDialogFragment == null){
                            commentDialogFragment = new CommentDialogFragment();
                        }
                        toReplyId = listData.get(pos).getReplyId()+"";
                        hintStr = "回复:"+listData.get(pos).getUserDO().getNickName();
                        commentDialogFragment.setHint(hintStr);
                        commentDialogFragment.show(getFragmentManager(),"CommentDialogFragment");
                    });
                    click(tvDel).subscribe(s->{
                        dialog.dismiss();
                        // Deleting needs a second confirmation, and delPos is only set when the
                        // user confirms.
                        DialogUtil.createAlertDialog(mContext, "提示", "确认删除此评论?", "确定", "取消", true, new DialogUtil.DialogButtonClickListener() {
                            @Override
                            public void onPositiveButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                                delPos = pos;
                                delComment(listData.get(pos).getReplyId()+"");
                            }

                            @Override
                            public void onNegativeButtonClick(QMUIDialog dialog) {
                                dialog.dismiss();
                            }
                        });

                    });
                    click(tvExit).subscribe(s->{
                        dialog.dismiss();

                    });
                }else{
                    if (commentDialogFragment == null){
                        commentDialogFragment = new CommentDialogFragment();
                    }
                    hintStr = "回复:"+listData.get(pos).getUserDO().getNickName();
                    commentDialogFragment.setHint(hintStr);
                    toReplyId = listData.get(pos).getReplyId()+"";
                    commentDialogFragment.show(getFragmentManager(),"CommentDialogFragment");
                }
            }

            @Override
            public void itemLike(int pos) {
                likePos = pos;
                postLike(pos);
            }
        });
    }
    final void delComment(String replyId){
        HashMap map = new HashMap();
        map.put("replyId",replyId+"");
        actionsCreator().gateway(this,"comment.delete",map);
    }
    /**
     * Any exception, such as a position no longer in the list, is swallowed, and then no request
     * is sent.
     */
    final void postLike(int pos)
    {try {

        HashMap map = new HashMap();
        map.put("replyId",listData.get(pos).getReplyId()+"");
        if (!"yes".equals(listData.get(pos).getLiked())){
            actionsCreator().gateway(this,"comment.like",map);
        }else{
            actionsCreator().gateway(this,"comment.unlike",map);
        }}catch (Exception ex){
          }
    }
    @Override
    protected void updateView(Store.StoreChangeEvent event) {
        // Only code 200 is handled here; failures reach onError instead.
        if (event.code == 200) {
            switch (event.url) {
                case "comment.reply.list":
                    smartRefresh.finishRefresh();
                    smartRefresh.finishLoadMore();
                    OpenPageCommentBean bean = new Gson().fromJson(event.data.toString(),OpenPageCommentBean.class);

                    // curState moves forward only when a list response succeeds, which is what
                    // load builds on.
                    curState = curPage;
                    toolbarTitle.setText("共"+bean.getTotal()+"条评论");
                    // Page 1 replaces the list and later pages append. Example: refreshing after
                    // three pages leaves only page 1's rows.
                    if (curState == 1){
                        listData.clear();
                    }
                    listData.addAll(bean.getComments());
                    // Load-more stays enabled only while the server reports haveNextPage as "yes".
                    if (!"yes".equals(bean.getHaveNextPage())){
                        smartRefresh.setEnableLoadMore(false);
                    }else{
                        smartRefresh.setEnableLoadMore(true);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case "comment.reply.add":
                    ReplyBean replyBean = new Gson().fromJson(event.data.toString(), ReplyBean.class);
                    showToast("评论成功");
                    // A new reply is always inserted at the top of the list, whichever comment it
                    // answered.
                    listData.add(0,replyBean.getComments());
                    adapter.notifyDataSetChanged();
                    if (commentDialogFragment != null){
                        commentDialogFragment.dismiss();
                    }
                    break;
                case "comment.like":
                    showToast("点赞成功");
                    // likePos chooses between a list row and the top comment, which is drawn
                    // outside the adapter and so updated by hand.
                    if (likePos != -1){
                        listData.get(likePos).setLikeCount(listData.get(likePos).getLikeCount()+1);
                        listData.get(likePos).setLiked("yes");
                        adapter.notifyDataSetChanged();
                    }else {
                        itemBean.setLiked("yes");
                        itemBean.setLikeCount(itemBean.getLikeCount()+1);
                        tvLike.setText(""+itemBean.getLikeCount());
                        ivLike.setBackgroundResource(R.mipmap.res_ic_like);
                    }
                    likePos = 0;
                    break;
                case "comment.unlike":
                    showToast("取消点赞成功");
                    if (likePos != -1) {
                        // The count is never lowered below zero.
                        if (listData.get(likePos).getLikeCount()!=0){
                            listData.get(likePos).setLikeCount(listData.get(likePos).getLikeCount()-1);
                        }
                        listData.get(likePos).setLiked("no");
                        adapter.notifyDataSetChanged();
                    }else{
                        itemBean.setLiked("no");
                        ivLike.setBackgroundResource(R.mipmap.res_ic_no_like);
                        // At a count of zero the like text is left unchanged; only the icon and
                        // liked flag change.
                        if (itemBean.getLikeCount()!=0){
                            itemBean.setLikeCount(itemBean.getLikeCount()-1);
                            tvLike.setText(""+itemBean.getLikeCount());
                        }
                    }
                    likePos = 0;
                    break;
                case "comment.delete":
                    showToast("评论删除成功");
                    // Removes the row chosen in the confirmation dialog.
                    if (delPos != -1){
                        listData.remove(delPos);
                        adapter.notifyDataSetChanged();
                    }
                    break;
            }
        }
    }
    @Override
    public void onError(int code, String msg, String action) {
        // A failed list request still ends both spinners.
        if ("comment.reply.list".equals(action)) {
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        super.onError(code, msg, action);
    }
    /**
     * Requests page curPage of up to 20 replies under replyId; the response is handled in
     * updateView's list case.
     */
    private void getTemplateData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("replyId", replyId);
        map.put("pageNum", curPage);
        map.put("pageSize", 20);
        actionsCreator().gateway(this, "comment.reply.list", map);
    }
    private void refreash() {
        curPage = 1;
        getTemplateData();
    }

    private void load() {
        curPage = curState + 1;
        getTemplateData();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end events use the same page name so each onResume pairs with the next
        // onPause.
        TCAgent.onPageStart(getApplicationContext(), "评论");
    }
    @Override
    public void onPause() {
        super.onPause();
        TCAgent.onPageEnd(getApplicationContext(), "评论");
    }
    /**
     * No draft is kept: the text getter returns "" and the setter ignores its input.
     */
    @Override
    public String getCommentText() {
        return "";
    }
    @Override
    public void setCommentText(String text) {

    }

    @Override
    public void keyBoardShow(int height) {

    }

    @Override
    public void keyBoardHide(int height) {
        // When the keyboard hides, the reply target and hint are cleared and the dialog closes, so
        // a later comment does not reuse an old target.
        toReplyId = "";
        hintStr = "";
        if (commentDialogFragment != null) {
            commentDialogFragment.dismiss();
        }
    }

    @Override
    public void sendComment(String text) {
        // Empty text sends nothing; otherwise the reply goes to the top comment's article with the
        // current toReplyId.
        if (!TextUtils.isEmpty(text)){
            HashMap<String,Object> map = new HashMap<>();
            map.put("articleId",itemBean.getArticleId());
            map.put("toReplyId",toReplyId);
            map.put("replyContent",text);
            actionsCreator().gateway(this,"comment.reply.add",map);
        }
    }
}
