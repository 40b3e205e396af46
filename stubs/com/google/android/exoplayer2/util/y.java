// Stand-in for ExoPlayer 2 (served by no registry), called by its minified name: util.y = Util: a(Context, String) = getUserAgent; b(Uri) / i(String) = inferContentType (0 DASH, 1 SmoothStreaming, 2 HLS, 3 other).
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

public final class y {

    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        // Unlike ExoPlayer's Util.getUserAgent, which appends an ExoPlayerLib version token after
        // the closing parenthesis, this stub ends the user agent at the Android release.
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }

    public static int b(Uri uri) {
        String path = uri.getPath();
        return path == null ? 3 : i(path);
    }

    public static int i(String fileName) {
        String name = fileName.toLowerCase();
        if (name.endsWith(".mpd")) {
            return 0;
        } else if (name.endsWith(".ism") || name.endsWith(".isml") || name.endsWith(".ism/manifest")
                || name.endsWith(".isml/manifest")) {
            return 1;
        } else if (name.endsWith(".m3u8")) {
            return 2;
        }
        return 3;
    }
}
