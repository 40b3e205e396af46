/*
 * Runs the guide's last page and the recommend guide fragment directly. The first test builds
 * GuideActivity with a url extra, moves to its third page and clicks whichever enter button is
 * visible, expecting the main route with the url handed on. The second seeds cached words in the
 * app_config preferences, hosts GuideRecommendFragment in a bare FragmentActivity, and checks its
 * first label and its skip button.
 */
package com.torvavel.news.launcher.guide;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.selrovel.core.utils.AppConfig;
import com.torvavel.news.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nothing in the app opens the guide pages: this runs them as they are. */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void theLastGuidePageEntersTheMainScreenWithTheLink() {
        String link = "ltj://app.news.example/detail/NewsDetailActivity?id=101";
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, new Intent().putExtra("url", link)).setup().get();
        // Creating the guide alone clears the first-launch flag.
        assertFalse(AppConfig.getInstance().isFirstLaunch());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.container);
        // Index 2 is the third page, set without smooth scroll so no animation has to run.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager keeps neighbouring pages as children too, so the enter button is chosen by
        // visibility rather than by child index.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View enter = pager.getChildAt(i).findViewById(R.id.guide_into_app);
            if (enter.getVisibility() == View.VISIBLE) enter.performClick();
        }
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals("ltj://app.news.example/launcher/main", main.getDataString());
        assertEquals(link, main.getStringExtra("url"));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void theRecommendGuideShowsTheCachedWordsAndItsSkipOpensTheMainScreen() {
        // commit writes synchronously, so the fragment reads the cached words when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_config", Context.MODE_PRIVATE).edit()
                .putString("recommend_cache", "{\"proposal_word_list\":[{\"id\":3,\"type\":1,\"content\":\"时政\"}]}").commit();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its views exist before the looper runs.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GuideRecommendFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        GridView labels = (GridView) host.findViewById(cn.torvavel.news.user.R.id.recommend_news_label_gridView);
        // getView(0, null, labels) binds the first item directly, with no layout of the grid.
        assertEquals("时政", ((TextView) labels.getAdapter().getView(0, null, labels)
                .findViewById(cn.torvavel.news.user.R.id.item_recommend_content_view)).getText().toString());

        host.findViewById(cn.torvavel.news.user.R.id.recommend_no_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Skip opens main with item=recommend in the query and finishes the host.
        assertEquals("ltj://app.news.example/launcher/main?item=recommend", shadowOf(host).getNextStartedActivity().getDataString());
        assertTrue(host.isFinishing());
    }
}
