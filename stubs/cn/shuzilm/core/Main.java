// Stand-in for the shuzilm device SDK (cn.shuzilm.core.Main), which no registry serves. b(context,
// key, group) is the SDK's minified lookup of a value the SDK was packed with; this build is packed
// with none, so there is no channel.
package cn.shuzilm.core;

import android.content.Context;

public class Main {
    public static String b(Context context, String key, String group) {
        return null;
    }
}
