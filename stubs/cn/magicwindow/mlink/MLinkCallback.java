// Stand-in for the MagicWindow deep-link SDK's route callback (cn.magicwindow.mlink.MLinkCallback),
// which no registry serves.
package cn.magicwindow.mlink;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public interface MLinkCallback {
    void execute(Map<String, String> params, Uri uri, Context context);
}
