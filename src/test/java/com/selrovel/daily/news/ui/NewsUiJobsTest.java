/*
 * Exercises news screens end to end under Robolectric against an in-process ApiServer. It covers
 * search, a channel list through to an article detail and back to its channel, a focus picture
 * opening a subject, and the activity list's failure state. setUp and tearDown reset the static
 * database session and the KeyValueStore map around each test. texts lays a view out 20000 px
 * tall, so a RecyclerView creates rows for the whole list and not only the first screen, before
 * collect walks the visible text. await pumps the main looper while replies arrive.
 */
package com.selrovel.daily.news.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.ui.activity.ActivityListActivity;
import com.selrovel.daily.news.ui.activity.ChannelListActivity;
import com.selrovel.daily.news.ui.activity.SearchActivity;
import com.selrovel.daily.news.ui.fragment.NewsFragment;
import com.selrovel.zjxw.detailproject.nomaldetail.NewsDetailActivity;
import com.selrovel.zjxw.detailproject.subject.SpecialActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NewsUiJobsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = new ApiServer();
        int port = server.start(0);
        app = RuntimeEnvironment.getApplication();
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        UserBiz.get().logout();
        Field session = DatabaseHolder.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null);
        DatabaseHolder.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        DatabaseHolder.getSession().getDatabase().close();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Up to 500 rounds of a 10 ms sleep and a main-looper idle, about 5 s in all. It returns
     * without failing on timeout, so the following assertion reports it.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts shown under view, laid out tall enough to hold every row of a list. */
    private static List<String> texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /**
     * A TextView contributes its text and is not descended. A view that is not VISIBLE is skipped
     * along with its subtree.
     */
    private static void collect(View view, List<String> out) {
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
     * Depth-first search that returns the first TextView whose text equals text, visible or not,
     * or null when there is none.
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

    @Test
    public void searchScreenShowsHotWordsAndATappedWordsResults() throws Exception {
        // Router.with(app) starts from the application, so the started intent is read from the
        // application's shadow.
        assertTrue(Router.with(app).toPath("/news/SearchActivity"));
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);
        final SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        final View hot = activity.findViewById(R.id.flex_hot);
        await(() -> texts(hot).contains("运动会"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_hot).getVisibility());

        // Tapping a hot word runs a search for it.
        find(hot, "运动会").performClick();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        await(() -> texts(list).contains("春季运动会今日开幕"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("春季运动会今日开幕"));
        // An article that does not match the word is absent, so the list holds search results
        // rather than a default feed.
        assertFalse(shown.contains("全市重点项目集中开工"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tab_search_bar).getVisibility());
        // The tapped word also shows up among the recent searches.
        await(() -> texts(activity.findViewById(R.id.flex_lately)).contains("运动会"));
        assertTrue(texts(activity.findViewById(R.id.flex_lately)).contains("运动会"));
    }

    @Test
    public void channelListShowsTheServersArticlesPagesToTheEndAndOpensATappedArticle() throws Exception {
        // A channel bean built by hand with nav type channel and parameter 2, then passed to
        // NewsFragment.newInstance.
        ChannelBean channel = new ChannelBean();
        channel.setName("要闻");
        channel.setNav_type("channel");
        channel.setNav_parameter("2");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = NewsFragment.newInstance(channel);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recycler);
        // 已经到底了 shows at the bottom only once paging has reached the end, so waiting for it means
        // every page has loaded.
        await(() -> texts(list).contains("已经到底了"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("全市重点项目集中开工"));
        assertTrue(shown.toString(), shown.contains("春季运动会今日开幕"));
        assertTrue(shown.toString(), shown.contains("专题城市绿道专题"));
        assertFalse(shown.contains("老街改造完成迎客"));

        // The click goes to the title's great-grandparent, the article row that carries the
        // listener.
        TextView title = find(list, "全市重点项目集中开工");
        ((View) title.getParent().getParent().getParent()).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(started, 0).get(0).activityInfo.name);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started).setup().get();
        final View content = detail.findViewById(com.selrovel.zjxw.detailproject.R.id.rv_content);
        await(() -> texts(content).contains("全市重点项目集中开工"));
        // The read count comes from the server's article data.
        assertTrue(texts(content).toString(), texts(content).contains("1200阅读"));
        // Its own body, date and author, and its channel name opens the channel.
        assertTrue(texts(content).contains(DateFormat.format("yyyy-MM-dd HH:mm", 1700300000000L).toString()));
        assertTrue(texts(content).contains("记者 周强"));
        WebView body = (WebView) content.findViewById(com.selrovel.zjxw.detailproject.R.id.web_view);
        // The body reaches the WebView through loadDataWithBaseURL, and its data holds the article
        // text.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("今年第一批重点项目集中开工"));
        find(content, "要闻").performClick();
        ChannelListActivity page = Robolectric.buildActivity(ChannelListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final View channelList = page.findViewById(R.id.recycler);
        await(() -> texts(channelList).contains("春季运动会今日开幕"));
        assertTrue(texts(channelList).contains("全市重点项目集中开工"));
    }

    @Test
    public void aFocusPictureTappedInAChannelListOpensItsSubject() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("channel_id", "2");
        extras.putString("channel_name", "要闻");
        // The channel id and name travel as extras, and channel_id is repeated as a query
        // parameter in the path.
        assertTrue(Router.with(app).setExtras(extras).toPath("/news/ChannelActivity?channel_id=2"));
        ChannelListActivity page = Robolectric.buildActivity(ChannelListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        final View list = page.findViewById(R.id.recycler);
        // The subject title 专题城市绿道专题 appearing shows that the list, banner included, has loaded.
        await(() -> texts(list).contains("专题城市绿道专题"));

        ((ViewGroup) list.findViewById(R.id.banner_view)).getChildAt(0).performClick();
        // Tapping the first banner child opens SpecialActivity, which is checked by resolving the
        // started intent.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpecialActivity.class.getName(),
                app.getPackageManager().queryIntentActivities(started, 0).get(0).activityInfo.name);
    }

    /**
     * Nothing in the app opens ActivityListActivity: this opens it. Its list, /api/article/activity_list,
     * is not served by the API server replacement (nothing in the app sends it), so the page offers a retry.
     */
    @Test
    public void activityListAsksForItsListAndOffersARetry() throws Exception {
        // Built directly without an intent, so the screen uses no extras.
        final ActivityListActivity activity = Robolectric.buildActivity(ActivityListActivity.class).setup().get();
        final View content = activity.findViewById(android.R.id.content);
        await(() -> texts(content).contains("加载失败，点击重试"));
        // The title 活动 stays on screen next to the failure prompt.
        assertTrue(texts(content).toString(), texts(content).contains("活动"));
        assertTrue(texts(content).contains("加载失败，点击重试"));
    }
}
