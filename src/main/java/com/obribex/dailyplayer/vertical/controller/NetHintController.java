/*
 * Drives the network hint overlay laid over the player. bind() looks up the overlay views inside
 * the given layout and wires their clicks, while showHint() and showError() switch the overlay
 * between its start panel and its no-network panel and hide the playback controls. Start-panel
 * clicks branch on the current hint text, and no-network clicks branch on NetworkUtils checks;
 * each either hands off to the Callback or calls the player directly. The flag stored in
 * MemoryStore under videoKey lets a later tap on the no-network panel skip the mobile-data prompt.
 * bind() must run before every other method except setPlayer(), since they dereference the bound
 * views.
 */
package com.obribex.dailyplayer.vertical.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.utils.NetworkUtils;
import com.obribex.dailyplayer.utils.ToastUtils;
import com.obribex.dailyplayer.vertical.MemoryStore;
import com.google.android.exoplayer2.s;

public class NetHintController {

    /**
     * Stays null until setPlayer(); the start panel ignores clicks while it is null.
     */
    private s player;

    private LinearLayout controlsLayout;
    RelativeLayout hintLayout;
    private RelativeLayout startLayout;
    private RelativeLayout notWifiLayout;
    TextView hintText;

    private TitleBarController.Callback callback;

    /**
     * Key under which this video's mobile-data choice is kept in MemoryStore.
     */
    private String videoKey;

    public NetHintController(TitleBarController.Callback callback) {
        this.callback = callback;
    }

    public void bind(LinearLayout controlsLayout,
                     final RelativeLayout layout,
                     String videoKey) {
        this.videoKey = videoKey;
        this.controlsLayout = controlsLayout;
        this.hintLayout = layout;
        hintText = (TextView) layout.findViewById(R.id.tv_net_hint);
        layout.findViewById(R.id.intercept_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 虚拟点击事件,用于遮拦后面的点击事件.
            }
        });

        ((ImageView) layout.findViewById(R.id.iv_arrow_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onBackClick();
                }
            }
        });

        startLayout = (RelativeLayout) layout.findViewById(R.id.net_start);
        startLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                if(player != null){
                    // The action depends on whichever text showHint, showError or the no-network
                    // click last set; any other text makes the tap do nothing.
                    if ("用流量播放".equals(hintText.getText().toString())) {

                        // Playback state 1 is idle.
                        if (player.b() == 1) {
                            callback.onPlayRequested();
                        } else {
                            // Only in this branch is the MemoryStore flag set, so later taps on
                            // the no-network panel over mobile go straight to onPlayRequested for
                            // this video.
                            hidePanel();
                            player.a(true);
                            MemoryStore.putBoolean(NetHintController.this.videoKey, true);
                        }
                    } else if ("已切换至wifi".equals(hintText.getText().toString())) {
                        hidePanel();
                        player.a(true);
                    } else if ("播放失败".equals(hintText.getText().toString())) {
                        // A retry goes ahead only when NetworkUtils reports a network; the overlay
                        // is hidden before the host is asked to play.
                        if(NetworkUtils.isNetworkAvailable(v.getContext())){
                            hidePanel();
                            callback.onPlayRequested();
                        } else {
                            ToastUtils.showToast(v.getContext(), "网络不可用");
                        }
                    }
                }
            }
        });
        notWifiLayout = (RelativeLayout) layout.findViewById(R.id.net_notwork);
        notWifiLayout.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Checked in order: wifi plays at once; mobile plays only if this video already
                // has its MemoryStore flag and otherwise swaps in the start panel; anything else
                // plays only if isNetworkAvailable still reports a connection.
                if (NetworkUtils.isWifiNetwork(v.getContext())) {
                    callback.onPlayRequested();

                } else if (NetworkUtils.isMobileNetwork(v.getContext())) {
                    if(MemoryStore.getBoolean(NetHintController.this.videoKey)) {
                        callback.onPlayRequested();
                    } else {
                        // This sets the panel directly instead of calling showHint, so
                        // player.a(false) is not called and the "播放失败" guard there does not apply.
                        hintText.setText("用流量播放");
                        NetHintController.this.controlsLayout.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        notWifiLayout.setVisibility(View.GONE);
                        startLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (NetworkUtils.isNetworkAvailable(v.getContext())) {
                        callback.onPlayRequested();
                    } else {
                        ToastUtils.showToast(v.getContext(), "网络连接不可用");
                    }
                }
            }
        });
    }

    public boolean isControlsVisible() {
        return controlsLayout.getVisibility() == View.VISIBLE;
    }

    /**
    * Hide the playback controls.
    * */
    public void hideControls() {
        controlsLayout.setVisibility(View.GONE);
    }

    /**
     * Show the playback controls.
     * */
    public void showControls() {
        // Showing the controls always hides the overlay, so this method never leaves both visible.
        controlsLayout.setVisibility(View.VISIBLE);
        hintLayout.setVisibility(View.GONE);
    }

    /**
     * Hide the network layout.
     * */
    public void hidePanel() {
        hintLayout.setVisibility(View.GONE);
    }

    /**
     * The network layout is visible
     * */
    public boolean isPanelVisible() {
        return hintLayout.getVisibility() == View.VISIBLE;
    }

    public void setPlayer(s player) {
        this.player = player;
    }

    /**
    * Shows the hint with the start layout, unless playback has failed.
    * */
    public void showHint(String hint) {
        // Once the failure text is set, showHint leaves the overlay unchanged; only showError or
        // the mobile branch of the no-network click can replace that text.
        if(hintText.getText().toString().equals("播放失败")) {
            return;
        }
        if ("用流量播放".equals(hint)) {
            // For the mobile-data hint, player.a(false) is called before the panel appears, if a
            // player is set.
            if(player != null) {
                player.a(false);
            }
        }
        hintText.setText(hint);
        controlsLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.VISIBLE);
        notWifiLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the hint with the no-network layout.
     * */
    public void showError(String hint) {
        // Unlike showHint there is no guard here, so this can set or replace the "播放失败" text.
        hintText.setText(hint);
        controlsLayout.setVisibility(View.GONE);
        hintLayout.setVisibility(View.VISIBLE);
        notWifiLayout.setVisibility(View.VISIBLE);
        startLayout.setVisibility(View.GONE);
    }
}
