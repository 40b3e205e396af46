/*
 * Butter Knife binding for NewsActivityHolder. The constructor finds each annotated view in source
 * and assigns it to the holder's field, throwing if a view is missing or has the wrong type.
 * unbind clears those same fields and may run only once per binding; a second call throws because
 * target has already been nulled.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.daily.news.R;

public class NewsActivityHolder_ViewBinding implements Unbinder {
    private NewsActivityHolder target;

    @UiThread
    public NewsActivityHolder_ViewBinding(NewsActivityHolder target, View source) {
        this.target = target;

        // The description string names the field, so a missing or mistyped view in the layout is
        // reported by field name.
        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvEnrolNum = Utils.findRequiredViewAsType(source, R.id.tv_enrol_num, "field 'mTvEnrolNum'", TextView.class);
        target.mTvActivityState = Utils.findRequiredViewAsType(source, R.id.tv_activity_state, "field 'mTvActivityState'", TextView.class);
        target.mIvEnrolNum = Utils.findRequiredViewAsType(source, R.id.iv_enrol_num, "field 'mIvEnrolNum'", ImageView.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsActivityHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicture = null;
        target.mTvTitle = null;
        target.mTvTime = null;
        target.mTvEnrolNum = null;
        target.mTvActivityState = null;
        target.mIvEnrolNum = null;
        target.mTvOther = null;
    }
}
