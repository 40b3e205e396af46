// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: c.h = TrackSelectionArray, passed to n.a.a(w, c.h).
package com.google.android.exoplayer2.c;

public final class h {
}
