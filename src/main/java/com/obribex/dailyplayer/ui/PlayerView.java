/*
 * Hosts video playback. It builds a centered aspect-ratio frame holding a SurfaceView, inflates
 * the Controller's overlay layout above it and creates a new player for each url. setPlayer gives
 * the same player to the controller and connects the surface and VideoListener, whose size
 * callback sets the frame's aspect ratio. Replaced and released players are handed to a shared
 * executor through PlayerReleaser. Full-screen mode starts FullscreenActivity and keeps the former
 * FrameLayout parent in a soft reference so exitFullscreen can put the view back.
 */
package com.obribex.dailyplayer.ui;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.obribex.dailyplayer.ContainerFinder;
import com.obribex.dailyplayer.FullscreenActivity;
import com.obribex.dailyplayer.MediaSourceProvider;
import com.obribex.dailyplayer.PlaybackStateHelper;
import com.obribex.dailyplayer.PlayerLifecycleListener;
import com.obribex.dailyplayer.PlayerStateListener;
import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.util.PlaybackPositionStore;
import com.obribex.dailyplayer.lifecycle.LifecycleBinder;
import com.obribex.dailyplayer.ui.widget.AspectRatioFrameLayout;
import com.google.android.exoplayer2.c.c;
import com.google.android.exoplayer2.s;
import com.google.android.exoplayer2.text.b_2;
import com.google.android.exoplayer2.text.j;
import com.google.android.exoplayer2.upstream.k;

