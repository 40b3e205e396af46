// Stand-in for the MagicWindow deep-link API (cn.magicwindow.MLinkAPIFactory), which no registry
// serves. Deferred links (deferredRouter) and app-store links (checkYYB) are kept by MagicWindow's
// servers, which cannot be had, so there is never one to route.
package cn.magicwindow;

import android.content.Context;

public class MLinkAPIFactory {
    private final Context context;

    private MLinkAPIFactory(Context context) {
        this.context = context;
    }

    public static MLinkAPIFactory createAPI(Context context) {
        return new MLinkAPIFactory(context);
    }

    public void deferredRouter() {
    }

    public void checkYYB() {
    }
}
