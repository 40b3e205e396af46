/*
 * Serves a fixed list of fragments to a pager by position, treating a null list as empty.
 */
package com.torvavel.news.subscription.more;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Fragment Adapter
 */
public class MoreFragmentAdapter extends FragmentPagerAdapter {

    public List<Fragment> fragments;

    public MoreFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // A null list yields no fragment; otherwise the position must lie below getCount or
        // List.get throws.
        return fragments == null ? null : fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
