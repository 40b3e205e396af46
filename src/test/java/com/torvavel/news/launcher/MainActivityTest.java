/*
 * Drives the launcher's main screen under Robolectric against a local ApiServer, opening it the
 * way the splash route does, and checks its bottom tabs, top bar, red dot, analytics upload,
 * channel loading and recommended words. The start method points AppConfig at the server, clears
 * static SDK state and reruns the application's onCreate. It then builds whichever activity the
 * main route resolves to. The stop method waits for open requests, stops the server and clears
 * static singletons and flags so the next test starts fresh. waitFor and settle pump the main
 * looper while OkHttp calls run on their own threads, and texts, collect and find read the view
 * tree after laying it out.
 */
package com.torvavel.news.launcher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.daily.news.HomeFragment;
import com.selrovel.daily.news.ui.fragment.RandomPictureNativeFragment;
import com.selrovel.daily.news.ui.fragment.RecommendFragment;
import com.selrovel.daily.news.ui.activity.ManageChannelActivity;
import com.selrovel.daily.news.ui.activity.SearchActivity;
import com.torvavel.news.widget.DailyBottomNavigationView;

import cn.torvavel.news.user.home.UserCenterFragment;
import cn.torvavel.news.user.recommend.RecommendActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer server;
    /**
     * Holds the activity's lifecycle so tests can pause, stop, destroy or save its state later;
     * main is the same activity, cast.
     */
    private ActivityController<? extends Activity> controller;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        // start(0) lets the server take a free port; the port it returns is joined to the loopback
        // address with no scheme, and https is turned off next so requests go over plain http.
        AppConfig.getInstance().setHost("127.0.0.1:" + server.start(0));
        AppConfig.getInstance().setOpenHttps(false);
        // The app starts again with this host set, as on a device the start after the debug host was set:
        // the TA SDK, started with the app, uploads to this test's server
        forgetTheTaSdk();
        // onCreate runs again only after the host is set, so whatever the application starts up
        // reads this test's server.
        RuntimeEnvironment.getApplication().onCreate();
        // 闪屏页的路由打开首页
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ltj://app.news.example/launcher/main"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The route is resolved through the package manager rather than naming MainActivity, so
        // the manifest's intent filter is exercised; if nothing claims the route, resolveActivity
        // yields null and this line throws.
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        controller = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
        // Throws ClassCastException if the route resolves to any activity other than MainActivity.
        main = (MainActivity) controller.get();
    }

    /**
     * Resets two static fields by reflection: the TA controller's service to null and the
     * analytics initialized flag to false, so the next onCreate starts both again; a renamed field
     * throws NoSuchFieldException and fails setup.
     */
    private static void forgetTheTaSdk() throws Exception {
        java.lang.reflect.Field tracker = com.calbedor.tasdk.main.TAController.class.getDeclaredField("sTAService");
        tracker.setAccessible(true);
        tracker.set(null, null);
        java.lang.reflect.Field initialized = cn.torvavel.news.analytics.Analytics.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.set(null, false);
    }

    @After
    public void stop() throws Exception {
        // the requests of this test end first: one answered after the reset below could start a session init
        // on its own thread whose answer is lost with the reset main looper, leaving initRunning set
        settle();
        // Stopped only after settle, so no request is still in flight against a closed port.
        server.stop();
        // The TA SDK was started for this test's server: later tests start afresh,
        forgetTheTaSdk();
        // and the home tab's channels are loaded afresh
        forgetTheHomeTabsChannels();
        // a session init that answers after the test's end is lost with the reset main looper: later tests start one afresh
        java.lang.reflect.Field init = com.selrovel.core.api.request.SessionInitRequest.class.getDeclaredField("initRunning");
        init.setAccessible(true);
        init.set(null, false);
        java.lang.reflect.Field waiting = com.selrovel.core.api.request.SessionInitRequest.class.getDeclaredField("pendingCallbacks");
        waiting.setAccessible(true);
        ((java.util.Set<?>) waiting.get(null)).clear();
    }

    /** Neither the channel manager nor the database keeps the home tab's channels. */
    private static void forgetTheHomeTabsChannels() throws Exception {
        java.lang.reflect.Field channels = com.selrovel.daily.news.channel2.ChannelManager.class.getDeclaredField("instance");
        channels.setAccessible(true);
        // Nulling the singleton makes the next ChannelManager use build a new, empty one.
        channels.set(null, null);
        // The delete below must come after that save, or the saved channels would survive into the
        // next test; a save slower than 200 ms would land after the delete.
        Thread.sleep(200); // the home tab saves its channels on an io thread
        new com.selrovel.daily.db.dao.ChannelDao().deleteAll();
    }

    @Test
    public void opensWithFiveTabsAndTheServersChannels() throws Exception {
        DailyBottomNavigationView navigation = (DailyBottomNavigationView) main.findViewById(R.id.daily_bottom_navigation_view);
        String[] titles = {"首页", "本地", "视频", "随手拍", "我的"};
        for (int i = 0; i < titles.length; i++) {
            // Items are read in index order, so index 0 must be 首页 and index 4 我的; later tests
            // click by these indexes.
            assertEquals(titles[i], ((TextView) navigation.getItemView(i)).getText().toString());
        }
        assertTrue(navigation.getItemView(0).isSelected());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        TabLayout channels = home.getView().findViewById(com.selrovel.daily.news.R.id.tab_layout);
        // Index 1 is read next, so the wait needs at least two tabs, which only the server's
        // channel list can bring.
        waitFor(() -> channels.getTabCount() > 1);
        assertEquals("要闻", channels.getTabAt(1).getText().toString());
    }

    @Test
    public void plusOnAHomeTabWithoutChannelsOpensChannelManagement() throws Exception {
        // Every channel-list request now fails with status 500, so the next start gets no channels
        // from the server.
        server.handle("/api/app_nav/list", c -> { throw new ApiServer.ApiException(500, "down"); });
        // the next start has no channels: none kept from this one, none from the server
        settle();
        forgetTheHomeTabsChannels();
        // A second MainActivity on the same intent; the first stays alive, and only the new one's
        // home tab is checked.
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        settle();
        HomeFragment home = (HomeFragment) next.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        home.getView().findViewById(com.selrovel.daily.news.R.id.iv_plus).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ManageChannelActivity.class.getName(),
                next.getPackageManager().resolveActivity(shadowOf(next).getNextStartedActivity(), 0).activityInfo.name);
    }

    @Test
    public void mineTabShowsUserCentreAndHidesTopBar() throws Exception {
        DailyBottomNavigationView navigation = (DailyBottomNavigationView) main.findViewById(R.id.daily_bottom_navigation_view);
        // Index 4 is the tab titled 我的.
        navigation.getItemView(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag(UserCenterFragment.class.getName());
        assertTrue(mine.isVisible());
        // The home fragment stays added but hidden, so switching back keeps its state.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isHidden());
        assertEquals(View.GONE, main.findViewById(R.id.title_view_container).getVisibility());
    }

    @Test
    public void restoredOnTheMineTabKeepsTheTopBarHidden() {
        ((DailyBottomNavigationView) main.findViewById(R.id.daily_bottom_navigation_view)).getItemView(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // setup(state) hands the saved bundle to the new activity, so the top bar's visibility
        // must be rebuilt from saved state, with no click on the new one.
        MainActivity restored = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(state).get();
        assertEquals(View.GONE, restored.findViewById(R.id.title_view_container).getVisibility());
    }

    @Test
    public void mineInTopBarOpensTheUserCentre() throws Exception {
        main.findViewById(R.id.ll_launcher_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        String name = main.getPackageManager().resolveActivity(next, 0).activityInfo.name;
        android.support.v4.app.FragmentActivity centre = (android.support.v4.app.FragmentActivity)
                Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
        // The user centre opens in its own activity, with the fragment placed in
        // android.R.id.content.
        assertTrue(centre.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof UserCenterFragment);
        assertTrue(centre.getSupportFragmentManager().findFragmentById(android.R.id.content).isVisible());
    }

    @Test
    public void userCentreDotShowsOnTheServersNoticeAndGoesOnTap() throws Exception {
        View dot = main.findViewById(R.id.dot_mine);
        // The dot shows only after the server's notice arrives, hence the wait rather than an
        // immediate check.
        waitFor(() -> dot.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_launcher_user).performClick();
        // ButterKnife re-enables clicks on the next main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void afterMineIsTappedTheNextStartShowsNoDotUntilANewerPush() throws Exception {
        waitFor(() -> main.findViewById(R.id.dot_mine).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.ll_launcher_user).performClick();
        // The shared client's dispatcher counts calls from every activity, including the one built
        // next.
        okhttp3.Dispatcher requests = com.selrovel.core.api.okhttp.OkHttpClientFactory.getClient().dispatcher();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        // every request of the start answered
        waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, next.findViewById(R.id.dot_mine).getVisibility());

        com.google.gson.JsonObject push = new com.google.gson.JsonObject();
        // A push stamped one second after now is later than the tap, so the app should treat it as
        // newer and show the dot again.
        push.addProperty("created_at", System.currentTimeMillis() + 1000);
        // The seed is server state read on later requests, so only activities started after this
        // line see the new push.
        server.state.seed.getAsJsonArray("push_messages").add(push);
        MainActivity later = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        waitFor(() -> later.findViewById(R.id.dot_mine).getVisibility() == View.VISIBLE);
    }

    @Test
    public void tabEventsReachTheServerWhenTheAppGoesToTheBackground() throws Exception {
        DailyBottomNavigationView navigation = (DailyBottomNavigationView) main.findViewById(R.id.daily_bottom_navigation_view);
        navigation.getItemView(1).performClick();
        navigation.getItemView(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Moving the activity to stopped is what sends the tab events collected from the two
        // clicks above.
        controller.pause().stop();
        // Passes once both expected codes are among the uploaded events, in any order and with any
        // others.
        waitFor(() -> server.analytics.events.stream().filter(e -> e.has("se_code")).map(e -> e.get("se_code").getAsString())
                .collect(java.util.stream.Collectors.toList()).containsAll(Arrays.asList("100019", "100018")));
    }

    @Test
    public void afterTheMainScreenIsClosedALogoutInANewOneThrowsNothingAndTheClosedHomeTabAsksNothing() throws Exception {
        // Baseline: red-packet requests one login brings while only the first main screen is open.
        int open = redPacketsAskedOnALogin();
        // Destroyed before the next screen is built, so its home tab should stop listening for
        // logins.
        controller.pause().stop().destroy();
        MainActivity next = Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup().get();
        ((DailyBottomNavigationView) next.findViewById(R.id.daily_bottom_navigation_view)).getItemView(4).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        next.getSupportFragmentManager().findFragmentByTag(UserCenterFragment.class.getName()).getView()
                .findViewById(cn.torvavel.news.user.R.id.user_info_logout).performClick();
        // Logout completes asynchronously, so the test waits for UserBiz to report no logged-in
        // user before counting again.
        waitFor(() -> !UserBiz.get().isLoginUser());
        // the new home tab took the closed one's place
        assertEquals(open, redPacketsAskedOnALogin());
    }

    /** The red-packet requests a login brings, once every answer is in: one from each home tab listening. */
    private int redPacketsAskedOnALogin() throws Exception {
        // Settling first keeps requests left over from earlier steps out of the before count.
        settle();
        int before = server.asked.getOrDefault("/api/account/red_packet", 0);
        // Takes whichever account the map's iterator yields first; an empty account map throws
        // NoSuchElementException here.
        ApiServer.Session session = server.state.newSession(server.state.accounts.values().iterator().next());
        // Setting a session counts as a login; the JSON carries only the new session's id.
        UserBiz.get().setSession(JsonUtils.fromJson("{\"id\":\"" + session.id + "\"}", SessionBean.class));
        shadowOf(Looper.getMainLooper()).idle();
        settle();
        // Example: 3 requests before and 4 after gives 1, one home tab listening.
        return server.asked.getOrDefault("/api/account/red_packet", 0) - before;
    }

    /** Waits until every request has its answer and the main loop has handled them. */
    private static void settle() throws InterruptedException {
        okhttp3.Dispatcher requests = com.selrovel.core.api.okhttp.OkHttpClientFactory.getClient().dispatcher();
        // Both parts must hold at once: no call running or queued and no task pending on the main
        // looper.
        waitFor(() -> requests.runningCallsCount() + requests.queuedCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void searchInTopBarOpensSearch() {
        main.findViewById(R.id.launcher_search_view).performClick();
        // ButterKnife re-enables clicks on the next main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(),
                main.getPackageManager().resolveActivity(next, 0).activityInfo.name);
    }

    @Test
    public void homeOpensOnRecommendAndTheSavedWordsDecideItsArticles() throws Exception {
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        ViewPager pager = home.getView().findViewById(com.selrovel.daily.news.R.id.view_pager);
        // The recommend page is a child fragment created only once the channels arrive, so the
        // wait polls until it has a view.
        waitFor(() -> fragmentOf(home, RecommendFragment.class) != null);
        assertEquals("推荐", pager.getAdapter().getPageTitle(pager.getCurrentItem()).toString());
        RecommendFragment recommend = fragmentOf(home, RecommendFragment.class);
        View list = recommend.getView();
        // No words saved yet: the server's words to choose from
        waitFor(() -> texts(list).contains("时政"));
        assertTrue(texts(list).contains("义乌"));
        ((View) find(list, "时政").getParent()).performClick();
        // Completing saves the selected word and reloads the list with its articles.
        list.findViewById(com.selrovel.daily.news.R.id.btn_complete).performClick();
        waitFor(() -> texts(list).contains("全市重点项目集中开工"));
        assertFalse(texts(list).contains("湖畔晨景"));

        // The user centre's recommend labels (nothing in the app opens them: by their route): the saved
        // word is selected; another one replaces it
        assertTrue(Router.with(main).toPath("/user/center/recommend"));
        Intent intent = shadowOf(main).getNextStartedActivity();
        RecommendActivity labels = Robolectric.buildActivity(RecommendActivity.class, intent).setup().get();
        GridView news = (GridView) labels.findViewById(cn.torvavel.news.user.R.id.recommend_news_label_gridView);
        waitFor(() -> news.getAdapter() != null);
        // Called only for its layout side effect: the grid creates its item views, which find then
        // searches.
        texts(news);
        assertTrue(find(news, "时政").isSelected());
        // Positions passed here must match the item positions in the grid: 0 for 时政, which is
        // deselected, and 2 for 摄影, which is selected.
        news.performItemClick(find(news, "时政"), 0, 0);
        news.performItemClick(find(news, "摄影"), 2, 2);
        labels.findViewById(cn.torvavel.news.user.R.id.recommend_set_finish).performClick();
        waitFor(labels::isFinishing);
        // Finishing starts the main screen again with item=recommend in its query, reopening the
        // recommend page.
        assertEquals("recommend", shadowOf(labels).getNextStartedActivity().getData().getQueryParameter("item"));

        // pulled down, 推荐 shows the articles of the word now saved
        recommend.onRefresh();
        waitFor(() -> texts(list).contains("湖畔晨景"));
        assertFalse(texts(list).contains("全市重点项目集中开工"));
    }

    @Test
    public void randomPictureTabShowsTheServersPicturesAndPagesOn() throws Exception {
        DailyBottomNavigationView navigation = (DailyBottomNavigationView) main.findViewById(R.id.daily_bottom_navigation_view);
        navigation.getItemView(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View tab = main.getSupportFragmentManager().findFragmentByTag(RandomPictureNativeFragment.class.getName()).getView();
        // the pictures of every channel, then the next page, which is empty
        waitFor(() -> texts(tab).contains("已经到底了"));
        List<String> shown = texts(tab);
        assertTrue(shown.toString(), shown.contains("湖畔晨景"));
        assertTrue(shown.contains("3张"));
        assertTrue(shown.contains("商贸城夜景"));
        assertFalse(shown.contains("全市重点项目集中开工"));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragmentOf(Fragment parent, Class<T> type) {
        for (Fragment fragment : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.getView() != null) return (T) fragment;
        }
        return null;
    }

    /** The texts shown under view, laid out tall enough to hold every row of a list. */
    private static List<String> texts(View view) {
        // A fixed 1080 by 20000 exact size, tall enough that lists bind every row rather than only
        // those fitting a phone screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE, and everything under it, is skipped.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Depth-first search for the first TextView whose text matches exactly; unlike collect it
     * ignores visibility and does no layout, so callers lay out first via texts.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // At most 300 rounds of a 30 ms sleep and 100 ms of looper clock, about 9 s real and 30 s
        // simulated; the final assert fails the test if the condition never holds.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
