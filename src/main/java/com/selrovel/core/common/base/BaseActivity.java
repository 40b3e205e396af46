/*
 * Base activity that combines swipe-to-close, an optional top bar above the content and runtime
 * permission handling. onCreate creates the swipe helper, and onPostCreate, which runs after the
 * subclass has set its content, moves the window content into the swipe layout. setContentView
 * wraps the page in a vertical container holding the top bar. Permission results go to the
 * PermissionManager singleton with this activity as requester.
 */
package com.selrovel.core.common.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selrovel.core.common.base.swipeback.SwipeBackLayout;
import com.selrovel.core.common.base.swipeback.SwipeBackUtils;
import com.selrovel.core.common.base.swipeback.app.SwipeBackHelper;
import com.selrovel.core.common.base.swipeback.app.SwipeBackInterface;
import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionRequester;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

/**
 * 页面基类：滑动关闭、顶栏（isShowTopBar 为 true 且 onCreateTopBar 返回 View 时放在内容上方）、运行时权限
 */
public class BaseActivity extends LifecycleActivity implements SwipeBackInterface, PermissionRequester {

    private SwipeBackHelper swipeHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the subclass calls setContentView, so the window background is made
        // transparent early; getSwipeBackLayout and its users throw if called before this point.
        swipeHelper = new SwipeBackHelper(this);
        swipeHelper.init();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Must come after the content view exists, because attaching moves the decor view's first
        // child into the swipe layout.
        swipeHelper.postInit();
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * 加载页占据 target 的位置（加载中），请求完成后恢复 target
     */
    public LoadViewHolder replaceLoad(View target) {
        // The holder receives the target's current parent, so the target must already be attached
        // to a ViewGroup.
        LoadViewHolder holder = new LoadViewHolder(target, (ViewGroup) target.getParent());
        holder.showLoading();
        return holder;
    }

    /**
     * 是否显示顶栏
     */
    public boolean isShowTopBar() {
        return true;
    }

    /**
     * 创建顶栏，返回 null 时没有顶栏
     */
    protected View onCreateTopBar(ViewGroup parent) {
        return null;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated without a root, so the layout root's own layout parameters are dropped and
        // replaced by those set in setContentView(View).
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null, false));
    }

    @Override
    public void setContentView(View view) {
        if (!isShowTopBar()) {
            super.setContentView(view);
            return;
        }
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        View topBar = onCreateTopBar(container);
        if (topBar != null) {
            // A bar that onCreateTopBar already added somewhere keeps its place; adding a view
            // that already has a parent would throw.
            if (topBar.getParent() == null) container.addView(topBar);
        }
        // A height of 0 with weight 1 lets the page fill all the space the bar leaves.
        container.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        super.setContentView(container);
    }

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // When the window lookup finds nothing, the search falls back to the swipe layout's tree;
        // the null check covers calls made before onCreate.
        if (v == null && swipeHelper != null) {
            return swipeHelper.findSwipeView(id);
        }
        return v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        return swipeHelper.getLayout();
    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }

    @Override
    public void scrollToFinishActivity() {
        // Makes the window translucent first so the previous page shows while the content slides
        // away.
        SwipeBackUtils.prepareFinish(this);
        getSwipeBackLayout().scrollToFinish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void exeRequestPermissions(@NonNull String[] permissions, int requestCode) {
        // Calls the API 23 framework method directly; the annotation only marks the level that
        // method needs.
        requestPermissions(permissions, requestCode);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public boolean exeShouldShowRequestPermissionRationale(@NonNull String permission) {
        return shouldShowRequestPermissionRationale(permission);
    }
}
