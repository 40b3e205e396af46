/*
 * Keeps the night-mode flag in KeyValueStore and passes the matching theme id to d_2.setTheme.
 * setThemes records both ids; before it runs, both are 0.
 */
package com.selrovel.core.theme;

import com.obribex.uimode.d_2;
import com.selrovel.core.common.constants.PreferenceKeys;
import com.selrovel.core.storage.KeyValueStore;

/**
 * 日夜间主题：记住用户的选择，交给日夜间模式引擎套用
 */
public class ThemeUtils {

    private static int dayTheme;
    private static int nightTheme;

    public static void setThemes(int day, int night) {
        dayTheme = day;
        nightTheme = night;
        d_2.setTheme(isNightMode() ? nightTheme : dayTheme, false);
    }

    public static boolean isNightMode() {
        return KeyValueStore.getInstance().getBoolean(PreferenceKeys.nightMode, false);
    }

    public static void setNightMode(boolean night) {
        // commit writes the flag synchronously before the theme is switched.
        KeyValueStore.getInstance().put(PreferenceKeys.nightMode, night).commit();
        d_2.setTheme(night ? nightTheme : dayTheme, true);
    }
}
