package com.selrovel.core.common.permission;

import java.util.List;

/**
 * 权限返回回调
 */
public interface PermissionCallback {
    /**
     * 授予权限
     */
    void onGranted(boolean pass);

    /**
     * 拒绝权限
     */
    void onDenied(List<String> deniedPermission);

    /**
     * 其他权限
     *
     * @param deniedPermission 被拒绝的权限
     */
    void onElse(List<String> deniedPermission, List<String> realGrantedPermissions);

}
