// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: upstream.o = DefaultHttpDataSourceFactory: keeps the user agent and bandwidth meter.
package com.google.android.exoplayer2.upstream;

public final class o implements HttpDataSource.b {
    private final String userAgent;
    private final k bandwidthMeter;

    public o(String userAgent, k bandwidthMeter) {
        this.userAgent = userAgent;
        this.bandwidthMeter = bandwidthMeter;
    }
}
