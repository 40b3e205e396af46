/*
 * Plays one URL full screen in portrait, taking the URL and title from the intent or from restored
 * state. onCreate sets window flags, reads arguments and binds the controller views. preparePlayer
 * then builds a surface inside an aspect-ratio layout, creates the player and source, and
 * registers the player, click and network listeners. A value from player.m() is kept in
 * MemoryStore keyed by url when playback stops or the screen is left, and is handed back to the
 * player on its first size callback. Leaving through pause, back or the end state releases the
 * player, unregisters the receiver and finishes.
 */
package com.obribex.dailyplayer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.obribex.dailyplayer.utils.NetworkUtils;
import com.obribex.dailyplayer.utils.ToastUtils;
import com.obribex.dailyplayer.ui.widget.AspectRatioFrameLayout;
import com.obribex.dailyplayer.vertical.MemoryStore;
import com.obribex.dailyplayer.vertical.VerticalManager;
import com.obribex.dailyplayer.vertical.controller.NetHintController;
import com.obribex.dailyplayer.vertical.controller.PlayerControlController;
import com.obribex.dailyplayer.vertical.controller.TitleBarController;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.m;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.s;
import com.google.android.exoplayer2.source.w;
import com.google.android.exoplayer2.t;
import com.google.android.exoplayer2.upstream.k;

public class VFullscreenActivity extends Activity implements TitleBarController.Callback {
    public static final int REQUEST_CODE = 23;
    public static final String KEY_URL = "key_url";
    public static final String KEY_TITLE = "key_title";
    RelativeLayout frameContainer;
    /**
     * Wi-Fi state seen at the last check. The receiver compares each broadcast against it, so only
     * a change of Wi-Fi state shows a hint.
     */
    boolean wifiConnected;
    private String url;
    private String title;
    private AspectRatioFrameLayout aspectRatioLayout;
    private RelativeLayout textureContainer;
    private SurfaceView surfaceView;
    private LinearLayout controlBarLayout;
    private PlayerControlController controlBarController = new PlayerControlController();
    private NetHintController bufferController = new NetHintController(this);
    private TitleBarController overlayController = new TitleBarController(this);
    private Handler handler = new Handler();
    private NetworkChangeReceiver networkReceiver;
    /**
     * Posted 3000 ms after scheduleHideControls, or run at once from a tap while the controls
     * show.
     */
    private final Runnable hideControlsTask = new Runnable() {
        public void run() {
            controlBarController.showProgress();
            overlayController.hide();
        }
    };

    /**
     * Reposts itself every 1000 ms while the player and controllers exist. The chain ends once
     * releasePlayer clears player, or when unregisterNetworkReceiver removes it.
     */
    private final Runnable progressTask = new Runnable() {
        public void run() {
            if (player != null && controlBarController != null && bufferController != null) {
                controlBarController.updateProgress();
                if (bufferController.isControlsVisible()) bufferController.hideControls();
                handler.postDelayed(progressTask, 1000);
            }
        }
    };
    private s player;
    /**
     * Runs 1500 ms after a broadcast with neither Wi-Fi nor mobile, so a drop that recovers within
     * that time shows no toast. If the network is still down, it stores the player value for url
     * and shows a toast.
     */
    private Runnable networkCheckTask = new Runnable() {
        @Override
        public void run() {
            if (!NetworkUtils.isNetworkAvailable(VFullscreenActivity.this)) {
                // the player may already be released when this delayed check runs
                if (player != null) {
                    MemoryStore.putInt(url, ((int) player.m()));
                }
                ToastUtils.showToast(VFullscreenActivity.this, "网络连接不可用");
            }

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags and orientation are set before super.onCreate and setContentView.
        // readArguments must precede bindViews, which hands url to bufferController, and bindViews
        // must precede preparePlayer, which adds views to textureContainer.
        setupFullscreenWindow();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_palyer_activity_vfullscreen);

        readArguments(savedInstanceState);

        bindViews();
        preparePlayer();
    }

    /**
     * Called from preparePlayer for each new player, so every player gets fresh listeners with its
     * own positionRestored flag. It ends by re-registering the network receiver, which replaces
     * any earlier one.
     */
    private void initPlayerListeners() {
        player.a(new s.b() {
            private boolean positionRestored;

            // Runs on each size callback. It sets the layout ratio, starts the progress chain and
            // rebinds all three controllers to the current player, then shows the controls for
            // 3000 ms.
            @Override
            public void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
                if (aspectRatioLayout != null) {
                    // Width times pixel ratio over height, or 1 when height is 0: 1280x720 at
                    // ratio 1.0 gives 1.78.
                    float aspectRatio = height == 0 ? 1 : (width * pixelWidthHeightRatio) / height;
                    aspectRatioLayout.setAspectRatio(aspectRatio);
                }
                progressTask.run();
                if (player != null) {
                    // Only on this player's first size callback, and only for a stored non-zero
                    // value for url, is the position passed back to player.a. The null check comes
                    // before unboxing.
                    if (!positionRestored && !(MemoryStore.getInt(url) == null) && !(MemoryStore.getInt(url) == 0)) {
                        player.a((long) MemoryStore.getInt(url).intValue());
                    }
                    // Set after the first callback whatever the stored value was, so later size
                    // callbacks skip the restore.
                    positionRestored = true;
                    controlBarController.setPlayer(player);
                    overlayController.bindPlayer(player);
                    bufferController.setPlayer(player);
                    scheduleHideControls();
                }
            }

            @Override
            public void a() {

            }
        });

