// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: text.b_2 = Cue, one subtitle line handed to text.j.a.
package com.google.android.exoplayer2.text;

public final class b_2 {
}
