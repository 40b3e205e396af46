/*
 * Tests the splash screen under Robolectric with native graphics, so loaded ad bitmaps have real
 * pixels to compare. Each test points AppConfig at a fresh ApiServer and pauses the Choreographer
 * so the countdown moves only when the looper's clock is advanced. The tests cover the first
 * launch's permission request, the IP location fallback, the current and cached ads, skip, and an
 * outside link that ends on an article. adView lets the ad fragment commit, centre samples one
 * pixel, and waitFor pumps the looper in small clock steps.
 */
package com.torvavel.news.launcher;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.selrovel.core.utils.AppConfig;
import com.selrovel.zjxw.detailproject.nomaldetail.NewsDetailActivity;
import com.torvavel.news.location.LocationManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashActivityTest {
    private static final String MAIN = "ltj://app.news.example/launcher/main";
    /**
     * Expected pixel colours of the server's two start-page pictures, compared exactly with the
     * sampled pixel.
     */
    private static final int RED = Color.rgb(209, 35, 36);
    private static final int BLUE = Color.rgb(30, 90, 200);

    private ApiServer server;

    @Before
    public void start() throws Exception {
        server = new ApiServer();
        int port = server.start(0);
        AppConfig.getInstance().setHost("127.0.0.1:" + port);
        AppConfig.getInstance().setOpenHttps(false);
        // Frames (the countdown) follow the clock only, not each idle.
        ShadowChoreographer.setPaused(true);
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void firstLaunchAsksForBothPermissionsThenShowsTheAd() throws Exception {
        // No guide has been marked shown, so this start counts as a first launch.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE),
                Arrays.asList(request.requestedPermissions));
        // The ad fragment is not added until the permission answer arrives.
        assertNull(splash.getSupportFragmentManager().findFragmentById(R.id.splash_ad_container));

        // Granting first keeps later permission checks consistent with the result passed below,
        // which is called directly since Robolectric does not answer the request on its own.
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ImageView ad = adView(splash);
        waitFor(() -> ad.getDrawable() != null);
        assertEquals(RED, centre(ad.getDrawable()));
    }

    @Test
    public void locationDeniedOnFirstLaunchLocatesByIpAndStillShowsTheAd() throws Exception {
        server.state.seed.getAsJsonObject("ip_location").addProperty("location", "宁波市");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        adView(splash);
        waitFor(() -> LocationManager.getInstance().getLocation() != null
                && "宁波市".equals(LocationManager.getInstance().getLocation().getLocation()));
    }

    @Test
    public void laterLaunchShowsTheServersCurrentAdThenMainWhenTheCountdownEnds() throws Exception {
        // Marks the launch as a later one, so no permissions are requested.
        AppConfig.getInstance().markGuideShown();
        for (JsonElement page : server.state.seed.getAsJsonArray("app_start_pages")) {
            // Flips each page's status, 0 to 1 and 1 to 0, so the page not current before becomes
            // the server's current ad, the blue one.
            page.getAsJsonObject().addProperty("status", 1 - page.getAsJsonObject().get("status").getAsInt());
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        ImageView ad = adView(splash);
        waitFor(() -> ad.getDrawable() != null);
        assertEquals(BLUE, centre(ad.getDrawable()));
        // Nothing is started while the countdown runs.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Three seconds of looper clock run the countdown out, which starts main and finishes the
        // splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MAIN, main.getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void skipLeavesForMainAtOnce() throws Exception {
        AppConfig.getInstance().markGuideShown();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        adView(splash);
        View skip = splash.findViewById(R.id.splash_circle_progress);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        skip.performClick();
        // The skip click starts main synchronously, with no idle between.
        assertEquals(MAIN, shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aFailedAdRequestShowsTheCachedAdAndItsLinkOpensOverMain() throws Exception {
        AppConfig.getInstance().markGuideShown();
        String spring = server.baseUrl() + "/pic/start_spring.png";
        // The cached list points at a picture served by this test's server, so it loads while the
        // list request fails.
        AppConfig.getInstance().setSplashAdCache("{\"app_start_page_list\":[{\"id\":1,"
                + "\"url\":\"http://www.news.example/activity/spring\",\"pic_url\":\"" + spring + "\"}]}");
        // Every start-page list request fails with status 500, leaving the cache as the only
        // source.
        server.handle("/api/app_start_page/list", call -> {
            throw new ApiServer.ApiException(500, "服务器错误");
        });
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ImageView ad = adView(splash);
        waitFor(() -> ad.getDrawable() != null);
        assertEquals(RED, centre(ad.getDrawable()));

        ad.performClick();
        // Started intents come back latest first: the link, opened over main.
        Intent link = shadowOf(splash).getNextStartedActivity();
        // The browser is compared by class-name string.
        assertEquals("com.selrovel.core.ui.activity.BrowserActivity", link.getComponent().getClassName());
        assertEquals("http://www.news.example/activity/spring", link.getDataString());
        assertEquals(MAIN, shadowOf(splash).getNextStartedActivity().getDataString());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aLinkWithAUrlOpenedFromOutsideEndsOnTheLinkedArticle() throws Exception {
        AppConfig.getInstance().markGuideShown();
        String article = "ltj://app.news.example/detail/NewsDetailActivity?id=101";
        // The article route is encoded as the url query value of the outside link.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("ltj://app.news.example/?url=" + Uri.encode(article)));
        String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name;
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(name).asSubclass(Activity.class), link).setup().get();
        ImageView ad = adView(splash);
        waitFor(() -> ad.getDrawable() != null);
        // Runs the countdown out so the splash starts main.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // Main is built from the intent the splash started, and it should start the linked article
        // itself.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(article, opened.getDataString());
        assertEquals(NewsDetailActivity.class.getName(), main.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, opened).setup().get();
        RecyclerView content = (RecyclerView) detail.findViewById(com.selrovel.zjxw.detailproject.R.id.rv_content);
        // Waits until the article's content list has at least one item from the server.
        waitFor(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 0);
    }

    private static ImageView adView(SplashActivity splash) {
        // One frame: the traversal lets the fragment's commit through.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertNotNull(splash.getSupportFragmentManager().findFragmentById(R.id.splash_ad_container));
        return (ImageView) splash.findViewById(R.id.splash_ad_view);
    }

    /**
     * Samples at one eighth of width and height, not the middle: an 800 by 1200 bitmap gives pixel
     * (100, 150); a drawable that is not a BitmapDrawable throws ClassCastException.
     */
    private static int centre(Drawable drawable) {
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 8, bitmap.getHeight() / 8);
    }

    /** Runs the main looper, its clock slowed down, while the network and Glide work. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds of 20 ms sleep and 4 ms clock give at most 2 s of looper time, short of the 3
        // s countdown, so a wait never ends the splash.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4));
        }
        assertTrue(condition.getAsBoolean());
    }
}