import java.lang.ref.SoftReference;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class PlayerView extends FrameLayout {

    private AspectRatioFrameLayout aspectRatioLayout;
    private View surfaceView;
    private s player;
    private VideoListener videoListener;
    private Controller controller;
    public PlaybackStateHelper playbackHelper;
    private boolean fullscreen;

    /**
     * The last url passed to playUrl. playCurrentUrl replays it and enterFullscreen passes it to
     * FullscreenActivity.
     */
    private String url;
    private AudioManager.OnAudioFocusChangeListener audioFocusListener;

    /**
     * The parent before full screen, held softly so it can still be collected. It is cleared on
     * exit.
     */
    private SoftReference<FrameLayout> fullscreenParent;

    private ExecutorService executor;

    private MediaSourceProvider playerHelper;

    public PlayerView(@NonNull Context context) {
        this(context, null);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Order matters here. The video frame is added first so the inflated controller overlays,
     * added later, are drawn above it. bindViews needs the layout inflated before it runs.
     */
    private void initView(Context context) {
        setBackgroundColor(Color.BLACK);

        playbackHelper = new PlaybackStateHelper(this);
        controller = new Controller(this);
        videoListener = new VideoListener();

        setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

        // Create a surface view inside a centered aspect-ratio frame.

        aspectRatioLayout = new AspectRatioFrameLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        addView(aspectRatioLayout, params);

        surfaceView = new SurfaceView(context);
        aspectRatioLayout.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        if (controller != null) {
            inflate(context, controller.getLayoutId(), this);
            controller.bindViews();
        }

        executor = MediaSourceProvider.getExecutor();
    }

    /**
     * Set player helper.
     *
     * @param playerHelper Player helper.
     */
    public void setPlayerHelper(MediaSourceProvider playerHelper) {
        this.playerHelper = playerHelper;
    }

    /**
     * Play current url.
     */
    public void playCurrentUrl() {
        if (!TextUtils.isEmpty(url)) {
            playUrl(url);
        }
    }

    /**
     * Play url.
     *
     * @param url the media url
     */
    public void playUrl(String url) {
        // The same bandwidth meter goes to the track selection factory and to the media source.
        // The new player is installed before the old one is queued for release. setPlayerHelper
        // must have been called, since playerHelper is used here without a check. After a(true),
        // the player is moved to a stored position only when the store holds a positive value for
        // this url.
        this.url = url;
        k bandwidthMeter = new k();
        com.google.android.exoplayer2.c.a.a_2 videoTrackSelectionFactory =
                new com.google.android.exoplayer2.c.a.a_2(bandwidthMeter);
        c trackSelector = new c(videoTrackSelectionFactory);
        s newPlayer = com.google.android.exoplayer2.f.a(getContext(), trackSelector);
        s oldPlayer = this.player;
        setPlayer(newPlayer);
        if (oldPlayer != null && oldPlayer != newPlayer) {
            executor.execute(new PlayerReleaser(oldPlayer));
        }

        // Prepare the player with the source.
        newPlayer.a(playerHelper.createMediaSource(
                Uri.parse(url), null, bandwidthMeter));
        newPlayer.a(true);

        int position = PlaybackPositionStore.getInstance().getPosition(url);
        if (position != 0 && position > 0) {
            newPlayer.a((long) position);
        }
    }

    /**
     * Asks for transient focus on the music stream with the listener given to
     * setOnAudioFocusChangeListener. Controller calls this when state 3 arrives with the flag
     * true.
     */
    public void requestAudioFocus2() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    /**
     * Reads the listener from the parent view's tag under player_tag_listener. Returns null when
     * there is no View parent or the tag holds something else.
     */
    @SuppressWarnings("ConstantConditions")
    public PlayerStateListener getPlayerListener() {
        if (getParent() instanceof View) {
            Object tag = ((View) getParent()).getTag(R.id.player_tag_listener);
            if (tag instanceof PlayerStateListener) {
                return (PlayerStateListener) tag;
            }
        }
        return null;
    }

    /**
     * After a(false), the PlayerLifecycleListener that ContainerFinder finds from the parent
     * receives this view through onPlayerAttached.
     */
    public void pausePlayback() {
        if (player != null) {
            player.a(false);
            PlayerLifecycleListener playerLifecycleListener = ContainerFinder.findListener((View) getParent());
            if (playerLifecycleListener != null) {
                playerLifecycleListener.onPlayerAttached(this);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    /**
     * The controller is switched between handling the old player and the new one. The casts pick
     * the j.a or s.b overload, since VideoListener implements both interfaces.
     */
    public void setPlayer(s newPlayer) {
        if (this.player != newPlayer) {
            if (this.player != null) {
                this.player.b((j.a) videoListener);
                this.player.b((s.b) videoListener);

                if (surfaceView instanceof SurfaceView) {
                    this.player.b((SurfaceView) surfaceView);
                }
            }
            this.player = newPlayer;

            controller.setPlayer(newPlayer);

            if (newPlayer != null) {
                if (surfaceView instanceof SurfaceView) {
                    newPlayer.a((SurfaceView) surfaceView);
                }

                newPlayer.a((s.b) videoListener);
                newPlayer.a((j.a) videoListener);
            }
        }
    }

    public s getPlayer() {
        return this.player;
    }

    /**
     * The position is recorded before the controller's player is cleared, because recordPosition
     * reads that player. The player is then handed to PlayerReleaser on the executor and audio
     * focus is abandoned. A second call with no player does nothing.
     */
    public void release() {
        if (player != null) {
            if (controller != null) {
                controller.recordPosition();
                controller.setPlayer(null);
            }
            player.b((j.a) videoListener);
            player.b((s.b) videoListener);

            if (surfaceView instanceof SurfaceView) {
                player.b((SurfaceView) surfaceView);
            }
            executor.execute(new PlayerReleaser(player));
            player = null;

            AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    public boolean isReleased() {
        return player == null;
    }

    public void setOnAudioFocusChangeListener(AudioManager.OnAudioFocusChangeListener audioFocusListener) {
        this.audioFocusListener = audioFocusListener;
    }

    public void setVolume(int volume) {
        if (controller != null) {
            controller.setMuteVolume(volume);
        }
    }

    public Controller getController() {
        return controller;
    }

    /**
     * Releases playback, removes the view from its parent and clears the full-screen flag.
     */
    public void detach() {
        release();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        fullscreen = false;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    /**
     * Takes over the other view's url, full-screen flag and remembered parent, then its controller
     * overlays, playback helper state and keep-screen-on. The player itself is not copied.
     */
    public void copyStateFrom(PlayerView source) {
        if (controller == null || source == null) {
            return;
        }

        fullscreen = source.fullscreen;

        url = source.url;
        fullscreenParent = source.fullscreenParent;

        controller.copyStateFrom(source.controller);

        playbackHelper.setState(source.playbackHelper.getState());

        setKeepScreenOn(source.getKeepScreenOn());
    }

    public void toggleFullscreen() {
        if (fullscreen) {
            exitFullscreen();
        } else {
            enterFullscreen();
        }
    }

    /**
     * The former parent is remembered only when it is a FrameLayout. The view is not moved here;
     * FullscreenActivity receives only the url.
     */
    public void enterFullscreen() {
        fullscreen = true;
        LifecycleBinder.unbind(this, playbackHelper);
        ViewParent parent = getParent();
        if (parent instanceof FrameLayout) {
            fullscreenParent = new SoftReference<>((FrameLayout) parent);
        }
        FullscreenActivity.start(playerHelper.getContext(), url);
        PlayerStateListener listener = getPlayerListener();
        if (listener != null) {
            listener.onFullscreenChanged(true);
        }
    }

    /**
     * Puts the view back into the remembered parent at match-parent size, but only if that parent
     * still exists and the view currently has a ViewGroup parent. The remembered parent is cleared
     * in every case.
     */
    public void exitFullscreen() {
        fullscreen = false;
        LifecycleBinder.unbind(this, playbackHelper);
        PlayerStateListener listener = getPlayerListener();
        if (listener != null) {
            listener.onFullscreenChanged(false);
        }

        if (fullscreenParent != null) {
            FrameLayout parent = fullscreenParent.get();
            if (parent != null && getParent() instanceof ViewGroup) {
                ((ViewGroup) getParent()).removeView(this);
                parent.addView(this, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            }
        }
        fullscreenParent = null;
    }

    /**
     * Lifecycle binding follows attachment to the window.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        controller.refreshNavBar();
        controller.showMute();

        LifecycleBinder.bind(this, playbackHelper);
    }

    /**
     * Detaching from the window also drops full-screen mode and unbinds from the lifecycle.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        fullscreen = false;
        controller.hideMute();

        LifecycleBinder.unbind(this, playbackHelper);
    }

    /**
     * Calls i() on the executor and prints any exception. It then drops the reference, so running
     * it again does nothing.
     */
    private class PlayerReleaser implements Runnable {

        private s player;

        public PlayerReleaser(s player) {
            this.player = player;
        }

        @Override
        public void run() {
            if (player != null) {
                try {
                    player.i();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                player = null;
            }
        }
    }

    private final class VideoListener implements s.b, j.a {

        // j.a implementation.

        @Override
        public void a(List<b_2> list) {
        }
        // s.b implementation.

        @Override
        public void a(int width, int height, int unAppliedRotationDegrees, float pixelWidthHeightRatio) {
            if (aspectRatioLayout != null) {
                // The ratio is width times pixel ratio over height. For example, 1920×1080 with
                // ratio 1 gives about 1.78, and 720×576 with ratio 1.4222 gives the same. A height
                // of 0 falls back to 1, which avoids dividing by zero.
                float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                aspectRatioLayout.setAspectRatio(aspectRatio);
            }
        }

        @Override
        public void a() {
        }

    }

}
