package com.obribex.dailyplayer;

/**
 * Listener of one player's host, kept as the tag R.id.player_tag_listener on the PlayerView's
 * parent.
 */
public interface PlayerStateListener {

    void onPlayCompleted();

    void onFullscreenChanged(boolean fullscreen);
}
