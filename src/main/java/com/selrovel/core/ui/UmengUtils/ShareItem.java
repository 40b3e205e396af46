/*
 * Value type pairing an icon resource, a title and a SHARE_MEDIA platform for one share target;
 * the platform is fixed at construction while icon and title can be changed.
 */
package com.selrovel.core.ui.UmengUtils;

import android.support.annotation.NonNull;

import com.umeng.socialize.bean.SHARE_MEDIA;

public final class ShareItem {

    public int iconResId;
    public String title;
    private SHARE_MEDIA platform;

    public SHARE_MEDIA getPlatform() {
        return platform;
    }

    public ShareItem(int iconResId, @NonNull String title, SHARE_MEDIA platform) {
        this.iconResId = iconResId;
        this.title = title;
        this.platform = platform;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getTitle() {
        return title;
    }

    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
