package com.selrovel.daily.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.storage.KeyValueStore;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;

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

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindFragmentTest {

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
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    private static List<TextView> texts(View view, List<TextView> out) {
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    @Test
    public void listsTheDiscoveryPageAndOpensATappedArticle() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FindFragment fragment = new FindFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView recycler = (RecyclerView) fragment.getView().findViewById(R.id.recycler);
        for (int i = 0; i < 500 && recycler.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);

        List<String> shown = new ArrayList<>();
        TextView article = null;
        for (TextView text : texts(recycler, new ArrayList<TextView>())) {
            shown.add(text.getText().toString());
            if (text.getText().toString().equals("地铁新线路试运行")) article = text;
        }
        // The notice banner (its first notice, tag in front, and the "more" link), then the server's articles.
        assertTrue(shown.toString(), shown.contains("公告停水通知"));
        assertTrue(shown.toString(), shown.contains("更多"));
        assertTrue(shown.toString(), shown.indexOf("西湖音乐节开幕") < shown.indexOf("地铁新线路试运行"));
        assertTrue(shown.toString(), shown.indexOf("地铁新线路试运行") < shown.indexOf("周末好去处"));

        View row = article;
        while (row.getParent() != recycler) row = (View) row.getParent();
        row.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://news.example/a/702.html", opened.getDataString());
    }
}
