/*
 * The constructor only creates the footer and registers this listener. Callers add getFooterView()
 * to the list themselves.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 横向列表末尾的“滑动查看更多”：列表滑到底并停下、末尾的 footer 完整露出时通知 listener
 */
public class ExposureTracker extends RecyclerView.OnScrollListener {

    public interface OnSlideEnterListener {
        void openColumnDetail();
    }

    private final OnSlideEnterListener listener;
    private final TextView footerView;

    public ExposureTracker(RecyclerView recycler, OnSlideEnterListener listener) {
        this.listener = listener;
        footerView = new TextView(recycler.getContext());
        // The newline after each character stacks the text vertically in the narrow wrap-content
        // footer.
        footerView.setText("滑\n动\n查\n看\n更\n多");
        footerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recycler.addOnScrollListener(this);
    }

    public View getFooterView() {
        return footerView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Fires only when scrolling stops, the footer is attached to this RecyclerView, and the
        // footer's right edge lies within the list width. For example, with a width of 1080 a
        // footer right edge at 1100 keeps waiting, while one at 1080 fires.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && footerView.getParent() == recyclerView
                && footerView.getRight() <= recyclerView.getWidth() && listener != null) {
            listener.openColumnDetail();
        }
    }
}
