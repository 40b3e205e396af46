// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: upstream.g = DataSource; g.a = DataSource.Factory.
package com.google.android.exoplayer2.upstream;

public final class g {
    public interface a {
    }
}
