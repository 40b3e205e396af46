/*
 * Binds the title bar views (back button, title text, mute checkbox) and routes a back tap through
 * VerticalManager and the host Callback. bind() must run before bindPlayer(), setTitle(), hide()
 * or show(), since they use the views it looks up. The mute state lives in VolumeSettings:
 * bindPlayer() restores it onto the checkbox and player, and every later checkbox change passes
 * 0.0f or 1.0f to player.a() and saves it.
 */
package com.obribex.dailyplayer.vertical.controller;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.util.VolumeSettings;
import com.obribex.dailyplayer.vertical.VerticalManager;
import com.google.android.exoplayer2.s;

public class TitleBarController {

    private Callback callback;

    private View rootView;
    private ImageView backButton;
    private TextView titleText;
    private CheckBox volumeCheckBox;

    public void bindPlayer(final s player) {
        volumeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    player.a(0.0f);
                } else {
                    player.a(1.0f);
                }
                VolumeSettings.setMute(isChecked);
            }
        });

        // Applies the stored mute setting to the player.
        boolean muted = VolumeSettings.isMute();
        // setChecked runs after the listener is set, so if it changes the state the listener also
        // fires; the explicit call below covers an unchanged state, where no callback fires.
        volumeCheckBox.setChecked(muted);
        player.a(muted ? 0.0f : 1.0f);
    }

    /**
     * Host hooks; NetHintController takes this same interface and calls both methods on it.
     */
    public interface Callback {
        void onBackClick();
        void onPlayRequested();
    }

    public TitleBarController(Callback callback) {
        this.callback = callback;
    }

    public void bind(RelativeLayout layout){
        rootView = layout;
        backButton = (ImageView) layout.findViewById(R.id.iv_arrow_back);
        titleText = (TextView) layout.findViewById(R.id.tv_title_ver);
        volumeCheckBox  = (CheckBox) layout.findViewById(R.id.player_ic_volume);

        initListeners();

    }

    /**
     * Add sub component event.
     * */
    private void initListeners() {
        backButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // With no callback the tap does nothing, not even the pause below.
                if (callback != null) {
                    // pause() runs before the host's onBackClick and dereferences
                    // VerticalManager's PrepareView, so VerticalManager.show() must have run
                    // first.
                    VerticalManager.getInstance().pause();
                    callback.onBackClick();
                }
            }
        });
    }

    /**
     * Hide title bar.
     * */
    public void hide(){
        rootView.setVisibility(View.GONE);
    }

    /** show title bar
     * */
    public void show() {
        rootView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }
}
