/*
 * Tests that favourites, the message centre and reading history show server or database content,
 * and that the history date arrows move by one day. Setup starts a local ApiServer and logs in
 * account 1001 through UserBiz. It also nulls the database holder and the read-record singletons
 * by reflection before initialising the database again, so each test gets a fresh database. open
 * turns a route into the activity it starts, find searches a view tree for a shown TextView by its
 * text, and await polls while idling the main looper. The tests cover collecting from an article's
 * detail, the messages listed, and history rows built from stored reads.
 */
package cn.torvavel.news.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.AccountBean;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.nav.Router;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.bean.ReadNewsBean;
import com.selrovel.daily.db.bean.ReadRecord;
import com.selrovel.daily.db.dao.ReadNewsDao;
import com.selrovel.daily.db.dao.ReadRecordRepository;
import com.selrovel.zjxw.detailproject.R;
import com.torvavel.news.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

/** My favourites, the message centre and reading history, each opened through its route. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserListsTest {

    private ApiServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = new ApiServer();
        int port = server.start(0);
        AppUtils.init(app);
        AppConfig.init(app);
        AppConfig.get().setHost("127.0.0.1:" + port);
        AppConfig.get().setOpenHttps(false);
        ApiServer.Session session = server.state.newSession(server.state.accounts.get("1001"));
        session.anonymous = false;
        Gson gson = new Gson();
        UserBiz.get().setSession(gson.fromJson(gson.toJson(session), SessionBean.class));
        UserBiz.get().setAccount(gson.fromJson(gson.toJson(server.state.accounts.get("1001")), AccountBean.class));

        // Each test's own database (the detail screens record what is read): the holder and the DAO singletons start afresh.
        for (Class<?> c : new Class<?>[]{DatabaseHolder.class, ReadNewsDao.class, ReadRecordRepository.class}) {
            // DatabaseHolder keeps its state in a field named session, and the two DAOs in one
            // named instance; all are set to null so the init below builds new ones.
            Field field = c.getDeclaredField(c == DatabaseHolder.class ? "session" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        // Must come after the reset, so the holder is built afresh for this test.
        DatabaseHolder.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives up without failing after about 5 seconds (500 turns of 10 ms), idling the main looper
     * each turn; the asserts after it report a timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Activity open(String route) {
        assertTrue(Router.with(app).to(route));
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            // The activity class is whatever the package manager resolves the intent to, so any
            // route can be opened this way; an unknown class name becomes an AssertionError.
            return Robolectric.buildActivity(Class.forName(app.getPackageManager().resolveActivity(intent, 0).activityInfo.name).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Depth first, children in order: returns the first TextView that is shown and whose text
     * equals the given text, or null; isShown also needs every ancestor to be visible.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void collectAndUncollectInTheDetailShowInMyCollection() throws Exception {
        Activity detail = openDetail();
        detail.findViewById(R.id.menu_setting).performClick();
        // Collecting is taken as done once the menu view turns selected.
        await(() -> detail.findViewById(R.id.menu_setting).isSelected());

        Activity activity = open("/user/center/my/collect");
        final View root = activity.getWindow().getDecorView();
        await(() -> find(root, "城市绿道全线贯通") != null);
        View row = find(root, "城市绿道全线贯通");
        // Climbs from the title to the row that is a direct child of the RecyclerView, the view
        // that takes the item click.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The row opens article 101's detail by its URL.
        assertEquals("ltj://app.news.example/detail/NewsDetailActivity?id=101", next.getDataString());

        // 再打开详情：服务端记得已收藏；再点取消
        final Activity again = openDetail();
        // Selected on opening, before any click in this detail.
        assertTrue(again.findViewById(R.id.menu_setting).isSelected());
        again.findViewById(R.id.menu_setting).performClick();
        await(() -> !again.findViewById(R.id.menu_setting).isSelected());

        final View emptied = open("/user/center/my/collect").getWindow().getDecorView();
        // With nothing collected, the list shows its empty text.
        await(() -> find(emptied, "暂时还没有收藏") != null);
        assertTrue(find(emptied, "城市绿道全线贯通") == null);
    }

    /** Article 101's detail, once its article has come. */
    private Activity openDetail() throws Exception {
        // Waits for the article's title, so callers only click the menu once the detail has
        // loaded.
        Activity detail = open("/detail/NewsDetailActivity?id=101");
        final View root = detail.getWindow().getDecorView();
        await(() -> find(root, "城市绿道全线贯通") != null);
        return detail;
    }

    @Test
    public void messageCentreListsServerMessages() throws Exception {
        Activity activity = open("/user/center/message");
        final View root = activity.getWindow().getDecorView();
        // The first message's article title showing means the list has loaded.
        await(() -> find(root, "城市绿道全线贯通") != null);

        assertTrue(find(root, "热点推送") != null);
        assertTrue(find(root, "系统维护公告：今晚零点起暂停服务一小时") != null);
        // A notice (type 3) shows by itself: its article is not listed.
        assertTrue(find(root, "绿道沿线新增三处驿站") == null);
    }

    @Test
    public void historyListsArticlesRead() throws Exception {
        // Stores a read of article 102, then waits until the repository holds one record.
        ReadNewsDao.getInstance().insertReadNews(new ReadNewsBean.Builder().id(102).title("绿道沿线新增三处驿站")
                .url("ltj://app.news.example/detail/NewsDetailActivity?id=102"));
        await(() -> ReadRecordRepository.getInstance().loadAll().size() == 1);

        Activity activity = open("/user/center/history");
        final View root = activity.getWindow().getDecorView();
        await(() -> find(root, "绿道沿线新增三处驿站") != null);

        // The header counts one article read, and the empty text is absent.
        assertTrue(find(root, "阅读1篇文章") != null);
        assertFalse(find(root, "暂无浏览记录看看热门新闻吧!") != null);
    }

    @Test
    public void historySkipsAReadRecordWhoseArticleIsNoLongerStored() throws Exception {
        // Article 103 was read, but its stored article is gone (e.g. the cache was cleared): only its record is left.
        ReadRecordRepository.getInstance().save(ReadRecord.newBuilder().newsId(103).build());
        ReadNewsDao.getInstance().insertReadNews(new ReadNewsBean.Builder().id(102).title("绿道沿线新增三处驿站")
                .url("ltj://app.news.example/detail/NewsDetailActivity?id=102"));
        // Two records now: 103, which has no stored article, and 102.
        await(() -> ReadRecordRepository.getInstance().loadAll().size() == 2);

        final View root = open("/user/center/history").getWindow().getDecorView();
        await(() -> find(root, "绿道沿线新增三处驿站") != null);

        assertTrue(find(root, "绿道沿线新增三处驿站") != null);
        // The count is 1, so the record with no article is left out of the total too.
        assertTrue(find(root, "阅读1篇文章") != null);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void historyShowsItsDateAndTheArrowOpensTheNextDay() throws Exception {
        Activity activity = open("/user/center/history");
        TextView date = (TextView) activity.findViewById(R.id.history_date);
        java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("M月d日");
        // Month and day without padding, so the fifth of March reads 3月5日.
        String today = format.format(new java.util.Date());
        assertEquals(today, date.getText().toString());
        // The qualifiers give the screen a real size, and the date view must have been laid out.
        assertTrue(date.getWidth() > 0);

        // The left arrow goes back one day (now minus 86,400,000 ms), and the right arrow returns
        // to today.
        Taps.tap(activity.findViewById(R.id.history_left));
        assertEquals(format.format(new java.util.Date(System.currentTimeMillis() - 86400000L)), date.getText().toString());
        Taps.tap(activity.findViewById(R.id.history_right));
        assertEquals(today, date.getText().toString());
    }
}
