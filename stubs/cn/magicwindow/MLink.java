// Stand-in for the MagicWindow deep-link router (cn.magicwindow.MLink), which no registry serves: it
// keeps the app's route callbacks, the default one and one per link key.
package cn.magicwindow;

import android.content.Context;

import cn.magicwindow.mlink.MLinkCallback;

import java.util.HashMap;
import java.util.Map;

public class MLink {
    private static MLink instance;

    private MLinkCallback defaultCallback;
    private final Map<String, MLinkCallback> callbacks = new HashMap<>();

    public static synchronized MLink getInstance(Context context) {
        if (instance == null) {
            instance = new MLink();
        }
        return instance;
    }

    public void registerDefault(MLinkCallback callback) {
        defaultCallback = callback;
    }

    public void register(String key, MLinkCallback callback) {
        callbacks.put(key, callback);
    }
}
