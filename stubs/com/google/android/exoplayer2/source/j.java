// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.j = ExtractorMediaSource (progressive files): keeps the media's Uri and how to load it; the last argument is an event listener, which the callers never give.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.c_2;
import com.google.android.exoplayer2.upstream.g;

public final class j implements m {
    private final Uri uri;
    private final g.a dataSourceFactory;

    public j(Uri uri, g.a dataSourceFactory, c_2 extractorsFactory, Handler eventHandler, Object eventListener) {
        this.uri = uri;
        this.dataSourceFactory = dataSourceFactory;
    }
}
