/*
 * Backs a pager with the caller's fragment list. getItem returns the fragment at the page index
 * and getCount returns the list size, so the pages follow the list's order.
 */
package cn.ixlara.com.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages of fragments, kept in the given order.
 */
public class BaseFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Kept by reference rather than copied, so a caller that edits this list changes the pages.
     */
    private final ArrayList<Fragment> fragments;

    public BaseFragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
