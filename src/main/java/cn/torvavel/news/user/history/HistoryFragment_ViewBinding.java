/*
 * ButterKnife-style binder for HistoryFragment. It finds the date, container, list and tip views
 * and sets them on the fragment, and it wires the left, right and date-container views to the
 * click handlers through debouncing listeners. Those three clickable views are kept in private
 * fields so unbind can remove their listeners and drop every reference.
 */
package cn.torvavel.news.user.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class HistoryFragment_ViewBinding implements Unbinder {

    private HistoryFragment target;

    @UiThread
    public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
        this.target = target;

        target.mDateView = Utils.findRequiredViewAsType(source, R.id.history_date, "field 'mDateView'", TextView.class);
        target.mDataContainer = Utils.findRequiredViewAsType(source, R.id.history_data_container, "field 'mDataContainer'", ViewGroup.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        View view;
        // The view with id history_right is both the field mRightArrow and the click target for
        // onRightClick, so hiding mRightArrow hides the next-day control.
        view = Utils.findRequiredView(source, R.id.history_right, "field 'mRightArrow' and method 'onRightClick'");
        target.mRightArrow = view;
        rightArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRightClick();
            }
        });
        target.mHistoryTipView = Utils.findRequiredViewAsType(source, R.id.history_tip_view, "field 'mHistoryTipView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.history_left, "method 'onLeftClick'");
        leftArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.history_date_container, "method 'onCalendarClick'");
        dateContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCalendarClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryFragment target = this.target;
        // A second call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mDateView = null;
        target.mDataContainer = null;
        target.mRecyclerView = null;
        target.mRightArrow = null;
        target.mHistoryTipView = null;

        // The click listeners close over target, so removing them stops clicks on old views from
        // reaching a fragment whose views were cleared.
        rightArrowView.setOnClickListener(null);
        rightArrowView = null;
        leftArrowView.setOnClickListener(null);
        leftArrowView = null;
        dateContainerView.setOnClickListener(null);
        dateContainerView = null;
    }

    private View rightArrowView;
    private View leftArrowView;
    private View dateContainerView;
}
