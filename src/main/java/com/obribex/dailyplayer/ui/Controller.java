/*
 * Keeps the overlay controls drawn over a PlayerView in step with the attached player: navigation
 * bar, buffering indicator, error panel, bottom progress bar, mute control and mobile-network
 * hint. Player callbacks, taps on the view and visibility changes from the controls all arrive at
 * the single ComponentListener. That listener decides which overlays hide others and whether a tap
 * toggles the navigation bar. A self-reposting runnable on the view refreshes the progress display
 * while playback continues, and a connectivity receiver is registered only while a player is
 * attached. bindViews must run after the layout from getLayoutId has been inflated into the view.
 */
package com.obribex.dailyplayer.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.obribex.dailyplayer.PlayerContainer;
import com.obribex.dailyplayer.PlayerStateListener;
import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.ViewExtra;
import com.obribex.dailyplayer.util.PlaybackPositionStore;
import com.obribex.dailyplayer.util.PlayerUtils;
import com.obribex.dailyplayer.utils.NetworkUtils;
import com.obribex.dailyplayer.ui.control.ErrorControl;
import com.obribex.dailyplayer.ui.control.LoadingControl;
import com.obribex.dailyplayer.ui.control.MobileNetControl;
import com.obribex.dailyplayer.ui.control.MuteControl;
import com.obribex.dailyplayer.ui.control.NavBarControl;
import com.obribex.dailyplayer.ui.control.PlaybackProgress;
import com.obribex.dailyplayer.ui.control.ProgressBarControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.c.h;
import com.google.android.exoplayer2.m;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.s;
import com.google.android.exoplayer2.source.w;
import com.google.android.exoplayer2.t;

public class Controller {

    /**
     * Refreshes the tracker and both progress views, then reposts itself on the view. Pending
     * posts are removed first, so only one copy stays queued. Player states 1 and 4 end the loop.
     * Otherwise the delay is the tracker's value when c() is true and the state is 3, and 1000 ms
     * in every other case. Nothing happens when no player is attached.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (player != null) {
                progressTracker.update(player);
                if (navBar != null) {
                    navBar.updateProgress();
                }

                if (bottomProgressControl != null) {
                    bottomProgressControl.updateProgress();
                }
                removeProgressCallbacks();
                int playbackState = player == null ? 1 : player.b();
                if (playbackState != 1 && playbackState != 4) {
                    long delayMs;
                    if (player.c() && playbackState == 3) {
                        delayMs = progressTracker.nextUpdateDelay();
                    } else {
                        delayMs = 1000;
                    }
                    if (playerView != null) {
                        playerView.postDelayed(progressUpdater, delayMs);
                    }
                }
            }
        }
    };
    private s player;
    private ComponentListener componentListener;
    private PlayerView playerView;
    private NavBarControl navBar;
    private ErrorControl errorControl;
    private LoadingControl bufferControl;
    private ProgressBarControl bottomProgressControl;
    private MuteControl muteControl;
    private MobileNetControl mobileNetControl;
    /**
     * The last network type the receiver saw, with -1 before any broadcast. It is reset to -1 on
     * unregistering, so the first real type after registering again counts as a change.
     */
    private int networkType = -1;

    private PlaybackProgress progressTracker;
    private NetworkReceiver networkReceiver;

    /**
     * Creates every control with this controller as its owner. They have no views until bindViews
     * gives them their overlays.
     */
    public Controller(PlayerView playerView) {
        this.playerView = playerView;
        componentListener = new ComponentListener();
        navBar = new NavBarControl(this);
        errorControl = new ErrorControl(this);
        bufferControl = new LoadingControl(this);
        bottomProgressControl = new ProgressBarControl(this);
        muteControl = new MuteControl(this);
        mobileNetControl = new MobileNetControl(this);
        progressTracker = new PlaybackProgress();
    }

    @LayoutRes
    public int getLayoutId() {
        return R.layout.module_player_layout_controller;
    }

