/*
 * Robolectric test that VideoListFragment, added with no arguments, fills its recycler from the
 * local ApiServer's video list. The test waits for an adapter, lays the recycler out at 1080 x
 * 20000 so that all rows bind, and checks that the two video titles appear in order while the live
 * item does not. setUp and tearDown give each test its own server and clear KeyValueStore's static
 * stores.
 */
package com.selrovel.daily.video.fragment;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
public class VideoListFragmentTest {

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
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Field stores = KeyValueStore.class.getDeclaredField("stores");
        stores.setAccessible(true);
        ((Map<?, ?>) stores.get(null)).clear();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    @Test
    public void videoTabShowsTheServersVideos() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The main screen's video tab: no arguments, the video list.
        VideoListFragment fragment = new VideoListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView recycler = (RecyclerView) fragment.getView().findViewById(R.id.recycler);
        // A non-null adapter is taken as the sign that the list has loaded; polling stops after
        // about 5 s.
        for (int i = 0; i < 500 && recycler.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The exact 1080 x 20000 specs make the RecyclerView bind enough rows for later items to
        // be in the view tree.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 20000);

        List<String> shown = new ArrayList<>();
        collect(recycler, shown);
        assertTrue(shown.toString(), shown.indexOf("航拍钱塘江大潮") >= 0);
        // indexOf follows child order, so this checks that the first title comes before the second
        // in the list.
        assertTrue(shown.toString(), shown.indexOf("航拍钱塘江大潮") < shown.indexOf("非遗手艺人的一天"));
        assertTrue(shown.toString(), !shown.contains("亚运场馆探访直播"));
    }
}
