/*
 * Describes one bottom-navigation tab: the fragment class name, the day and night icon resources
 * and a title, plus a lookup that reuses an existing fragment. The context is reduced to the
 * application context before it is stored.
 */
package com.torvavel.bottom.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

/**
 * 底部导航的一个tab: 页面类名、日间/夜间图标、标题
 */
public class TabItem {
    private Context context;
    private String fragmentClassName;
    public int icon;
    public int nightIcon;
    public String title;

    public TabItem(Context context, String fragmentClassName, int icon, int nightIcon, String title) {
        this.context = context.getApplicationContext();
        this.fragmentClassName = fragmentClassName;
        this.icon = icon;
        this.nightIcon = nightIcon;
        this.title = title;
    }

    /**
     * 已添加的页面按tag(类名)取回, 否则按类名新建
     */
    public Fragment obtainFragment(FragmentManager fm) {
        // The class name doubles as the fragment tag, which matches the tag BottomNavigationView
        // uses when it adds a fragment.
        Fragment fragment = fm.findFragmentByTag(fragmentClassName);
        if (fragment == null) {
            fragment = Fragment.instantiate(context, fragmentClassName);
        }
        return fragment;
    }
}
