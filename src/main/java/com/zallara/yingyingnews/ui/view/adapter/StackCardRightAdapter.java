/*
 * Supplies one CardRightFragment per position of the card list held by StackCardAdapter, passing
 * the item and its index so the fragment can pick its background.
 */
package com.zallara.yingyingnews.ui.view.adapter;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zallara.yingyingnews.ui.bean.ModulesBean;
import com.zallara.yingyingnews.ui.view.template.CardRightFragment;

public class StackCardRightAdapter extends StackCardAdapter<ModulesBean.DataModuleBean> {


    public StackCardRightAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // With no list set, a fragment with a null item is returned, and that fragment leaves its
        // views unfilled.
        if (getList() == null) {
            Log.e("c000000", "null");
            return CardRightFragment.getInstance(null, 0);
        }
        Log.e("c000000", "11111");
        return CardRightFragment.getInstance(getList().get(position), position);
    }
}
