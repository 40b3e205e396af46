/*
 * A horizontal row of equally weighted tab views built from a TabAdapter, where each tab is tied
 * to a Fragment class shown in a host container. setHost supplies the Context, FragmentManager and
 * container id, and attachAdapter builds the tab views and then selects the first tab. Selecting a
 * tab adds or shows that tab's fragment and hides the previous one in one transaction. It then
 * flips the selected state of the views and notifies the listener. If setHost was not called
 * first, selection changes only the views.
 */
package com.selrovel.daily.local.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

public class MainTabLayout extends LinearLayout implements View.OnClickListener {

    public static final String KEY_SELECTED_INDEX = "selected_index";

    private Context context;
    private FragmentManager fragmentManager;
    /**
     * -1 means no host container yet, and setSelected then skips all fragment work.
     */
    private int containerId = -1;
    /**
     * Tabs are keyed by position. populateTabs only adds positions missing from the map, so
     * attaching another adapter keeps the tabs already built for existing positions.
     */
    private Map<Integer, TabItem> tabs = new HashMap<>();
    /**
     * -1 until the first selection. The -1 value makes the first setSelected skip hiding and
     * deselecting a previous tab.
     */
    private Integer selectedIndex = -1;
    private TabAdapter adapter;
    private OnTabSelectedListener selectedListener;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public MainTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public OnTabSelectedListener getOnSelectedListener() {
        return selectedListener;
    }

    public void setOnSelectedListener(OnTabSelectedListener listener) {
        this.selectedListener = listener;
    }

    public void setAdapter(TabAdapter adapter){
        // Same as attachAdapter with the first tab selected.
        attachAdapter(adapter,0);
    }

    /**
     * 加载 Tab
     */
    public void attachAdapter(TabAdapter adapter, int initialIndex) {
        this.adapter = adapter;
        // Tabs must exist before selection, because setSelected reads each TabItem from the map.
        populateTabs();
        setSelected(initialIndex);
    }

    /**
     * 选中指定位置的Tab
     */
    public void setSelected(int index) {
        if (adapter == null) {
            return;
        }
        // Negative indexes become 0, and larger ones wrap around the tab count. For example, with
        // 4 tabs, -3 becomes 0 and 6 becomes 6 % 4 = 2.
        index = index < 0 ? 0 : index;
        index = index % adapter.getCount();
        // Without a host, this block is skipped and only the tab views' selected states change.
        if (context != null && fragmentManager != null && containerId != -1) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            TabItem model = tabs.get(index);
            // reuse a fragment restored by the FragmentManager before creating a new one
            if (model.fragment == null
                    && (model.fragment = fragmentManager.findFragmentByTag(String.valueOf(index))) == null) {
                model.fragment = Fragment.instantiate(context, model.fragmentClass.getName(), model.arguments);
                // The fragment is tagged with its position, for example "2", so findFragmentByTag
                // can find it again after the FragmentManager restores its fragments.
                transaction.add(containerId, model.fragment, String.valueOf(index));
            } else {
                transaction.show(model.fragment);
            }
            // Reselecting the current tab hides nothing, so its fragment stays visible.
            if (selectedIndex != -1 && selectedIndex != index) {
                TabItem item = tabs.get(selectedIndex);
                if (item.fragment != null) {
                    transaction.hide(item.fragment);
                }
            }
            // This commit does not throw if the host's state was already saved, but the change can
            // then be lost when that state is restored.
            transaction.commitAllowingStateLoss();
        }
        View view = tabs.get(index).view;
        if (view != null) {
            view.setSelected(true);
        }
        // When selectedIndex is -1 or the same tab is reselected, nothing is deselected.
        if (tabs.get(selectedIndex) == null || selectedIndex == index) {
            view = null;
        } else {
            view = tabs.get(selectedIndex).view;
        }
        if (view != null) {
            view.setSelected(false);
        }
        // selectedIndex is updated only after the transaction and view updates, because both of
        // those need the old value to find the previous tab.
        selectedIndex = index;
        if (selectedListener != null) {
            // The listener also fires when setSelected is called with the already selected index.
            // onClick skips that case for taps.
            selectedListener.onTabSelected(index);
        }
    }

    /**
     * Call this before attachAdapter or setAdapter. Otherwise the initial selection creates no
     * fragment.
     */
    public void setHost(Context context, FragmentManager fragmentManager, int containerId){
        this.context = context;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    private void populateTabs() {
        if (adapter != null && adapter.getCount() > 0) {
            for (int i = 0; i < adapter.getCount(); i++) {
                if (!tabs.containsKey(i)) {
                    // The adapter receives this layout as the container. The returned view is
                    // added at position i, so the order on screen follows the adapter positions.
                    TabItem item = adapter.createTab(i, this);
                    tabs.put(i, item);
                    LayoutParams params = (LinearLayout.LayoutParams) item.view.getLayoutParams();
                    if (params == null) {
                        // Views without layout params get MATCH_PARENT in both directions. Every
                        // tab then gets weight 1, which splits the row evenly.
                        params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                    }
                    params.weight = 1;
                    item.view.setOnClickListener(this);
                    addView(item.view, i, params);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The map is scanned to find the tab that owns the clicked view. A tap on the tab that is
        // already selected is ignored.
        for (Map.Entry<Integer, TabItem> entry : tabs.entrySet()) {
            TabItem item = entry.getValue();
            if (v == item.view && selectedIndex != entry.getKey()) {
                setSelected(entry.getKey());
            }
        }
    }

    public int getSelectedIndex(){
        return selectedIndex;
    }

    public View getTabView(int index){
        // Returns null for a position that has no tab.
        return tabs.get(index) != null ? tabs.get(index).view : null;
    }

    public Fragment getTabFragment(int index){
        // Stays null until the tab has been selected at least once with a host set.
        return tabs.get(index) != null ? tabs.get(index).fragment : null;
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int position);

    }

    public interface TabAdapter {

        int getCount();

        TabItem createTab(int position, ViewGroup container);

    }

    /**
     * Holds one tab's view, its fragment class and its arguments. setSelected creates the fragment
     * lazily or takes it from the FragmentManager.
     */
    public static final class TabItem {
        private final View view;
        private final Class<?> fragmentClass;
        private final Bundle arguments;
        /**
         * Not final, because setSelected assigns it only when the tab is first shown.
         */
        private Fragment fragment;

        /**
         * 创建 Tab 一项
         *
         * @param view          Tab 项视图
         * @param fragmentClass 要显示的 Fragment 的 Class
         * @param arguments     要传给 Fragment 的参数，可为空
         */
        public TabItem(View view, Class<?> fragmentClass, Bundle arguments) {
            this.view = view;
            this.fragmentClass = fragmentClass;
            this.arguments = arguments;
        }
    }
}
