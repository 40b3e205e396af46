/*
 * Robolectric tests of the update manager's dialog. An offered version one above the installed
 * code shows the tagged dialog, and its cancel reaches a registered listener and dismisses it. An
 * equal version shows nothing. Tapping OK downloads the package from a loopback HTTP server and
 * starts an install intent whose content URI yields the served bytes. UpdateManager is a
 * singleton, so the listener is unregistered in finally. Teardown clears the key-value store's
 * static map by reflection so stored values do not carry into the next test.
 */
package cn.torvavel.news.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import cn.torvavel.news.update.listener.UpdateListener;
import cn.torvavel.news.update.type.UpdateType;
import cn.torvavel.news.update.ui.UpdateDialogFragment;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppInfoUtils;
import com.selrovel.core.utils.AppUtils;
import com.zbjt.litangjia.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.sun.net.httpserver.HttpServer;

import okio.Okio;

import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UpdateManagerTest {

    private AppCompatActivity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup() creates the activity, so the activity is created with
        // it.
        controller.get().setTheme(R.style.module_core_AppTheme);
        activity = controller.setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the static stores map keeps values saved in one test out of the next.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Builds an offer with a fixed name and remark; the download test replaces pkg_url with its
     * own server's address.
     */
    private static VersionBean version(int versionCode) {
        VersionBean bean = new VersionBean();
        bean.version = "6.1.0";
        bean.version_code = versionCode;
        bean.remark = "修复已知问题";
        bean.pkg_url = "http://127.0.0.1:1/app.apk";
        return bean;
    }

    private Fragment shownDialog() {
        // Idling the main looper lets pending fragment transactions run before the lookup by tag;
        // null means no dialog is showing.
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag("update_dialog");
    }

    @Test
    public void newerVersionShowsDialogAndCancelReachesListeners() {
        final List<Integer> clicks = new ArrayList<>();
        UpdateListener listener = new UpdateListener() {
            @Override
            public void onUpdateAction(UpdateType type, int viewId) {
                assertEquals(UpdateType.NORMAL, type);
                clicks.add(viewId);
            }
        };
        UpdateManager.getInstance().register(listener);
        try {
            // One above the installed version code counts as newer.
            UpdateManager.getInstance().showUpdateDialog(activity, version(AppInfoUtils.getVersionCode() + 1));

            Fragment dialog = shownDialog();
            assertTrue(dialog instanceof UpdateDialogFragment);
            assertEquals("发现新版本6.1.0", ((TextView) dialog.getView().findViewById(R.id.update_content)).getText().toString());
            assertEquals("修复已知问题", ((TextView) dialog.getView().findViewById(R.id.update_remark)).getText().toString());

            dialog.getView().findViewById(R.id.update_cancel).performClick();
            // Exactly one callback, carrying the cancel view's id.
            assertEquals(1, clicks.size());
            assertEquals(R.id.update_cancel, (int) clicks.get(0));
            // After cancel the tagged fragment is gone.
            assertNull(shownDialog());
        } finally {
            UpdateManager.getInstance().unregister(listener);
        }
    }

    @Test
    public void aDownloadedUpdateStartsTheInstall() throws Exception {
        // The body is compared byte for byte with what the install URI yields.
        final byte[] apk = "PK\3\4 news 6.1.0".getBytes("UTF-8");
        // Loopback with port 0 picks a free port; a backlog of 0 means the system default.
        HttpServer cdn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cdn.createContext("/news-6.1.0.apk", exchange -> {
            exchange.sendResponseHeaders(200, apk.length);
            exchange.getResponseBody().write(apk);
            exchange.close();
        });
        cdn.start();
        try {
            ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The active network is set to a connected Wi-Fi one before OK is tapped.
            shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                    ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
            VersionBean bean = version(AppInfoUtils.getVersionCode() + 1);
            bean.pkg_url = "http://127.0.0.1:" + cdn.getAddress().getPort() + "/news-6.1.0.apk";
            UpdateManager.getInstance().showUpdateDialog(activity, bean);
            shownDialog().getView().findViewById(R.id.update_ok).performClick();

            ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
            // Waits up to about 5 seconds (500 turns of 10 ms), idling the main looper each turn
            // so callbacks posted from the download can run.
            for (int i = 0; i < 500 && app.peekNextStartedActivity() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Intent install = app.getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The package is handed over as a content URI, and reading it through the content
            // resolver must give back the served bytes.
            assertEquals("content", install.getData().getScheme());
            assertArrayEquals(apk, Okio.buffer(Okio.source(activity.getContentResolver().openInputStream(install.getData()))).readByteArray());
        } finally {
            cdn.stop(0);
        }
    }

    @Test
    public void currentVersionShowsNoDialog() {
        // A code equal to the installed one is not newer, so no dialog is added.
        UpdateManager.getInstance().showUpdateDialog(activity, version(AppInfoUtils.getVersionCode()));
        assertNull(shownDialog());
    }
}
