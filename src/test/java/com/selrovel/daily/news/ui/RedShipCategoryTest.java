/*
 * Robolectric tests of the red-boat channel screens, each run against a local ApiServer whose port
 * is written into AppConfig before any screen loads. A test builds a host activity or fragment,
 * polls with await until the server's data show up as text in a RecyclerView, clicks the view
 * holding a known title, and checks the Intent that the shadow activity recorded. Some tests then
 * build the started activity from that same Intent and keep going. texts lays a view out at a
 * fixed tall size so that every row is bound, collect gathers visible TextView texts depth-first,
 * and find returns the first TextView whose text matches exactly.
 */
package com.selrovel.daily.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseListAdapter2;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.HomeFragment;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.DataRedShipListBean;
import com.selrovel.daily.news.bean.SeriableListBean;
import com.selrovel.daily.news.ui.activity.RedShipCategoryActvity;
import com.selrovel.daily.news.ui.activity.RedShipSingleCategoryActvity;
import com.selrovel.daily.news.ui.fragment.RedShipFragment;
import com.selrovel.zjxw.detailproject.redBoat.RedBoatActivity;
import com.torvavel.news.ZJApplication;
import com.torvavel.news.subscription.detail.DetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RedShipCategoryTest {

    /**
     * Created and started in setUp on a port the OS picks, and stopped in tearDown, so each test
     * talks to its own server state.
     */
    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // AppUtils and AppConfig are initialised with this test's Application before the host is
        // set; the host and HTTPS settings then send every request to the local server.
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        server = new ApiServer();
        AppConfig.get().setHost("127.0.0.1:" + server.start(0));
        AppConfig.get().setOpenHttps(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Polls done up to 300 times, sleeping 10 ms and draining the main looper between checks so
     * that callbacks posted to the main thread can run. done is checked before the first sleep.
     * After about 3 s the loop gives up without failing, which leaves the next assertion to report
     * the problem.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 300 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts shown under view, laid out tall enough to hold every row of a list. */
    private static List<String> texts(View view) {
        // The exact 1080 x 20000 size makes a RecyclerView bind far more rows than a real screen
        // would, so texts near the end of a list are found as well.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so a text counts only while it is
        // shown.
        if (view.getVisibility() != View.VISIBLE) return;
        // TextView subclasses are treated as leaves, and ViewGroups are walked in child order, so
        // the result follows the order of the view tree.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Unlike collect, this does not check visibility. It returns null when no TextView matches, so
     * the getParent calls on its result throw if the text never appeared.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    @Config(application = ZJApplication.class)
    public void redBoatTabOnTheHomeTabListsItsArticlesAndOpensOne() throws Exception {
        // The launcher deep link is resolved through the package manager to find the main
        // activity's class, and that activity is then built with the same Intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("ltj://app.news.example/launcher/main")).setPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        FragmentActivity main = (FragmentActivity) Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
        // The home fragment is looked up using its class name as the tag.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        final TabLayout tabs = home.getView().findViewById(R.id.tab_layout);
        // The tabs come from the server; waiting for more than three of them means the channel
        // list has loaded before the 红船 tab is searched for.
        await(() -> tabs.getTabCount() > 3);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Every tab whose text matches is selected, with no break, so if there are duplicates
            // the last one wins.
            if ("红船".equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
        }
        // One idle lets the tab selection attach its child fragment before the child fragment
        // manager is searched.
        shadowOf(Looper.getMainLooper()).idle();
        RedShipFragment redBoat = null;
        for (Fragment fragment : home.getChildFragmentManager().getFragments()) {
            if (fragment instanceof RedShipFragment) redBoat = (RedShipFragment) fragment;
        }
        // redBoat is still null here, and this line throws, if no RedShipFragment was attached by
        // the selection.
        final View list = redBoat.getView().findViewById(R.id.recycler);
        await(() -> texts(list).contains("红船精神宣讲进社区"));

        ((View) find(list, "红船精神宣讲进社区").getParent()).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        // Resolving the started Intent through the package manager checks which activity its route
        // reaches, and the article id 501 must travel as the id query parameter.
        assertEquals(RedBoatActivity.class.getName(), app.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        assertEquals("501", opened.getData().getQueryParameter("id"));
    }

    @Test
    public void aCategoryOfTheRedBoatChannelOpensItsPageWithTheServersColumns() throws Exception {
        // A bare FragmentActivity hosts the fragment in android.R.id.content, and commitNow makes
        // getView non-null straight away.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new RedShipFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final View list = fragment.getView().findViewById(R.id.recycler);
        await(() -> texts(list).contains("乡村"));

        ((View) find(list, "乡村").getParent()).performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(RedShipSingleCategoryActvity.class.getName(),
                app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // The category page is built from the exact Intent the click started, so it receives
        // whatever extras the fragment put in for that category.
        RedShipSingleCategoryActvity page = Robolectric.buildActivity(RedShipSingleCategoryActvity.class, intent).setup().get();
        final View columns = page.findViewById(R.id.recycler);
        // The test waits for one column title, then requires a second title to be present and a
        // third to be absent, so the page lists only this category's columns. The category name
        // must also appear somewhere in the window.
        await(() -> texts(columns).contains("城市新闻"));
        List<String> shown = texts(columns);
        assertTrue(shown.toString(), shown.contains("高原文旅"));
        assertFalse(shown.contains("红船观察"));
        assertTrue(texts(page.getWindow().getDecorView()).contains("乡村"));
    }

    @Test
    public void moreInTheRedBoatChannelOpensAllCategories() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new RedShipFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final View list = fragment.getView().findViewById(R.id.recycler);
        await(() -> texts(list).contains("更多"));

        ((View) find(list, "更多").getParent()).performClick();
        // Draining the main looper lets any work posted by the click finish before the started
        // Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(host).getNextStartedActivity();
        RedShipCategoryActvity page = Robolectric.buildActivity(RedShipCategoryActvity.class, intent).setup().get();
        // Only a single idle separates setup from reading the list; there is no polling in this
        // test.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = texts(page.findViewById(R.id.recycler));
        assertTrue(shown.toString(), shown.contains("城市"));
        assertTrue(shown.contains("党建"));
    }

    @Test
    public void aRedBoatColumnPageShowsItsHeaderAndArticlesAndItsSubscribingReloadsTheCategory() throws Exception {
        // Category 11 is opened through the router with a hand-built ClassListBean; see
        // openCategory.
        RedShipSingleCategoryActvity category = openCategory(11, "党建");
        final RecyclerView columns = (RecyclerView) category.findViewById(R.id.recycler);
        await(() -> texts(columns).contains("红船观察"));
        // This keeps the adapter's current item list object. A reload is detected later by
        // identity rather than content, because the same column comes back after the reload.
        final List<?> shown = ((BaseListAdapter2<?>) columns.getAdapter()).getItems();

        // The column title starts DetailActivity for a result, and the recorded request is reused
        // below to hand the result back.
        find(columns, "红船观察").performClick();
        ShadowActivity.IntentForResult opened = shadowOf(category).getNextStartedActivityForResult();
        // Copying the recorded Intent gives the detail page its own instance to start from.
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class, new Intent(opened.intent)).setup().get();
        final View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("红船精神宣讲进社区"));
        assertTrue(texts(root).contains("红船精神的基层故事。"));
        // The subscriber count must read 0 before the click and 1 once the server has answered the
        // subscribe request.
        assertTrue(texts(root).contains("1篇稿件  0人订阅"));
        page.findViewById(com.torvavel.news.subscription.R.id.subscribe_container).performClick();
        await(() -> texts(root).contains("1篇稿件  1人订阅"));
        assertTrue(texts(root).contains("已订阅"));
        // finish followed by receiveResult does what the platform would do: the detail page's
        // result code and Intent are delivered to the category activity's onActivityResult,
        // matched by the original request Intent.
        page.finish();
        shadowOf(category).receiveResult(opened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());

        // This passes only once the adapter holds a different list object, meaning the category
        // has reloaded its columns.
        await(() -> ((BaseListAdapter2<?>) columns.getAdapter()).getItems() != shown);
        assertTrue(((BaseListAdapter2<?>) columns.getAdapter()).getItems() != shown);
        assertTrue(texts(columns).contains("红船观察"));
    }

    @Test
    public void aRedBoatColumnPageListsItsOwnArticles() throws Exception {
        RedShipSingleCategoryActvity category = openCategory(12, "乡村");
        final View columns = category.findViewById(R.id.recycler);
        await(() -> texts(columns).contains("城市新闻"));
        find(columns, "城市新闻").performClick();
        DetailActivity page = Robolectric.buildActivity(DetailActivity.class,
                new Intent(shadowOf(category).getNextStartedActivityForResult().intent)).setup().get();
        final View root = page.getWindow().getDecorView();
        await(() -> texts(root).contains("农家书屋添新书"));
        List<String> shown = texts(root);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("环村公路全线通车", "文化礼堂周周有电影", "3篇稿件  340人订阅")));
        assertFalse(shown.contains("高原湖泊迎来候鸟"));
    }

    /**
     * Builds a ClassListBean with the given id and name, puts it under the extra "data", and
     * routes by path. The router starts the activity from the application, so the Intent is read
     * from the application's shadow and then used to build the page.
     */
    private RedShipSingleCategoryActvity openCategory(int id, String name) {
        DataRedShipListBean.ClassListBean bean = new DataRedShipListBean.ClassListBean();
        bean.setClass_id(id);
        bean.setClass_name(name);
        Bundle extras = new Bundle();
        extras.putSerializable("data", bean);
        Router.with(app).setExtras(extras).to("/news/RedShipSingleCategoryActvity");
        return Robolectric.buildActivity(RedShipSingleCategoryActvity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aCategoryWithoutColumnsShowsNoData() throws Exception {
        RedShipSingleCategoryActvity page = openCategory(13, "文旅");
        final View columns = page.findViewById(R.id.recycler);
        // For category 13 the 暂无数据 text must appear inside the recycler itself.
        await(() -> texts(columns).contains("暂无数据"));
        assertTrue(texts(columns).contains("暂无数据"));
    }

    @Test
    public void allCategoriesShowsTheGridAndTheSubscriptionEntryOpensTheUpdates() {
        // Five categories are built locally. Each id comes from the list size before its add, so
        // the ids are 1 to 5, and only the first category has isSubscribe set.
        SeriableListBean list = new SeriableListBean();
        list.classListBeans = new ArrayList<>();
        for (String name : new String[]{"订阅动态", "党建", "乡村", "文旅", "教育"}) {
            DataRedShipListBean.ClassListBean bean = new DataRedShipListBean.ClassListBean();
            bean.setClass_id(list.classListBeans.size() + 1);
            bean.setClass_name(name);
            bean.isSubscribe = "订阅动态".equals(name);
            list.classListBeans.add(bean);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("data", list);
        // The full list travels in the extra, and the grid is read after one idle with no polling.
        Router.with(app).setExtras(extras).to("/news/RedShipCategoryActvity");
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RedShipCategoryActvity.class.getName(),
                app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        RedShipCategoryActvity activity = Robolectric.buildActivity(RedShipCategoryActvity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
        // Child index 3 is read as the fourth category, 文旅, which relies on the grid's children
        // being in adapter order starting at position 0.
        assertEquals(5, grid.getAdapter().getItemCount());
        assertEquals("文旅", ((TextView) grid.getChildAt(3).findViewById(R.id.tv_title)).getText().toString());

        // The subscription entry opens the collection page on its updates.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The entry flagged isSubscribe must start an Intent whose data path is the collection
        // page and whose boolean extra dymic is true.
        assertEquals("/user/center/my/collect", opened.getData().getPath());
        assertEquals(true, opened.getExtras().getBoolean("dymic"));
    }
}
