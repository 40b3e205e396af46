/*
 * Checks the city picker against the in-process ApiServer. A bare Activity routes to
 * /local/SwitchCityActivity, and the recorded intent starts the picker. The test then waits for
 * the list adapter, lays the list out, reads the city names and taps 宁波. setUp points AppConfig at
 * the server over plain http before the database is opened. tearDown stops the server and empties
 * KeyValueStore's static stores map.
 */
package com.selrovel.daily.local.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.local.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwitchCityActivityTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        int port = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        DatabaseHolder.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @Test
    public void listsServerCitiesAndReturnsTheTappedOne() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Going through Router shows the path resolves to the picker. The intent it records is the
        // one the picker is built from.
        Router.from(host).navigate("/local/SwitchCityActivity?from=城市选择—本地");
        Intent intent = shadowOf(host).getNextStartedActivity();
        SwitchCityActivity activity = Robolectric.buildActivity(SwitchCityActivity.class, intent).setup().get();

        RecyclerView recycler = (RecyclerView) activity.findViewById(R.id.recycler);
        // Waits up to about 5 s for the adapter to be set, idling the main looper each round so
        // the callback for the city list reply can run.
        for (int i = 0; i < 500 && recycler.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The list is laid out at 1080x1920 so that its rows exist as children.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 1920);

        // The located-city header, then the server's enabled cities (温州 is disabled).
        List<String> shown = new ArrayList<>();
        View ningbo = null;
        // Starts at index 1 to skip the first child, the located-city header.
        for (int i = 1; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.tv_city)).getText().toString();
            shown.add(name);
            if (name.equals("宁波")) ningbo = row;
        }
        assertEquals("[杭州, 宁波, 义乌]", shown.toString());

        // A tap finishes the picker with RESULT_OK and puts the city name under local_switch_city,
        // the same extra the local fragment tests feed to the fragment.
        ningbo.performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("宁波", shadow.getResultIntent().getStringExtra("local_switch_city"));
    }
}
