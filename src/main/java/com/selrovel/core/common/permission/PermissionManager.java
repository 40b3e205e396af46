/*
 * Singleton that tracks runtime permission requests by request code. request splits the
 * permissions into held and missing ones and answers at once if none are missing; otherwise it
 * stores the pending request and asks the requester to show the system dialog. onRequestResult,
 * called from the requester's result callback, looks the request up by its code and reports the
 * outcome.
 */
package com.selrovel.core.common.permission;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.permission.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请：已有的权限直接算授予，其余交给 PermissionRequester 申请，
 * 结果经 onRequestResult 回到 PermissionCallback：全部授予 onGranted，全部拒绝 onDenied，其余 onElse(拒绝的, 授予的)。
 */
public class PermissionManager {

    private static final PermissionManager instance = new PermissionManager();
    /** requestCode 只用低 8 位（support Fragment 的限制） */
    private static final int MAX_REQUEST_CODE = 0xff;

    /**
     * Pending requests keyed by request code; a code reused while its earlier request is still
     * pending replaces that request.
     */
    private final SparseArray<Request> requests = new SparseArray<>();
    private int nextRequestCode = 1;

    private static class Request {
        PermissionCallback callback;
        List<String> granted = new ArrayList<>();
        List<String> needed = new ArrayList<>();
    }

    public static PermissionManager getInstance() {
        return instance;
    }

    /**
     * Returns the same instance as getInstance.
     */
    public static PermissionManager get() {
        return instance;
    }

    public void request(PermissionRequester requester, PermissionCallback callback, Permission... permissions) {
        Request request = new Request();
        request.callback = callback;
        List<String> needed = request.needed;
        for (Permission permission : permissions) {
            String name = permission.getPermission();
            // When PermissionUtils reports that no runtime check is needed, every permission
            // counts as granted without asking.
            if (!PermissionUtils.isCheckRequired() || ContextCompat.checkSelfPermission(AppUtils.getContext(), name)
                    == PackageManager.PERMISSION_GRANTED) {
                request.granted.add(name);
            } else {
                needed.add(name);
            }
        }
        // onGranted(true) signals that no dialog was shown; grants reported after a dialog call
        // onGranted(false).
        if (needed.isEmpty()) {
            // 全部已有，不必申请
            callback.onGranted(true);
            return;
        }
        int requestCode;
        synchronized (this) {
            requestCode = nextRequestCode;
            // Codes cycle from 1 to 255 and never reach 0: 1 becomes 2, 254 becomes 255, and 255
            // wraps to 1 since 255 % 255 + 1 = 1.
            nextRequestCode = nextRequestCode % MAX_REQUEST_CODE + 1;
            requests.put(requestCode, request);
        }
        requester.exeRequestPermissions(needed.toArray(new String[needed.size()]), requestCode);
    }

    public void onRequestResult(int requestCode, String[] permissions, int[] grantResults, PermissionRequester requester) {
        Request request;
        synchronized (this) {
            request = requests.get(requestCode);
            // Removed before reporting, so a repeated result for the same code, or a result for an
            // unknown code, is ignored.
            requests.remove(requestCode);
        }
        if (request == null) return;
        // 结果里没有的（申请被打断时结果为空）算拒绝
        List<String> denied = new ArrayList<>(request.needed);
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            // A permission counts as newly granted only if it was asked for and not yet counted,
            // so a duplicate in the result is not added twice.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && denied.remove(permissions[i])) {
                request.granted.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            request.callback.onGranted(false);
        } else if (request.granted.isEmpty()) {
            request.callback.onDenied(denied);
        } else {
            request.callback.onElse(denied, request.granted);
        }
    }
}
