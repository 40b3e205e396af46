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
import cn.torvavel.news.user.modify.ModifyUserInfoActivity;

import com.google.gson.Gson;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.torvavel.news.login.zbtxz.ZBMobileValidateActivity;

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

    @Test
    public void phoneNumberIsChangedFromTheEditProfilePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/modify/info"));
        Activity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        modify.findViewById(R.id.modify_phone_num_container).performClick();
        Intent toPhone = shadowOf(modify).getNextStartedActivity();
        assertEquals(ZBMobileValidateActivity.class.getName(), app.getPackageManager().resolveActivity(toPhone, 0).activityInfo.name);
        final Activity phone = Robolectric.buildActivity(ZBMobileValidateActivity.class, new Intent(toPhone)).setup().get();
        ((EditText) phone.findViewById(R.id.dt_account_text)).setText("13900000077");
        phone.findViewById(R.id.tv_sms_verification).performClick();
        await(() -> server.login.codes.containsKey("13900000077"));
        ((EditText) phone.findViewById(R.id.et_sms_text)).setText(server.login.codes.get("13900000077"));
        phone.findViewById(R.id.bt_confirm).performClick();
        await(phone::isFinishing);
        shadowOf(modify).receiveResult(toPhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        assertEquals("13900000077", ((TextView) modify.findViewById(R.id.modify_phone_num)).getText().toString());
        assertEquals("13900000077", server.state.accounts.get("1001").mobile);
    }
}
