// Stand-in for the UtoVR panorama player (com.utovr.player.UVMediaPlayer), which no registry serves.
// It draws nothing; it keeps the play state, position, gyro and dual-screen modes and whether its
// toolbar is due to hide.
package com.utovr.player;

public class UVMediaPlayer {
    private boolean playing;
    private long positionMs;
    private boolean gyroEnabled;
    private boolean dualScreenEnabled;
    private boolean toolbarHidePending;

    public void play() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    public void setGyroEnabled(boolean enabled) {
        gyroEnabled = enabled;
    }

    public void setDualScreenEnabled(boolean enabled) {
        dualScreenEnabled = enabled;
    }

    public void hideToolbarLater() {
        toolbarHidePending = true;
    }

    public void cancelHideToolbar() {
        toolbarHidePending = false;
    }
}
