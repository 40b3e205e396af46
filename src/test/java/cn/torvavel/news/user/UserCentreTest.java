package cn.torvavel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.TextView;

import cn.torvavel.news.user.feedback.FeedbackActivity;
import cn.torvavel.news.user.home.UserCenterFragment;

import com.google.gson.Gson;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.nav.Router;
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
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCentreTest {

    private ApiServer server;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        int port = server.start(0);
        AppUtils.init((Application) RuntimeEnvironment.getApplication());
        AppConfig.init(RuntimeEnvironment.getApplication());
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        // A logged-in reader: the server's session for account 1001, held by UserBiz.
        ApiServer.Session session = server.state.newSession(server.state.accounts.get("1001"));
        session.anonymous = false;
        Gson gson = new Gson();
        UserBiz.get().setSession(gson.fromJson(gson.toJson(session), SessionBean.class));
        UserBiz.get().setAccount(gson.fromJson(gson.toJson(server.state.accounts.get("1001")), AccountBean.class));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void userCentreTabShowsLoggedInAccount() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        UserCenterFragment fragment = new UserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final TextView name = (TextView) fragment.getView().findViewById(R.id.user_info_name);
        await(() -> "读者小李".contentEquals(name.getText()));

        assertEquals("读者小李", name.getText().toString());
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.no_login_fragment).isHidden());
        assertTrue(fragment.getView().findViewById(R.id.user_info_logout).isShown());
    }

    @Test
    public void feedbackIsPostedAndKeptByServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/feedback"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final Activity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        ((EditText) activity.findViewById(R.id.feedback_input_view)).setText("夜间模式字太小");
        activity.findViewById(R.id.feedback_send_view).performClick();
        await(activity::isFinishing);

        assertEquals(1, server.user.feedbacks.size());
        assertEquals("夜间模式字太小", server.user.feedbacks.get(0).content);
        assertEquals("1001", server.user.feedbacks.get(0).account_id);
        assertTrue(activity.isFinishing());
    }

    /** Nothing in the app opens /user/center/invite: this opens it by its route. */
    @Test
    public void invitePageShowsTheCodeAndCountOfItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/invite?nickName=小李&invitationCode=K7Q2&numberOfInvitations=3"));
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("K7Q2", activity.mInvitationCodeView.getText().toString());
        assertEquals("您已成功邀请3位好友", activity.mNumOfInviteView.getText().toString());
    }
}
