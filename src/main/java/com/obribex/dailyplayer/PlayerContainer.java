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
     * Shows or hides the control.
     *
     * @param visible whether it shows
     */
    void setVisible(boolean visible);

    /**
     * Whether the control shows.
     */
    boolean isVisible();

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
         * Called when the control shows or hides.
         */
        void onStateChanged(PlayerContainer container, boolean visible);
    }
}
