/*
 * Robolectric test of VideoFragment's two tabs against a local ApiServer. shown polls until the
 * child fragment tagged with a tab's view id has a view whose recycler holds an adapter, then lays
 * out the whole fragment at a tall fixed size and collects every visible text. The test compares
 * which titles appear under the live tab and which under the video tab. tearDown stops the server
 * and empties KeyValueStore's static stores so that state does not carry over between tests.
 */
package com.selrovel.daily.video;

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
public class VideoFragmentTest {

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

    /**
     * Collects visible texts depth-first in child order; a view that is gone or invisible hides
     * its whole subtree.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /**
     * Child fragments are tagged with String.valueOf of the tab's view id, so R.id.tab_live is
     * looked up as its decimal string. The loop ends once that fragment's recycler has an adapter,
     * or after about 5 s.
     */
    private static List<String> shown(VideoFragment fragment, int tab) throws Exception {
        View page = null;
        for (int i = 0; i < 500 && (page == null || ((RecyclerView) page.findViewById(R.id.recycler)).getAdapter() == null); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            android.support.v4.app.Fragment child = fragment.getChildFragmentManager().findFragmentByTag(String.valueOf(tab));
            page = child != null ? child.getView() : null;
        }
        // The whole fragment is collected, not just the tab's page, so the absence checks rely on
        // the other tab's page being hidden or detached.
        View root = fragment.getView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    @Test
    public void opensOnTheLiveListAndTheVideoTabShowsTheVideos() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment fragment = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        List<String> live = shown(fragment, R.id.tab_live);
        assertTrue(live.toString(), live.contains("亚运场馆探访直播"));
        assertTrue(live.toString(), !live.contains("航拍钱塘江大潮"));

        // Clicking the tab view switches pages, and shown then waits for the video tab's child
        // fragment.
        fragment.getView().findViewById(R.id.tab_video).performClick();
        List<String> video = shown(fragment, R.id.tab_video);
        assertTrue(video.toString(), video.contains("航拍钱塘江大潮"));
        assertTrue(video.toString(), !video.contains("亚运场馆探访直播"));
    }
}
