package com.obribex.dailyplayer;

import android.content.Context;
import android.view.View;

import com.obribex.dailyplayer.ui.PlayerView;
import com.google.android.exoplayer2.s;

/**
 * Player container
 *
 */

public interface PlayerContainer {

    /**
     * Get context.
     *
     * @return the context
     */
    Context getContext();

    /**
     * Get player view.
     *
     * @return the player view
     */
    PlayerView getPlayerView();

    /**
     * Gets view.
     *
     * @return the view
     */
    View getView();

    /**
     * Sets whether playback starts automatically.
     *
     * @param autoPlay the auto play
     */
    void setAutoPlay(boolean autoPlay);

    /**
     * Whether the player is playing.
     */
    boolean isPlaying();

    /**
     * Sets the container listener.
     *
     * @param listener the listener
     */
    void setListener(ContainerListener listener);

    /**
     * Gets the container listener.
     *
     * @return the listener
     */
    ContainerListener getListener();

    /**
     * Sets the overlay view.
     */
    void setOverlay(View overlayView);

    /**
     * Returns the container's player, of the same type s that VFullscreenActivity keeps in its
     * player field.
     */
    s getPlayer();

    /**
     * Container callback listener.
     */
    interface ContainerListener {
        /**
         * On play state changed.
         */
        void onStateChanged(PlayerContainer container, boolean disableListener);
    }
}
