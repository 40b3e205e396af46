/*
 * Runs the player's navigation bar: play/pause and full-screen buttons, a seek bar, and position
 * and duration labels found in the overlay view. One ComponentListener handles clicks, seek-bar
 * drags and the overlay's window attach state. Showing the bar refreshes progress and arms an
 * auto-hide after hideDelay. The deadline is kept as an uptime in hideAt so it can be posted again
 * when the view reattaches. Dragging the seek bar cancels the timer and stops progress updates
 * from overwriting the position label. setOverlay must run before scheduleHide and isVisible,
 * which use navBarView without null checks.
 */
package com.obribex.dailyplayer.ui.control;

import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obribex.dailyplayer.ContainerFinder;
import com.obribex.dailyplayer.PlayerLifecycleListener;
import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.ui.Controller;
import com.obribex.dailyplayer.ui.PlayerView;
import com.obribex.dailyplayer.util.PlayerUtils;
import com.google.android.exoplayer2.n;

public class NavBarControl extends AbstractControl {

    /**
     * Posted on navBarView. Every path that cancels the auto-hide removes this same instance.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisible(false);
        }
    };

    private View navBarView;
    private ImageView playPauseButton;
    private SeekBar seekBar;
    private TextView positionText;
    private TextView durationText;
    private ImageView fullScreenButton;

    /**
     * The uptime at which the bar should hide, or TIME_UNSET when no hide is pending.
     */
    private long hideAt = TIME_UNSET;
    /**
     * Set by the attach listener. scheduleHide posts the hide only while this is true and
     * otherwise leaves onViewAttachedToWindow to post it.
     */
    private boolean attached;

    public NavBarControl(Controller controller) {
        super(controller);
    }

    public static final int DEFAULT_HIDE_DELAY = 3000;
    // 未安排自动隐藏时的标记值
    private static final long TIME_UNSET = -9223372036854775807L;
    private int hideDelay = DEFAULT_HIDE_DELAY;
    private ComponentListener listener2 = new ComponentListener();


