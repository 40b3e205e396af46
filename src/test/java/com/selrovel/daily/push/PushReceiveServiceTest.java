/*
 * Robolectric tests of push handling against a local ApiServer. The first test gives
 * PushReceiveService a payload the way its intent service would receive it, checks the
 * notification it posts, replays the notification's tap through PushClickReceiver, and waits for
 * the open report to reach the server. The second runs PullLivePushService on a worker thread and
 * waits for an analytics device id to arrive at the server. setUp points AppConfig at the server,
 * and tearDown clears KeyValueStore's static stores by reflection so no test sees values stored by
 * another.
 */
package com.selrovel.daily.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.igexin.sdk.GTIntentService;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushReceiveServiceTest {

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
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // The stores are kept across tests; they belong to this test's Application.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @Test
    public void pushMessageShowsNotificationThatOpensItsNews() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> reported = new CopyOnWriteArrayList<>();
        // Records each id the app reports to open_news. A CopyOnWriteArrayList lets the handler
        // add from the server's side while the test thread reads.
        server.handle("/api/push_notify/open_news", call -> {
            reported.add(call.required("id"));
            return null;
        });
        // The payload's title and content must become the notification's title and text, and the
        // url of its first news entry is the page opened on tap; id 77 is the value that must be
        // reported.
        String payload = "{\"id\":\"77\",\"title\":\"突发\",\"content\":\"台风登陆\","
                + "\"news\":[{\"url\":\"https://news.example/a/77.html\"}]}";
        Intent message = new Intent(app, PushReceiveService.class)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "t1")
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, "m1")
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8));
        // The notification is checked right after this call with no polling, so the service must
        // post it while handling startCommand.
        Robolectric.buildService(PushReceiveService.class, message).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(manager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        assertEquals("突发", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("台风登陆", notification.extras.getString(Notification.EXTRA_TEXT));

        // The app is running: tapping the notification opens the pushed news.
        Robolectric.buildActivity(Activity.class).setup();
        // The PendingIntent's saved Intent is what a tap would broadcast; calling onReceive
        // directly delivers it the way the platform would.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PushClickReceiver.class.getName(), tap.getComponent().getClassName());
        new PushClickReceiver().onReceive(app, tap);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("com.selrovel.core.ui.activity.BrowserActivity", opened.getComponent().getClassName());
        assertEquals("https://news.example/a/77.html", opened.getDataString());
        // Waits up to 500 x 10 ms for the report, draining the main looper so the request's
        // callbacks can run.
        for (int i = 0; i < 500 && reported.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Exactly one report, carrying the pushed id, is expected.
        assertEquals(Arrays.asList("77"), reported);
    }

    /**
     * Nothing starts the keep-alive PullLivePushService: this runs it. It starts the push, and with it GInsight,
     * whose giuid reaches the TA collector as the gxDeviceId correlation.
     */
    @Test
    public void keepAliveServiceStartsThePushAndGInsightsIdReachesTheCollector() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The TA SDK starts afresh for this test's server
        Field tracker = com.calbedor.tasdk.main.TAController.class.getDeclaredField("sTAService");
        tracker.setAccessible(true);
        tracker.set(null, null);
        // Analytics keeps a static initialized flag of its own, and clearing it lets its
        // initialisation run again in this test.
        Field initialized = cn.torvavel.news.analytics.Analytics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
        PullLivePushService service = Robolectric.buildIntentService(PullLivePushService.class).create().get();
        // onHandleIntent runs on a separate thread because it blocks after starting the push,
        // while the test thread polls the server.
        Thread worker = new Thread(() -> service.onHandleIntent(new Intent()));
        worker.start();
        // Waits for any recorded device-id submission that carries a deviceIdJSON field, up to
        // about 5 s.
        for (int i = 0; i < 500 && server.analytics.deviceIds.stream().noneMatch(f -> f.containsKey("deviceIdJSON")); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Its wait after the start ends at an interrupt
        worker.interrupt();
        // join ensures the worker has ended before the started service and the stored giuid are
        // checked.
        worker.join();
        assertEquals(GeTuiPushService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // The giuid stored in preferences must match the gxDeviceId inside the JSON that the
        // collector received.
        String giuid = app.getSharedPreferences("getui_gis_YOUR_GETUI_APP_ID", Context.MODE_PRIVATE).getString("giuid", null);
        assertTrue(server.analytics.deviceIds.stream().anyMatch(f -> ("{\"gxDeviceId\":\"" + giuid + "\"}").equals(f.get("deviceIdJSON"))));
    }
}
