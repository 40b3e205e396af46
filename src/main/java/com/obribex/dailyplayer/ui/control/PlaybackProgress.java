/*
 * Holds one snapshot of the player's position, buffered position and duration. update refreshes
 * it, and the bar controls read it, with NavBarControl also reading duration directly. It scales
 * the values onto a bar's range, formats them as text, and computes the delay before the next
 * refresh.
 */
package com.obribex.dailyplayer.ui.control;

import com.obribex.dailyplayer.util.PlayerUtils;
import com.google.android.exoplayer2.n;

public final class PlaybackProgress {

    long position;
    long bufferedPosition;
    long duration;

    public PlaybackProgress() {
        position = 0;
        bufferedPosition = 0;
        duration = 0;
    }

    public void update(n player) {
        // Zeroed first, so a null player leaves every value at zero.
        position = 0;
        bufferedPosition = 0;
        duration = 0;
        if (player != null) {
            position = player.m();
            bufferedPosition = player.n();
            duration = player.l();
        }
    }

    public int scaledPosition(int total) {
        // Rounds to the nearest whole number. A zero duration gives 0 instead of dividing by zero.
        // For example, position 30000, duration 120000 and total 1000 give 250.
        return duration == 0 ? 0 : (int) (position * total / (double) duration + 0.5f);
    }

    public int scaledBuffered(int total) {
        return duration == 0 ? 0 : (int) (bufferedPosition * total / (double) duration + 0.5f);
    }

    public String formatPosition() {
        return PlayerUtils.formatTime(position);
    }

    public String formatDuration() {
        return PlayerUtils.formatTime(duration);
    }

    public long nextUpdateDelay() {
        // The delay is the distance to the next multiple of 1000, plus 200 when that distance is
        // under 200. Position 12300 gives 700, and 12850 gives 150, then 350. A non-negative
        // position therefore yields 200 to 1000.
        long remaining = 1000 - (position % 1000);
        if (remaining < 200) {
            remaining += 200;
        }
        return remaining;
    }
}
