/*
 * Forwards one activity result to UMShareAPI so share flows that return through onActivityResult
 * reach their listener. A single instance is held softly and reused; on a result it unregisters
 * itself before forwarding.
 */
package com.selrovel.core.ui.UmengUtils;

import android.content.Intent;

import com.umeng.socialize.UMShareAPI;
import com.selrovel.core.common.base.LifecycleActivity;
import com.selrovel.core.utils.AppUtils;

import java.lang.ref.SoftReference;

public class ShareActivityCallback extends LifecycleActivity.LifecycleCallback {
    private static SoftReference<ShareActivityCallback> instance;

    public static ShareActivityCallback getInstance() {
        ShareActivityCallback shareActivityCallback;
        if (instance != null && (shareActivityCallback = instance.get()) != null) {
            return shareActivityCallback;
        }
        instance = new SoftReference<>(shareActivityCallback = new ShareActivityCallback());
        return shareActivityCallback;
    }

    private ShareActivityCallback() {
    }

    @Override
    public void onActivityResult(LifecycleActivity activity, int requestCode, int resultCode, Intent data) {
        super.onActivityResult(activity, requestCode, resultCode, data);
        // Unregistering makes the callback one-shot; the sharing code registers it again before
        // each QQ or QZONE share.
        activity.unregisterActivityCallbacks(this);

        UMShareAPI.get(AppUtils.getApplication()).onActivityResult(requestCode, resultCode, data);
    }
}
