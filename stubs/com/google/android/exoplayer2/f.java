// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: f = ExoPlayerFactory;
// a(Context, c.c) = newSimpleInstance(context, trackSelector).
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.c.c;

public final class f {
    public static s a(Context context, c trackSelector) {
        return new s(context, trackSelector);
    }
}
