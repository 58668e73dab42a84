package com.zallara.yingyingnews.ui.view.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of card items; subclasses build the fragment of each card in getItem.
 */
public abstract class StackCardAdapter<T> extends FragmentStatePagerAdapter {
    private List<T> list;

    public StackCardAdapter(FragmentManager fm) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    /**
     * append true adds the items after those already held; false replaces them. Call
     * notifyDataSetChanged afterwards.
     */
    public void setList(List<T> items, boolean append) {
        if (append && list != null) {
            list.addAll(items);
        } else {
            list = items == null ? null : new ArrayList<>(items);
        }
    }

    public List<T> getList() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }
}
