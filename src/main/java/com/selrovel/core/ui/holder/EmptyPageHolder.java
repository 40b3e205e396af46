/*
 * Builds an empty-page holder from a fixed layout and fills in its icon and text from an optional
 * builder. The constructor inflates the layout, binds the two views with ButterKnife, and then
 * applies the builder, so the builder must be fully set up before the holder is created. Any
 * builder value left at zero or empty keeps the icon or text already in the layout.
 */
package com.selrovel.core.ui.holder;

import android.support.annotation.AttrRes;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.R;
import com.selrovel.core.R2;
import com.selrovel.core.common.base.page.BaseHolder;

public class EmptyPageHolder extends BaseHolder {

    @BindView(R2.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R2.id.tv_content)
    TextView mTvContent;

    public EmptyPageHolder(ViewGroup parent, EmptyPageBuilder builder) {
        super(inflate(R.layout.module_core_layout_footer_empty, parent, false));
        // Binding has to come before applyBuilder, because mIvIcon and mTvContent stay null until
        // this call fills them.
        ButterKnife.bind(this, view);
        applyBuilder(builder);
    }

    private void applyBuilder(EmptyPageBuilder builder) {

        // A null builder skips every step, leaving the layout unchanged.
        if (builder != null) {
            if (builder.iconRes != 0) {
                mIvIcon.setImageResource(builder.iconRes);
            }

            // This is not an else branch, so when both ids are set, both are applied and the
            // attribute call runs after the drawable.
            if (builder.iconAttrRes != 0) {
                com.obribex.uimode.e.a.a(mIvIcon, builder.iconAttrRes);
            }

            // TextUtils.isEmpty treats null and "" the same way, so either one keeps the layout's
            // own text.
            if (!TextUtils.isEmpty(builder.content)) {
                mTvContent.setText(builder.content);
            }
        }

    }

    /**
     * The constructor is private, so create() is the only way to get a builder. Each with-method
     * returns the same instance, which allows chained calls.
     */
    public static final class EmptyPageBuilder {
        private int iconRes;
        private int iconAttrRes;
        private String content;

        private EmptyPageBuilder() {

        }

        public static EmptyPageBuilder create() {
            return new EmptyPageBuilder();
        }

        public EmptyPageBuilder withIconRes(@DrawableRes int iconRes) {
            this.iconRes = iconRes;
            return this;
        }

        public EmptyPageBuilder withIconAttrRes(@AttrRes int iconAttrRes) {
            this.iconAttrRes = iconAttrRes;
            return this;
        }

        public EmptyPageBuilder withContent(String content) {
            this.content = content;
            return this;
        }
    }
}
