// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: upstream.k = DefaultBandwidthMeter. Nothing is downloaded, so there is nothing to measure.
package com.google.android.exoplayer2.upstream;

public final class k {
}
