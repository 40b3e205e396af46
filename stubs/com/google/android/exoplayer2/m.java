// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: m = PlaybackParameters (speed and pitch), passed to n.a.a(m).
package com.google.android.exoplayer2;

public final class m {
}
