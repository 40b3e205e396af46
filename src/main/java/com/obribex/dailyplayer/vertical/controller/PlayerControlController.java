/*
 * Binds the bottom playback controls (play/pause button, seek bar, position and duration texts)
 * plus a separate progress bar, and keeps them in step with the player. bind() must run before
 * setPlayer(), which sizes both bars from player.l(). Each updateProgress() call copies player.m()
 * and player.n() into both bars and refreshes the two texts. The seeking flag, set while the user
 * drags the seek bar, stops updateProgress() from moving the thumb mid-drag. showProgress() and
 * showControls() toggle between the controls row and the progress bar.
 */
package com.obribex.dailyplayer.vertical.controller;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obribex.dailyplayer.R;
import com.obribex.dailyplayer.util.PlayerUtils;
import com.google.android.exoplayer2.s;

public class PlayerControlController {

    private View controlsView;
    private ProgressBar progressBar;


    private ImageView playPauseButton;
    private SeekBar seekBar;
    private TextView positionText;
    private TextView durationText;

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; updateProgress skips all updates
     * meanwhile.
     */
    private boolean seeking;

    private s player;

    public void bind(LinearLayout controlsLayout,
                     ProgressBar progressBar) {

        controlsView = controlsLayout;
        this.progressBar = progressBar;

        playPauseButton = (ImageView) controlsLayout.findViewById(R.id.player_play_pause);
        seekBar = (SeekBar) controlsLayout.findViewById(R.id.player_seek_bar);
        positionText = (TextView) controlsLayout.findViewById(R.id.player_position);
        durationText = (TextView) controlsLayout.findViewById(R.id.player_duration);

        // The button starts with the pause image; the click handler swaps it each time it toggles
        // the player.
        playPauseButton.setImageResource(R.mipmap.module_player_controls_pause);

        initListeners();
    }

    /**
    * Add sub component event.
    * */
    private void initListeners() {
        // Progress bar drag event.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the position text here, so it previews the thumb;
                // programmatic changes leave the text to updateProgress.
                if (fromUser) {
                    String text = PlayerUtils.formatTime(seekBar.getProgress());
                    positionText.setText(text);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                seeking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                seeking = false;
                if(player != null){
                    // The seek is sent once, on release, with the bar's progress, which is in the
                    // same units as l() and m() because setPlayer and updateProgress fill the bar
                    // from them.
                    player.a((long) seekBar.getProgress());
                }
            }
        });

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(player != null){
                    // The image shown after a tap matches the opposite action: after a(false) the
                    // play image, after a(true) the pause image.
                    if(player.c()){
                        player.a(false);
                        playPauseButton.setImageResource(R.mipmap.module_player_controls_play);
                    } else {
                        player.a(true);
                        playPauseButton.setImageResource(R.mipmap.module_player_controls_pause);
                    }
                }
            }
        });
    }

    /**
     * Binds the player.
     * */
    public void setPlayer(s player) {

        this.player = player;

        // player must be non-null here and bind() must have run, since both bars are dereferenced
        // without checks.
        seekBar.setMax((int) player.l());

        progressBar.setMax((int) player.l());
    }

    /**
     * Update playback progress.
     * */
    public void updateProgress() {

        if(!seeking && player != null) {

            // Any exception is printed and the rest of this update is skipped; the next call tries
            // again from the start.
            try {
                seekBar.setProgress((int) player.m());
                progressBar.setProgress((int) player.m());

                seekBar.setSecondaryProgress((int) player.n());

                progressBar.setSecondaryProgress((int) player.n());

                String text = PlayerUtils.formatTime(player.l());
                durationText.setText(text);

                text = PlayerUtils.formatTime(player.m());
                positionText.setText(text);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show bottom play progress.
     * */
    public void showProgress(){
        // Only one of the two bottom views is visible at a time; this shows the bar and hides the
        // controls row.
        controlsView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Show bottom playback control.
     * */
    public void showControls() {
        controlsView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    public boolean isControlsVisible() {
        return controlsView.getVisibility() == View.VISIBLE;
    }
}
