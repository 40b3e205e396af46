/*
 * Butter Knife binding for NewsLargeImageHolder. The constructor finds the image, count label,
 * title and meta views in source, throwing if any is missing or has the wrong type, and unbind
 * nulls those four fields. A second unbind throws, since the first one clears target.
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

public class NewsLargeImageHolder_ViewBinding implements Unbinder {
    private NewsLargeImageHolder target;

    @UiThread
    public NewsLargeImageHolder_ViewBinding(NewsLargeImageHolder target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mTvPicture = Utils.findRequiredViewAsType(source, R.id.tv_picture, "field 'mTvPicture'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the check and the field clearing use one
        // reference after this.target is nulled.
        NewsLargeImageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicture = null;
        target.mTvPicture = null;
        target.mTvTitle = null;
        target.mTvOther = null;
    }
}
