/*
 * Checks, against a local API server, that requesting the continuous-login reward ends in a toast
 * carrying the expected day-count text. Each test starts the server on a free port and points the
 * app config at it over plain HTTP, then stops the server and empties the key-value stores
 * afterwards.
 */
package com.torvavel.news.continuous.landing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContinuousLandingApiTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Port 0 lets the server pick a free port; the returned port is what the host must name.
        int port = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        UserBiz.get().logout();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The static stores map outlives a test, so it is emptied by reflection to keep saved
        // values from carrying into the next test.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @Test
    public void firstOpenOfTheDayShowsTheLoginDays() throws Exception {
        ContinuousLandingApi.requestContinuousLogin(RuntimeEnvironment.getApplication(), this);
        // The reply arrives off the main thread, so this polls about five seconds, running the
        // main looper each round, until a toast appears.
        for (int i = 0; i < 500 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        TextView days = ShadowToast.getLatestToast().getView().findViewById(R.id.continuous_score_content_view);
        assertEquals("连续登陆第1天", days.getText().toString());
    }
}
