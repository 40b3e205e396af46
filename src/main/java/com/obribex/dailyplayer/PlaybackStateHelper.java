package com.obribex.dailyplayer;

import com.google.android.exoplayer2.s;
import com.obribex.dailyplayer.ui.PlayerView;

/**
 * Follows the host Activity for one PlayerView (see LifecycleBinder): pausing it pauses the player
 * and remembers whether it was playing, resuming plays it again, destroying releases it.
 */
public class PlaybackStateHelper {

    private PlayerView playerView;
    private boolean playing;

    public PlaybackStateHelper(PlayerView playerView) {
        this.playerView = playerView;
    }

    public boolean getState() {
        return playing;
    }

    public void setState(boolean playing) {
        this.playing = playing;
    }

    public void onPause() {
        s player = playerView.getPlayer();
        playing = player != null && player.c();
        if (player != null) {
            player.a(false);
        }
    }

    public void onResume() {
        s player = playerView.getPlayer();
        if (player != null && playing) {
            player.a(true);
        }
    }

    public void onDestroy() {
        playerView.release();
    }
}
