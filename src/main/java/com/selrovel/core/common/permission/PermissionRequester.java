/*
 * Declares the permission request and rationale-check calls that an implementing host supplies.
 */
package com.selrovel.core.common.permission;

import android.support.annotation.NonNull;

/**
 * 动态获取权限
 */
public interface PermissionRequester {
    void exeRequestPermissions(@NonNull String[] permissions, int requestCode);

    boolean exeShouldShowRequestPermissionRationale(@NonNull String permission);
}
