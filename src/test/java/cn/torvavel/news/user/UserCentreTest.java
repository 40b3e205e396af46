/*
 * Robolectric tests of user-centre screens against a local ApiServer: the centre tab, the about
 * page, score pages, feedback with pictures, profile edits, the invite page and the service red
 * dot. Setup starts the server on a free port and points AppConfig at it without HTTPS. It then
 * copies a logged-in server session and account 1001 into UserBiz through a Gson round trip.
 * Teardown stops the server and clears the key-value store's static cache. Screens are opened by
 * route or by click, each started intent is built into its target activity, and await polls a
 * condition while idling the main looper so server answers can land.
 */
package cn.torvavel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.torvavel.news.user.about.AboutActivity;
import cn.torvavel.news.user.base.UserCenterBrowserActivity;
import cn.torvavel.news.user.feedback.FeedbackActivity;
import cn.torvavel.news.user.home.UserCenterFragment;
import cn.torvavel.news.user.modify.ModifyUserInfoActivity;
import cn.torvavel.news.user.score.ScoreActivity;
import cn.torvavel.news.user.shop.DuiBaActivity;
import cn.torvavel.news.user.shop.ShopActivity;

import com.google.gson.Gson;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.BitmapUtils;
import com.torvavel.news.Taps;
import com.torvavel.news.login.zbtxz.ZBMobileValidateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import java.lang.reflect.Field;
import java.util.ArrayList;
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
        // Serialising the server's objects to JSON and back turns them into the app's SessionBean
        // and AccountBean, matching fields by name.
        UserBiz.get().setSession(gson.fromJson(gson.toJson(session), SessionBean.class));
        UserBiz.get().setAccount(gson.fromJson(gson.toJson(server.state.accounts.get("1001")), AccountBean.class));
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Clearing the static stores map keeps values saved by one test out of the next.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Tries up to 500 times with 10 ms sleeps, about 5 seconds, idling the main looper each time
     * so posted callbacks run; on timeout it returns without failing, and the assertions after it
     * report.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private UserCenterFragment openUserCentre() {
        // The fragment is hosted in a bare FragmentActivity; commitNow adds it synchronously, so
        // getView() is ready when this returns.
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        UserCenterFragment fragment = new UserCenterFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void userCentreTabShowsLoggedInAccount() throws Exception {
        // 服务端的账号比本地保存的新：等到服务端的回答
        server.state.accounts.get("1001").nick_name = "读者老李";
        // The server's nickname differs from the one in UserBiz, so seeing it shown proves the
        // server's answer was applied.
        UserCenterFragment fragment = openUserCentre();
        final TextView name = (TextView) fragment.getView().findViewById(R.id.user_info_name);
        await(() -> "读者老李".contentEquals(name.getText()));

        assertEquals("读者老李", name.getText().toString());
        // Logged in, the no-login child fragment is hidden and the logout entry is shown.
        assertTrue(fragment.getChildFragmentManager().findFragmentById(R.id.no_login_fragment).isHidden());
        assertTrue(fragment.getView().findViewById(R.id.user_info_logout).isShown());
        // 从未设置过推送：服务端按开回答
        assertTrue(((CompoundButton) fragment.getView().findViewById(R.id.user_info_push_setting)).isChecked());
    }

    @Test
    public void aboutFromTheUserCentreShowsTheServersDescription() throws Exception {
        openUserCentre().getView().findViewById(R.id.user_info_about).performClick();
        // The click starts AboutActivity by intent; the application shadow hands that intent back
        // so Robolectric can build the activity with it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        final AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        final TextView description = (TextView) about.findViewById(R.id.about_desc);
        // The description comes from the server, so the test waits for it.
        await(() -> description.getText().toString().contains("本地新闻客户端"));

        assertTrue(description.getText().toString().contains("本地新闻客户端，提供本地资讯、视频和生活服务。"));
        assertEquals("https://news.example/", ((TextView) about.findViewById(R.id.about_url)).getText().toString());
    }

    @Test
    public void scoreMallOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The route is expected to start DuiBaActivity, which the next line builds from the
        // started intent.
        assertTrue(Router.with(app).toPath("/user/center/score/shop"));
        Activity duiba = Robolectric.buildActivity(DuiBaActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // DuiBaActivity finishes by itself; once it is finishing, the intent it started is queued
        // for the next line.
        await(duiba::isFinishing);

        Intent intent = shadowOf(app).getNextStartedActivity();
        // Resolving through the package manager checks which declared activity the intent reaches.
        assertEquals(ShopActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // The web view loads the server's autologin URL with uid 1001 and credits=120.
        assertEquals(server.baseUrl() + "/duiba/autologin?uid=1001&credits=120",
                shadowOf((WebView) shop.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void scorePageOpensTheRulesAndATapOnTheTotalShowsTheDayScores() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Today's midnight in UTC milliseconds: integer division by the 86,400,000 ms of a day
        // drops the time of day, so 1.5 days' worth of ms (129,600,000) becomes 86,400,000.
        long today = System.currentTimeMillis() / 86400000L * 86400000L;
        // The server gets a mutable map from day to score for account 1001, holding 5 points for
        // today.
        server.user.dayScores.put("1001", new java.util.HashMap<>(java.util.Collections.singletonMap(today, 5)));
        UserCenterFragment centre = openUserCentre();
        centre.getView().findViewById(R.id.user_center_other_score_shop).performClick();
        Activity score = Robolectric.buildActivity(ScoreActivity.class, shadowOf(centre.getActivity()).getNextStartedActivity()).setup().get();
        final TextView total = (TextView) score.findViewById(R.id.score_total_score);
        // The app's shared OkHttp client; its dispatcher shows whether requests are still running.
        okhttp3.Dispatcher requests = com.selrovel.core.api.okhttp.OkHttpClientFactory.getClient().dispatcher();
        // Waits for the total to read 120 and for all running calls to end, so no late response
        // changes the page during the clicks below.
        await(() -> "120".contentEquals(total.getText()) && requests.runningCallsCount() == 0);
        // One more idle lets callbacks posted by the last responses run.
        shadowOf(Looper.getMainLooper()).idle();

        score.findViewById(R.id.score_rule).performClick();
        Intent rules = shadowOf(score).getNextStartedActivity();
        assertEquals(UserCenterBrowserActivity.class.getName(), app.getPackageManager().resolveActivity(rules, 0).activityInfo.name);
        // The rules open in the browser activity with this title extra.
        assertEquals("积分规则", rules.getStringExtra("title"));

        total.performClick();
        // Tapping the total opens a popup window, read back through the application's shadow.
        View calendar = shadowOf(app).getLatestPopupWindow().getContentView();
        // Seven children are expected in the tab layout, and the score shown is the 5 seeded for
        // today.
        assertEquals(7, ((ViewGroup) calendar.findViewById(R.id.score_tabLayout)).getChildCount());
        assertEquals("5", ((TextView) calendar.findViewById(R.id.score_calender_score)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void feedbackWithTwoImagesIsPostedAndKeptByServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/feedback"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final FragmentActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        // 从相册选两张图：加号 → 媒体选择页 → 带回两张
        pickThroughTheAddCell(activity, "start_spring.png", "start_autumn.png");

        ((EditText) activity.findViewById(R.id.feedback_input_view)).setText("夜间模式字太小");
        Taps.tap(activity.findViewById(R.id.feedback_send_view));
        // Sending ends with the feedback activity finishing, which is what the wait looks for.
        await(activity::isFinishing);

        assertEquals(1, server.user.feedbacks.size());
        assertEquals("夜间模式字太小", server.user.feedbacks.get(0).content);
        assertEquals("1001", server.user.feedbacks.get(0).account_id);
        // Each picked picture is uploaded separately, and every upload must decode to a bitmap
        // with a positive width.
        assertEquals(2, server.user.uploads.size());
        for (byte[] upload : server.user.uploads.values()) {
            assertTrue(BitmapFactory.decodeByteArray(upload, 0, upload.length).getWidth() > 0);
        }
        // The feedback stores the upload URLs joined by a comma in pick order, numbered from 1.
        assertEquals(server.baseUrl() + "/pic/upload/1.jpg," + server.baseUrl() + "/pic/upload/2.jpg",
                server.user.feedbacks.get(0).images_url);
    }

    @Test
    public void deletingTheFirstOfTwoImagesPickedOneAtATimeKeepsTheSecond() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/feedback"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        final FragmentActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        // 先选春天图，再选秋天图（新图插在最前）；删掉先选的那张，应剩秋天图
        pickThroughTheAddCell(activity, "start_spring.png");
        // Each pick goes through the add cell again, and the add cell stays the last adapter item.
        pickThroughTheAddCell(activity, "start_autumn.png");
        RecyclerView images = (RecyclerView) activity.findViewById(R.id.feedback_image_recyclerView);
        Taps.tap(images.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.feedback_item_delete));

        // Two items remain: one picture and the add cell.
        assertEquals(2, images.getAdapter().getItemCount());
        ImageView shown = (ImageView) images.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.feedback_item_imageView);
        // The shown bitmap must equal the autumn file decoded with sampling to 90 by 90; sameAs
        // compares size and pixels.
        assertTrue(((BitmapDrawable) shown.getDrawable()).getBitmap()
                .sameAs(BitmapUtils.decodeSampledBitmap(new File(app.getCacheDir(), "start_autumn.png").getPath(), 90, 90)));
    }

    /** Taps the feedback page's add cell and brings back the API server's pictures of these names from the picker. */
    private static void pickThroughTheAddCell(FragmentActivity activity, String... pictures) throws Exception {
        // The storage permission is granted before the tap that opens the picker.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView images = (RecyclerView) activity.findViewById(R.id.feedback_image_recyclerView);
        // The add cell is the last adapter item, at getItemCount() - 1.
        Taps.tap(images.findViewHolderForAdapterPosition(images.getAdapter().getItemCount() - 1).itemView);
        // The picker was started for a result; its request intent is what the answer is delivered
        // against.
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<MediaEntity> picked = new ArrayList<>();
        for (String name : pictures) {
            File file = new File(activity.getCacheDir(), name);
            // Copies the named picture from the server's resources into the cache directory;
            // Files.copy throws if the file already exists, so a name can be picked once per test.
            try (InputStream in = ApiServer.class.getResourceAsStream("/apiserver/pic/" + name)) {
                Files.copy(in, file.toPath());
            }
            picked.add(new MediaEntity(file.getPath(), null, Uri.fromFile(file), name, 0, (int) file.length()));
        }
        // The pictures come back under the key_data extra with RESULT_OK, then the main looper
        // runs what the result posted.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("key_data", picked));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void editProfileShowsTheNickNameAndPhoneNumber() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/modify/info"));
        // visible() attaches the window, so after the idle below the views have been laid out.
        Activity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.modify_nick_name, R.id.modify_phone_num}) {
            // Both fields must have been laid out with a width, not just filled.
            assertTrue(modify.findViewById(id).getWidth() > 0);
        }
        // The expected values are account 1001's stored nickname and mobile.
        assertEquals("读者小李", ((TextView) modify.findViewById(R.id.modify_nick_name)).getText().toString());
        assertEquals("13800000001", ((TextView) modify.findViewById(R.id.modify_phone_num)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void nickNameTypedInTheDialogIsSavedByOk() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/modify/info"));
        FragmentActivity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        Taps.tap(modify.findViewById(R.id.modify_user_name_container));
        // The nickname dialog is a DialogFragment found by its tag; its window's decor view holds
        // the input and buttons.
        View dialog = ((android.support.v4.app.DialogFragment) modify.getSupportFragmentManager().findFragmentByTag("modifyNickName"))
                .getDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.input_dialog_editView)).setText("读者老王");
        Taps.tap(dialog.findViewById(R.id.input_dialog_ok));
        final TextView nickName = (TextView) modify.findViewById(R.id.modify_nick_name);
        // The new name shows once the server call returns.
        await(() -> "读者老王".equals(nickName.getText().toString()));

        // The server's account holds the new name as well.
        assertEquals("读者老王", server.state.accounts.get("1001").nick_name);
        assertEquals("读者老王", nickName.getText().toString());
    }

    @Test
    public void phoneNumberIsChangedFromTheEditProfilePage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(Router.with(app).to("/user/center/modify/info"));
        Activity modify = Robolectric.buildActivity(ModifyUserInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        modify.findViewById(R.id.modify_phone_num_container).performClick();
        // Tapping the phone row starts the mobile validation activity.
        Intent toPhone = shadowOf(modify).getNextStartedActivity();
        assertEquals(ZBMobileValidateActivity.class.getName(), app.getPackageManager().resolveActivity(toPhone, 0).activityInfo.name);
        // A copy of the intent builds the activity; the original is what the result is delivered
        // against below.
        final Activity phone = Robolectric.buildActivity(ZBMobileValidateActivity.class, new Intent(toPhone)).setup().get();
        ((EditText) phone.findViewById(R.id.dt_account_text)).setText("13900000077");
        phone.findViewById(R.id.tv_sms_verification).performClick();
        // Requesting the SMS code makes the server record a code for the number, which the test
        // then reads back and types in.
        await(() -> server.login.codes.containsKey("13900000077"));
        // In the long run, typing the code and confirming only succeeds after this extra turn of
        // the main loop.
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click only after a turn of the main loop
        ((EditText) phone.findViewById(R.id.et_sms_text)).setText(server.login.codes.get("13900000077"));
        phone.findViewById(R.id.bt_confirm).performClick();
        await(phone::isFinishing);
        // The validation page's result code and intent are handed to the edit page as the answer
        // to its request.
        shadowOf(modify).receiveResult(toPhone, shadowOf(phone).getResultCode(), shadowOf(phone).getResultIntent());

        assertEquals("13900000077", ((TextView) modify.findViewById(R.id.modify_phone_num)).getText().toString());
        // The server's account has the new mobile as well.
        assertEquals("13900000077", server.state.accounts.get("1001").mobile);
    }

    /** Nothing in the app opens /user/center/invite: this opens it by its route. */
    @Test
    public void invitePageShowsTheCodeAndCountOfItsLink() {
        Application app = RuntimeEnvironment.getApplication();
        // The query carries the nickname, the invitation code and the count, and the page is
        // expected to show the code and the count.
        assertTrue(Router.with(app).to("/user/center/invite?nickName=小李&invitationCode=K7Q2&numberOfInvitations=3"));
        InviteFriendActivity activity = Robolectric.buildActivity(InviteFriendActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The view fields are read directly from the activity.
        assertEquals("K7Q2", activity.mInvitationCodeView.getText().toString());
        assertEquals("您已成功邀请3位好友", activity.mNumOfInviteView.getText().toString());
    }

    @Test
    public void serviceDotShowsForTheServersNewerVersionUntilServiceIsOpened() throws Exception {
        final View dot = openUserCentre().getView().findViewById(R.id.service_red);
        // The dot appears once the server's answer arrives.
        await(() -> dot.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, dot.getVisibility());
        ((View) dot.getParent()).findViewById(R.id.user_center_other_service).performClick();
        assertEquals(View.INVISIBLE, dot.getVisibility());

        // 已看过这一版：再打开用户中心，服务端回答后点仍不显示
        server.state.accounts.get("1001").nick_name = "读者老李";
        UserCenterFragment again = openUserCentre();
        final TextView name = (TextView) again.getView().findViewById(R.id.user_info_name);
        // Waiting for the changed name proves the server's answer has come before the dot is
        // checked.
        await(() -> "读者老李".contentEquals(name.getText()));
        assertEquals("读者老李", name.getText().toString());
        // Anything but VISIBLE passes, so INVISIBLE and GONE both count.
        assertTrue(again.getView().findViewById(R.id.service_red).getVisibility() != View.VISIBLE);
    }
}