    /**
     * Each overlay is looked up by id inside playerView, so the controller layout must already be
     * inflated. The bottom progress bar and mute control get no listener here, so their visibility
     * changes never reach onStateChanged.
     */
    public void bindViews() {
        bufferControl.setOverlay(PlayerUtils.findView(playerView, R.id.player_buffer_progress));
        navBar.setOverlay(PlayerUtils.findView(playerView, R.id.player_control_bar));
        errorControl.setOverlay(PlayerUtils.findView(playerView, R.id.player_stub_play_error));
        bottomProgressControl.setOverlay(PlayerUtils.findView(playerView, R.id.player_bottom_progress_bar));
        muteControl.setOverlay(PlayerUtils.findView(playerView, R.id.rl_mute));
        mobileNetControl.setOverlay(PlayerUtils.findView(playerView, R.id.player_stub_mobile_network));

        bufferControl.setListener(componentListener);
        navBar.setListener(componentListener);
        errorControl.setListener(componentListener);
        mobileNetControl.setListener(componentListener);

        updateClickListener();
    }

    public void removeProgressCallbacks() {
        if (playerView != null) {
            playerView.removeCallbacks(progressUpdater);
        }
    }

    /**
     * A tap on the view toggles the navigation bar only while no buffering, error or
     * mobile-network overlay is visible. While any of them shows, the view's click listener is set
     * to null.
     */
    private void updateClickListener() {
        View.OnClickListener clickListener = componentListener;
        if (bufferControl != null && bufferControl.isVisible()) {
            clickListener = null;
        }
        if (errorControl != null && errorControl.isVisible()) {
            clickListener = null;
        }
        if (mobileNetControl != null && mobileNetControl.isVisible()) {
            clickListener = null;
        }
        if (playerView != null) {
            playerView.setOnClickListener(clickListener);
        }
    }

    /**
     * Passing the player that is already attached does nothing. On a real change the network
     * receiver is always unregistered and is registered again only for a non-null player, so a
     * detached controller gets no connectivity broadcasts. For a new player the buffering, error
     * and mobile-network overlays are hidden so they do not carry over from the previous one.
     */
    public void setPlayer(s newPlayer) {
        if (this.player != newPlayer) {
            if (this.player != null) {
                this.player.b(componentListener);
            }
            this.player = newPlayer;
            unregisterNetworkReceiver();
            if (newPlayer != null) {
                PlayerUtils.setVisible(false, bufferControl, errorControl, mobileNetControl);
                newPlayer.a(componentListener);
                if (muteControl != null) {
                    muteControl.updateIcon();
                }
                registerNetworkReceiver();
            }
        }
    }

    public s getPlayer() {
        return player;
    }

