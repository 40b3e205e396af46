// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: c.c = DefaultTrackSelector, keeping its track selection factory.
package com.google.android.exoplayer2.c;

public final class c {
    private final a.a_2 factory;

    public c(a.a_2 factory) {
        this.factory = factory;
    }
}
