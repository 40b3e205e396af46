/*
 * Maps each dangerous permission the app requests to its Android manifest permission name, which
 * PermissionManager uses for checks and requests.
 */
package com.selrovel.core.common.permission;

import android.Manifest;

/**
 * 应用用到的危险权限
 */
public enum Permission {
    LOCATION_COARSE(Manifest.permission.ACCESS_COARSE_LOCATION),
    PHONE_READ_PHONE_STATE(Manifest.permission.READ_PHONE_STATE),
    STORAGE_READE(Manifest.permission.READ_EXTERNAL_STORAGE),
    STORAGE_WRITE(Manifest.permission.WRITE_EXTERNAL_STORAGE);

    /**
     * The manifest string passed to checkSelfPermission and to the system request.
     */
    private final String permission;

    Permission(String permission) {
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }
}