    public PlayerView getPlayerView() {
        return playerView;
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.a(positionMs);
        }
    }

    /**
     * Either value equal to the sentinel -9223372036854775807 (Long.MIN_VALUE + 1) skips the whole
     * step. When l() and m() differ by less than 1000, for example 60000 and 59500, the stored
     * entry for the view's key is removed. Otherwise m() is saved under that key.
     */
    public void recordPosition() {
        if (player != null
                && player.m() != -9223372036854775807L
                && player.l() != -9223372036854775807L) {
            if (Math.abs(player.l() - player.m()) < 1000) {
                PlaybackPositionStore.getInstance().removePosition(ViewExtra.getExtraKey(playerView));
            } else {
                PlaybackPositionStore.getInstance().savePosition(ViewExtra.getExtraKey(playerView), player.m());
            }
        }
    }

    /**
     * Null or this same controller is ignored. Each control's visibility is copied only when both
     * controllers have that control. The network type is taken over, so a broadcast for an
     * unchanged network shows no hint again.
     */
    public void copyStateFrom(Controller controller) {
        if (controller != null && this != controller) {
            if (muteControl != null && controller.muteControl != null) {
                muteControl.onControllerAttached(controller);
            }
            if (bufferControl != null && controller.bufferControl != null) {
                bufferControl.setVisible(controller.bufferControl.isVisible());
            }
            if (navBar != null && controller.navBar != null) {
                navBar.setVisible(controller.navBar.isVisible());
                if (player != null) {
                    navBar.updatePlayState(player.c());
                }
            }
            if (errorControl != null && controller.errorControl != null) {
                errorControl.setVisible(controller.errorControl.isVisible());
            }
            if (mobileNetControl != null) {
                mobileNetControl.copyStateFrom(controller.mobileNetControl);
            }
            // Running the updater directly brings the progress views up to the current position
            // and, while playback continues, starts the repost loop on this view.
            progressUpdater.run();
            refreshNavBar();
            updateClickListener();
            networkType = controller.networkType;
        }
    }

    public void refreshNavBar() {
        if (navBar != null) {
            navBar.updateFullScreen();
        }
    }

    public PlaybackProgress getProgressTracker() {
        return progressTracker;
    }

    /**
     * One receiver instance is reused across registrations. Nothing is registered when the view
     * has no context.
     */
    @SuppressWarnings("ConstantConditions")
    private void registerNetworkReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        if (networkReceiver == null) {
            networkReceiver = new NetworkReceiver();
        }
        if (getContext() != null) {
            getContext().registerReceiver(networkReceiver, filter);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            try {
                if (getContext() != null) {
                    getContext().unregisterReceiver(networkReceiver);
                }
            } catch (Exception e) {
            }
            // Resetting here means the next broadcast after registering again is compared against
            // -1.
            networkType = -1;
        }
    }

    public Context getContext() {
        return playerView != null ? playerView.getContext() : null;
    }

    /**
     * Makes the overlay visible if needed, then sets the mobile-network text.
     */
    private void showMobileNetworkHint() {
        if (mobileNetControl != null) {
            if (!mobileNetControl.isVisible()) {
                mobileNetControl.setVisible(true);
            }
            mobileNetControl.setHint(R.string.player_hint_mobile_network);
        }
    }

    /**
     * Only changes the text of an overlay that is already visible, so a switch to Wi-Fi never
     * opens the hint.
     */
    private void showWifiHint() {
        if (mobileNetControl != null && mobileNetControl.isVisible()) {
            mobileNetControl.setHint(R.string.player_hint_wifi_network);
        }
    }

    public void hideMute() {
        muteControl.onHidden();
    }

    public void showMute() {
        muteControl.onShown();
    }

    public void setMuteVolume(int volume) {
        muteControl.onPositionChanged(volume);
    }

    public void setNavBarVisible(boolean visible) {
        navBar.setFullScreenVisible(visible);
    }

    /**
     * Acts only when the reported type differs from the last one, so repeated broadcasts for the
     * same network do not show the hint again. The type is stored even when no hint is shown.
     */
    class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    // Falls back to -1 when the broadcast carries no type.
                    int type = intent.getIntExtra(ConnectivityManager.EXTRA_NETWORK_TYPE, -1);
                    if (type != networkType) {
                        if (type == ConnectivityManager.TYPE_MOBILE) {
                            // The extra alone does not trigger a hint; NetworkUtils must also
                            // confirm the current network.
                            if (NetworkUtils.isMobileNetwork(context)) {
                                showMobileNetworkHint();
                            }
                        } else if (type == ConnectivityManager.TYPE_WIFI) {
                            if (NetworkUtils.isWifiNetwork(context)) {
                                showWifiHint();
                            }
                        }
                    }
                    networkType = type;
                    break;
            }
        }
    }

    /**
     * Receives player callbacks, taps on the view and visibility changes of the controls. Several
     * of the player callbacks are left empty.
     */
    private final class ComponentListener implements View.OnClickListener,
            n.a, PlayerContainer.ContainerListener {

        // n.a implementation.

        @Override
        public void a(m m) {

        }

        @Override
        public void a(boolean b) {
        }

        /**
         * State 2 stops the progress loop and shows buffering, unless the mobile-network hint is
         * up. State 3 restarts the loop and hides buffering, and it requests audio focus when the
         * flag is true. State 4 releases the view, shows the error overlay and reports completion
         * to the parent's listener. In every state a false flag stops the loop, and the flag sets
         * keep-screen-on and the nav bar's play state.
         */
        @Override
        public void a(boolean b, int state) {
            if (state == 2) {
                removeProgressCallbacks();
                if (!mobileNetControl.isVisible()) {
                    bufferControl.setVisible(true);
                }
            } else if (state == 3) {
                progressUpdater.run();
                bufferControl.setVisible(false);
                if (b) {
                    playerView.requestAudioFocus2();
                }
            } else if (state == 4) {
                if (playerView != null) {
                    // Release saves the position and clears this controller's player, which also
                    // unregisters the network receiver, before the error overlay appears.
                    playerView.release();
                    errorControl.showError();
                    updateClickListener();
                    PlayerStateListener stateListener = playerView.getPlayerListener();
                    if (stateListener != null) {
                        stateListener.onPlayCompleted();
                    }
                }
            }
            if (!b) {
                removeProgressCallbacks();
            }
            if (playerView != null) {
                playerView.setKeepScreenOn(b);
            }
            navBar.updatePlayState(b);
            updateClickListener();
        }

        /**
         * On a playback error the position is saved, the error overlay is shown and taps are
         * disabled before the view releases the player.
         */
        @Override
        public void a(ExoPlaybackException e) {
            recordPosition();
            if (errorControl != null) {
                errorControl.setVisible(true);
            }
            updateClickListener();
            if (playerView != null) {
                playerView.release();
            }
        }

        @Override
        public void a(int i) {

        }

        @Override
        public void a() {
            // Keeps the nav bar's progress in step with the player.
            if (navBar != null) {
                navBar.updateProgress();
            }
        }

        @Override
        public void a(t t, Object o) {
            if (navBar != null) {
                navBar.updateProgress();
            }
        }

        @Override
        public void a(w w, h h) {
        }

        // View.OnClickListener implementation.

        @Override
        public void onClick(View view) {
            // Only taps on the view itself, with a player attached, toggle the nav bar.
            if (player != null && view == playerView) {
                if (navBar != null) {
                    navBar.toggle();
                }
            }
        }

        /**
         * Keeps conflicting overlays apart. Showing buffering, error or the mobile-network hint
         * hides the nav bar and the bottom bar, and error or hint also hide buffering. Showing the
         * nav bar replaces the bottom bar with the mute control. Hiding the nav bar brings the
         * bottom bar back unless error or buffering is visible. Hiding buffering or error brings
         * it back unless the nav bar is visible, and hiding error or the hint enables taps again.
         */
        @Override
        public void onStateChanged(PlayerContainer container, boolean visible) {
            if (visible) {
                if (container == bufferControl) {
                    PlayerUtils.setVisible(false, navBar, bottomProgressControl);
                } else if (container == errorControl) {
                    PlayerUtils.setVisible(false, navBar, bufferControl, bottomProgressControl);
                } else if (container == navBar) {
                    PlayerUtils.setVisible(false, bottomProgressControl);
                    PlayerUtils.setVisible(true, muteControl);
                } else if (container == mobileNetControl) {
                    PlayerUtils.setVisible(false, navBar, bufferControl, bottomProgressControl);
                }
            } else {
                if (container == mobileNetControl) {
                    updateClickListener();
                } else if (container == navBar) {
                    if (!errorControl.isVisible() && !bufferControl.isVisible()) {
                        PlayerUtils.setVisible(true, bottomProgressControl);
                    }
                    PlayerUtils.setVisible(false, muteControl);
                } else if (container == bufferControl) {
                    if (!navBar.isVisible()) {
                        PlayerUtils.setVisible(true, bottomProgressControl);
                    }
                } else if (container == errorControl) {
                    updateClickListener();
                    if (!navBar.isVisible()) {
                        PlayerUtils.setVisible(true, bottomProgressControl);
                    }
                }
            }
        }

    }


}
