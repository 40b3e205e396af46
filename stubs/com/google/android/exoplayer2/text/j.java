// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: text.j = TextRenderer; j.a = its Output, a(List<b_2>) = onCues. The stand-in player has no subtitles, so it never calls it.
package com.google.android.exoplayer2.text;

import java.util.List;

public final class j {
    public interface a {
        void a(List<b_2> cues);
    }
}
