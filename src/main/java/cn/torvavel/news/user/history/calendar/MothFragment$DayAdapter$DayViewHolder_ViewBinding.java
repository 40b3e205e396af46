/*
 * Binds the day cell's label and event marker fields to views found by id under the given item
 * root, and clears them on unbind.
 */
package cn.torvavel.news.user.history.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class MothFragment$DayAdapter$DayViewHolder_ViewBinding implements Unbinder {
    private MothFragment.DayAdapter.DayViewHolder target;

    @UiThread
    public MothFragment$DayAdapter$DayViewHolder_ViewBinding(MothFragment.DayAdapter.DayViewHolder target, View source) {
        this.target = target;

        target.mNameView = Utils.findRequiredViewAsType(source, R.id.calendar_item_name, "field 'mNameView'", TextView.class);
        // The marker is bound as a plain View because only its visibility is changed.
        target.mTipView = Utils.findRequiredView(source, R.id.calendar_tip_view, "field 'mTipView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MothFragment.DayAdapter.DayViewHolder target = this.target;
        // Throws when called twice, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameView = null;
        target.mTipView = null;
    }
}
