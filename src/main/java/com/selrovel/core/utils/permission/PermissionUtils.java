/*
 * Tells callers whether the device runs API level M or higher, the level from which permissions
 * have to be requested at run time.
 */
package com.selrovel.core.utils.permission;

import android.os.Build;

public class PermissionUtils {

    /**
     * 6.0 起危险权限须在运行时申请
     */
    public static boolean isCheckRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
