// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.dash.d = DashMediaSource: keeps the manifest's Uri and how to load it; the last argument is an event listener, which the callers never give.
package com.google.android.exoplayer2.source.dash;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.source.m;
import com.google.android.exoplayer2.upstream.g;

public final class d implements m {
    private final Uri uri;
    private final g.a manifestDataSourceFactory;
    private final h.a chunkSourceFactory;

    public d(Uri uri, g.a manifestDataSourceFactory, h.a chunkSourceFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.chunkSourceFactory = chunkSourceFactory;
    }
}
