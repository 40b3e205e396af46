/*
 * Exposes the shared TabItem list to TabPagerAdapter. The count is the list size, and each
 * position yields its TabItem or the fragment that item obtains from the fragment manager.
 */
package com.torvavel.news.launcher;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.torvavel.bottom.navigation.TabItem;
import com.torvavel.bottom.navigation.TabPagerAdapter;

import java.util.List;

public class MainPagerAdapter extends TabPagerAdapter{

    /**
     * Not copied, so MainActivity's later title edits show here.
     */
    private List<TabItem> items;

    public MainPagerAdapter(FragmentManager fm, List<TabItem> items) {
        super(fm);
        this.items = items;
    }

    @Override
    public TabItem getTab(int pos) {
        return items.get(pos);
    }

    @Override
    public Fragment getItem(int pos) {
        return items.get(pos).obtainFragment(getFragmentManager());
    }

    @Override
    public int getCount() {
        return items.size();
    }

}
