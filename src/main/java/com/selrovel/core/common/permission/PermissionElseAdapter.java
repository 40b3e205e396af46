/*
 * Supplies only a no-op onElse; subclasses still implement onGranted and onDenied.
 */
package com.selrovel.core.common.permission;

import java.util.List;

/**
 * 适配器
 */

public abstract class PermissionElseAdapter implements PermissionCallback {
    @Override
    public void onElse(List<String> deniedPermission, List<String> grantedPermission) {

    }
}
