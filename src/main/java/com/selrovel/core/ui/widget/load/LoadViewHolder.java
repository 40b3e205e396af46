/*
 * Swaps a target view for a loading or failure panel inside the same parent. show() puts the new
 * content into a single FrameLayout and hides the target. The first time, it also inserts that
 * panel at the target's index with the target's layout params. finishLoad removes the panel and
 * shows the target again. Tapping the failure panel shows the spinner and calls retryExe on the
 * task given through setAPITask.
 */
package com.selrovel.core.ui.widget.load;

import android.content.res.TypedArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selrovel.core.api.base.ApiTask;

/**
 * 加载中/加载失败页: 在 parent 中占据 target 的位置, 完成后恢复 target; 失败页点击重试绑定的任务
 */
public class LoadViewHolder implements ILoad {

    private final View target;
    private final ViewGroup parent;
    private final FrameLayout loadView;
    private ApiTask apiTask;

    public LoadViewHolder(View target, ViewGroup parent) {
        this.target = target;
        this.parent = parent;
        loadView = new FrameLayout(parent.getContext());
        // 页面的底色：深色页面（图集）上的文字也能看清
        TypedArray window = parent.getContext().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        // The drawable is read before recycle(), which releases the array.
        loadView.setBackground(window.getDrawable(0));
        window.recycle();
    }

    public void showLoading() {
        ProgressBar progressBar = new ProgressBar(parent.getContext());
        show(progressBar);
    }

    @Override
    public void showFailed(int code) {
        TextView failed = new TextView(parent.getContext());
        failed.setText("加载失败，点击重试");
        failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a task is set, tapping the failure text does nothing.
                if (apiTask != null) {
                    showLoading();
                    apiTask.retryExe();
                }
            }
        });
        show(failed);
    }

    @Override
    public void finishLoad() {
        parent.removeView(loadView);
        target.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAPITask(ApiTask apiTask) {
        this.apiTask = apiTask;
    }

    private void show(View content) {
        loadView.removeAllViews();
        loadView.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The panel is inserted only once, so switching between loading and failed reuses the same
        // slot. An index below 0 (target not in parent) appends the panel at the end.
        if (loadView.getParent() == null) {
            int index = parent.indexOfChild(target);
            parent.addView(loadView, index < 0 ? parent.getChildCount() : index, target.getLayoutParams());
        }
        target.setVisibility(View.GONE);
    }
}
