// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.smoothstreaming.b = DefaultSsChunkSource; b.a = its Factory, keeping how to load chunks.
package com.google.android.exoplayer2.source.smoothstreaming;

import com.google.android.exoplayer2.upstream.g;

public final class b {
    public static final class a {
        private final g.a dataSourceFactory;

        public a(g.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
