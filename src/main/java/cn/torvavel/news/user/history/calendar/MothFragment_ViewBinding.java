/*
 * Binds MothFragment's RecyclerView field to the view found by id under the given root, and clears
 * it on unbind.
 */
package cn.torvavel.news.user.history.calendar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.torvavel.news.user.R;

public class MothFragment_ViewBinding implements Unbinder {
    private MothFragment target;

    @UiThread
    public MothFragment_ViewBinding(MothFragment target, View source) {
        this.target = target;

        // Throws if moth_gridView is missing from the layout or is not a RecyclerView.
        target.mGridView = Utils.findRequiredViewAsType(source, R.id.moth_gridView, "field 'mGridView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MothFragment target = this.target;
        // A repeated unbind throws, because the target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGridView = null;
    }
}
