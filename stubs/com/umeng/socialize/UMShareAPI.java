// Stand-in for the Umeng share SDK's entry point (com.umeng.socialize.UMShareAPI), which no registry
// serves. A platform counts as installed when its client's package is on the device. Login
// (getPlatformInfo / doOauthVerify) asks no server: it completes on the main thread with an account
// made from the platform and this app, the same openid/uid each time, and a fresh access token.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.DeviceConfig;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            instance = new UMShareAPI(app);
            DeviceConfig.context = app;
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        String pkg = clientPackage(platform);
        if (pkg == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, listener);
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        authorize(platform, listener);
    }

    /**
     * Results are handed to the listeners when they happen, so nothing waits for an activity result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void authorize(final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                String id = UUID.nameUUIDFromBytes((context.getPackageName() + "/" + platform.name())
                        .getBytes()).toString().replace("-", "");
                Map<String, String> data = new HashMap<>();
                data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
                data.put("screen_name", platform.name().toLowerCase() + "_" + id.substring(0, 6));
                data.put("openid", id);
                data.put("unionid", id);
                data.put("uid", id);
                listener.onComplete(platform, 0, data);
            }
        });
    }

    private static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            case DINGTALK:
                return "com.alibaba.android.rimet";
            default:
                return null;
        }
    }
}
