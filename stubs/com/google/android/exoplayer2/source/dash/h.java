// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.dash.h = DefaultDashChunkSource; h.a = its Factory, keeping how to load chunks.
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.upstream.g;

public final class h {
    public static final class a {
        private final g.a dataSourceFactory;

        public a(g.a dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }
    }
}
