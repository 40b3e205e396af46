// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: ExoPlaybackException, the error a player reports to n.a.a(ExoPlaybackException).
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
