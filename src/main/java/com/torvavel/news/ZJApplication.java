/*
 * Runs once per process before any activity: initialises shared utilities, registers the day and
 * night themes, and passes the SupportUiMode styleable to d_2.a. It then sets up the database, app
 * configuration and analytics.
 */
package com.torvavel.news;

import android.support.multidex.MultiDexApplication;
import android.util.Log;

import cn.torvavel.news.analytics.Analytics;

import com.obribex.uimode.d_2;
import com.torvavel.news.launcher.R;
import com.selrovel.core.theme.ThemeUtils;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;

public class ZJApplication extends MultiDexApplication {
    private static final String TAG = "ZJApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "into--[onCreate]");
        AppUtils.init(this);
        ThemeUtils.setThemes(R.style.AppTheme, R.style.AppThemeNight);
        d_2.a(this, R.styleable.SupportUiMode);
        DatabaseHolder.init(this);
        AppConfig.init(this);
        Analytics.init(this);
    }


}
