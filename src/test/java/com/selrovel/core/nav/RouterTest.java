/*
 * Checks Router's three outcomes. A path that matches an activity's intent filter starts that
 * activity with the query kept. A web URL opens the in-app BrowserActivity with the URL as its
 * data. A path that nothing handles returns false.
 */
package com.selrovel.core.nav;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    @Test
    public void opensMappedScreenOrBrowser() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // 与清单里的 intent-filter 同样的映射：ltj://app.news.example/launcher/main
        ComponentName main = new ComponentName(app, "com.torvavel.news.launcher.MainActivity");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("ltj");
        filter.addDataAuthority("app.news.example", null);
        filter.addDataPath("/launcher/main", 0);
        // Registers the activity and its filter with the shadow package manager, so a view intent
        // for the ltj scheme resolves to it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);

        assertTrue(Router.with(app).to("/launcher/main?item=recommend"));
        Intent started = shadowOf(app).getNextStartedActivity();
        // The router may set the component itself or leave it to intent resolution; either way the
        // target must be the main activity.
        assertEquals(main, started.getComponent() != null ? started.getComponent()
                : app.getPackageManager().resolveActivity(started, 0).activityInfo.getComponentName());
        assertEquals("recommend", started.getData().getQueryParameter("item"));

        // A web URL goes to BrowserActivity with the whole URL, query included, as the intent
        // data.
        assertTrue(Router.from(app).open("https://www.example.org/page?id=1"));
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.selrovel.core.ui.activity.BrowserActivity", started.getComponent().getClassName());
        assertEquals("https://www.example.org/page?id=1", started.getDataString());

        // No registered filter matches this path, so toPath reports false.
        assertFalse(Router.with(app).toPath("/no/such/screen"));
    }
}
