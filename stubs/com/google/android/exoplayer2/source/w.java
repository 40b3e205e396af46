// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.w = TrackGroupArray, passed to n.a.a(w, c.h).
package com.google.android.exoplayer2.source;

public final class w {
}
