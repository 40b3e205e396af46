/*
 * Gives empty bodies for all three callbacks, so subclasses override only the results they care
 * about.
 */
package com.selrovel.core.common.permission;

import java.util.List;

/**
 * 适配
 */

public abstract class PermissionCallbackAdapter implements PermissionCallback {
    @Override
    public void onGranted(boolean result) {


    }

    @Override
    public void onDenied(List<String> deniedPermissions) {

    }

    @Override
    public void onElse(List<String> deniedPermission, List<String> grantedPermission) {

    }
}
