// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: upstream.HttpDataSource; HttpDataSource.b = HttpDataSource.Factory.
package com.google.android.exoplayer2.upstream;

public final class HttpDataSource {
    public interface b {
    }
}
