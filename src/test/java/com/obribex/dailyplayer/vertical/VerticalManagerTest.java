/*
 * Follows a vertical video from its cover to full screen and back. VerticalManager puts the cover
 * into a host layout, and its start button launches VFullscreenActivity for a result with the URL.
 * Leaving that screen stores the reached position in MemoryStore under the URL and replaces the
 * cover's start button with a restart button. A connected Wi-Fi network is set up before anything
 * is shown.
 */
package com.obribex.dailyplayer.vertical;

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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.VFullscreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VerticalManagerTest {

    @Test
    public void coverOpensFullscreenPlayerAndBackShowsRestart() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        FrameLayout parent = new FrameLayout(host);
        host.setContentView(parent);
        String url = "http://localhost/video/v.mp4";
        // The same URL string is passed twice here and is also the key read from MemoryStore at
        // the end.
        VerticalManager.getInstance().show(host, parent, url, "竖视频", url, null);

        parent.findViewById(R.id.ll_start).performClick();
        // The launch goes through startActivityForResult, so the intent is taken from the host's
        // for-result queue and must name VFullscreenActivity and carry the URL under KEY_URL.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(VFullscreenActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra(VFullscreenActivity.KEY_URL));

        VFullscreenActivity activity = Robolectric.buildActivity(VFullscreenActivity.class, intent).setup().get();
        // 2.1 s on the looper clock puts the position at 00:02; the extra second below brings the
        // total to 3.1 s, past the 3-second point where the control bar gives way.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals("竖视频", ((TextView) activity.findViewById(R.id.tv_title_ver)).getText().toString());
        assertEquals("00:02", ((TextView) activity.findViewById(R.id.player_position)).getText().toString());
        // 3 秒后控制栏换成底部细进度条
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, activity.findViewById(R.id.player_control_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.player_bottom_progress_bar).getVisibility());

        // Back finishes the screen after about 3.1 s of looper time, so at least 3000 is expected
        // in MemoryStore for this URL.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(MemoryStore.getInt(url) >= 3000);
        // On the host's cover, the restart button must now be showing and the start button must
        // not.
        assertEquals(View.VISIBLE, parent.findViewById(R.id.ll_restart).getVisibility());
        assertFalse(parent.findViewById(R.id.ll_start).getVisibility() == View.VISIBLE);
    }
}
