/*
 * Resolves a path or URL to an activity and starts it. Each with/from factory returns a fresh
 * Router bound to a Context and, optionally, a Fragment, and setExtras attaches a Bundle. Every
 * to, open, navigate and toPath variant funnels into toPath(url, requestCode). That method looks
 * for a page in this app's own package first and falls back to the browser activity only for web
 * links. Its boolean lets callers such as ScanerBottomFragment react when nothing was opened.
 */
package com.selrovel.core.nav;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.torvavel.ltj.biz.R;

/**
 * 页面跳转：路径（如 "/login/LoginActivity"、"/launcher/main?item=recommend"）按应用自己的 scheme/host
 * 拼成链接，打开清单里以 intent-filter 认领它的页面；http(s) 链接没有页面认领时在 BrowserActivity 中打开（链接作 intent 的 data）。
 */
public class Router {

    private static final String BROWSER = "com.selrovel.core.ui.activity.BrowserActivity";

    private final Context context;
    private final Fragment fragment;
    private Bundle extras;

    private Router(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public static Router with(Context context) {
        return new Router(context, null);
    }

    public static Router with(Fragment fragment) {
        return new Router(fragment.getContext(), fragment);
    }

    public static Router from(Context context) {
        return with(context);
    }

    public static Router from(Fragment fragment) {
        return with(fragment);
    }

    public Router setExtras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public boolean to(String url) {
        return toPath(url, -1);
    }

    public boolean toPath(String path) {
        return toPath(path, -1);
    }

    public boolean open(String url) {
        return toPath(url, -1);
    }

    public boolean navigate(String url) {
        return toPath(url, -1);
    }

    public boolean toPathForResult(String path, int requestCode) {
        return toPath(path, requestCode);
    }

    /**
     * @param requestCode 小于 0 时不要结果
     * @return 是否打开了页面
     */
    public boolean toPath(String url, int requestCode) {
        if (context == null || TextUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse(context.getString(R.string.ltj_scheme) + "://" + context.getString(R.string.ltj_host)
                    + (url.startsWith("/") ? "" : "/") + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        // setPackage limits the lookup to this app's activities. When none match, only http or
        // https links go on, by naming the browser class directly; any other scheme returns false.
        if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
            String scheme = uri.getScheme();
            if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return false;
            intent = new Intent(Intent.ACTION_VIEW, uri).setClassName(context, BROWSER);
        }
        if (extras != null) intent.putExtras(extras);
        // A fragment receives the result in its own onActivityResult. A Context that is not an
        // Activity needs FLAG_ACTIVITY_NEW_TASK, and there requestCode is not used.
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return true;
    }
}
