/*
 * Checks that AppConfig settings, and a list saved in KeyValueStore, are read back after a
 * simulated restart. The restart re-runs AppConfig.init and empties KeyValueStore's static cache
 * by reflection, so the later reads cannot be served from objects still held in memory.
 */
package com.selrovel.core.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.selrovel.core.storage.KeyValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {

    @Test
    public void settingsSurviveRestart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        assertTrue(AppConfig.getInstance().isFirstLaunch());
        AppConfig.getInstance().setHost("127.0.0.1:8080");
        AppConfig.getInstance().markGuideShown();
        AppConfig.getInstance().saveNotifyRecord("100");
        AppConfig.getInstance().saveNotifyRecord("101");
        // commit writes the list before the simulated restart.
        KeyValueStore.getInstance("sp_user_info").put("list", new ArrayList<>(Arrays.asList("a", "b"))).commit();

        // 进程重启：新的实例从存储读回
        AppConfig.init(app);
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();

        assertEquals("127.0.0.1:8080", AppConfig.get().getHost());
        assertFalse(AppConfig.get().isFirstLaunch());
        // Records come back newest first and joined by '#': saving "100" then "101" gives
        // "101#100".
        assertEquals("101#100", AppConfig.get().getNotifyRecord());
        // The stored list must come back equal in content.
        assertEquals(Arrays.asList("a", "b"), KeyValueStore.getInstance("sp_user_info").getObject("list"));
    }
}
