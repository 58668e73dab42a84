/*
 * Binds exposure posts into item_exposure rows and picks a text layout or a picture layout
 * depending on whether the post has pictures. Picture posts get a nested three-column
 * ExposureListPhotoAdapter. Both the picture grid and the row container open the post through
 * RouterUtils using its type and id. Each row also shows the avatar, nickname, a relative publish
 * time, a like count shortened from 1000 up, and the named company.
 */
package com.zallara.yingyingnews.ui.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.ConvertUtils;
import com.zalbemex.common.utils.RelativeDateFormat;
import com.zalbemex.common.utils.SpaceItemDecoration;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ExposureBean;
import com.zallara.yingyingnews.util.MyTools;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 曝光列表
 */
public class ExposureListAdapter extends BaseQuickAdapter<ExposureBean.ReviewListBean, BaseViewHolder> {

    private Operation addrOperation;
    private List<ExposureBean.ReviewListBean> data;
    int divider;
    public ExposureListAdapter(@Nullable List<ExposureBean.ReviewListBean> data) {
        super(R.layout.item_exposure, data);
        this.data = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ExposureBean.ReviewListBean item) {
        RecyclerView rv_content=helper.getView(R.id.rv_content);
        TextView tv_content=helper.getView(R.id.tv_content);
        // Text branch: with a title, tv_title shows the title and tv_content shows the body;
        // without one, the body moves up into tv_title and tv_content is hidden.
        if (item.getBbsArticlePicDOList()==null||item.getBbsArticlePicDOList().size()==0){
            rv_content.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.getArticleName())){
                helper.setText(R.id.tv_title,""+item.getArticleContent());
                tv_content.setVisibility(View.GONE);
            }else {
                helper.setText(R.id.tv_title,""+item.getArticleName());
                tv_content.setText(""+item.getArticleContent());
            }
        }else {
            // Picture branch: the body text serves as the title and tv_content stays hidden.
            rv_content.setVisibility(View.VISIBLE);
            tv_content.setVisibility(View.GONE);
            helper.setText(R.id.tv_title,""+item.getArticleContent());

            // A new layout manager and adapter are made on every bind, so a recycled row never
            // keeps the previous post's pictures.
            RecyclerView.LayoutManager manager = new GridLayoutManager(mContext, 3);
            rv_content.setLayoutManager(manager);
            // The check keeps a reused nested RecyclerView from gaining another 12-unit spacing on
            // every bind.
            if (rv_content.getItemDecorationCount() == 0) {
                rv_content.addItemDecoration(new SpaceItemDecoration(12));
            }
            ExposureListPhotoAdapter adapter=new ExposureListPhotoAdapter(item.getBbsArticlePicDOList());
            rv_content.setAdapter(adapter);
            // Tapping a picture opens the post detail, the same target as tapping the row, not an
            // image preview.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //帖子详情
                    RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
                }
            });
        }
        ImageView iv_user=helper.getView(R.id.iv_user);
        // The "" prefix means a null URL reaches GlideUtils as the text "null".
        GlideUtils.getInstance().loadImg(mContext, ""+item.getUserImgUrl(), iv_user);
        helper.setText(R.id.tv_nickname,""+item.getNickName());
        try {
            // gmtPublish is turned into text, parsed by stampToDates and shown relative to now.
            // Any exception in this block is swallowed, and it also skips the like count, so
            // tv_time and tv_like keep whatever the reused holder last showed.
            helper.setText(R.id.tv_time,RelativeDateFormat.format(ConvertUtils.stampToDates(""+item.getGmtPublish())));
            DecimalFormat df = new DecimalFormat("0.0");
            // Example: 1234 likes gives 1234/1000.0 = 1.234, shown as "1.2k"; 999 is shown as
            // "999".
            if (item.getLikeCount()>=1000){
                helper.setText(R.id.tv_like,df.format(item.getLikeCount()/1000.0)+"k");
            }else {
                helper.setText(R.id.tv_like,""+item.getLikeCount());
            }
        } catch (Exception e) {
        }
        helper.setText(R.id.tv_company, "曝光企业："+item.getExposureCompany());

        MyTools.click(helper.getView(R.id.ll_item)).subscribe(unit -> {
            //帖子详情
            RouterUtils.goActByParems(mContext, item.getArticleType(), item.getArticleId());
        });
    }

    private Date formatDate(String strDate) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        Date date = null;
        try {
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    public void setOperation(Operation addrOperation){
        this.addrOperation=addrOperation;
    }

    public interface Operation{}
}
