// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: s = SimpleExoPlayer,
// s.b = its VideoListener (a(int, int, int, float) onVideoSizeChanged, a() onRenderedFirstFrame).
// It decodes and draws nothing. It keeps the play state and a position that runs while it plays;
// the duration is unknown (C.TIME_UNSET), as nothing is loaded. Prepared with a source it reports
// buffering, then ready, to its listeners on the main thread, with the attached surface's size as
// the video size. Members: a(n.a)/b(n.a) add/remove listener, a(s.b)/b(s.b) set/clear video
// listener, a(j.a)/b(j.a) set/clear text output, a(SurfaceView)/b(SurfaceView) set/clear surface,
// a(source.m) prepare, b() getPlaybackState, a(long) seekTo, a(float) setVolume, i() release.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.google.android.exoplayer2.text.j;

import java.util.concurrent.CopyOnWriteArraySet;

public class s implements n {
    /** C.TIME_UNSET */
    private static final long TIME_UNSET = -9223372036854775807L;

    private final Context context;
    private final com.google.android.exoplayer2.c.c trackSelector;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<n.a> listeners = new CopyOnWriteArraySet<>();
    private b videoListener;
    private j.a textOutput;
    private SurfaceView surfaceView;
    private com.google.android.exoplayer2.source.m source;
    private volatile boolean released;
    private boolean notifyPending;

    private int playbackState = 1;
    private boolean playWhenReady;
    private long positionMs;
    /** When positionMs was last taken, on SystemClock.elapsedRealtime(). */
    private long positionAt;
    private float volume = 1f;

    public interface b {
        void a(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void a();
    }

    s(Context context, com.google.android.exoplayer2.c.c trackSelector) {
        this.context = context;
        this.trackSelector = trackSelector;
    }

    public void a(n.a listener) {
        listeners.add(listener);
    }

    public void b(n.a listener) {
        listeners.remove(listener);
    }

    public void a(b listener) {
        videoListener = listener;
    }

    public void b(b listener) {
        if (videoListener == listener) {
            videoListener = null;
        }
    }

    public void a(j.a output) {
        textOutput = output;
    }

    public void b(j.a output) {
        if (textOutput == output) {
            textOutput = null;
        }
    }

    public void a(SurfaceView view) {
        surfaceView = view;
    }

    public void b(SurfaceView view) {
        if (surfaceView == view) {
            surfaceView = null;
        }
    }

    public void a(com.google.android.exoplayer2.source.m mediaSource) {
        source = mediaSource;
        positionMs = 0;
        setState(2);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released || source == null) {
                    return;
                }
                setState(3);
                b video = videoListener;
                if (video != null) {
                    SurfaceView view = surfaceView;
                    video.a(view != null ? view.getWidth() : 0, view != null ? view.getHeight() : 0, 0, 1f);
                    video.a();
                }
            }
        });
    }

    @Override
    public void a(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            positionMs = m();
            positionAt = SystemClock.elapsedRealtime();
            this.playWhenReady = playWhenReady;
            notifyState();
        }
    }

    @Override
    public boolean c() {
        return playWhenReady;
    }

    public int b() {
        return playbackState;
    }

    public void a(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        positionAt = SystemClock.elapsedRealtime();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (released) {
                    return;
                }
                for (n.a listener : listeners) {
                    listener.a();
                }
            }
        });
    }

    @Override
    public long m() {
        if (playWhenReady && playbackState == 3) {
            return positionMs + (SystemClock.elapsedRealtime() - positionAt);
        }
        return positionMs;
    }

    @Override
    public long n() {
        return m();
    }

    @Override
    public long l() {
        return TIME_UNSET;
    }

    public void a(float volume) {
        this.volume = volume;
    }

    public void i() {
        released = true;
        positionMs = m();
        playbackState = 1;
        source = null;
        listeners.clear();
        videoListener = null;
        textOutput = null;
        surfaceView = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void setState(int state) {
        positionMs = m();
        positionAt = SystemClock.elapsedRealtime();
        playbackState = state;
        notifyState();
    }

    /** Changes made in one turn of the main thread reach the listeners as one call. */
    private void notifyState() {
        if (notifyPending) {
            return;
        }
        notifyPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyPending = false;
                if (released) {
                    return;
                }
                for (n.a listener : listeners) {
                    listener.a(playWhenReady, playbackState);
                }
            }
        });
    }
}