    @Override
    public void setOverlay(View view) {
        // The listener is taken off the previous overlay so that overlay's attach events no longer
        // affect this control.
        if (navBarView != null) {
            navBarView.removeOnAttachStateChangeListener(listener2);
        }
        this.navBarView = view;
        this.navBarView.addOnAttachStateChangeListener(listener2);
        // Any of these views may be missing from the layout. Later uses check for null, except
        // setFullScreenVisible.
        playPauseButton = (ImageView) PlayerUtils.findView(this.navBarView, R.id.player_play_pause);
        seekBar = (SeekBar) PlayerUtils.findView(this.navBarView, R.id.player_seek_bar);
        positionText = (TextView) PlayerUtils.findView(this.navBarView, R.id.player_position);
        durationText = (TextView) PlayerUtils.findView(this.navBarView, R.id.player_duration);
        fullScreenButton = (ImageView) PlayerUtils.findView(this.navBarView, R.id.player_full_screen);

        if (playPauseButton != null) {
            playPauseButton.setOnClickListener(listener2);
        }
        if (fullScreenButton != null) {
            fullScreenButton.setOnClickListener(listener2);
        }
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(listener2);
        }
    }

    public void updateProgress() {
        PlaybackProgress progress = controller.getProgressTracker();
        if (positionText != null) {
            // While dragging, the label shows the drag position set in onProgressChanged, so it is
            // not overwritten here.
            if (!listener2.dragging) {
                PlayerUtils.setText(positionText, progress.formatPosition());
            }
        }
        if (durationText != null) {
            PlayerUtils.setText(durationText, progress.formatDuration());
        }
        if (seekBar != null && seekBar.getVisibility() == View.VISIBLE) {
            // A zero or negative duration leaves the seek bar unchanged.
            if (progress.duration > 0) {
                int position = progress.scaledPosition(seekBar.getMax());
                if (!listener2.dragging) {
                    // The scaled value can pass the maximum when position exceeds duration, so it
                    // is clamped. For example, position 125000, duration 120000 and max 1000 give
                    // 1042, which is shown as 1000.
                    if (position > seekBar.getMax()) {
                        position = seekBar.getMax();
                    }
                    seekBar.setProgress(position);
                }

                int buffered = progress.scaledBuffered(seekBar.getMax());
                if (buffered > seekBar.getMax()) {
                    buffered = seekBar.getMax();
                }

                seekBar.setSecondaryProgress(buffered);
            }
        }
    }

    public void updatePlayState(boolean playing) {
        if (playPauseButton != null) {
            // 修改播放按钮的样式
            playPauseButton.setImageResource(playing ? R.mipmap.module_player_controls_pause : R.mipmap.module_player_controls_play);
        }
    }

    public void updateFullScreen() {
        if (fullScreenButton != null && getPlayerView() != null) {
            // 修改全屏按钮的样式
            fullScreenButton.setImageResource(getPlayerView().isFullscreen() ? R.mipmap.module_player_controls_retract : R.mipmap.module_player_controls_spread);
        }
    }

    public void scheduleHide() {
        navBarView.removeCallbacks(hideRunnable);
        // Any earlier timer is removed first, so only one hide is ever pending. The auto-hide is
        // armed only when there is no player or when c() returns true; otherwise the bar stays up.
        if (getPlayer() == null || getPlayer().c()) {
            if (hideDelay > 0) {
                // For example, a call at uptime 10000 with the default delay sets hideAt to 13000.
                hideAt = SystemClock.uptimeMillis() + hideDelay;
                // While detached, only the deadline is kept, and onViewAttachedToWindow posts the
                // remaining delay later.
                if (attached) {
                    navBarView.postDelayed(hideRunnable, hideDelay);
                }
            } else {
                // A delay of 0 or less turns the auto-hide off.
                hideAt = TIME_UNSET;
            }
        } else {
            hideAt = TIME_UNSET;
        }
    }

    @Override
    public void setVisible(boolean visible) {
        if (navBarView != null) {
            boolean old = isVisible();
            if (visible) {
                navBarView.setVisibility(View.VISIBLE);
            } else {
                navBarView.setVisibility(View.GONE);
            }
            // This is the inherited ContainerListener, not listener2, and it hears only real
            // changes.
            if (old != visible) {
                if (listener != null) {
                    listener.onStateChanged(this, visible);
                }
            }
            // Every show, even when the bar is already visible, refreshes progress and restarts
            // the hide countdown.
            if (visible) {
                updateProgress();
                scheduleHide();
            } else {
                navBarView.removeCallbacks(hideRunnable);
                hideAt = TIME_UNSET;
            }
        }
    }

    public boolean toggle() {
        boolean visible = false;
        if (navBarView != null) {
            visible = !isVisible();
            setVisible(visible);
            // Reads the state back instead of trusting the request. With no overlay the result is
            // false.
            visible = isVisible();
        }
        return visible;
    }


    @Override
    public boolean isVisible() {
        return navBarView.getVisibility() == View.VISIBLE;
    }

    public void setFullScreenVisible(boolean visible) {
        fullScreenButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 监听类
     */
    private final class ComponentListener implements View.OnAttachStateChangeListener,
            View.OnClickListener, SeekBar.OnSeekBarChangeListener {
        private boolean dragging;

        @Override
        public void onClick(View v) {
            // With no player, a click only restarts the auto-hide timer.
            n player = getPlayer();
            if (player != null) {
                if (v.getId() == R.id.player_play_pause) {
                    // The state before the click decides both the value passed to a and which
                    // callback runs: onPlayerAttached when c() was true, onPlayerDetached
                    // otherwise.
                    boolean playing = player.c();
                    player.a(!playing);
                    PlayerLifecycleListener listener = ContainerFinder.findListener(getView());
                    if (listener != null) {
                        if (playing) {
                            listener.onPlayerAttached(getPlayerView());// 播放中
                        } else {
                            listener.onPlayerDetached(getPlayerView()); // 暂停
                        }
                    }
                } else if (v.getId() == R.id.player_full_screen) {
                    PlayerView playerView = getPlayerView();
                    if (playerView != null) {
                        PlayerLifecycleListener listener = ContainerFinder.findListener(getView());
                        if (listener != null) {
                            // The listener gets the full-screen state the view is about to switch
                            // to, before the toggle happens.
                            listener.onVisibilityChanged(!playerView.isFullscreen(), playerView);
                        }
                        playerView.toggleFullscreen();
                    }
                }
            }
            // Any click on the bar restarts the auto-hide countdown.
            scheduleHide();
        }

        /**
         * 手势滑动修改进度
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress,
                                      boolean fromUser) {
            if (positionText != null) {
                // The multiplication comes before the division so integer division loses less. For
                // example, duration 200000, progress 250 and max 1000 give 50000. This runs for
                // every progress change, not only user drags.
                long position = controller.getProgressTracker().duration * progress / seekBar.getMax();
                PlayerUtils.setText(positionText, PlayerUtils.formatTime(position));
            }
        }

        /**
         * 开始手势滑动，更改状态，具体进度请查看
         * {@link #onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)}
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            dragging = true;
            // Removing the timer keeps the bar up for the whole drag. onStopTrackingTouch arms it
            // again.
            navBarView.removeCallbacks(hideRunnable); // 滑动中取消自动隐藏
        }

        /**
         * 结束手势滑动，更改状态
         * 根据进度跳转位置，并播放
         */
        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            dragging = false;
            final long duration = controller.getProgressTracker().duration;
            // Uses the same scaling as onProgressChanged, applied to the final thumb position.
            controller.seekTo(duration * seekBar.getProgress() / seekBar.getMax());
            n player = getPlayer();
            // After the seek, a(true) is called only when c() returns false.
            if (player != null && !player.c()) {
                player.a(true); // 跳转后，取消暂停，开始播放
            }
            scheduleHide();
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            attached = true;
            if (hideAt != TIME_UNSET) {
                // For example, hideAt 13000 and an attach at uptime 11500 post the hide after
                // 1500. An attach at 14000 hides the bar at once.
                long delayMs = hideAt - SystemClock.uptimeMillis();
                if (delayMs <= 0) {
                    setVisible(false);
                } else {
                    navBarView.postDelayed(hideRunnable, delayMs);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            attached = false;
            // The pending hide is cancelled but hideAt is kept, so the countdown resumes on the
            // next attach.
            navBarView.removeCallbacks(hideRunnable);
        }

    }
}
