/*
 * Top bar for the newspaper page, with the same controls and behaviour as the default bar but a
 * different layout.
 */
package com.selrovel.core.common.base.toolbar.holder;

import android.app.Activity;

import com.selrovel.core.R;

/**
 * 读报页顶栏：与默认顶栏相同的控件，布局浮在全屏内容之上
 */
public class NewsPaperTopBarHolder extends DefaultTopBarHolder {

    public NewsPaperTopBarHolder(Activity activity, boolean allowShare) {
        super(activity, allowShare);
    }

    @Override
    protected int getLayoutId() {
        // Read from the superclass constructor, so this layout also needs the title, share and
        // back ids.
        return R.layout.core_top_bar_newspaper;
    }
}
