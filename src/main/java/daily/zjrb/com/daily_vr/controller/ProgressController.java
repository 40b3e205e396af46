/*
 * Draws a video progress bar with two matching sets of controls, a portrait row and a landscape
 * row, both inflated from one layout, and keeps them in step so they show one playback state. Taps
 * on either row (play/pause, seeking, gyro, dual screen, full screen) go to the UVMediaPlayer and
 * are reported to the PlayerEventListener. Orientation changes go through the Activity and a
 * FullScreenListener. Only the four-argument constructor inflates and wires the views.
 * setOnProgressControllerListener must be called before a full-screen button or exitFullScreen is
 * used, since those call that listener without a null check.
 */
package daily.zjrb.com.daily_vr.controller;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.obribex.dailyplayer.util.PlayerUtils;
import com.utovr.player.UVMediaPlayer;

import daily.zjrb.com.daily_vr.R;
import daily.zjrb.com.daily_vr.PlayerEventListener;

/**
 * 视频进度条控制器
 */
public class ProgressController extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    protected SeekBar seekBar;
    protected CheckBox playPauseBox;

    // 竖屏
    TextView durationText;
    TextView positionText;
    private ImageView fullScreenButton;
    // 横屏
    private LinearLayout landscapeLayout;
    private TextView landscapePositionText;
    private TextView landscapeDurationText;
    private CheckBox landscapePlayPauseBox;
    private SeekBar landscapeSeekBar;
    private CheckBox gyroCheckBox;
    private CheckBox dualScreenCheckBox;
    private ImageView smallScreenButton;
    // 竖屏
    private LinearLayout portraitLayout;

    /**
     * Set only by the four-argument constructor; with the two- or three-argument constructors
     * these stay null and no views are inflated, so every other method would fail.
     */
    private UVMediaPlayer mediaPlayer;
    private Activity activity;
    private FullScreenListener controllerListener;
    PlayerEventListener playerEventListener;

    public ProgressController(@NonNull Context context, UVMediaPlayer mediaPlayer, Activity activity, PlayerEventListener playerEventListener) {
        this(context, null);
        this.mediaPlayer = mediaPlayer;
        this.activity = activity;
        this.playerEventListener =playerEventListener;
        // initViews must run before bindListeners, which attaches listeners to the views it looks
        // up.
        initViews(context);
        bindListeners();
    }

    public ProgressController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so both rows are children of this controller and always exist;
        // showLandscapeLayout and hideAllLayouts only switch their visibility.
        View rootView = LayoutInflater.from(context).inflate(R.layout.vr_layout_progress_controller, this, true);
        portraitLayout = (LinearLayout)rootView.findViewById(R.id.controller_v);
        seekBar = (SeekBar) rootView.findViewById(R.id.player_seek_bar);
        playPauseBox = (CheckBox) rootView.findViewById(R.id.player_play_pause);
        durationText = (TextView) rootView.findViewById(R.id.player_duration);
        positionText = (TextView) rootView.findViewById(R.id.player_position);
        fullScreenButton = (ImageView) rootView.findViewById(R.id.player_full_screen);
        landscapeLayout = (LinearLayout)rootView.findViewById(R.id.controller_l);
        landscapeDurationText = (TextView) rootView.findViewById(R.id.player_l_duration);
        landscapePositionText = (TextView) rootView.findViewById(R.id.player_l_position);
        landscapePlayPauseBox = (CheckBox) rootView.findViewById(R.id.player_l_play_pause);
        landscapeSeekBar = (SeekBar)rootView.findViewById(R.id.player_l_seek_bar);
        gyroCheckBox = (CheckBox)rootView.findViewById(R.id.player_l_play_gyro);
        dualScreenCheckBox = (CheckBox)rootView.findViewById(R.id.player_l_play_screen);
        smallScreenButton = (ImageView)rootView.findViewById(R.id.player_l_small_screen);
    }

    private void bindListeners() {
        seekBar.setOnSeekBarChangeListener(this);
        landscapeSeekBar.setOnSeekBarChangeListener(this);
        playPauseBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isPaused) {
                Boolean pre = landscapePlayPauseBox.isChecked();
                // Checked means paused. Mirroring the state onto the landscape box runs that box's
                // listener too; its equality check returns at once, so the boxes neither toggle each
                // other endlessly nor call the player twice.
                if ( pre != isPaused){
                    landscapePlayPauseBox.setChecked(isPaused);
                } else {
                    return;
                }

                if (isPaused) {
                    mediaPlayer.pause();
                    playerEventListener.onPaused();
                } else {
                    mediaPlayer.play();
                    playerEventListener.onPlaying();
                }
            }
        });
        // Mirror of the portrait listener. Example: the landscape box goes to paused, so pre is
        // false and isPaused is true. The portrait box is then checked, its listener sees the
        // landscape box already true and returns, and this listener pauses the player once.
        landscapePlayPauseBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isPaused) {
                Boolean pre = playPauseBox.isChecked();
                if ( pre != isPaused){
                    playPauseBox.setChecked(isPaused);
                } else {
                    return;
                }

                if (isPaused) {
                    mediaPlayer.pause();
                    playerEventListener.onPaused();
                } else {
                    mediaPlayer.play();
                    playerEventListener.onPlaying();
                }
            }
        });
        // Gyro and dual screen exist only in the landscape row, so they have nothing to mirror and
        // act on the player directly.
        gyroCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mediaPlayer.setGyroEnabled(true);
                    playerEventListener.onGyroEnabled();
                } else {
                    mediaPlayer.setGyroEnabled(false);
                    playerEventListener.onGyroDisabled();
                }
            }
        });
        dualScreenCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mediaPlayer.setDualScreenEnabled(true);
                    playerEventListener.onDualScreenEnabled();
                } else {
                    mediaPlayer.setDualScreenEnabled(false);
                    playerEventListener.onDualScreenDisabled();
                }
            }
        });
        // controllerListener must already be set here, or the first call throws
        // NullPointerException.
        smallScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerListener.setControlsLocked(true);
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                controllerListener.setLandscape(false);
                playerEventListener.onExitFullScreen();
            }
        });
        // Unlike the small-screen button, entering full screen also schedules the toolbar to hide.
        fullScreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controllerListener.setControlsLocked(true);
                mediaPlayer.hideToolbarLater();
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                controllerListener.setLandscape(true);
                playerEventListener.onEnterFullScreen();
            }
        });
    }

    /**
     * 退出全屏
     */
    public void exitFullScreen() {
        // Same steps as the small-screen button but without onExitFullScreen, so an exit made from
        // code is not reported to the PlayerEventListener.
        controllerListener.setControlsLocked(true);
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        controllerListener.setLandscape(false);
    }

    /**
     * 获取进度条最大值
     */
    public int getMax() {
        // Reads the portrait bar only; updateProgress gives both bars the same max, so either
        // would do.
        return seekBar.getMax();
    }

    /**
     * 设置为播放中的状态（按钮为暂停）
     */
    public void setPlayingState() {
        // setChecked fires the box listeners when the state changes. If the boxes showed paused,
        // this resumes the player and reports onPlaying once; if they already showed playing,
        // nothing happens.
        playPauseBox.setChecked(false);
        landscapePlayPauseBox.setChecked(false);
    }

    /**
     * 设置为播放结束或暂停的状态（按钮为播放）
     */
    public void setPausedState() {
        // Like setPlayingState, this pauses the player and reports onPaused when the boxes change
        // from playing to paused.
        playPauseBox.setChecked(true);
        landscapePlayPauseBox.setChecked(true);
    }

    public void showLandscapeLayout(boolean status){
         // true shows the landscape row and hides the portrait one; false does the reverse, so
         // exactly one row stays visible.
         if (status){
             landscapeLayout.setVisibility(View.VISIBLE);
             portraitLayout.setVisibility(View.GONE);
         } else {
             portraitLayout.setVisibility(View.VISIBLE);
             landscapeLayout.setVisibility(View.GONE);
         }
    }

    public void hideAllLayouts(){
        landscapeLayout.setVisibility(View.GONE);
        portraitLayout.setVisibility(View.GONE);
    }

    /**
     * duration is cast to int, so values above Integer.MAX_VALUE wrap. Max is set before progress
     * so the new position is checked against the new max rather than the old one.
     */
    public void updateProgress(long duration, int position, int seconedaryProgress, String durationTime,
                                String playingTime){
        // 竖屏
        seekBar.setMax((int) duration);
        // setProgress triggers onProgressChanged, which writes formatTime(position) into both
        // position texts. The setText calls below then replace that with the caller's playingTime
        // string.
        seekBar.setProgress(position);
        seekBar.setSecondaryProgress(seconedaryProgress);
        durationText.setText(durationTime);
        positionText.setText(playingTime);

        // 横屏
        landscapeSeekBar.setMax((int) duration);
        landscapeSeekBar.setProgress(position);
        landscapeSeekBar.setSecondaryProgress(seconedaryProgress);
        landscapeDurationText.setText(durationTime);
        landscapePositionText.setText(playingTime);
    }

    public void setOnProgressControllerListener(FullScreenListener listener) {
        controllerListener = listener;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both position texts are updated whichever seek bar moved, and on every change
        // including programmatic ones from updateProgress.
        positionText.setText(PlayerUtils.formatTime(progress));
        landscapePositionText.setText(PlayerUtils.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Keeps the toolbar from auto-hiding while the thumb is being dragged.
        mediaPlayer.cancelHideToolbar();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mediaPlayer.hideToolbarLater();
        int progress = seekBar.getProgress();
        // The progress goes straight to seekTo, so bar values must be in the player's position
        // units, the same ones updateProgress receives.
        mediaPlayer.seekTo(progress);
        // If either box shows paused, seeking resumes playback. Unchecking the portrait box runs
        // its listener, which mirrors to the landscape box and calls play and onPlaying. The
        // second setChecked then finds no change.
        if (playPauseBox.isChecked() || landscapePlayPauseBox.isChecked()) {
            playPauseBox.setChecked(false);
            landscapePlayPauseBox.setChecked(false);
        }
    }

    /**
     * Implemented by the host, which receives the new orientation and the lock request made before
     * each orientation change.
     */
    interface FullScreenListener {
        void setLandscape(boolean landscape);
        void setControlsLocked(boolean locked);
    }
}
