/*
 * Article holder for the default layout; it has no setup of its own and relies on the bind methods
 * inherited from BaseArticleHolder.
 */
package com.selrovel.daily.news.ui.holder;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

/**
 * @describe 文章默认样式的holder
 */

class DefaultArticleHolder extends BaseArticleHolder {

    public DefaultArticleHolder(@NonNull ViewGroup parent, int layoutRes) {
        super(parent, layoutRes);
    }

    public DefaultArticleHolder(View itemView) {
        super(itemView);
    }

    /**
     * Left empty: this layout binds no extra views.
     */
    @Override
    public void setupView() {
    }

}
