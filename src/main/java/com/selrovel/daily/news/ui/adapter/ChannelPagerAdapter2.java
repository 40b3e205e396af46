/*
 * Backs a ViewPager whose pages come from a list of items. Each page's Fragment comes from a
 * FragmentCache keyed by the subclass's getTag, and the custom TabLayout tab views are recycled
 * through the same cache. setItems replaces the list only when the subclass reports a change, then
 * refreshes both pages and tabs.
 */
package com.selrovel.daily.news.ui.adapter;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.ui.adapter.cache.FragmentCache;

import java.util.List;

/**
 * 带自定义 Tab 视图的 View Pager Adapter
 */
public abstract class ChannelPagerAdapter2<T> extends FragmentStatePagerAdapter implements FragmentCache.FragmentFactory<T> {
    FragmentCache<T> cache;
    protected List<T> items;
    protected TabLayout tabLayout;

    public ChannelPagerAdapter2(FragmentManager fm, @NonNull List<T> items) {
        super(fm);
        this.items = items;
        cache = new FragmentCache<>(this);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager recreate every page on notifyDataSetChanged, so pages
        // are rebuilt against the new list.
        return POSITION_NONE;
    }

    @Override
    public Fragment getItem(int position) {
        // A cache hit returns the Fragment made earlier for an item with the same tag; otherwise
        // createFragment runs and the result is stored.
        return cache.get(items.get(position));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public View getTabView(int position, ViewGroup parent) {
        // Reuses a tab view that has detached from the window if it is still softly reachable,
        // else inflates one; trackView puts it back in the pool once it detaches.
        View v = cache.obtainView();
        if (v == null) {
            v = AppUtils.inflate5(R.layout.module_news_item_tab_news, parent, false);
        }
        TextView tv_tab = (TextView) v.findViewById(R.id.tv_tab);
        tv_tab.setText(getPageTitle(position));
        tv_tab.setEnabled(isTabEnabled(position));
        cache.trackView(v);
        return v;
    }

    public boolean isTabEnabled(int position) {
        return true;
    }

    public void setItems(List<T> items) {
        // A null list is ignored, and an equal list skips both the notify and the tab rebuild.
        if (items != null && isItemsDifferent(items)) {
            this.items = items;
            notifyDataSetChanged();
            refreshTabs();
        }
    }

    public T getItem2(int position) {
        if (items != null && position >= 0 && position < items.size()) {
            return items.get(position);
        }
        return null;
    }

    private boolean isItemsDifferent(List<T> data) {
        if (items == null || data == null)
            return true;
        if (items.size() != data.size())
            return true;
        // Compares by index, e.g. [A,B] against [A,C] differs when isDataChanged(C,B) is true;
        // same size and no reported change means equal.
        for (int i = 0; i < items.size(); i++) {
            T data1 = data.get(i);
            T old = items.get(i);
            if (isDataChanged(data1, old))
                return true;
        }
        return false;
    }

    protected abstract boolean isDataChanged(T data1, T old);

    public int getTabOffset(int itemPosition) {
        int offset = 0;
        // Sums the widths of the tab custom views before itemPosition, e.g. widths 100, 120, 90
        // give 220 for position 2; widths are 0 before layout.
        for (int i = 0; i < itemPosition; i++) {
            offset += tabLayout.getTabAt(i).getCustomView().getWidth();
        }
        return offset;
    }

    public void setTabLayout(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
        refreshTabs();
    }

    private void refreshTabs() {
        if (tabLayout != null) {
            // Rebuilds each existing tab's custom view, and does nothing until a TabLayout is set.
            for (int i = 0, count = tabLayout.getTabCount(); i < count; i++) {
                tabLayout.getTabAt(i).setCustomView(getTabView(i, tabLayout));
            }
        }
    }

    public int getPositionById(int id) {
        if (items != null) {
            //通过ID找到位置
            for (int i = 0; i < items.size(); i++) {
                // The first match wins; -1 means no match or no list.
                if (id == getItemId(items.get(i)))
                    return i;
            }
        }
        return -1;
    }

    protected abstract int getItemId(T item);
}
