/*
 * Drives the local tab end to end under Robolectric against an in-process ApiServer bound to a
 * free port. Each test opens LocalFragment in a bare FragmentActivity with 杭州 as the current city
 * and waits for its articles. It then taps views or feeds activity results, and checks the tabs,
 * lists and started activities. setUp must run before any app code: it points AppConfig at the
 * server, logs out, and clears DatabaseHolder's static session by reflection before init. tearDown
 * closes that database and empties KeyValueStore's static map, so state from one test does not
 * reach the next.
 */
package com.selrovel.daily.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.local.manager.CityManager;
import com.selrovel.daily.local.ui.activity.ManageCityActivity;
import com.selrovel.daily.local.ui.activity.SwitchCityActivity;
import com.selrovel.daily.news.ui.activity.LocalRecommendAllActivity;
import com.selrovel.daily.news.ui.activity.LocalRecommendListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LocalFragmentTest {

    /**
     * Started on port 0 so the system picks a free port, and AppConfig's host is set to whatever
     * port comes back.
     */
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
        UserBiz.get().logout();
        // The session is a static field that outlives a single test. It is set to null here, after
        // the previous tearDown closed its database, and before init runs for this test.
        Field session = DatabaseHolder.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null);
        DatabaseHolder.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Closes the database opened by this test's init. The next setUp nulls the static session
        // before opening another.
        DatabaseHolder.getSession().getDatabase().close();
        // KeyValueStore keeps its stores in a static map. Clearing it keeps values written in one
        // test out of the next.
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Polls done up to 500 times, sleeping 10 ms and then idling the main looper each round, so
     * callbacks posted by background work get to run. That is roughly 5 s at most. On timeout it
     * returns without failing, so the caller's next assertion is what reports it.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Appends the text of each visible TextView under view, depth first, and returns out. A view
     * that is not VISIBLE is skipped together with its whole subtree, so hidden pages and gone
     * rows add nothing.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /**
     * Reads each tab title in order. String.valueOf turns a null title into "null" rather than
     * throwing, so the list can still be compared as a string.
     */
    private static List<String> tabs(TabLayout tabLayout) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabLayout.getTabCount(); i++) out.add(String.valueOf(tabLayout.getTabAt(i).getText()));
        return out;
    }

    /**
     * Sets 杭州 as the current city before the fragment exists, so the fragment loads that city. It
     * then hosts the fragment in a plain FragmentActivity and waits until 杭州's article 老街改造完成迎客
     * has been laid out.
     */
    private LocalFragment openLocalTab() throws Exception {
        CityManager.getInstance().setCurrentCity("杭州");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is set before setup because the layout holds design-library widgets such as
        // TabLayout, which need an AppCompat theme to inflate.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity host = controller.setup().get();
        final LocalFragment fragment = new LocalFragment();
        // commitNow runs the transaction at once, so getView on the next line already returns the
        // inflated view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final View root = fragment.getView();
        // layout is applied on every poll because list rows are only created once the list has
        // been measured and laid out.
        await(() -> texts(layout(root), new ArrayList<String>()).contains("老街改造完成迎客"));
        return fragment;
    }

    @Test
    public void showsTheCurrentCitysArticlesAndAppliesASwitchedCity() throws Exception {
        LocalFragment fragment = openLocalTab();
        final View root = fragment.getView();
        final TabLayout tabLayout = (TabLayout) root.findViewById(R.id.tab_layout);

        // 杭州 gets three tabs: the city, a district and a paper. The paper is at index 2, which the
        // paper and city-manager tests rely on.
        assertEquals("[杭州, 西湖区, 杭州日报]", tabs(tabLayout).toString());
        assertTrue(texts(root, new ArrayList<String>()).toString(),
                texts(root, new ArrayList<String>()).contains("老街改造完成迎客"));

        // The city picker answers with another city: its tabs replace the old ones.
        fragment.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("local_switch_city", "宁波"));
        // Runs what the result handler posted to the main thread, so the tabs are rebuilt before
        // they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[宁波, 鄞州区]", tabs(tabLayout).toString());
        // A switched city starts again on the first tab.
        assertEquals(0, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
        // The switch is also stored in CityManager, so the new city is what the next open loads.
        assertEquals("宁波", CityManager.getInstance().getCurrentCity());
        await(() -> texts(layout(root), new ArrayList<String>()).contains("宁波港货物吞吐量创新高"));
        assertTrue(texts(root, new ArrayList<String>()).contains("宁波港货物吞吐量创新高"));

        fragment.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("local_switch_city", "义乌"));
        shadowOf(Looper.getMainLooper()).idle();
        // 义乌 has a single tab. The assertFalse below shows that the 宁波 articles were replaced
        // rather than kept alongside.
        assertEquals("[义乌]", tabs(tabLayout).toString());
        await(() -> texts(layout(root), new ArrayList<String>()).contains("义乌小商品市场迎采购高峰"));
        List<String> shown = texts(root, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("义乌小商品市场迎采购高峰"));
        assertFalse(shown.contains("宁波港货物吞吐量创新高"));
    }

    @Test
    public void aRecommendEntryOfTheCitysChannelOpensItsArticles() throws Exception {
        LocalFragment fragment = openLocalTab();
        LocalRecommendListActivity list = openRecommendList(fragment, "摄影");
        final View content = list.findViewById(R.id.recycler);
        // Waits for one of the channel's articles and then checks another. Both come from the 摄影
        // list, while the tab's own article 老街改造完成迎客 is absent.
        await(() -> texts(layout(content), new ArrayList<String>()).contains("商贸城夜景"));
        List<String> shown = texts(content, new ArrayList<String>());
        assertTrue(shown.toString(), shown.contains("湖畔晨景"));
        assertFalse(shown.contains("老街改造完成迎客"));
    }

    /** 点本地页的推荐条目，打开它的稿件列表 */
    private LocalRecommendListActivity openRecommendList(LocalFragment fragment, String name) {
        // The last TextView whose text equals name is kept. The click goes to its parent, the row
        // that holds the label.
        View entry = null;
        for (View view : views(fragment.getView())) {
            if (view instanceof TextView && ((TextView) view).getText().toString().equals(name)) entry = view;
        }
        ((View) entry.getParent()).performClick();
        // Takes the intent that the click recorded and builds the list screen from it, as if the
        // system had started it.
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(LocalRecommendListActivity.class, intent).setup().get();
    }

    /** The local tab switched to 宁波, once its picture recommends have come. */
    private LocalFragment openLocalTabOnNingbo() throws Exception {
        LocalFragment fragment = openLocalTab();
        final View root = fragment.getView();
        fragment.onActivityResult(1002, Activity.RESULT_OK, new Intent().putExtra("local_switch_city", "宁波"));
        // Waits for the 港口 tile instead of an article, since the callers test the picture
        // recommends.
        await(() -> texts(layout(root), new ArrayList<String>()).contains("港口"));
        return fragment;
    }

    @Test
    public void aCityWithPictureRecommendsShowsItsTilesAndOneOpensItsList() throws Exception {
        LocalFragment fragment = openLocalTabOnNingbo();
        // All three picture tiles of 宁波 are on screen together.
        assertTrue(texts(fragment.getView(), new ArrayList<String>()).containsAll(Arrays.asList("港口", "鄞州", "民生")));

        LocalRecommendListActivity list = openRecommendList(fragment, "鄞州");
        final View content = list.findViewById(R.id.recycler);
        await(() -> texts(layout(content), new ArrayList<String>()).contains("鄞州区启动老旧小区改造"));
        assertFalse(texts(content, new ArrayList<String>()).contains("宁波港货物吞吐量创新高"));
    }

    @Test
    public void theAllOfACitysPictureRecommendsOpensTheAllPage() throws Exception {
        LocalFragment fragment = openLocalTabOnNingbo();
        // Picks the 全部 link of the picture section by its id. openAllPage only takes a view with
        // that id that also has a click listener.
        LocalRecommendAllActivity page = openAllPage(fragment, R.id.local_pic_recommend_all);
        RecyclerView grid = (RecyclerView) layout(page.findViewById(R.id.recycler));
        // Five cells are present after a 1080x1920 layout, and one of them is 老城.
        assertEquals(5, grid.getChildCount());
        assertTrue(texts(grid, new ArrayList<String>()).contains("老城"));
    }

    @Test
    public void thePaperTabLoadsThePapersServedPage() throws Exception {
        final View root = openLocalTab().getView();
        ((ViewPager) root.findViewById(R.id.view_pager)).setCurrentItem(2);
        await(() -> root.findViewById(R.id.web_view) != null);
        String url = shadowOf((WebView) root.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The URL is the server base plus the paper's page, and a direct request to it answers
        // HTTP 200, so the page is really served.
        assertEquals(server.baseUrl() + "/paper/hzrb.html", url);
        assertEquals(200, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }

    /** 点推荐头部的"全部"（有点击的那个），打开全部页 */
    private static LocalRecommendAllActivity openAllPage(LocalFragment fragment, int allId) {
        View all = null;
        for (View view : views(fragment.getView())) {
            if (view.getId() == allId && view.hasOnClickListeners()) all = view;
        }
        all.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        return Robolectric.buildActivity(LocalRecommendAllActivity.class, intent).setup().get();
    }

    /**
     * Returns view and all of its descendants in depth-first order, visible or not. Callers filter
     * the result by id, text, visibility or size.
     */
    private static List<View> views(View view) {
        List<View> out = new ArrayList<>();
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(views(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    @Test
    public void theAllPageShowsEveryRecommendEntryAndOneOpensItsArticles() throws Exception {
        LocalFragment fragment = openLocalTab();
        LocalRecommendAllActivity page = openAllPage(fragment, R.id.local_text_recommend_all);
        RecyclerView grid = (RecyclerView) layout(page.findViewById(R.id.recycler));
        // Five entries in the text-recommend all page.
        assertEquals(5, grid.getChildCount());
        View entry = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell must have a nonzero width, which shows the grid measured its cells into
            // the 1080 px width.
            assertTrue(grid.getChildAt(i).getWidth() > 0);
            if (texts(grid.getChildAt(i), new ArrayList<String>()).contains("摄影")) entry = grid.getChildAt(i);
        }
        entry.performClick();
        // The entry's click starts from page, so the intent is read from page's shadow rather than
        // the fragment's activity.
        LocalRecommendListActivity list = Robolectric.buildActivity(LocalRecommendListActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        final View content = list.findViewById(R.id.recycler);
        await(() -> texts(layout(content), new ArrayList<String>()).contains("商贸城夜景"));
        assertTrue(texts(content, new ArrayList<String>()).contains("湖畔晨景"));
    }

    @Test
    public void plusOpensTheCityManagerAndATappedCityIsShown() throws Exception {
        LocalFragment fragment = openLocalTab();
        View root = fragment.getView();
        root.findViewById(R.id.iv_plus).performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        // The intent is resolved through the package manager, which shows it names
        // ManageCityActivity whatever form it takes.
        assertEquals(ManageCityActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
        ManageCityActivity manage = Robolectric.buildActivity(ManageCityActivity.class, intent).setup().get();
        RecyclerView recycler = (RecyclerView) manage.findViewById(R.id.recycler);
        View row = null;
        // Rows without a tv_city view are skipped. The row labelled 杭州日报 is the one tapped.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            TextView city = (TextView) recycler.getChildAt(i).findViewById(R.id.tv_city);
            if (city != null && city.getText().toString().equals("杭州日报")) row = recycler.getChildAt(i);
        }
        row.performClick();
        ShadowActivity shadow = shadowOf(manage);
        assertTrue(manage.isFinishing());
        // Robolectric's back press marks the screen finishing without calling its finish().
        manage.finish();

        // Feeds the manager's result back under request code 1001, with whatever result code and
        // intent it set. The fragment then moves the pager to index 2, the 杭州日报 tab.
        fragment.onActivityResult(1001, shadow.getResultCode(), shadow.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void aSavedCityWithoutFocusPicturesShowsTheSwitchCityLinkThatOpensThePicker() throws Exception {
        LocalFragment fragment = openLocalTab();
        View link = null;
        // The tree is laid out first. Only a switch_city view that is shown and has a height is
        // taken, so a hidden or zero-height copy with the same id is passed over.
        for (View view : views(layout(fragment.getView()))) {
            if (view.getId() == R.id.switch_city && view.isShown() && view.getHeight() > 0) link = view;
        }
        link.performClick();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(SwitchCityActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(intent, 0).get(0).activityInfo.name);
    }

    /**
     * Measures and lays out root at exactly 1080x1920 and returns it, so the call can wrap a view
     * inline. A RecyclerView creates its child rows only during layout, and this size limits how
     * many it makes.
     */
    private static View layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }
}
