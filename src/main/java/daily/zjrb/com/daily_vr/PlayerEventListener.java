package daily.zjrb.com.daily_vr;

/**
 * What the VR player's controls report to their owner.
 */
public interface PlayerEventListener {

    void onPaused();

    void onPlaying();

    void onGyroEnabled();

    void onGyroDisabled();

    void onDualScreenEnabled();

    void onDualScreenDisabled();

    void onExitFullScreen();

    void onEnterFullScreen();
}
