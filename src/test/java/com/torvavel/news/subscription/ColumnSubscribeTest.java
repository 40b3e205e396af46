/*
 * Robolectric tests of column subscription against the in-memory ApiServer. setUp starts the
 * server as in the login tests and also resets DatabaseHolder's static session before initialising
 * it again for this test's Application; tearDown closes that database and clears the key-value
 * stores. The tests subscribe from a column card, from a column page reached by sliding a
 * local-page strip to its end, and check that a column's next page lists only its own articles.
 * find lays out a view tree tall enough to bind every row and then searches it for a visible
 * TextView with exact text. await polls while running main-loop callbacks.
 */
package com.torvavel.news.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.local.LocalFragment;
import com.selrovel.daily.local.manager.CityManager;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.bean.ColumnWidget;
import com.selrovel.daily.news.ui.holder.NewsColumnHolder;
import com.selrovel.zjxw.detailproject.nomaldetail.NewsDetailActivity;
import com.torvavel.news.subscription.detail.DetailActivity;
import com.torvavel.news.subscription.home.SubscriptionRemoteDataSource;
import com.torvavel.news.subscription.home.SubscriptionResponse;
import com.torvavel.news.subscription.more.column.ColumnResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ColumnSubscribeTest {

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
        // The static session is cleared before init, so the holder does not keep the previous
        // test's session.
        Field session = DatabaseHolder.class.getDeclaredField("session");
        session.setAccessible(true);
        session.set(null, null);
        DatabaseHolder.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Closed here because setUp opens a new database for each test.
        DatabaseHolder.getSession().getDatabase().close();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    @Test
    public void subscribeTapIsKeptAndTheNextColumnListShowsItSubscribed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout list = new FrameLayout(activity);
        activity.setContentView(list);
        NewsColumnHolder holder = new NewsColumnHolder(list);
        // Attached, so ButterKnife's click guard is re-armed for the next tests.
        list.addView(holder.itemView);
        // Column 103 is bound with a subscribe count of 0, parsed by Gson the same way server data
        // is.
        holder.bindData(new Gson().fromJson("{\"column_id\":\"103\",\"column_name\":\"红船观察\",\"subscribe_count\":0}", ColumnWidget.class));
        TextView button = holder.itemView.findViewById(R.id.tv_subscribe);

        button.performClick();
        // Polls up to 500 rounds of 10 ms for the button to read 已订阅, the subscribed text, idling
        // the main looper between rounds so the server's answer is handled.
        for (int i = 0; i < 500 && !"已订阅".contentEquals(button.getText()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("已订阅", button.getText().toString());

        // The next column list shows it subscribed.
        final List<SubscriptionResponse.DataBean> page = new ArrayList<>();
        // Only onSuccess is overridden; exe() sends the request, and the page arrives through a
        // main-loop callback, which the loop below runs.
        new SubscriptionRemoteDataSource().createFirstPageRequest(new EmptyCallback<SubscriptionResponse.DataBean>() {
            @Override
            public void onSuccess(SubscriptionResponse.DataBean data) {
                page.add(data);
            }
        }).exe();
        for (int i = 0; i < 500 && page.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The test expects column 103 at index 2 of the first page as the server serves it. A
        // count of 1, up from the 0 bound above, shows that the server counted the tap.
        ColumnResponse.DataBean.ColumnBean column = page.get(0).elements.get(2);
        assertEquals(103, column.id);
        assertTrue(column.subscribed);
        assertEquals(1, column.subscribe_count);
        // The first column is still unsubscribed, so only the tapped column changed.
        assertFalse(page.get(0).elements.get(0).subscribed);
    }

    /**
     * Gives up after about 5 s without failing, leaving the failure to the assertion that follows.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The view showing text, after laying out root tall enough to hold every row of its lists. */
    private static TextView find(View root, String text) {
        // With an exact 1080×20000 size, a RecyclerView lays out and binds every row, not only
        // those that fit a phone screen. Layout must follow measure for the rows to be created and
        // positioned.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return search(root, text);
    }

    private static TextView search(View view, String text) {
        // Views that are GONE or INVISIBLE, and everything under them, never match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact and on the whole text, and the first match in child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = search(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A finger dragging across the strip from right to left and resting before it lifts. */
    private static void slideToTheEnd(RecyclerView strip) {
        long t = SystemClock.uptimeMillis();
        // Each entry is {action, ms after down, x}. The finger goes down at x 1000, reaches 700 at
        // 10 ms and 0 at 20 ms, stays at 0 until 400 ms and lifts at 500 ms.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0, 1000}, {MotionEvent.ACTION_MOVE, 10, 700},
                {MotionEvent.ACTION_MOVE, 20, 0}, {MotionEvent.ACTION_MOVE, 400, 0}, {MotionEvent.ACTION_UP, 500, 0}};
        for (int[] move : moves) {
            // Arguments are down time, event time, action, x, y 50 and no meta state.
            MotionEvent event = MotionEvent.obtain(t, t + move[1], move[0], move[2], 50, 0);
            strip.dispatchTouchEvent(event);
            // The event is handed back to the pool after dispatch.
            event.recycle();
        }
    }

    @Test
    public void aColumnCardSlidToItsEndOpensTheColumnPageWhoseSubscribeIsKeptAndWhoseArticlesOpen() throws Exception {
        CityManager.getInstance().setCurrentCity("杭州");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        // The theme is applied before setup, so the activity is created with it.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        FragmentActivity host = controller.setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new LocalFragment()).commitNow();
        final View list = host.findViewById(android.R.id.content);
        // LocalFragment loads its cards from the server, so the test waits for the card title to
        // appear.
        await(() -> find(list, "西湖观察") != null);

        // The title's grandparent is taken to be the card that holds the strip.
        View card = (View) find(list, "西湖观察").getParent().getParent();
        slideToTheEnd((RecyclerView) card.findViewById(R.id.recycler));
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(),
                host.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name);

        // The column page: its header and its articles.
        final DetailActivity page = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        final View root = page.getWindow().getDecorView();
        await(() -> find(root, "西湖游船恢复夜航") != null);
        assertTrue(find(root, "西湖观察") != null);
        assertTrue(find(root, "湖边的新鲜事，一周一览。") != null);
        // The count text must match exactly, including the two spaces.
        assertTrue(find(root, "4篇稿件  12人订阅") != null);
        assertTrue(find(root, "城市绿道全线贯通") != null);
        assertTrue(find(root, "社区食堂开进老小区") == null);

        // Subscribe there: shown as subscribed, and the server keeps it for the page opened anew.
        page.findViewById(com.torvavel.news.subscription.R.id.subscribe_container).performClick();
        // Subscribing raises the count from 12 to 13.
        await(() -> find(root, "4篇稿件  13人订阅") != null);
        assertTrue(find(root, "已订阅") != null);
        // A second page built from the same intent loads again from the server, so its subscribed
        // state must come from the server.
        final View again = Robolectric.buildActivity(DetailActivity.class, intent).setup().get().getWindow().getDecorView();
        await(() -> find(again, "4篇稿件  13人订阅") != null);
        assertTrue(find(again, "已订阅") != null);

        // An article opens its detail.
        View row = find(root, "城市绿道全线贯通");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent article = shadowOf(page).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, article).setup().get();
        final View detailRoot = detail.getWindow().getDecorView();
        // The detail page loads from the server, so the test waits for its reporter line.
        await(() -> find(detailRoot, "记者 王明") != null);

        // Back returns to the list.
        page.findViewById(com.torvavel.news.subscription.R.id.detail_back).performClick();
        // ButterKnife's click guard is re-armed for the next tests.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        // The local page's card is still shown after the column page closes.
        assertTrue(find(list, "西湖观察") != null);
    }

    @Test
    public void aColumnPagesNextPageHoldsOnlyThatColumnsArticles() throws Exception {
        // 西湖观察 (104) subscribed on its page; then 红船观察 (103), whose footer asks for the next page.
        String url = "http://www.news.example/subscription/detail?id=";
        final DetailActivity west = Robolectric.buildActivity(DetailActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url + "104"))).setup().get();
        await(() -> find(west.getWindow().getDecorView(), "西湖游船恢复夜航") != null);
        west.findViewById(com.torvavel.news.subscription.R.id.subscribe_container).performClick();
        await(() -> find(west.getWindow().getDecorView(), "已订阅") != null);

        final View red = Robolectric.buildActivity(DetailActivity.class,
                new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url + "103"))).setup().get().getWindow().getDecorView();
        // layout_no_more being visible means the footer's next-page request has been answered and
        // there are no more pages.
        await(() -> find(red, "红船精神宣讲进社区") != null
                && red.findViewById(com.selrovel.core.R.id.layout_no_more).getVisibility() == View.VISIBLE);
        assertTrue(find(red, "红船精神宣讲进社区") != null);
        // An article of column 104, which was subscribed just before, must not appear among column
        // 103's articles.
        assertTrue(find(red, "西湖游船恢复夜航") == null);
    }
}
