/*
 * Standard top bar. The private constructor finds the title and share views, shows the share key
 * only when asked and wires the back key; the public constructors either set a title or choose
 * sharing. Subclasses with another layout must keep the same ids.
 */
package com.selrovel.core.common.base.toolbar.holder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.R;

/**
 * 默认顶栏：返回键、标题，可带分享键
 */
public class DefaultTopBarHolder extends BaseTopBarHolder {

    private final TextView titleView;
    private final View shareView;

    public DefaultTopBarHolder(ViewGroup parent, Activity activity, String title) {
        this(parent, activity, false);
        setTitle(title);
    }

    public DefaultTopBarHolder(Activity activity, boolean allowShare) {
        // Without a parent the bar is inflated from the activity and has no layout parameters
        // until it is added.
        this(null, activity, allowShare);
    }

    private DefaultTopBarHolder(ViewGroup parent, Activity activity, boolean allowShare) {
        super(parent, activity);
        titleView = findView(R.id.tv_top_bar_title);
        shareView = findView(R.id.iv_top_share);
        // The layout must contain iv_top_share, since a missing view would make this call throw.
        shareView.setVisibility(allowShare ? View.VISIBLE : View.GONE);
        setOnClick(R.id.iv_top_bar_back);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.core_top_bar_default;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public TextView getTitleView() {
        return titleView;
    }

    public View getShareView() {
        return shareView;
    }
}
