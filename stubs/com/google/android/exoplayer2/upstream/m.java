// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: upstream.m = DefaultDataSourceFactory: keeps its context, bandwidth meter and HTTP factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class m implements g.a {
    private final Context context;
    private final k bandwidthMeter;
    private final HttpDataSource.b httpFactory;

    public m(Context context, k bandwidthMeter, HttpDataSource.b httpFactory) {
        this.context = context;
        this.bandwidthMeter = bandwidthMeter;
        this.httpFactory = httpFactory;
    }
}
