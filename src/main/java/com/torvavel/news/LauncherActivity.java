/*
 * Base activity that adds a swipe-to-finish gesture through SwipeBackHelper and routes runtime
 * permission requests and results through PermissionManager. The helper is created and initialised
 * in onCreate and finished in onPostCreate. After that it backs the layout accessors and the
 * fallback view lookup. The swipeBackDisabled flag is read at each of these steps, so
 * disableSwipeBack must run before super.onCreate to keep the helper from being built.
 */
package com.torvavel.news;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.selrovel.core.common.base.swipeback.SwipeBackLayout;
import com.selrovel.core.common.base.swipeback.SwipeBackUtils;
import com.selrovel.core.common.base.swipeback.app.SwipeBackHelper;
import com.selrovel.core.common.base.swipeback.app.SwipeBackInterface;
import com.selrovel.core.common.permission.PermissionCallback;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionRequester;

import java.util.List;

public class LauncherActivity extends FragmentActivity implements SwipeBackInterface, PermissionCallback, PermissionRequester {

    private SwipeBackHelper swipeHelper;
    private boolean swipeBackDisabled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!swipeBackDisabled) {
            swipeHelper = new SwipeBackHelper(this);
            swipeHelper.init();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (!swipeBackDisabled) {
            swipeHelper.postInit();
        }
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // Views the normal lookup misses are searched in the helper's view. With swipe-back
        // disabled the helper is null, and the null result is returned as is.
        if (v == null && swipeHelper != null) {
            return swipeHelper.findSwipeView(id);
        }
        return v;
    }

    /**
     * getSwipeBackLayout, scrollToFinishActivity and setEdgeTracking all need the helper, which
     * exists only when swipe-back was enabled at onCreate.
     */
    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (!swipeBackDisabled) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    public void disableSwipeBack() {
        swipeBackDisabled = true;
    }

    @Override
    public void scrollToFinishActivity() {
        SwipeBackUtils.prepareFinish(this);
        getSwipeBackLayout().scrollToFinish();
    }

    public void setEdgeTracking(int edgeFlagLeft) {
        getSwipeBackLayout().setEdgeTrackingEnabled(edgeFlagLeft);
    }


    /**
     * Empty defaults for PermissionCallback; subclasses override them and call super.
     */
    @Override
    public void onGranted(boolean all) {

    }

    @Override
    public void onDenied(List<String> permissions) {

    }

    @Override
    public void onElse(List<String> denied, List<String> granted) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result is handed to PermissionManager with this activity as the PermissionCallback.
        PermissionManager.getInstance().onRequestResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void exeRequestPermissions(@NonNull String[] permissions, int requestCode) {
        requestPermissions(permissions, requestCode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean exeShouldShowRequestPermissionRationale(@NonNull String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }


}
