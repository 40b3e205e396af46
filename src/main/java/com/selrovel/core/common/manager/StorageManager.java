/*
 * Gives the app's cache directory path through a single shared instance.
 */
package com.selrovel.core.common.manager;

import com.selrovel.core.utils.AppUtils;

import java.io.File;

/**
 * 应用的存储目录
 */
public class StorageManager {

    private static final StorageManager instance = new StorageManager();

    public static StorageManager get() {
        return instance;
    }

    public String getCachePath() {
        File dir = AppUtils.getContext().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, so the internal
        // cache directory is used instead.
        if (dir == null) dir = AppUtils.getContext().getCacheDir();
        return dir.getAbsolutePath();
    }
}
