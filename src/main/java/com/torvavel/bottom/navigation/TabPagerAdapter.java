/*
 * Abstract data source for BottomNavigationView. Subclasses supply the tab count and each
 * position's TabItem and fragment, while the base class holds the FragmentManager used for
 * transactions and a DataSetObservable. notifyDataSetChanged reaches every registered observer;
 * for BottomNavigationView that refreshes the titles and icons of existing tabs, not their count.
 */
package com.torvavel.bottom.navigation;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 底部导航的数据: 每个位置一个tab和它的页面
 */
public abstract class TabPagerAdapter {
    private final FragmentManager fragmentManager;
    private final DataSetObservable observable = new DataSetObservable();

    public TabPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }

    public abstract TabItem getTab(int pos);

    public abstract Fragment getItem(int pos);

    public abstract int getCount();

    public void registerDataSetObserver(DataSetObserver observer) {
        observable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        observable.unregisterObserver(observer);
    }

    /**
     * tab内容(如标题)变化后刷新导航
     */
    public void notifyDataSetChanged() {
        observable.notifyChanged();
    }
}
