/*
 * Serves a fixed list of fragments to a view pager by position, with getCount following the list
 * size and getTag reading a tag back from the fragment at a given position.
 */
package com.melsatra.mynetvue4.ui.adddev;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.melsatra.mynetvue4.base.NVBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> list = new ArrayList<Fragment>();

    public MyFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.list = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        if (list.isEmpty())
            return null;

        return list.get(position);

    }

    @Override
    public int getCount() {
        return list.size();
    }

    public String getTag(int position) {
        // Every fragment in the list must be an NVBaseFragment, or this cast throws.
        return ((NVBaseFragment) list.get(position)).getNVTag();
    }
}
