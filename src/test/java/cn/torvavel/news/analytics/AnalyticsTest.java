/*
 * Robolectric test that sends one tagged-article click through the Analytics builder and checks
 * the fields that reach a local ApiServer's collector. Before and after each test, reflection
 * clears the SDK controller's static service and the facade's initialized flag. Setup also starts
 * the server on a free port and points AppConfig at it without HTTPS. The test waits for the event
 * to be stored locally, then backgrounds an activity so the store is uploaded. It then polls the
 * server's recorded events and device-id posts and checks their fields.
 */
package cn.torvavel.news.analytics;

import android.app.Activity;
import android.app.Application;

import com.calbedor.tasdk.entity.ObjectType;
import com.calbedor.tasdk.main.TAController;
import com.calbedor.tasdk.network.EventStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrovel.core.utils.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private ApiServer server;

    @Before
    public void start() throws Exception {
        // Runs before anything else, so this test's send goes through a fresh initialisation and
        // not through state left by an earlier test in the same process.
        forgetEarlierInit();
        server = new ApiServer();
        // Port 0 lets the server pick a free port; the returned port is what the host below is
        // built from.
        int port = server.start(0);
        AppConfig.init(RuntimeEnvironment.getApplication());
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
    }

    @After
    public void stop() throws Exception {
        server.stop();
        forgetEarlierInit();
    }

    /** The TA SDK and the facade initialise once per process; each test here starts afresh. */
    private static void forgetEarlierInit() throws Exception {
        Field tracker = TAController.class.getDeclaredField("sTAService");
        tracker.setAccessible(true);
        tracker.set(null, null);
        Field initialized = Analytics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    @Test
    public void aTapOnATaggedArticleReachesTheCollectorWithItsFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        EventStore store = new EventStore(app);
        // Starting from an empty store is what lets the wait below show that this send stored the
        // event.
        assertTrue(store.queryAll().isEmpty());
        // As LocalRecommendListActivity.onItemClick sends it.
        Analytics.newBuilder(app, "200007", "200007", "AppContentClick", false)
                .setEventName("推荐位标签关联新闻列表点击")
                .setObjectId(String.valueOf(1042L))
                .setObjectName("西湖边的新闻")
                .setObjectType(ObjectType.NewsType)
                .setClassifyId("7")
                .setClassifyName("本地")
                .setPageType("关联新闻的标签详情页")
                .setSearch("西湖")
                .putPageType("关联新闻的标签详情页")
                .putNewsId(String.valueOf(1042L))
                .putSelfNewsId(String.valueOf(42L))
                .putNewsTitle("西湖边的新闻")
                .putSelfChannelId("7")
                .putChannelName("本地")
                .putObjectType("关联新闻列表")
                .putPubUrl("http://127.0.0.1/news/42")
                .setOtherInfo(Analytics.newParams().put("relatedColumn", "9").put("subject","").toString())
                .setSelfObjectId(42L)
                .build().send();
        // The event goes into the local store first and is not posted at once, so the test waits
        // for the store before triggering the upload.
        waitFor(() -> !store.queryAll().isEmpty());
        // Going to the background uploads what is stored.
        Robolectric.buildActivity(Activity.class).setup().pause().stop();
        // Matching on se_code picks this event out of anything else the SDK uploads.
        waitFor(() -> server.analytics.events.stream().anyMatch(e -> e.get("se_code").getAsString().equals("200007")));

        JsonObject event = server.analytics.events.stream()
                .filter(e -> e.get("se_code").getAsString().equals("200007")).findFirst().get();
        assertEquals("推荐位标签关联新闻列表点击", event.get("se_name").getAsString());
        assertEquals("1042", event.get("se_oid").getAsString());
        assertEquals("西湖边的新闻", event.get("se_osn").getAsString());
        // ObjectType.NewsType is expected on the wire as the code C01.
        assertEquals("C01", event.get("se_ot").getAsString());
        assertEquals("7", event.get("se_cid").getAsString());
        assertEquals("本地", event.get("se_csn").getAsString());
        assertEquals("关联新闻的标签详情页", event.get("se_pt").getAsString());
        assertEquals("西湖", event.get("se_sw").getAsString());
        assertEquals("42", event.get("se_soid").getAsString());
        // se_ex holds a JSON string, so it is parsed again; it carries the setOtherInfo params
        // (relatedColumn) and the put extras (selfNewsId, objectType) together.
        JsonObject other = new JsonParser().parse(event.get("se_ex").getAsString()).getAsJsonObject();
        assertEquals("9", other.get("relatedColumn").getAsString());
        assertEquals("42", other.get("selfNewsId").getAsString());
        assertEquals("关联新闻列表", other.get("objectType").getAsString());
        // The SDK posted its device id on start-up too.
        waitFor(() -> !server.analytics.deviceIds.isEmpty());
        assertFalse(server.analytics.deviceIds.get(0).get("uvCookie").isEmpty());
        assertEquals(AppConfig.get().getDid(), server.analytics.deviceIds.get(0).get("deviceId"));
        assertEquals("android", server.analytics.deviceIds.get(0).get("mpId"));
    }

    /**
     * Checks every 20 ms and throws AssertionError once 10 seconds have passed; it does not idle
     * the main looper between checks.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
