/*
 * A list footer that asks a DataCallback for the next page and shows a loading, error or no-more
 * view based on an integer state: 0 idle, 1 loading, 2 no more, 3 error. A load starts when the
 * footer's view attaches to a window or when the error view is tapped. loadNext sets state 1 and
 * passes this object to loader.onResponse as the result callback. onError and onCancel move to
 * state 3. onSuccess clears the loading flag, gives the result to loader.bind and schedules
 * another load 500 ms later. Detaching the view cancels that pending load.
 */
package com.selrovel.core.ui.holder;

import android.view.View;
import android.view.ViewGroup;

import com.selrovel.core.R;
import com.selrovel.core.api.callback.ApiCallback;
import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.common.base.page.StateListener;
import com.selrovel.core.common.listener.DataCallback;

/**
 * 支持上拉加载更多的底部加载更多布局
 * <p/>
 */
public class FooterLoadMore<M> extends BaseHolder
        implements View.OnAttachStateChangeListener, View.OnClickListener, ApiCallback<M>, StateListener {
    /**
     * May be null; in that case loadNext only switches to the loading view.
     */
    DataCallback loader;
    private View container;
    private View loadingView;
    private View errorView;
    private View noMoreView;
    // state: 1 loading, 2 no more data, 3 error
    private int state = 0;
    /**
     * onStateChanged keeps this equal to state == 1, but onSuccess clears it while leaving state
     * at 1.
     */
    private boolean loading = false;
    /**
     * The task rechecks the state when it runs, so if bind set state 2 or 3 in the meantime, the
     * chain of automatic loads stops.
     */
    private Runnable autoLoadTask = new Runnable() {
        @Override
        public void run() {
            if (loading || state == 3 || state == 2) {
                return;
            }
            loadNext();
        }
    };

    /**
     * @param container 根布局的父容器，用于初始化根布局参数
     * @param loader 数据加载
     */
    public FooterLoadMore(ViewGroup container, DataCallback<M> loader) {
        super(container, R.layout.module_core_item_footer_load_more);
        this.container = findView(R.id.fy_container);
        loadingView = findView(R.id.layout_more_loading);
        errorView = findView(R.id.layout_more_error);
        noMoreView = findView(R.id.layout_no_more);

        // Tapping the error view starts a retry through onClick.
        errorView.setOnClickListener(this);
        view.addOnAttachStateChangeListener(this);
        this.loader = loader;
    }

    public View getContainer() {
        return container;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_more_error) {
            loadNext();
        }
    }

    /** 设置状态：0 可加载更多，1 加载中，2 没有更多，3 出错 */
    public void setState(int state) {
        onStateChanged(state);
    }

    @Override
    public void onStateChanged(int state) {
        this.state = state;
        loading = state == 1;
        updateViews();
    }

    protected void updateViews() {
        loadingView.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        errorView.setVisibility(state == 3 ? View.VISIBLE : View.GONE);
        noMoreView.setVisibility(state == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // The listener may report other views, so a load starts only for this footer's own root
        // view and only when it is neither loading, finished nor in error.
        if (this.view == view && !loading && state != 3 && state != 2) {
            loadNext();
        }
    }

    /** 加载下一页 */
    private void loadNext() {
        onStateChanged(1);
        if (loader != null) {
            loader.onResponse(this);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        // Cancels any pending automatic load so that it does not fire for a footer that is off
        // screen.
        this.view.removeCallbacks(autoLoadTask);
    }

    @Override
    public void onCancel() {
        onStateChanged(3);
    }

    @Override
    public void onError(String msg, int code) {
        onStateChanged(3);
    }

    @Override
    public void onSuccess(M entry) {
        // Removing first keeps at most one pending task. For example, two successes 200 ms apart
        // leave a single load, due 500 ms after the second one.
        view.removeCallbacks(autoLoadTask);
        view.postDelayed(autoLoadTask, 500);
        loading = false;

        if (loader != null) {
            loader.bind(entry, this);
        }
    }
}
