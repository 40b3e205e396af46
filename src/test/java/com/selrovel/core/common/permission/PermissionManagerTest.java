/*
 * Checks how PermissionManager reports the answer to a request for coarse location and phone
 * state. answer sets up a fresh BaseActivity, marks both permissions denied and makes the request.
 * It then feeds the given grant results into onRequestPermissionsResult and returns what the
 * callback wrote. Full grant, full denial and a mix have to reach onGranted, onDenied and onElse.
 */
package com.selrovel.core.common.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;

import com.selrovel.core.common.base.BaseActivity;
import com.selrovel.core.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionManagerTest {

    /**
     * Written by all three callback methods and cleared in answer before each request, so text
     * from one call does not carry into the next.
     */
    private final StringBuilder result = new StringBuilder();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGranted(boolean pass) {
            result.append("granted");
        }

        @Override
        public void onDenied(List<String> denied) {
            result.append("denied ").append(denied);
        }

        @Override
        public void onElse(List<String> denied, List<String> granted) {
            result.append("else ").append(denied).append(granted);
        }
    };

    private String answer(int... grants) {
        AppUtils.init(RuntimeEnvironment.getApplication());
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        // The AppCompat theme is set on the activity before setup runs its onCreate.
        controller.get().setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light);
        BaseActivity activity = controller.setup().get();
        result.setLength(0);
        // With both permissions denied beforehand, the request reaches the activity, where the
        // next lines read it back.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Permission.LOCATION_COARSE.getPermission(), Permission.PHONE_READ_PHONE_STATE.getPermission());
        PermissionManager.get().request(activity, callback, Permission.LOCATION_COARSE, Permission.PHONE_READ_PHONE_STATE);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant values line up with the requested permissions by position, coarse location
        // first.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, grants);
        return result.toString();
    }

    @Test
    public void reportsGrantedDeniedAndMixed() {
        int ok = PackageManager.PERMISSION_GRANTED, no = PackageManager.PERMISSION_DENIED;
        assertEquals("granted", answer(ok, ok));
        assertEquals("denied [android.permission.ACCESS_COARSE_LOCATION, android.permission.READ_PHONE_STATE]", answer(no, no));
        // With (ok, no) coarse location is granted and phone state denied; onElse writes the
        // denied list and then the granted list.
        assertEquals("else [android.permission.READ_PHONE_STATE][android.permission.ACCESS_COARSE_LOCATION]", answer(ok, no));
    }
}
