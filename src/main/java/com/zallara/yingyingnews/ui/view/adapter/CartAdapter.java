/*
 * Binds review cards for a RecyclerView: each row shows the user image, prefixed review text,
 * nickname, company title and a floored star score, and opens the entry's jump URL when tapped.
 * The adapter uses the raw RecyclerView.Adapter type, so onBindViewHolder casts each holder to
 * MyViewHolder, which onCreateViewHolder always creates.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hedgehog.ratingbar.RatingBar;
import com.jaychang.st.SimpleText;
import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;

import java.util.List;

public class CartAdapter extends RecyclerView.Adapter {

    /**
     * Must not be null, because getItemCount calls size on it directly.
     */
    private List<ModulesBean.DataModuleBean> data;
    private String eventLable;
    private int mPos;
    private Context context;

    public CartAdapter(Context context, List<ModulesBean.DataModuleBean> data, int mPos, String eventLable) {
        this.data = data;
        this.eventLable = eventLable;
        this.mPos = mPos;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches rows itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart, parent, false);
        return new MyViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        GlideUtils.getInstance().loadImg(context, data.get(position).getUserImgUrl(), ((MyViewHolder) holder).iv_user);
        // The listener uses the position captured at bind time and reads the entry at that index
        // in data when the row is clicked.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterUtils.goAct(context, data.get(position).getJumpUrl(), "");

            }
        });

        // The shown text is the prefix plus the content, and first() selects the first occurrence
        // of the prefix so only that span gets the res_cc000000 color; a null content shows as the
        // text null after the prefix.
        SimpleText simpleText = SimpleText.from("点评：" + data.get(position).getArticleContent())
                .first("点评：")
                .textColor(R.color.res_cc000000);
        ((MyViewHolder) holder).tv_content.setText(simpleText);
        ((MyViewHolder) holder).tv_nickname.setText("" + data.get(position).getNickName());
        ((MyViewHolder) holder).tv_title.setText("" + data.get(position).getExposureCompany());
        try {
            // Partial scores are floored, so "4.7" shows 4 stars. A null or non-numeric score
            // throws inside the try, and the rating is cleared to 0.
            double hello = Math.floor(Double.parseDouble(data.get(position).getGeneralScore()));
            ((MyViewHolder) holder).ratingbar_company_score.setStar((float) hello);
        } catch (Exception e) {
            ((MyViewHolder) holder).ratingbar_company_score.setStar(0f);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_user;
        public RatingBar ratingbar_company_score;
        public TextView tv_content, tv_nickname, tv_title;
        public LinearLayout ll_item;

        MyViewHolder(View v) {
            super(v);
            iv_user = v.findViewById(R.id.iv_user);
            ratingbar_company_score = v.findViewById(R.id.ratingbar_company_score);
            tv_content = v.findViewById(R.id.tv_content);
            tv_nickname = v.findViewById(R.id.tv_nickname);
            tv_title = v.findViewById(R.id.tv_title);
            ll_item = v.findViewById(R.id.ll_item);
        }
    }
}
