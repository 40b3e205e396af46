/*
 * Binds CalendarFragment's pager and three month labels to views found by id under the given root,
 * and clears those fields again on unbind.
 */
package cn.torvavel.news.user.history.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class CalendarFragment_ViewBinding implements Unbinder {
    private CalendarFragment target;

    @UiThread
    public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the expected type.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.history_moth_ViewPager, "field 'mViewPager'", ViewPager.class);
        target.mPreMoth = Utils.findRequiredViewAsType(source, R.id.history_pre_month, "field 'mPreMoth'", TextView.class);
        target.mAfterMoth = Utils.findRequiredViewAsType(source, R.id.history_after_month, "field 'mAfterMoth'", TextView.class);
        target.mCurMoth = Utils.findRequiredViewAsType(source, R.id.history_cur_month, "field 'mCurMoth'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CalendarFragment target = this.target;
        // A second unbind call throws. The target is set to null before the fields are cleared,
        // which is why a repeat call is detected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mPreMoth = null;
        target.mAfterMoth = null;
        target.mCurMoth = null;
    }
}
