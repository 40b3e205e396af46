/*
 * Fills the four view fields of HeaderBannerRedBoatHolder from the inflated layout and clears them
 * on unbind. Each lookup goes through ButterKnife's required-view helper, which throws when the id
 * is missing or the view has another type; the quoted field name goes into that message.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obribex.view.banner.BannerIndicatorLayout;
import com.obribex.view.banner.BannerView;
import com.selrovel.daily.news.R;

/**
 * Bind view
 */
public class HeaderBannerRedBoatHolder_ViewBinding implements Unbinder {

    private HeaderBannerRedBoatHolder target;

    @UiThread
    public HeaderBannerRedBoatHolder_ViewBinding(HeaderBannerRedBoatHolder target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mBannerIndicator = Utils.findRequiredViewAsType(source, R.id.banner_indicator, "field 'mBannerIndicator'", BannerIndicatorLayout.class);
        target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner_view, "field 'mBannerView'", BannerView.class);
        target.mViewStub = Utils.findRequiredViewAsType(source, R.id.view_stub, "field 'mViewStub'", ViewStub.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HeaderBannerRedBoatHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes a second unbind find null and throw, rather than nulling
        // the fields again.
        this.target = null;

        target.mTvTitle = null;
        target.mBannerIndicator = null;
        target.mBannerView = null;
        target.mViewStub = null;
    }
}
