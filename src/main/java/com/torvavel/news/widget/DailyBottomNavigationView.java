/*
 * Home-screen bottom navigation that overrides the base class's tab-icon lookup, so each tab shows
 * its night icon while ThemeUtils reports night mode and its normal icon otherwise.
 */
package com.torvavel.news.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.selrovel.core.theme.ThemeUtils;
import com.torvavel.bottom.navigation.BottomNavigationView;
import com.torvavel.bottom.navigation.TabItem;

/**
 * 首页底部导航: 夜间模式用tab的夜间图标
 */
public class DailyBottomNavigationView extends BottomNavigationView {

    public DailyBottomNavigationView(Context context) {
        super(context);
    }

    public DailyBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getTabIcon(TabItem tab) {
        return ThemeUtils.isNightMode() ? tab.nightIcon : tab.icon;
    }
}
