/*
 * Pages a fixed list of fragments, one page per entry in list order; a null list gives zero pages.
 */
package com.melsatra.mynetvue4.ui.history;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * One page per history list fragment, in the order of the given list.
 */
public class HistoryPagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> mFragments;

    public HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same fragment instance on every call for a position; position must be within
        // the list.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        // Null-safe, unlike getItem, which would throw on a null list.
        return mFragments == null ? 0 : mFragments.size();
    }
}
