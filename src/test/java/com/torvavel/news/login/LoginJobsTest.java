/*
 * Robolectric tests that drive the app's login screens against an in-memory ApiServer on a
 * loopback port. setUp points AppConfig at that server over plain HTTP and logs out, and tearDown
 * resets the static singletons that would otherwise carry one test's state into the next. Each
 * flow moves from screen to screen by building the next activity from the intent the previous one
 * started. await lets network answers arrive and their main-loop callbacks run. userTab,
 * logInFromTheFavouritesEntry and logInBySms build up the user-tab flows that several tests share.
 */
package com.torvavel.news.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.torvavel.news.user.home.UserCenterFragment;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.torvavel.news.login.zbtxz.ZBLoginActivity;
import com.torvavel.news.login.zbtxz.ZBRegisterActivity;
import com.torvavel.news.login.zbtxz.ZBResetPWSmsLogin;
import com.torvavel.news.login.zbtxz.ZBVerificationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginJobsTest {

    /**
     * A new server for each test; assertions read its state directly, such as the login codes it
     * sent or the accounts it created.
     */
    private ApiServer server;
    private Application app;
    /**
     * Set only by userTab and kept so a test can pause and resume the tab's activity.
     */
    private ActivityController<FragmentActivity> host;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        // Port 0 lets the server choose any free port, and the port it returns is the one the app
        // is pointed at.
        int port = server.start(0);
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        // The loopback server only speaks plain HTTP, so the app must not switch to HTTPS.
        AppConfig.get().setOpenHttps(false);
        // UserBiz.get() keeps its login across tests, so each test starts from logged out.
        UserBiz.get().logout();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // the user centre of a test stays registered for login broadcasts: the next test's session changes would log it out
        Field receivers = LocalBroadcastManager.class.getDeclaredField("mInstance");
        receivers.setAccessible(true);
        // A null target sets the static field, so the next getInstance builds a new manager that
        // has no receivers from this test.
        receivers.set(null, null);
        // The static map of opened stores is emptied so the next test does not reuse this test's
        // stores.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Runs at most 1000 rounds of a 10 ms sleep followed by idling the main looper, about 10 s in
     * all. The sleep gives the server and HTTP threads time to answer, and idle runs the callbacks
     * they posted. On timeout it returns quietly, so the assertion that follows is what fails.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Sets the text directly with no key events, which is enough for screens that read the field
     * when a button is clicked.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void registerThenLogInWithTheAccount() throws Exception {
        assertTrue(Router.with(app).to("/login/LoginActivity"));
        // The route must resolve, and the activity it started is taken from the application's
        // shadow and built as LoginActivity.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        Intent toRegister = shadowOf(login).getNextStartedActivity();
        assertEquals(ZBRegisterActivity.class.getName(), toRegister.getComponent().getClassName());

        ZBRegisterActivity register = Robolectric.buildActivity(ZBRegisterActivity.class, toRegister).setup().get();
        type(register, R.id.dt_account_text, "13900000009");
        type(register, R.id.et_password_text, "secret9");
        ((CheckBox) register.findViewById(R.id.rb_reg)).setChecked(true);
        register.findViewById(R.id.bt_register).performClick();
        // peek leaves the intent in place so getNextStartedActivity below can still take it. The
        // register screen only moves on after the server has answered the send-code request.
        await(() -> shadowOf(register).peekNextStartedActivity() != null);
        // the code the server sent to the phone
        String code = server.login.codes.get("13900000009");

        ZBVerificationActivity verification = Robolectric.buildActivity(ZBVerificationActivity.class,
                shadowOf(register).getNextStartedActivity()).setup().get();
        type(verification, R.id.et_sms_code, code);
        verification.findViewById(R.id.bt_register).performClick();
        // Verification finishes only after the account is registered and logged in.
        await(verification::isFinishing);
        assertTrue(UserBiz.get().isLoginUser());
        String accountId = UserBiz.get().getAccountID();
        // Ties the app's account id to the server's record of the registered phone number.
        assertEquals("13900000009", server.state.accounts.get(accountId).mobile);

        // Logging out and then logging in by password with the same number and password must give
        // back the same account id.
        UserBiz.get().logout();
        ZBLoginActivity zbLogin = Robolectric.buildActivity(ZBLoginActivity.class).setup().get();
        type(zbLogin, R.id.dt_account_text, "13900000009");
        type(zbLogin, R.id.et_password_text, "secret9");
        zbLogin.findViewById(R.id.tv_login).performClick();
        await(zbLogin::isFinishing);
        assertTrue(UserBiz.get().isLoginUser());
        assertEquals(accountId, UserBiz.get().getAccountID());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        ZBLoginActivity zbLogin = Robolectric.buildActivity(ZBLoginActivity.class).setup().get();
        type(zbLogin, R.id.dt_account_text, "13800000001");
        type(zbLogin, R.id.et_password_text, "guess");
        zbLogin.findViewById(R.id.tv_login).performClick();
        // A failed login shows no new screen, so the test waits for the toast instead.
        await(() -> ShadowToast.getLatestToast() != null);

        // The toast carries the server's message word for word.
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(zbLogin.isFinishing());
        assertFalse(UserBiz.get().isLoginUser());
    }

    @Test
    public void logInFromTheUserTabShowsTheAccountAndOpensTheTappedFavourites() throws Exception {
        UserCenterFragment fragment = logInFromTheFavouritesEntry();
        FragmentActivity tab = fragment.getActivity();
        final TextView name = (TextView) fragment.getView().findViewById(R.id.user_info_name);
        // contentEquals compares the CharSequence from getText without needing it to be a String;
        // the name only appears once the account details have arrived.
        await(() -> "读者小李".contentEquals(name.getText()));

        assertEquals("读者小李", name.getText().toString());
        // After login, the child fragment shown to logged-out users is hidden.
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.no_login_fragment).isHidden());
        // The tap on favourites that required login is carried out after the login.
        assertEquals("/user/center/my/collect", shadowOf(tab).getNextStartedActivity().getData().getPath());
    }

    /** 我的页（未登录）点我的收藏，短信登录 */
    private UserCenterFragment logInFromTheFavouritesEntry() throws Exception {
        UserCenterFragment fragment = userTab();
        // When logged out, this tap starts the login screen, and that intent is passed on to
        // logInBySms.
        fragment.getView().findViewById(R.id.user_center_other_favorite).performClick();
        logInBySms(shadowOf(fragment.getActivity()).getNextStartedActivity());
        return fragment;
    }

    /** 我的页（未登录） */
    private UserCenterFragment userTab() throws Exception {
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        UserCenterFragment fragment = new UserCenterFragment();
        // commitNow adds the fragment at once, so its view is there for findViewById.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // the page's first requests (and the guest session they start) are answered before the login
        okhttp3.Dispatcher requests = com.selrovel.core.api.okhttp.OkHttpClientFactory.getClient().dispatcher();
        // Both counts at zero on the shared OkHttp client's dispatcher means no request of the
        // page is still waiting.
        await(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        return fragment;
    }

    /** 登录页 → 浙报通行证 → 短信验证码登录，账号 13800000001 */
    private void logInBySms(Intent toLogin) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        login.findViewById(R.id.ll_module_login_zbtxz).performClick();
        ZBLoginActivity zbLogin = Robolectric.buildActivity(ZBLoginActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        type(zbLogin, R.id.dt_account_text, "13800000001");
        // This button opens the SMS login page instead of logging in by password.
        zbLogin.findViewById(R.id.tv_verification_btn).performClick();
        ZBResetPWSmsLogin sms = Robolectric.buildActivity(ZBResetPWSmsLogin.class, shadowOf(zbLogin).getNextStartedActivity()).setup().get();
        server.login.codes.remove("13800000001"); // a code of an earlier login is not this one
        sms.findViewById(R.id.tv_sms_verification).performClick();
        // The server stores a code for the number once it has handled the send request.
        await(() -> server.login.codes.containsKey("13800000001"));
        // the server can hold the code before the main loop has turned once, and ButterKnife takes the
        // next click only after that turn: without it the confirm below was dropped and no login made
        shadowOf(Looper.getMainLooper()).idle();
        type(sms, R.id.et_sms_text, server.login.codes.get("13800000001"));
        sms.findViewById(R.id.bt_confirm).performClick();
        // The SMS page finishes once the login has succeeded.
        await(sms::isFinishing);
    }

    @Test
    public void afterLogoutALoginFromTheLoginButtonOpensNothingElse() throws Exception {
        UserCenterFragment fragment = logInFromTheFavouritesEntry();
        FragmentActivity tab = fragment.getActivity();
        // Unlike the first test, this waits until the favourites page has actually been started
        // before taking it.
        await(() -> shadowOf(tab).peekNextStartedActivity() != null);
        assertEquals("/user/center/my/collect", shadowOf(tab).getNextStartedActivity().getData().getPath());

        fragment.getView().findViewById(R.id.user_info_logout).performClick();
        // Logout goes through the server, so the test waits for UserBiz to change.
        await(() -> !UserBiz.get().isLoginUser());
        fragment.getView().findViewById(R.id.user_info_login_text).performClick();
        logInBySms(shadowOf(tab).getNextStartedActivity());
        await(() -> fragment.getChildFragmentManager().findFragmentById(R.id.no_login_fragment).isHidden());

        assertTrue(UserBiz.get().isLoginUser());
        // Null shows that the earlier favourites target is not opened again by a login started
        // from the login button.
        assertNull(shadowOf(tab).getNextStartedActivity());
    }

    @Test
    public void aLoginLeftFromTheFavouritesEntryThenMadeFromTheLoginButtonOpensNothingElse() throws Exception {
        UserCenterFragment fragment = userTab();
        FragmentActivity tab = fragment.getActivity();
        fragment.getView().findViewById(R.id.user_center_other_favorite).performClick();
        // This consumes the login intent from the favourites tap, and that login is never
        // completed.
        assertTrue(shadowOf(tab).getNextStartedActivity() != null);
        // back on the login page: the tab is shown again, not logged in
        host.pause().resume();
        // A new login from the login button must not open the favourites page that was tapped
        // earlier.
        fragment.getView().findViewById(R.id.user_info_login_text).performClick();
        logInBySms(shadowOf(tab).getNextStartedActivity());
        await(() -> fragment.getChildFragmentManager().findFragmentById(R.id.no_login_fragment).isHidden());

        assertTrue(UserBiz.get().isLoginUser());
        assertNull(shadowOf(tab).getNextStartedActivity());
    }
}
