package com.obribex.dailyplayer;

import com.obribex.dailyplayer.ui.PlayerView;

/**
 * Player Lifecycle Callback.
 *
 */

public interface PlayerLifecycleListener {

    /**
     * @param playerView the current player view
     */
    void onPlayerAttached(PlayerView playerView);

    /**
     * @param hasStartFrame True has been rendered
     * @param playerView    the current player view
     */
    void onVisibilityChanged(boolean hasStartFrame, PlayerView playerView);

    /**
     * @param playerView the current player view
     */
    void onPlayerDetached(PlayerView playerView);

    /**
     * @param fullscreen Fullscreen current state
     * @param playerView the current player view
     */
    void onFullscreenChanged(boolean fullscreen, PlayerView playerView);
}
