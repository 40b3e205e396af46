/*
 * Binds the RecyclerView and RelativeLayout fields of CommentSelectActivity by view id in Butter
 * Knife's Unbinder pattern, and clears them on unbind. The one-argument constructor searches under
 * the window's decor view, so the activity's content must already be set.
 */
package com.selrovel.zjxw.detailproject.comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detailproject.R;

public class CommentSelectActivity_ViewBinding implements Unbinder {
    private CommentSelectActivity target;

    @UiThread
    public CommentSelectActivity_ViewBinding(CommentSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentSelectActivity_ViewBinding(CommentSelectActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or the view has a different type.
        target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
        target.ry_containerl = Utils.findRequiredViewAsType(source, R.id.activity_comment, "field 'ry_containerl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentSelectActivity target = this.target;
        // Only one unbind is allowed; target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRvContent = null;
        target.ry_containerl = null;
    }
}
