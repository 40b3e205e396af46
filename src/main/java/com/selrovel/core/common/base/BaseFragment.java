package com.selrovel.core.common.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionRequester;

/**
 * Fragment 基类：运行时权限经由本 Fragment 申请
 */
public class BaseFragment extends Fragment implements PermissionRequester {

    @Override
    public void exeRequestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    public boolean exeShouldShowRequestPermissionRationale(@NonNull String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestResult(requestCode, permissions, grantResults, this);
    }
}
