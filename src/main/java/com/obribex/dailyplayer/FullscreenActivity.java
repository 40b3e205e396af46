/*
 * Plays one url full screen in landscape. start puts the url into the Intent, and onCreate builds
 * a PlayerView in code, hands it a freshly initialised MediaSourceProvider and plays the url from
 * the extra.
 */
package com.obribex.dailyplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.obribex.dailyplayer.ui.PlayerView;

/**
 * Landscape full-screen player for one url, opened from an inline PlayerView.
 */
public class FullscreenActivity extends Activity {

    private static final String KEY_URL = "key_url";

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, FullscreenActivity.class);
        intent.putExtra(KEY_URL, url);
        // Starting an activity from a non-Activity Context, such as the Application, requires
        // FLAG_ACTIVITY_NEW_TASK; otherwise startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The full-screen flag and landscape orientation are set before super.onCreate and before
        // any content is attached.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        // Already full screen: the nav bar's full-screen button is hidden.
        playerView.getController().setNavBarVisible(false);
        MediaSourceProvider provider = new MediaSourceProvider();
        // The provider is initialised before it is handed to the view, and both steps come before
        // playUrl starts playback.
        provider.init(this);
        playerView.setPlayerHelper(provider);
        playerView.playUrl(getIntent().getStringExtra(KEY_URL));
    }
}
