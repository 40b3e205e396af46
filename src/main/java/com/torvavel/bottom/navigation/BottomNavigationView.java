/*
 * A vertical layout with a weighted FrameLayout that holds the current tab's fragment, above a
 * horizontal bar with one TextView per tab. setNavigationAdapter builds the tabs from a
 * TabPagerAdapter and registers an observer, so notifyDataSetChanged rewrites titles and icons. A
 * tab click or setSelected stores selectedIndex, restyles the tabs and swaps the shown fragment
 * through the adapter's FragmentManager.
 */
package com.torvavel.bottom.navigation;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zbjt.litangjia.R;

/**
 * 底部导航: 上面是当前tab的页面, 下面每个tab一个按钮
 */
public class BottomNavigationView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int oldIndex, int newIndex);
    }

    private FrameLayout container;
    private LinearLayout tabBar;
    private TabPagerAdapter adapter;
    private OnItemClickListener listener;
    private int selectedIndex = 0;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshTabs();
        }
    };

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        // The container needs a fixed id because fragments are added into it and matched again by
        // comparing their getId() with it in showFragment.
        container.setId(R.id.bottom_navigation_container);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        tabBar = new LinearLayout(context);
        tabBar.setOrientation(HORIZONTAL);
        addView(tabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setNavigationAdapter(TabPagerAdapter adapter) {
        // Replacing the adapter detaches the observer from the old one, so the old adapter's
        // change notices no longer refresh this view.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        adapter.registerDataSetObserver(observer);
        tabBar.removeAllViews();
        // The tab count is fixed here, because refreshTabs only walks the existing children;
        // adding or removing tabs needs a new setNavigationAdapter call.
        for (int i = 0; i < adapter.getCount(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The old index is captured before setSelected overwrites it, so the listener
                    // gets both, e.g. (0, 2) when tab 2 is tapped from tab 0; tapping the current
                    // tab gives equal indices.
                    int old = selectedIndex;
                    setSelected(index);
                    if (listener != null) {
                        listener.onItemClick(old, index);
                    }
                }
            });
            tabBar.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        refreshTabs();
        // Shows the fragment at the stored index, so a setSelected call made before any adapter
        // existed takes effect here.
        showFragment(selectedIndex);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 选中第index个tab并显示它的页面
     */
    public void setSelected(int index) {
        selectedIndex = index;
        if (adapter != null) {
            refreshTabs();
            showFragment(index);
        }
    }

    public View getItemView(int index) {
        return tabBar.getChildAt(index);
    }

    /**
     * tab的图标
     */
    protected int getTabIcon(TabItem tab) {
        return tab.icon;
    }

    private void refreshTabs() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TabItem item = adapter.getTab(i);
            TextView tab = (TextView) tabBar.getChildAt(i);
            tab.setText(item.title);
            // The icon sits above the text; subclasses can override getTabIcon to supply a
            // different resource.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, getTabIcon(item), 0, 0);
            tab.setSelected(i == selectedIndex);
        }
    }

    private void showFragment(int index) {
        FragmentManager fm = adapter.getFragmentManager();
        Fragment target = adapter.getItem(index);
        FragmentTransaction transaction = fm.beginTransaction();
        // Only fragments placed in this container are hidden, so fragments the same manager hosts
        // elsewhere are left alone.
        for (Fragment f : fm.getFragments()) {
            if (f != target && f.getId() == container.getId()) {
                transaction.hide(f);
            }
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            // On first display the fragment is added with its class name as the tag, which is the
            // tag TabItem.obtainFragment looks up.
            transaction.add(container.getId(), target, target.getClass().getName());
        }
        // Commits synchronously, even after state is saved, so the switch is done when setSelected
        // returns.
        transaction.commitNowAllowingStateLoss();
    }
}