        player.a(new n.a() {
            @Override
            public void a(w trackGroups, com.google.android.exoplayer2.c.h trackSelections) {

            }

            @Override
            public void a(t timeline, Object manifest) {

            }

            @Override
            public void a(boolean isLoading) {

            }

            // State 1 stores the player value for url, then shows the buffer controls if the
            // network is up or an error if it is not. State 3 hides the buffer controls only when
            // player.c() is true.
            @Override
            public void a(boolean playWhenReady, int playbackState) {
                if (playbackState == 2) {  //缓冲
                    bufferController.showControls();

                } else if (playbackState == 3) {  //缓冲结束,准备好了
                    if (player.c()) {
                        bufferController.hideControls();
                    }
                } else if (playbackState == 4) { //结束
                    // The end path stores 0 for url through releasePlayer(false), which the size
                    // callback treats as nothing to restore. The onPause that follows finish finds
                    // player null and does nothing more.
                    VerticalManager.getInstance().release();
                    releasePlayer(false);
                    finish();
                } else if (playbackState == 1) {
                    MemoryStore.putInt(url, ((int) player.m()));
                    if (NetworkUtils.isNetworkAvailable(VFullscreenActivity.this)) {
                        bufferController.showControls();

                    } else {
                        bufferController.showError("播放失败");
                    }
                }
            }

            @Override
            public void a(int reason) {

            }

            @Override
            public void a(ExoPlaybackException error) {

            }

            @Override
            public void a() {

            }

            @Override
            public void a(m parameters) {

            }
        });
        // A tap while the control bar shows cancels the pending hide and runs it at once.
        // Otherwise the tap shows the controls and restarts the 3000 ms timer.
        frameContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (controlBarController.isControlsVisible()) {
                    handler.removeCallbacks(hideControlsTask);
                    handler.post(hideControlsTask);
                } else {
                    scheduleHideControls();
                }
            }
        });
        registerNetworkReceiver();
    }

    private void bindViews() {
        frameContainer = (RelativeLayout) findViewById(R.id.frame_container);
        RelativeLayout stubMobileNetwork = (RelativeLayout) findViewById(R.id.player_stub_mobile_network);
        textureContainer = (RelativeLayout) findViewById(R.id.texture_container);
        controlBarLayout = (LinearLayout) findViewById(R.id.player_control_bar);
        ProgressBar bottomProgressBar = (ProgressBar) findViewById(R.id.player_bottom_progress_bar);
        LinearLayout bufferProgressBar = (LinearLayout) findViewById(R.id.player_buffer_progress);
        RelativeLayout layMute = (RelativeLayout) findViewById(R.id.rl_mute);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);

        controlBarController.bind(controlBarLayout, bottomProgressBar);
        bufferController.bind(bufferProgressBar, stubMobileNetwork, url);
        overlayController.bind(layMute);
        // On a mobile network, a toast appears 1000 ms after the views are bound.
        if (NetworkUtils.isMobileNetwork(this)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(VFullscreenActivity.this, "您正在使用移动网络,继续播放会消耗流量");
                }
            }, 1000);
        }
    }

    private void preparePlayer() {
        // A repeat call, as from onPlayRequested, releases the old player and removes its layout,
        // so the new surface replaces it rather than stacking on top.
        if (player != null) {
            player.i();
            player = null;
            textureContainer.removeView(aspectRatioLayout);
        }

        aspectRatioLayout = new AspectRatioFrameLayout(VFullscreenActivity.this);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureContainer.addView(aspectRatioLayout, params);
        surfaceView = new SurfaceView(VFullscreenActivity.this);
        aspectRatioLayout.addView(surfaceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The same k instance feeds both the track-selection factory and the media source.
        k bandwidthMeter = new k();
        com.google.android.exoplayer2.c.a.a_2 videoTrackSelectionFactory = new com.google.android.exoplayer2.c.a.a_2(bandwidthMeter);
        player = com.google.android.exoplayer2.f.a(VFullscreenActivity.this, new com.google.android.exoplayer2.c.c(videoTrackSelectionFactory));
        MediaSourceProvider mediaSourceProvider = new MediaSourceProvider();
        mediaSourceProvider.init(VFullscreenActivity.this);
        // A null extension makes MediaSourceProvider take the type code from the URI.
        com.google.android.exoplayer2.source.m source = mediaSourceProvider.createMediaSource(Uri.parse(url), null, bandwidthMeter);
        player.a(surfaceView);
        player.a(source);
        player.a(true);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        if (!TextUtils.isEmpty(title)) {
            overlayController.setTitle(title);
        }
        initPlayerListeners();
    }

    private void setupFullscreenWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * Removing any queued hide first keeps a single pending hide, so each call restarts the full
     * 3000 ms.
     */
    private void scheduleHideControls() {
        handler.removeCallbacks(hideControlsTask);
        controlBarController.showControls();
        overlayController.show();
        handler.postDelayed(hideControlsTask, 3000);
    }

    private void readArguments(Bundle savedInstanceState) {
        // Restored state wins over the intent, matching what onSaveInstanceState writes.
        if (savedInstanceState != null) {
            url = savedInstanceState.getString(KEY_URL);
            title = savedInstanceState.getString(KEY_TITLE);
        } else {
            url = getIntent().getStringExtra(KEY_URL);
            title = getIntent().getStringExtra(KEY_TITLE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_URL, url);
        outState.putString(KEY_TITLE, title);
    }

    /**
     * Finishing here means the screen never outlives losing the foreground. When player.b()
     * returns 4, VerticalManager is released, otherwise resumed, and the player value is saved for
     * url. onBackClick and onBackPressed repeat these steps.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (player != null) {
            if (player.b() == 4) {
                VerticalManager.getInstance().release();
            } else {
                VerticalManager.getInstance().resume();
            }

        }
        releasePlayer(true);
        finish();
    }

    @Override
    public void onBackClick() {
        if (player != null) {
            if (player.b() == 4) {
                VerticalManager.getInstance().release();
            } else {
                VerticalManager.getInstance().resume();
            }
        }
        releasePlayer(true);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (player != null) {
            if (player.b() == 4) {
                VerticalManager.getInstance().release();
            } else {
                VerticalManager.getInstance().resume();
            }
        }
        releasePlayer(true);
        finish();
    }

    @Override
    public void onPlayRequested() {
        preparePlayer();
    }

    /**
     * true stores player.m() for url and false stores 0. Either way the player is released and
     * nulled, which also stops progressTask on its next run. With player already null nothing is
     * stored, so the second call of a pair, as finish followed by onPause, does nothing to
     * MemoryStore.
     */
    public void releasePlayer(boolean isSavePosition) {
        if (isSavePosition) {
            if (player != null) {
                MemoryStore.putInt(url, ((int) player.m()));
                player.i();
                player = null;
            }
        } else {
            if (player != null) {
                MemoryStore.putInt(url, 0);
                player.i();
                player = null;
            }
        }
        // The null check avoids unregistering a receiver twice, which Android rejects with
        // IllegalArgumentException.
        if (networkReceiver != null) {
            unregisterNetworkReceiver();
        }
    }

    public void registerNetworkReceiver() {
        // The Wi-Fi snapshot is taken before registering, so the first broadcast compares against
        // the state at registration. Any existing receiver is unregistered first, so only one
        // stays registered.
        wifiConnected = NetworkUtils.isWifiNetwork(VFullscreenActivity.this);
        if (networkReceiver != null) {
            unregisterNetworkReceiver();
        }
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
        filter.addAction("android.net.wifi.STATE_CHANGE");
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(networkReceiver, filter);
    }

    public void unregisterNetworkReceiver() {
        unregisterReceiver(networkReceiver);
        networkReceiver = null;
        // Also cancels progressTask, so progress updates stop together with network monitoring.
        handler.removeCallbacks(progressTask);
    }

    public class NetworkChangeReceiver extends BroadcastReceiver {

        /**
         * With no Wi-Fi and no mobile connection it defers to networkCheckTask; otherwise it acts
         * only when the Wi-Fi state has changed since the last snapshot. A switch to mobile shows
         * a toast when MemoryStore.getBoolean(url) is true, and a hint otherwise. A switch to
         * Wi-Fi shows a hint only while the buffer panel is visible.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean mobileconnect = NetworkUtils.isMobileNetwork(context);
            boolean wificonnect = NetworkUtils.isWifiNetwork(context);
            if (!wificonnect && !mobileconnect) {
                handler.postDelayed(networkCheckTask, 1500);
                return;
            }
            if (wifiConnected != wificonnect) {
                wifiConnected = wificonnect;
                if (NetworkUtils.isMobileNetwork(context)) {
                    if (MemoryStore.getBoolean(url)) {
                        ToastUtils.showToast(VFullscreenActivity.this, "您正在使用移动网络,继续播放会消耗流量");
                    } else {
                        bufferController.showHint("用流量播放");
                    }
                } else if (NetworkUtils.isWifiNetwork(context)) {
                    if (bufferController.isPanelVisible()) {
                        bufferController.showHint("已切换至wifi");
                    }
                }
            }

        }
    }
}
