/*
 * Base support fragment that sends runtime permission requests and their results through
 * PermissionManager, cancels requests tagged with it when destroyed, and swaps views for loading
 * pages. getFragment goes from a view's context to its FragmentActivity, then searches the
 * fragment tree for the innermost fragment whose view contains that view.
 */
package com.selrovel.core.common.base;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.selrovel.core.common.permission.PermissionManager;
import com.selrovel.core.common.permission.PermissionRequester;
import com.selrovel.core.common.task.RequestTracker;
import android.content.Context;
import android.content.ContextWrapper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import com.selrovel.core.ui.widget.load.LoadViewHolder;

import java.util.List;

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

    /**
     * 以本 Fragment 为 tag 发出、尚未完成的请求随它销毁而取消
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        RequestTracker.get().cancel(this);
    }

    /**
     * 加载中页面替换 target，返回的 holder 交给 ApiTask.bindLoadViewHolder，请求结束时恢复 target
     */
    public LoadViewHolder replaceLoad(View target) {
        LoadViewHolder holder = new LoadViewHolder(target, (ViewGroup) target.getParent());
        holder.showLoading();
        return holder;
    }

    /**
     * 还没有内容时的加载页：盖住 parent 的内容（第一个子 View），失败时点击重试
     */
    public LoadViewHolder showLocateFailedView(ViewGroup parent) {
        // The parent must have at least one child, because its first child is the view that the
        // loading page replaces.
        return replaceLoad(parent.getChildAt(0));
    }

    /**
     * 在本 Fragment 的 View 树（含子 Fragment 的页面）里按 id 查找，View 未创建时返回 null
     */
    public View findViewById(int id) {
        return getView() != null ? getView().findViewById(id) : null;
    }

    /**
     * 找到承载 v 的 Fragment（最内层），没有时返回 null
     */
    public static Fragment getFragment(View v) {
        Context context = v.getContext();
        // A view inflated with a wrapped context needs the wrapper chain unwrapped to reach the
        // activity; the loop stops at the first FragmentActivity or at a context that is not a
        // wrapper.
        while (context instanceof ContextWrapper && !(context instanceof FragmentActivity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (!(context instanceof FragmentActivity)) return null;
        return findHost(((FragmentActivity) context).getSupportFragmentManager().getFragments(), v);
    }

    /**
     * Depth-first search. A fragment matches when its root view is v itself or one of v's
     * ancestors, and its child fragments are then searched so the deepest match wins. For a view
     * inside child fragment C of fragment P, P matches first, the recursion finds C, and C is
     * returned.
     */
    private static Fragment findHost(List<Fragment> fragments, View v) {
        for (Fragment f : fragments) {
            View root = f.getView();
            if (root == null) continue;
            // The walk up the parents stops when getParent no longer returns a View, which happens
            // at the top of the window hierarchy.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p == root) {
                    Fragment inner = findHost(f.getChildFragmentManager().getFragments(), v);
                    return inner != null ? inner : f;
                }
            }
        }
        return null;
    }
}
