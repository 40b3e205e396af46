// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: extractor.c_2 = DefaultExtractorsFactory.
package com.google.android.exoplayer2.extractor;

public final class c_2 {
}
