/*
 * Runs the share and third-party login flows end to end against a local ApiServer, which listens
 * on a free port and is reached over plain HTTP. Each test starts logged out, with a bare
 * com.tencent.mm package installed so any check for that package finds it, and with a HostActivity
 * already built through its lifecycle. Assertions read the server's in-memory state directly
 * rather than going back through the app. tearDown stops the server and empties KeyValueStore's
 * static cache, so stored values from one test cannot reach the next.
 */
package com.selrovel.core.ui.UmengUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.selrovel.core.R;
import com.selrovel.core.common.base.LifecycleActivity;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Map;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareAndLoginTest {

    public static class HostActivity extends LifecycleActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The AppCompat theme is set before super.onCreate, so the activity is created with an
            // AppCompat theme whatever the test application's default theme is.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    private ApiServer server;
    private HostActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Port 0 asks for any free port, and start returns the one it chose; the host string below
        // is built from that value.
        int port = server.start(0);
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        // Logging out clears any session left by an earlier test, so every test begins without
        // one.
        UserBiz.get().logout();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(wechat);
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // stores is a private static map, so reflection is the only way to reach it; get(null)
        // reads the static value, and clearing it makes later lookups rebuild their stores.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds in all, running the main looper each
     * round so callbacks posted from HTTP threads can run. On timeout it returns without failing
     * and leaves the assertions that follow to report the problem.
     */
    private void await(Condition done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.met(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    interface Condition {
        boolean met();
    }

    @Test
    public void sharingAnArticleFromTheSheetReportsTheShare() throws Exception {
        // a reader who is logged in (seed account 1001)
        ApiServer.Session session = server.state.newSession(server.state.accounts.get("1001"));
        // The server session id is wrapped in a minimal JSON SessionBean, so the app sends
        // requests as that logged-in session.
        UserBiz.get().setSession(JsonUtils.fromJson("{\"id\":\"" + session.id + "\"}", SessionBean.class));
        final ApiServer.Account reader = server.state.accounts.get("1001");
        // The starting score is captured so await can detect the change, and so the final check
        // can add the share reward to it.
        final int before = reader.total_score;

        UmengShareHelper.getInstance().share3(UmengShareBean.getInstance().setSingle(false)
                .setTitle("新闻标题").setTargetUrl("http://www.news.example/a/42.html").setArticleId("42"));
        // Draining the looper lets the share sheet's dialog be created before the test looks it
        // up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog sheet = BottomDialogFragment.getInstance().getDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.ll_module_core_me_wechat).performClick();
        await(() -> reader.total_score != before);

        // The expected gain is read from the server's seed share_score rather than fixed here, so
        // the test follows whatever reward the server is seeded with.
        assertEquals(before + server.state.seed.get("share_score").getAsInt(), reader.total_score);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void thirdPartyLoginCreatesAccountAndLogsIn() throws Exception {
        // A one-element array lets the anonymous receiver change the count, because captured
        // locals must be effectively final.
        final int[] broadcasts = {0};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter(activity.getString(R.string.intent_action_login_receiver)));
        // Account ids are copied before login so the accounts created during login can be found by
        // difference.
        java.util.Set<String> before = new java.util.HashSet<>(server.state.accounts.keySet());

        // Only the constructor is called and its result is discarded; the test then waits for the
        // activity to finish.
        new UmengLoginHelper(activity, SHARE_MEDIA.WEIXIN, false);
        await(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        java.util.Set<String> created = new java.util.HashSet<>(server.state.accounts.keySet());
        created.removeAll(before);
        // besides the guest account of the first request's session
        created.removeIf(id -> server.state.accounts.get(id).mobile == null && id.startsWith("guest-"));
        // Exactly one account must remain after the difference, e.g. {guest-x, new} minus the
        // guest leaves one.
        assertEquals(1, created.size());
        ApiServer.Account account = server.state.accounts.get(created.iterator().next());
        assertEquals(account.nick_name, UserBiz.get().getAccount().getNick_name());
        assertTrue(UserBiz.get().isLoginUser());
        assertTrue(broadcasts[0] > 0);
    }
}
