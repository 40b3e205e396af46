/*
 * One Robolectric test of ProgressController's player controls. The controller is built with a
 * listener that records play events in order and a full-screen listener that records each
 * landscape request, then set as the activity's content. Pause, full screen, a seek on the
 * landscape bar and the end of that seek are checked against those records, the activity's
 * requested orientation and the controller's own views.
 */
package daily.zjrb.com.daily_vr.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.utovr.player.UVMediaPlayer;

import daily.zjrb.com.daily_vr.PlayerEventListener;
import daily.zjrb.com.daily_vr.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ProgressControllerTest {

    @Test
    public void controlsPauseSeekAndGoFullScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Holds player events in the order they arrive; only pause, play, gyro and the two
        // full-screen events are recorded.
        final List<String> events = new ArrayList<>();
        PlayerEventListener listener = new PlayerEventListener() {
            public void onPaused() { events.add("paused"); }
            public void onPlaying() { events.add("playing"); }
            public void onGyroEnabled() { events.add("gyro"); }
            public void onGyroDisabled() { }
            public void onDualScreenEnabled() { }
            public void onDualScreenDisabled() { }
            public void onExitFullScreen() { events.add("exit"); }
            public void onEnterFullScreen() { events.add("enter"); }
        };
        ProgressController controller = new ProgressController(activity, new UVMediaPlayer(), activity, listener);
        final List<Boolean> landscape = new ArrayList<>();
        controller.setOnProgressControllerListener(new ProgressController.FullScreenListener() {
            public void setLandscape(boolean l) { landscape.add(l); }
            public void setControlsLocked(boolean locked) { }
        });
        activity.setContentView(controller);
        // The progress is set before any tap. The seek to 30000 later reads as 00:30, half of the
        // 01:00 given here.
        controller.updateProgress(60000, 0, 0, "01:00", "00:00");

        controller.findViewById(R.id.player_play_pause).performClick();
        // A pause in the portrait controls also checks the landscape play/pause box, so the two
        // stay in step.
        assertTrue(((CheckBox) controller.findViewById(R.id.player_l_play_pause)).isChecked());
        assertEquals("paused", events.get(0));

        controller.findViewById(R.id.player_full_screen).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(Boolean.TRUE, landscape.get(0));
        // The recording listener does not switch layouts, so the test shows the landscape layout
        // itself.
        controller.showLandscapeLayout(true);

        // 拖动横屏进度条：横屏的时间跟着变，松手后继续播放
        SeekBar landscapeSeekBar = (SeekBar) controller.findViewById(R.id.player_l_seek_bar);
        // setProgress notifies the bar's change listener, which updates the landscape position
        // text.
        landscapeSeekBar.setProgress(30000);
        assertEquals("00:30", ((TextView) controller.findViewById(R.id.player_l_position)).getText().toString());
        // Called directly because no real touch ends the seek; playback resumes, so the last event
        // is "playing".
        controller.onStopTrackingTouch(landscapeSeekBar);
        assertEquals("playing", events.get(events.size() - 1));
    }
}
