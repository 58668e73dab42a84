/*
 * Shows one stacked card: getInstance packs an item and its index into the fragment's arguments,
 * and onCreateView inflates item_card_right and binds the views with ButterKnife.
 * onActivityCreated then reads the arguments back and fills the views. Keeping the data in
 * arguments rather than constructor fields lets it be restored when the framework recreates the
 * fragment. A click on the whole card opens the item's jump URL, and onDestroyView releases the
 * bindings so the view fields do not outlive the view.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalbemex.base.app.RouterUtils;
import com.zalbemex.common.utils.img.GlideUtils;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.util.MyTools;

public class CardRightFragment extends Fragment {

    @BindView(R.id.iv_user)
    QMUIRadiusImageView ivUser;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_all)
    LinearLayout ll_all;
    @BindView(R.id.iv_bag)
    ImageView iv_bag;
    public int tag;

    private ModulesBean.DataModuleBean newsBean;
    private int pos;
    private Unbinder unbinder;

    /**
     * data may be null, as StackCardRightAdapter passes when it has no list; the fragment then
     * leaves the layout unfilled.
     */
    public static CardRightFragment getInstance(ModulesBean.DataModuleBean data, int pos) {
        CardRightFragment sf = new CardRightFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("news", data);
        bundle.putInt("pos", pos);
        sf.setArguments(bundle);
        return sf;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_card_right, container, false);
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are read here, after onCreateView has bound the views, so the views exist when
        // they are filled below.
        if (getArguments() != null) {
            newsBean = (ModulesBean.DataModuleBean) getArguments().getSerializable("news");
            pos = getArguments().getInt("pos");
        }
        if (newsBean != null) {
            // For article type "9" the label text is set but hidden with INVISIBLE, which keeps
            // its space in the layout; any other type, including null, shows the other label.
            if ("9".equals(newsBean.getArticleType())) {
                tvType.setText("点评");
                tvType.setVisibility(View.INVISIBLE);
            } else {
                tvType.setVisibility(View.VISIBLE);
                tvType.setText("曝光");
            }

            // The index picks one of six backgrounds in a repeating cycle; for example, pos 7
            // gives 7 % 6 = 1 and so res_ic_card_1.
            switch (pos % 6) {
                case 0:
                    iv_bag.setBackgroundResource(R.mipmap.res_ic_card_0);
                    break;
                case 1:
                    iv_bag.setBackgroundResource(R.mipmap.res_ic_card_1);
                    break;
                case 2:
                    iv_bag.setBackgroundResource(R.mipmap.res_ic_card_2);
                    break;
                case 3:
                    iv_bag.setBackgroundResource(R.mipmap.res_ic_card_3);
                    break;
                case 4:
                    iv_bag.setBackgroundResource(R.mipmap.res_ic_card_4);
                    break;
                case 5:
                    iv_bag.setBackgroundResource(R.mipmap.res_ic_card_5);
                    break;
            }

            GlideUtils.getInstance().loadImg(getActivity(), newsBean.getUserImgUrl(), ivUser);
            tvNickname.setText("" + newsBean.getNickName());
            tvContent.setText("" + newsBean.getArticleContent());
            MyTools.click(ll_all).subscribe(aVoid -> {
                // Prefixing with "" sends the text "null" to the router when the item has no jump
                // URL.
                RouterUtils.goAct(CardRightFragment.this.getActivity(), "" + newsBean.getJumpUrl(), "");
            });

        }


    }
}
