/*
 * Turns a list header row into a pull-to-refresh indicator whose height follows touches on its
 * RecyclerView. The holder becomes the recycler's touch listener and records a start Y only once
 * the list cannot scroll further up. It then sizes its view from the drag distance. On release, a
 * header at or past the refresh height calls refresh(), which enters the refreshing state and
 * notifies the listener; a shorter header collapses. The owner ends or replaces that state through
 * setRefreshing and setError.
 */
package com.selrovel.core.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.R;
import com.selrovel.core.common.base.page.BaseHolder;
import com.selrovel.core.utils.AppUtils;

/**
 * 列表下拉刷新头：放在列表头部，列表在顶部时下拉超过刷新高度即刷新；刷新中显示进度，
 * 出错时显示重试，点击也会刷新。
 */
public class ItemHolder extends BaseHolder implements View.OnTouchListener, View.OnClickListener {

    private final RecyclerView recycler;
    private final View progressView;
    private final TextView textView;
    /**
     * Fixed 50 dp in pixels. A release at this header height or more triggers a refresh, and the
     * header holds this height while refreshing or showing the retry text.
     */
    private final int refreshHeight;
    private OnItemClickListener listener;
    private boolean refreshing;
    /**
     * Y where the pull started. -1 means no pull is in progress, and any value at or above zero
     * marks an active pull.
     */
    private float downY = -1;

    public ItemHolder(RecyclerView recycler) {
        this(recycler, null);
    }

    public ItemHolder(RecyclerView recycler, OnItemClickListener listener) {
        super(recycler, R.layout.module_core_item_refresh_header);
        this.recycler = recycler;
        this.listener = listener;
        progressView = findView(R.id.pb_refresh);
        textView = findView(R.id.tv_refresh);
        refreshHeight = AppUtils.dp2px(50);
        view.setOnClickListener(this);
        // Replaces any touch listener the recycler already had; onTouch always returns false, so
        // normal scrolling still runs.
        recycler.setOnTouchListener(this);
        // Starts collapsed so the header takes no space until pulled or set to a state.
        setHeight(0);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /** 显示或收起刷新中状态 */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        progressView.setVisibility(View.VISIBLE);
        textView.setText(R.string.module_core_refreshing);
        setHeight(refreshing ? refreshHeight : 0);
    }

    /** 显示或收起出错状态（点击重试） */
    public void setError(boolean error) {
        if (error) {
            // Clearing refreshing here lets a pull or a tap start a retry.
            refreshing = false;
            progressView.setVisibility(View.GONE);
            textView.setText(R.string.module_core_load_error_retry);
            setHeight(refreshHeight);
        } else if (!refreshing) {
            setHeight(0);
        }
    }


    private void refresh() {
        setRefreshing(true);
        if (listener != null) {
            listener.onRefresh();
        }
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            // A view not yet attached to the list may have no layout params, so full-width
            // RecyclerView params are created for it.
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        if (!refreshing) {
            refresh();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // During a refresh, touches are ignored and the header keeps its height until
        // setRefreshing or setError changes it.
        if (refreshing) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // 只有列表已在顶部时才开始下拉
                if (downY < 0) {
                    // While the list can still scroll up, downY stays -1, so a drag that starts
                    // mid-list begins pulling only once it reaches the top.
                    if (!recycler.canScrollVertically(-1)) downY = event.getY();
                } else {
                    float dy = event.getY() - downY;
                    // The height is half the drag, clamped to 0..1.5×refreshHeight. With
                    // refreshHeight 150 px, a 240 px drag gives 120 (pull text), a 400 px drag
                    // gives 200 (release text), and any drag past 450 px stops at 225.
                    int height = (int) Math.max(0, Math.min(dy / 2, refreshHeight * 1.5f));
                    progressView.setVisibility(View.GONE);
                    textView.setText(height >= refreshHeight
                            ? R.string.module_core_release_to_refresh : R.string.module_core_pull_to_refresh);
                    setHeight(height);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (downY >= 0) {
                    downY = -1;
                    // The last height set during the moves decides the outcome: at or above
                    // refreshHeight it refreshes, below it collapses.
                    if (view.getLayoutParams().height >= refreshHeight) {
                        refresh();
                    } else {
                        setHeight(0);
                    }
                }
                break;
        }
        return false;
    }

    /** 刷新（下拉或点击） */
    public interface OnItemClickListener {
        void onRefresh();
    }
}
