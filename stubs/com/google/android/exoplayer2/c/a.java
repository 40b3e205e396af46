// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: c.a = AdaptiveTrackSelection; c.a.a_2 = its Factory, keeping the bandwidth meter.
package com.google.android.exoplayer2.c;

import com.google.android.exoplayer2.upstream.k;

public final class a {
    public static final class a_2 {
        private final k bandwidthMeter;

        public a_2(k bandwidthMeter) {
            this.bandwidthMeter = bandwidthMeter;
        }
    }
}
