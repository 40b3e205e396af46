/*
 * Robolectric tests of the detail screens, driven through Router paths against a local ApiServer:
 * articles, comments, officials, subjects, galleries, topics, red-boat articles, video and reading
 * history. setUp points AppConfig at the server, logs out, and nulls the static singletons of the
 * database holder and the reading-history classes before DatabaseHolder.init, so every test starts
 * with an empty history. In each test a path is routed, startFromRoute builds the activity from
 * the Intent the router recorded, and await polls until the server's text shows. texts lays a
 * RecyclerView out tall, textsOf walks the texts, row picks the direct child that holds a given
 * text, and send fills in and sends the open comment dialog.
 */
package com.selrovel.zjxw.detailproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import android.content.pm.PackageInfo;

import cn.torvavel.news.user.history.HistoryActivity;
import com.google.gson.JsonObject;
import com.obribex.dailyplayer.ui.PlayerView;
import com.selrovel.core.api.callback.EmptyCallback;
import com.selrovel.core.api.request.ShareNewsRequest;
import com.selrovel.core.common.biz.UserBiz;
import com.selrovel.core.domain.SessionBean;
import com.selrovel.core.domain.base.BaseData;
import com.selrovel.core.nav.Router;
import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.ui.UmengUtils.BottomDialogFragment;
import com.selrovel.core.ui.widget.dialog.CommentWindowDialog;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.core.utils.webjs.ImageBrowseActivity;
import com.selrovel.core.utils.webjs.WebJsBridge;
import com.selrovel.daily.db.DatabaseHolder;
import com.selrovel.daily.db.dao.ReadNewsDao;
import com.selrovel.daily.db.dao.ReadRecordRepository;
import com.selrovel.daily.news.ui.activity.ChannelListActivity;
import com.selrovel.daily.video.fragment.VideoListFragment;
import com.selrovel.zjxw.detailproject.comment.CommentActivity;
import com.selrovel.zjxw.detailproject.nomaldetail.NewsDetailActivity;
import com.selrovel.zjxw.detailproject.persionaldetail.PersionalDetailActivity;
import com.selrovel.zjxw.detailproject.photodetail.AtlasDetailActivity;
import com.selrovel.zjxw.detailproject.persionaldetail.PersionalListActivity;
import com.selrovel.zjxw.detailproject.redBoat.RedBoatActivity;
import com.selrovel.zjxw.detailproject.subject.SpecialActivity;
import com.selrovel.zjxw.detailproject.topic.ActivityTopicActivity;
import com.torvavel.news.Taps;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DetailJobsTest {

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
        // Each test starts logged out. Tests that need an account create a session on the server
        // for account 1001 and hand its id to UserBiz.
        UserBiz.get().logout();
        // 本类自己的数据库：阅读历史从空开始
        for (Class<?> c : new Class<?>[]{DatabaseHolder.class, ReadNewsDao.class, ReadRecordRepository.class}) {
            // DatabaseHolder keeps its static object in "session" and the other two classes keep
            // theirs in "instance". Clearing all three makes them be created again after init
            // instead of reusing an earlier test's.
            Field field = c.getDeclaredField(c == DatabaseHolder.class ? "session" : "instance");
            field.setAccessible(true);
            field.set(null, null);
        }
        DatabaseHolder.init(app);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    /**
     * Up to 500 checks 10 ms apart, draining the main looper each time. When time runs out it
     * returns without failing, leaving the next assertion to report the problem.
     */
    private static void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 500 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of every row of the list, laid out tall enough to hold them all. */
    private static List<String> texts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return textsOf(list);
    }

    /**
     * Unlike the collectors in the video tests, this ignores visibility, so hidden texts count
     * too; tests that care about visibility check it separately.
     */
    private static List<String> textsOf(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(textsOf(group.getChildAt(i)));
            }
        }
        return out;
    }

    /** The list's row (a direct child) that shows the given text. */
    private static View row(RecyclerView list, String text) {
        // texts is called first for its layout side effect, so rows further down are bound before
        // the list's children are searched.
        texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textsOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        // Fails with the whole text list, showing what was on screen instead.
        throw new AssertionError(text + " not in " + texts(list));
    }

    /** Writes the text in the open comment dialog and sends it. */
    private static void send(Activity activity, String text) {
        // The idle lets the dialog opened by the preceding click attach before it is looked up by
        // its tag.
        shadowOf(Looper.getMainLooper()).idle();
        CommentWindowDialog dialog = (CommentWindowDialog) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("CommentWindowDialog");
        ((EditText) dialog.getView().findViewById(com.selrovel.core.R.id.et_input_comment)).setText(text);
        dialog.getView().findViewById(com.selrovel.core.R.id.iv_send_comment).performClick();
    }

    /**
     * The router may start either an explicit or an implicit Intent. When there is a component it
     * is compared directly; otherwise the first activity resolving the Intent is compared. The
     * activity is then built from that Intent so it sees the route's data and extras.
     */
    private <T extends Activity> T startFromRoute(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent() == null
                ? app.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo.name
                : intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void articleOpenedByItsRouteShowsTheServersArticleAndHotComment() throws Exception {
        // The router's boolean result is asserted so that an unknown route fails here rather than
        // inside startFromRoute.
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=101"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("城市绿道全线贯通"));
        assertTrue(shown.contains("记者 王明"));
        assertTrue(shown.toString(), shown.contains("绿道沿线新增三处驿站"));
        assertTrue(shown.contains("周末去走走"));
        // On the article screen tv_comments_num holds the bare count, which is 1 for the single
        // seeded comment.
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_comments_num)).getText().toString());
    }

    @Test
    public void commentPostedFromTheCommentListShowsInTheList() throws Exception {
        assertTrue(Router.with(app).setExtras(new android.os.Bundle()).toPath("/detail/CommentActivity?id=101"));
        CommentActivity activity = startFromRoute(CommentActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));

        // The input bar opens CommentWindowDialog, and its input and send views are reached
        // through the dialog's getView.
        activity.findViewById(R.id.tv_comment).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        CommentWindowDialog dialog = (CommentWindowDialog) ((FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentByTag("CommentWindowDialog");
        ((EditText) dialog.getView().findViewById(com.selrovel.core.R.id.et_input_comment)).setText("驿站很方便");
        dialog.getView().findViewById(com.selrovel.core.R.id.iv_send_comment).performClick();
        await(() -> texts(list).contains("驿站很方便"));

        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("驿站很方便"));
        assertTrue(shown.toString(), shown.contains("周末去走走"));
        // This screen's count reads "2条评论": the seeded comment plus the one just sent.
        assertEquals("2条评论", ((TextView) activity.findViewById(R.id.tv_comment_num)).getText().toString());
    }

    @Test
    public void officialsPageListsEachOfficialsArticlesAndOpensAnOfficial() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/PersionalListActivity"));
        PersionalListActivity activity = startFromRoute(PersionalListActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.lv_notice);
        await(() -> texts(list).contains("李敏"));
        // The sublist, from the first official's name through the second official's title, pins
        // the exact row order: the first official's name and title, their two articles, then the
        // second official's name and title.
        assertEquals("[张华, 区长, 城市绿道全线贯通, 绿道沿线新增三处驿站, 李敏, 副区长]",
                texts(list).subList(texts(list).indexOf("张华"), texts(list).indexOf("副区长") + 1).toString());

        // The lly_reporter view of the row at adapter position 1 is clicked and must route to
        // PersionalDetailActivity.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.lly_reporter).performClick();
        PersionalDetailActivity detail = startFromRoute(PersionalDetailActivity.class);
        await(() -> "张华".equals(((TextView) detail.findViewById(R.id.tv_name)).getText().toString()));
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) detail.findViewById(R.id.viewpager);
        // Page 1 of the pager holds the official's article list. instantiateItem on a fragment
        // pager adapter returns the fragment already created for that position, so its list can be
        // read.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<String> articles = texts((RecyclerView) ((android.support.v4.app.Fragment) pager.getAdapter()
                .instantiateItem(pager, 1)).getView().findViewById(R.id.lv_notice));
        assertTrue(articles.toString(), articles.contains("城市绿道全线贯通") && articles.contains("绿道沿线新增三处驿站"));
    }

    @Test
    public void subjectPageListsTheArticlesOfTheGroupPicked() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/SpecialActivity?id=301"));
        SpecialActivity activity = startFromRoute(SpecialActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        await(() -> texts(list).contains("城市绿道全线贯通"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("城市绿道专题") && shown.contains("绿道建设…")
                && shown.contains("绿道沿线新增三处驿站"));

        // The group tabs are a RecyclerView nested inside the subject list, and tapping position 1
        // must change the articles shown.
        RecyclerView tabs = (RecyclerView) list.findViewById(R.id.recycler_tab);
        tabs.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Waits for the first group's article to disappear, then checks that the second group's
        // header and its own article are shown.
        await(() -> !texts(list).contains("城市绿道全线贯通"));
        shown = texts(list);
        assertTrue(shown.toString(), shown.contains("驿站") && shown.contains("绿道沿线新增三处驿站"));
    }

    @Test
    public void galleryOpenedByItsRouteShowsTheServersPictures() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/AtlasDetailActivity?id=201"));
        AtlasDetailActivity activity = startFromRoute(AtlasDetailActivity.class);
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        // The gallery holds three pictures, and its title and caption start on the first picture.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("秋日湖光", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("清晨的湖面起了薄雾", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        // After moving to page 1, the index reads 2, counted from one, against a total of /3, and
        // the caption follows the page.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_index)).getText().toString());
        assertEquals("/3", ((TextView) activity.findViewById(R.id.tv_tottle_num)).getText().toString());
        assertEquals("游船驶过长桥", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void activityTopicShowsItsHostAndColumnAndSubscribesTheColumn() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/ActivityTopicActivity?id=401"));
        ActivityTopicActivity activity = startFromRoute(ActivityTopicActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        await(() -> texts(list).contains("城市活动"));
        List<String> shown = texts(list);
        assertTrue(shown.toString(), shown.contains("周末湖畔音乐节") && shown.contains("主持人：李明")
                && shown.contains("嘉宾：乐队 湖光"));

        final TextView subscribe = (TextView) list.findViewById(R.id.tv_column_subscribe);
        subscribe.performClick();
        // The selected state is polled rather than read at once, because the subscribe click goes
        // through the server.
        await(() -> subscribe.isSelected());
        assertEquals("已订阅", subscribe.getText().toString());
        // 重新打开时服务端记得订阅
        assertTrue(Router.with(app).toPath("/detail/ActivityTopicActivity?id=401"));
        ActivityTopicActivity again = startFromRoute(ActivityTopicActivity.class);
        final RecyclerView list2 = (RecyclerView) again.findViewById(R.id.recycler);
        await(() -> texts(list2).contains("已订阅"));
        assertTrue(texts(list2).contains("已订阅"));
    }

    @Test
    public void redBoatArticleOpenedByItsRouteShowsTitleAndReporter() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/RedBoatActivity?id=501"));
        RedBoatActivity activity = startFromRoute(RedBoatActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("红船精神宣讲进社区"));
        assertTrue(texts(list).contains("记者 陈晨"));
        // 501 is in 红船观察: its column can be subscribed
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_top_bar_subscribe_text).getVisibility());
    }

    @Test
    public void shareFromTheArticleDetailReportsThatArticle() throws Exception {
        // A session is created on the server for account 1001, and only its id is set as the
        // client's session.
        ApiServer.Session session = server.state.newSession(server.state.accounts.get("1001"));
        UserBiz.get().setSession(JsonUtils.fromJson("{\"id\":\"" + session.id + "\"}", SessionBean.class));
        final ApiServer.Account reader = server.state.accounts.get("1001");
        // reader is the server's own Account object, so total_score can be read directly as the
        // server changes it.
        final int before = reader.total_score;
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package is registered with the shadow package manager before the article opens,
        // ahead of the share option clicked below.
        shadowOf(app.getPackageManager()).installPackage(wechat);
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=101"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("城市绿道全线贯通"));

        activity.findViewById(R.id.iv_top_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BottomDialogFragment.getInstance().getDialog().findViewById(com.selrovel.core.R.id.ll_module_core_me_wechat).performClick();
        await(() -> reader.total_score != before);
        // The expected score is the starting score plus the seeded share_score; with 10 and 5, for
        // example, it is 15, and the second report below must leave it at 15.
        int shared = before + server.state.seed.get("share_score").getAsInt();
        assertEquals(shared, reader.total_score);

        // 稿件 101 已记为分享过：再报一次不再加分
        final boolean[] done = {false};
        // The share request is called directly for article 101, and the test waits for its success
        // callback before checking the score again.
        new ShareNewsRequest(new EmptyCallback<BaseData>() {
            @Override
            public void onSuccess(BaseData data) {
                done[0] = true;
            }
        }).exe("101", "");
        await(() -> done[0]);
        assertEquals(shared, reader.total_score);
    }

    @Test
    public void replyUnderACommentReachesTheServerWithItsParentAndShows() throws Exception {
        assertTrue(Router.with(app).setExtras(new android.os.Bundle()).toPath("/detail/CommentActivity?id=101"));
        CommentActivity activity = startFromRoute(CommentActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));

        // The ly_comment_reply view in the seeded comment's row opens the dialog as a reply to
        // that comment.
        row(list, "周末去走走").findViewById(R.id.ly_comment_reply).performClick();
        send(activity, "一起去");
        await(() -> texts(list).contains("一起去"));

        View reply = row(list, "一起去");
        // The reply's row shows the parent comment's text in tv_comment_content and its source in
        // tv_comment_src, both inside the visible ly_comment block.
        assertEquals("周末去走走", ((TextView) reply.findViewById(R.id.tv_comment_content)).getText().toString());
        assertEquals("读者小李", ((TextView) reply.findViewById(R.id.tv_comment_src)).getText().toString());
        assertEquals(View.VISIBLE, reply.findViewById(R.id.ly_comment).getVisibility());
    }

    @Test
    public void deletingACommentLowersTheCount() throws Exception {
        assertTrue(Router.with(app).setExtras(new android.os.Bundle()).toPath("/detail/CommentActivity?id=101"));
        CommentActivity activity = startFromRoute(CommentActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));
        activity.findViewById(R.id.tv_comment).performClick();
        send(activity, "驿站很方便");
        // 列表加载完（含底部的加载更多）再删
        await(() -> texts(list).contains("驿站很方便")
                && list.findViewById(com.selrovel.core.R.id.layout_no_more).getVisibility() == View.VISIBLE);
        final TextView count = (TextView) activity.findViewById(R.id.tv_comment_num);
        assertEquals("2条评论", count.getText().toString());

        // tv_delete is found in the row of the comment just posted, and deleting it takes the
        // count from 2 back to 1.
        row(list, "驿站很方便").findViewById(R.id.tv_delete).performClick();
        await(() -> !texts(list).contains("驿站很方便"));
        assertEquals("1条评论", count.getText().toString());
    }

    @Test
    public void subjectPagesArticleOpensItsDetail() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/SpecialActivity?id=301"));
        SpecialActivity activity = startFromRoute(SpecialActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler);
        await(() -> texts(list).contains("绿道沿线新增三处驿站"));

        row(list, "绿道沿线新增三处驿站").performClick();
        NewsDetailActivity detail = startFromRoute(NewsDetailActivity.class);
        // The article's id travels as the id query parameter of the started Intent's data.
        assertEquals("102", detail.getIntent().getData().getQueryParameter("id"));
    }

    @Test
    public void articleReadShowsInReadingHistoryOnThatDay() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=101"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("城市绿道全线贯通"));
        // Waits until exactly one read record is stored before the history screen is opened.
        await(() -> ReadRecordRepository.getInstance().loadAll().size() == 1);

        assertTrue(Router.with(app).toPath("/user/center/history"));
        final View history = startFromRoute(HistoryActivity.class).getWindow().getDecorView();
        await(() -> textsOf(history).contains("城市绿道全线贯通"));
        // Besides the title, the history must show a line counting one article read.
        assertTrue(textsOf(history).toString(), textsOf(history).contains("阅读1篇文章"));
    }

    @Test
    public void channelNameOpensThatChannelsList() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=101"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("本地"));

        // The tv_channel_name view in the row that shows the channel opens ChannelListActivity,
        // whose page must list that channel's articles.
        row(list, "本地").findViewById(R.id.tv_channel_name).performClick();
        ChannelListActivity channel = startFromRoute(ChannelListActivity.class);
        final View page = channel.getWindow().getDecorView();
        await(() -> textsOf(page).contains("老街改造完成迎客"));
        assertTrue(textsOf(page).contains("本地"));
    }

    @Test
    public void withdrawnArticleShowsTheWithdrawnPage() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=999"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final View page = activity.findViewById(R.id.v_container);
        // For article 999 the v_container view becomes visible, holding the article's title and
        // the revoke string.
        await(() -> textsOf(page).contains("城市绿道全线贯通"));

        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(textsOf(page).contains(activity.getString(R.string.module_detail_revoke)));
    }

    @Test
    public void videoFromTheVideoTabShowsItsCoverAndPlaysAfterTheMobileNetworkHint() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new VideoListFragment()).commitNow();
        final RecyclerView videos = (RecyclerView) host.findViewById(R.id.recycler);
        // The same video list used on its own elsewhere; clicking a row must open
        // NewsDetailActivity for that video.
        await(() -> videos.getAdapter() != null);
        row(videos, "航拍钱塘江大潮").performClick();
        NewsDetailActivity detail = startFromRoute(NewsDetailActivity.class);
        final ImageView cover = (ImageView) detail.findViewById(R.id.iv_image);
        // The cover is polled because its drawable is set only after the image loads.
        await(() -> cover.getDrawable() != null);
        ViewGroup video = (ViewGroup) detail.findViewById(R.id.video_container);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals("01:35", ((TextView) detail.findViewById(R.id.tv_duration)).getText().toString());

        // 移动网络：点开始先出提示，点提示才播
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A connected mobile network is made the active one before play is tapped; the hint must
        // then show, and the last child of the video container must not be a PlayerView.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        detail.findViewById(R.id.iv_type_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_net_hint).getVisibility());
        assertFalse(video.getChildAt(video.getChildCount() - 1) instanceof PlayerView);
        detail.findViewById(R.id.ll_net_hint).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the hint is tapped, a PlayerView is the container's last child, and its player's
        // source uri must be the video's url.
        PlayerView player = (PlayerView) video.getChildAt(video.getChildCount() - 1);
        assertEquals(3, player.getPlayer().b());
        assertTrue(player.getPlayer().c());
        Object source = ReflectionHelpers.getField(player.getPlayer(), "source");
        assertEquals("https://video.example/801.mp4", ReflectionHelpers.getField(source, "uri").toString());
    }

    @Test
    public void bodyPictureTapOpensThePictureViewerAtThatPicture() throws Exception {
        // 稿件 102 的正文带两张图
        Map<String, JsonObject> articles = ReflectionHelpers.getField(server.user, "articles");
        // The article's stored JSON on the server is edited before the article is opened, so its
        // content carries two img tags pointing at the server's own pictures.
        articles.get("102").addProperty("content", "<p><img src=\"" + server.baseUrl() + "/pic/start_spring.png\"/>"
                + "<img src=\"" + server.baseUrl() + "/pic/start_autumn.png\"/></p>");
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=102"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("绿道沿线新增三处驿站"));
        WebView body = (WebView) list.findViewById(R.id.web_view);
        // The body is loaded with loadDataWithBaseURL, and its HTML must contain the call that
        // passes a tapped picture's index to the ltj bridge.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("ltj.imageBrowse(index)"));

        // 页中脚本把第二张图的点击交给 js 桥
        ((WebJsBridge) shadowOf(body).getJavascriptInterface("ltj")).imageBrowse(1);
        ImageBrowseActivity viewer = startFromRoute(ImageBrowseActivity.class);
        // The index passed is zero-based, so index 1 opens the viewer on the second of two
        // pictures and the indicator reads 2/2.
        assertEquals("2/2", ((TextView) viewer.findViewById(com.selrovel.core.R.id.indicator)).getText().toString());
    }

    @Test
    public void likeAndCollectShowOnTheirButtons() throws Exception {
        ApiServer.Session session = server.state.newSession(server.state.accounts.get("1001"));
        UserBiz.get().setSession(JsonUtils.fromJson("{\"id\":\"" + session.id + "\"}", SessionBean.class));
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=101"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("城市绿道全线贯通"));

        // The like and collect buttons are checked in the same way: click, poll until selected,
        // and compare the drawable's current state by identity.
        for (int id : new int[]{R.id.menu_prised, R.id.menu_setting}) {
            final ImageView button = (ImageView) activity.findViewById(id);
            // getCurrent returns the drawable currently shown for the view's state, so getting a
            // different object after the click shows that the selected state took effect.
            Drawable unselected = button.getDrawable().getCurrent();
            button.performClick();
            await(button::isSelected);
            assertNotSame(unselected, button.getDrawable().getCurrent());
        }
    }

    /** Opens the route with the server down: the failure view takes the content's place; with the server back, taps it. */
    private <T extends Activity> T openedWithTheServerDownThenRetried(String route, Class<T> type, int content) throws Exception {
        // With the server stopped every request fails, so the page shows its failure view and
        // v_container stays gone.
        server.stop();
        assertTrue(Router.with(app).toPath(route));
        T activity = startFromRoute(type);
        final View target = activity.findViewById(content);
        // The failure view is taken as the sibling just before the content view in the same
        // parent, and its first child is the one tapped to retry.
        final ViewGroup page = (ViewGroup) target.getParent();
        // 加载失败页占着内容的位置
        await(() -> textsOf(page).contains("加载失败，点击重试"));
        assertEquals(View.GONE, activity.findViewById(R.id.v_container).getVisibility());

        // A new server is started on a new port and the host updated before the retry tap. The
        // field is replaced, so tearDown stops the new server.
        server = new ApiServer();
        AppConfig.get().setHost("127.0.0.1:" + server.start(0));
        ((ViewGroup) page.getChildAt(page.indexOfChild(target) - 1)).getChildAt(0).performClick();
        return activity;
    }

    @Test
    public void detailLoadedWithTheServerDownShowsTheFailureViewWhoseTapAfterTheServerIsBackShowsTheArticle() throws Exception {
        NewsDetailActivity activity = openedWithTheServerDownThenRetried("/detail/NewsDetailActivity?id=101",
                NewsDetailActivity.class, R.id.rv_content);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("城市绿道全线贯通"));
        // After the retry the list is visible and the failure text has left its parent.
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(textsOf((View) list.getParent()).contains("加载失败，点击重试"));
    }

    @Test
    public void galleryLoadedWithTheServerDownShowsTheFailureViewWhoseTapAfterTheServerIsBackShowsThePictures() throws Exception {
        AtlasDetailActivity activity = openedWithTheServerDownThenRetried("/detail/AtlasDetailActivity?id=201",
                AtlasDetailActivity.class, R.id.view_pager);
        final android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) activity.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter() != null);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, pager.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.v_container).getVisibility());
        assertFalse(textsOf((View) pager.getParent()).contains("加载失败，点击重试"));
    }

    @Test
    public void deletingOnesOwnHotCommentOnTheDetailRemovesItAndLowersTheCount() throws Exception {
        assertTrue(Router.with(app).toPath("/detail/NewsDetailActivity?id=101"));
        NewsDetailActivity activity = startFromRoute(NewsDetailActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));
        activity.findViewById(R.id.tv_comment).performClick();
        send(activity, "驿站很方便");
        await(() -> texts(list).contains("驿站很方便"));
        final TextView count = (TextView) activity.findViewById(R.id.tv_comments_num);
        // On the detail screen the count is a bare number: 2 after posting, and back to 1 after
        // deleting.
        assertEquals("2", count.getText().toString());

        row(list, "驿站很方便").findViewById(R.id.tv_delete).performClick();
        await(() -> !texts(list).contains("驿站很方便"));
        assertTrue(texts(list).contains("周末去走走"));
        assertEquals("1", count.getText().toString());
    }

    @Test
    public void commentTheServerRefusesShowsItsMessage() throws Exception {
        // Article 999 makes the server refuse the comment, and the server's message must show as
        // the latest toast.
        assertTrue(Router.with(app).setExtras(new android.os.Bundle()).toPath("/detail/CommentActivity?id=999"));
        CommentActivity activity = startFromRoute(CommentActivity.class);
        activity.findViewById(R.id.tv_comment).performClick();
        send(activity, "驿站很方便");
        await(() -> "稿件不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("稿件不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void commentScreensShareOpensTheShareSheet() throws Exception {
        assertTrue(Router.with(app).setExtras(new android.os.Bundle()).toPath("/detail/CommentActivity?id=101"));
        CommentActivity activity = startFromRoute(CommentActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));

        Taps.tap(activity.findViewById(R.id.iv_top_share));
        // The share sheet is held as a single instance, which must be attached to this activity
        // and showing.
        assertSame(activity, BottomDialogFragment.getInstance().getActivity());
        assertTrue(BottomDialogFragment.getInstance().getDialog().isShowing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void likedCommentsThumbIsSelected() throws Exception {
        ApiServer.Session session = server.state.newSession(server.state.accounts.get("1001"));
        UserBiz.get().setSession(JsonUtils.fromJson("{\"id\":\"" + session.id + "\"}", SessionBean.class));
        assertTrue(Router.with(app).setExtras(new android.os.Bundle()).toPath("/detail/CommentActivity?id=101"));
        CommentActivity activity = startFromRoute(CommentActivity.class);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_content);
        await(() -> texts(list).contains("周末去走走"));

        final TextView thumb = (TextView) row(list, "周末去走走").findViewById(R.id.tv_thumb_up);
        // The left compound drawable's current state is kept before the tap and compared by
        // identity once the thumb is selected.
        Drawable unliked = thumb.getCompoundDrawables()[0].getCurrent();
        Taps.tap(thumb);
        await(thumb::isSelected);
        assertNotSame(unliked, thumb.getCompoundDrawables()[0].getCurrent());
    }
}
