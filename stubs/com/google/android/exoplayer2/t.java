// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: t = Timeline, passed to n.a.a(t, Object).
package com.google.android.exoplayer2;

public final class t {
}
