// Stand-in for Walle's channel reader (com.meituan.android.walle.WalleChannelReader), which no
// registry serves. Walle reads a channel written into the APK's signing block; this build writes
// none, so there is no channel.
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
