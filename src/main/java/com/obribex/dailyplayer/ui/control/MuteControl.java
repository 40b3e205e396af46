/*
 * Drives a mute button whose state lives in the shared VolumeSettings, so a tap here changes the
 * setting for every player. A tap flips the setting, refreshes the icon and passes 0f when muted
 * or 1f otherwise to the player's a. It then reports the new mute state to the
 * PlayerLifecycleListener found from the control's view. applyVolume applies the same setting to a
 * player passed in.
 */
package com.obribex.dailyplayer.ui.control;

import android.view.View;
import android.widget.ImageView;

import com.obribex.dailyplayer.ContainerFinder;
import com.obribex.dailyplayer.PlayerLifecycleListener;
import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.ui.Controller;
import com.obribex.dailyplayer.util.VolumeSettings;
import com.google.android.exoplayer2.s;

public class MuteControl extends AbstractControl implements View.OnClickListener {

    View rootView;
    ImageView muteIcon;

    public MuteControl(Controller controller) {
        super(controller);
    }

    @Override
    public void setOverlay(View view) {
        this.rootView = view;
        // The overlay must contain a view with the volume icon id, because it is used at once
        // without a check.
        muteIcon = (ImageView) view.findViewById(R.id.player_ic_volume);
        muteIcon.setOnClickListener(this);
    }

    @Override
    public boolean isVisible() {
        return rootView != null && rootView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setVisible(boolean visible) {
        if (rootView != null) {
            // Unlike the other controls, this does not notify the ContainerListener.
            rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void onShown() {
        // ignore
    }

    public void onHidden() {
        // ignore
    }

    public void onPositionChanged(int position) {
        // ignore
    }

    public void onControllerAttached(Controller controller) {
        // ignore
    }

    @Override
    public void onClick(View v) {
        if (v == muteIcon) {
            // 点击应用于全局
            s player = getPlayer();
            // Without a player nothing changes, which also keeps updateIcon's getPlayer call from
            // returning null.
            if (player != null) {
                VolumeSettings.setMute(!VolumeSettings.isMute());
                updateIcon();
                PlayerLifecycleListener listener = ContainerFinder.findListener(getView());
                if (listener != null) {
                    // The new mute state is passed along with the player view through
                    // onFullscreenChanged.
                    listener.onFullscreenChanged(VolumeSettings.isMute(),getPlayerView());
                }
            }
        }
    }

    public void updateIcon() {
        // Needs setOverlay to have run and a non-null player, because muteIcon and getPlayer are
        // both used without checks.
        muteIcon.setImageResource(VolumeSettings.isMute() ? R.mipmap.module_player_controls_ic_mute : R.mipmap.module_player_controls_ic_volume);
        getPlayer().a(VolumeSettings.isMute() ? 0f : 1f);
    }

    public void applyVolume(s player) {
        muteIcon.setImageResource(VolumeSettings.isMute() ? R.mipmap.module_player_controls_ic_mute : R.mipmap.module_player_controls_ic_volume);
        player.a(VolumeSettings.isMute() ? 0f : 1f); // 打开全局静音的时候，播放器静音。
    }
}
