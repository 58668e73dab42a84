/*
 * Builds a swipeable card-stack module: initView inflates layout_item_cart, fills a RecyclerView
 * through CartAdapter, and attaches a CardItemTouchHelperCallback and a CardLayoutManager to it.
 * The swipe listener keeps the stack from running out by putting each swiped item back at the end
 * of the module's item list and refilling that list when it is cleared, then refreshing the
 * adapter. The module's top margin is applied to the outer item layout as in the other templates.
 */
package com.zallara.yingyingnews.ui.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.zallara.yingyingnews.R;
import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.adapter.CartAdapter;
import com.zallara.yingyingnews.util.cardswipelayout.CardItemTouchHelperCallback;
import com.zallara.yingyingnews.util.cardswipelayout.CardLayoutManager;
import com.zallara.yingyingnews.util.cardswipelayout.OnSwipeListener;

public class CartTemplate {

    private LinearLayout ll_all;

    private Context context;
    private ModulesBean modulesBean;
    private String eventLable;
    private int mPos;

    public CartTemplate(Context context, LinearLayout ll_all, ModulesBean modulesBean, int mPos, String eventLable) {

        this.ll_all = ll_all;
        this.modulesBean = modulesBean;
        this.context = context;
        this.eventLable = eventLable;
        this.mPos = mPos;
    }

    public View initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.layout_item_cart, null);


        LinearLayout ll_item = contentView.findViewById(R.id.ll_item);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_content);


        // Each call appends the list to itself and doubles it, so the three calls leave eight
        // copies in order: 2 items become 16. This changes the module bean's own list, so calling
        // initView again on the same bean multiplies it further.
        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(new CartAdapter(context, modulesBean.getDataModule(),mPos,eventLable));
        // The callback is given the same list object that was passed to CartAdapter, and the
        // listener below edits that list.
        CardItemTouchHelperCallback cardCallback = new CardItemTouchHelperCallback<>(context,
                recyclerView.getAdapter(),
                modulesBean.getDataModule());
        cardCallback.setOnSwipedListener(new OnSwipeListener<ModulesBean.DataModuleBean>() {


            @Override
            public void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {
                final CartAdapter.MyViewHolder myHolder = (CartAdapter.MyViewHolder) viewHolder;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, ModulesBean.DataModuleBean bean, int direction) {
                final CartAdapter.MyViewHolder myHolder = (CartAdapter.MyViewHolder) viewHolder;
                // Re-adding the swiped item at the end lets it come round again;
                // notifyDataSetChanged then rebinds every card.
                modulesBean.getDataModule().add(bean);
                recyclerView.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onSwipedClear() {
                Toast.makeText(context, "data clear", Toast.LENGTH_SHORT).show();
                // The refill is posted to run after the current callback returns rather than
                // inside it; it doubles whatever the list holds at that point and then refreshes
                // the adapter.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        modulesBean.getDataModule().addAll(modulesBean.getDataModule());
                        recyclerView.getAdapter().notifyDataSetChanged();
                    }
                }, 0L);
            }
        });
        final ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        final CardLayoutManager cardLayoutManager = new CardLayoutManager(recyclerView, touchHelper);
        recyclerView.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(recyclerView);

        LinearLayout.LayoutParams layoutParams1 =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (modulesBean.getTopMargin() != 0) {
            layoutParams1.setMargins(0, modulesBean.getTopMargin(), 0, 0);
        }
        ll_item.setLayoutParams(layoutParams1);
        return contentView;
    }



    private float x = 0;
    private float y = 0;

}
