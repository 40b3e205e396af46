/*
 * Reads two per-link options from the URI's query when constructed and keeps them as final flags.
 */
package com.selrovel.core.common.biz;

import android.net.Uri;

/**
 * 外链的打开方式，由链接自身的参数决定：allow_share=0 不可分享（默认可分享），
 * import_native_js=1 向页面注入客户端 JS 接口（默认不注入）
 */
public class LinkControl {

    private final boolean allowShare;
    private final boolean importNativeJs;

    public LinkControl(Uri uri) {
        // allow_share=0 turns sharing off; any other value, or a missing parameter, keeps it on.
        allowShare = !"0".equals(query(uri, "allow_share"));
        importNativeJs = "1".equals(query(uri, "import_native_js"));
    }

    private static String query(Uri uri, String key) {
        // Opaque URIs such as a mailto: address have no query, so they get the defaults: sharing
        // allowed and no native JS.
        return uri.isHierarchical() ? uri.getQueryParameter(key) : null;
    }

    public boolean isAllowShare() {
        return allowShare;
    }

    public boolean isImportNativeJs() {
        return importNativeJs;
    }
}
