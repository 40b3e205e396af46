// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.hls.i = HlsMediaSource: keeps the playlist's Uri and how to load it; the last argument is an event listener, which the callers never give.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.upstream.g;

public final class i implements m {
    private final Uri uri;
    private final g.a dataSourceFactory;

    public i(Uri uri, g.a dataSourceFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
