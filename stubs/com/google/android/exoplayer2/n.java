// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: n = Player (the
// player's controls and state) and n.a = Player.EventListener. Listener callbacks, in the order
// declared: a(t, Object) onTimelineChanged, a(w, c.h) onTracksChanged, a(boolean) onLoadingChanged,
// a(boolean, int) onPlayerStateChanged (1 idle, 2 buffering, 3 ready, 4 ended), a(int)
// onRepeatModeChanged, a(ExoPlaybackException) onPlayerError, a() onPositionDiscontinuity, a(m)
// onPlaybackParametersChanged. Player members: a(boolean) setPlayWhenReady, c() getPlayWhenReady,
// m() getCurrentPosition, n() getBufferedPosition, l() getDuration.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.c.h;
import com.google.android.exoplayer2.source.w;

public interface n {

    void a(boolean playWhenReady);

    boolean c();

    long m();

    long n();

    long l();

    interface a {
        void a(t timeline, Object manifest);

        void a(w trackGroups, h trackSelections);

        void a(boolean isLoading);

        void a(boolean playWhenReady, int playbackState);

        void a(int repeatMode);

        void a(ExoPlaybackException error);

        void a();

        void a(m playbackParameters);
    }
}
