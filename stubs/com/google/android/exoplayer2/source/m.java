// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: source.m = MediaSource, what a player is prepared with.
package com.google.android.exoplayer2.source;

public interface m {
}
