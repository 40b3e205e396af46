/*
 * Exercises PlayerView hosted in a bare Activity: starting a URL, the control bar and its
 * automatic hiding, the hand-off to FullscreenActivity, following the activity's pause, resume and
 * destroy, and the overlay shown on a mobile network. Every test goes through playUrl, which
 * builds the view and its provider and then drains the main looper so queued work has run before
 * anything is checked. Time-dependent behaviour is driven by advancing the main looper's clock
 * with idleFor rather than by real waiting.
 */
package com.obribex.dailyplayer.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obribex.dailyplayer.FullscreenActivity;
import com.obribex.dailyplayer.MediaSourceProvider;
import com.obribex.dailyplayer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerViewTest {

    /**
     * Makes a FrameLayout the activity's content, adds the PlayerView to it and sets a
     * MediaSourceProvider initialised with the same activity before starting the URL. Finally it
     * runs all pending main-looper tasks.
     */
    private PlayerView playUrl(Activity activity, String url) {
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        PlayerView playerView = new PlayerView(activity);
        parent.addView(playerView);
        MediaSourceProvider provider = new MediaSourceProvider();
        provider.init(activity);
        playerView.setPlayerHelper(provider);
        playerView.playUrl(url);
        shadowOf(Looper.getMainLooper()).idle();
        return playerView;
    }

    @Test
    public void playsUrlAndNavBarShowsPositionAndTogglesPlayPause() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = playUrl(activity, "http://localhost/video/1.mp4");

        assertEquals(3, playerView.getPlayer().b());
        assertTrue(playerView.getPlayer().c());
        // Advancing the looper clock by 5.2 seconds is what makes the position text read 00:05
        // below, while the duration text stays 00:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5200));

        // A click on the view itself is what brings up the control bar checked next.
        playerView.performClick();
        View navBar = playerView.findViewById(R.id.player_control_bar);
        assertEquals(View.VISIBLE, navBar.getVisibility());
        assertEquals("00:05", ((TextView) playerView.findViewById(R.id.player_position)).getText().toString());
        assertEquals("00:00", ((TextView) playerView.findViewById(R.id.player_duration)).getText().toString());
        // 导航栏出现时换下底部细进度条，静音按钮出现
        assertEquals(View.INVISIBLE, playerView.findViewById(R.id.player_bottom_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, playerView.findViewById(R.id.rl_mute).getVisibility());

        // The play/pause button is clicked twice, so the value of c() has to flip and then return
        // to what it was.
        playerView.findViewById(R.id.player_play_pause).performClick();
        assertFalse(playerView.getPlayer().c());
        playerView.findViewById(R.id.player_play_pause).performClick();
        assertTrue(playerView.getPlayer().c());

        // 3 秒后导航栏自动隐藏，底部进度条回来
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(View.GONE, navBar.getVisibility());
        assertEquals(View.VISIBLE, playerView.findViewById(R.id.player_bottom_progress_bar).getVisibility());
    }

    @Test
    public void fullScreenButtonOpensLandscapePlayerOfTheSameUrl() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = playUrl(activity, "http://localhost/video/4.mp4");
        playerView.performClick();
        // The full-screen button is only reached after the click above has shown the control bar.
        playerView.findViewById(R.id.player_full_screen).performClick();
        assertTrue(playerView.isFullscreen());

        // The intent the view started is used to build FullscreenActivity, so the check covers the
        // URL travelling through that intent into a new PlayerView.
        Intent intent = shadowOf(activity.getApplication()).getNextStartedActivity();
        FullscreenActivity fullscreen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The full-screen player is expected to be the first child of the window's content frame.
        PlayerView fullView = (PlayerView) ((ViewGroup) fullscreen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("http://localhost/video/4.mp4", fullView.getUrl());
        assertTrue(fullView.getPlayer().c());
        // 全屏页里不再有全屏按钮
        assertEquals(View.GONE, fullView.findViewById(R.id.player_full_screen).getVisibility());
    }

    @Test
    public void activityPauseAndResumeFollowThePlayer() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        PlayerView playerView = playUrl(controller.get(), "http://localhost/video/2.mp4");

        // Each lifecycle step of the controller is checked against the player; after destroy the
        // view must report itself released.
        controller.pause();
        assertFalse(playerView.getPlayer().c());
        controller.resume();
        assertTrue(playerView.getPlayer().c());
        controller.pause().stop().destroy();
        assertTrue(playerView.isReleased());
    }

    @Test
    public void mobileNetworkOverlayPausesUntilTheUserGoesOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView playerView = playUrl(activity, "http://localhost/video/3.mp4");

        // Makes the active network a connected mobile one and sends the connectivity broadcast;
        // idling the looper delivers it before the hint text is checked.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, ConnectivityManager.TYPE_MOBILE));
        shadowOf(Looper.getMainLooper()).idle();

        TextView hint = (TextView) playerView.findViewById(R.id.player_tv_hint);
        assertEquals(activity.getString(R.string.player_hint_mobile_network), hint.getText().toString());
        assertFalse(playerView.getPlayer().c());

        // Tapping retry on the overlay has to resume playback and hide the container that holds
        // the hint.
        playerView.findViewById(R.id.player_click_retry).performClick();
        assertTrue(playerView.getPlayer().c());
        assertEquals(View.GONE, ((View) hint.getParent()).getVisibility());
    }
}
