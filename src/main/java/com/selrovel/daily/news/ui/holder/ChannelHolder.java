/*
 * Draws one channel chip in the channel-management list from a ChannelBean: its name, its selected
 * state, a background level and a cross or plus icon. setupView picks the background level by
 * testing collapsed first, then selected, then neither, and reads each level from an integer
 * resource. The edit-mode callback supplied by ManageChannelActivity is read in hideCross.
 */
package com.selrovel.daily.news.ui.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.IntegerRes;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.daily.db.bean.ChannelBean;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.ui.activity.ManageChannelActivity;

public class ChannelHolder extends BaseViewHolder2<ChannelBean> {
    @BindView(R.id.tv_text)
    TextView mTvText;
    @BindView(R.id.iv_cross)
    ImageView mIvCross;
    /**
     * Supplied by the adapter. hideCross calls isEditMode on it, so it must not be null.
     */
    private ManageChannelActivity.EditModeListener callback;

    public ChannelHolder(ViewGroup parent, ManageChannelActivity.EditModeListener editModeListener) {
        super(inflate(R.layout.module_news_item_channel, parent, false));
        ButterKnife.bind(this, itemView);
        callback = editModeListener;
    }

    @Override
    public void setupView() {
        mTvText.setText(data.getName());
        mTvText.setSelected(data.isSelected());
        // Backgrounds that do not use levels ignore setLevel, and a missing background skips level
        // selection entirely.
        Drawable background = itemView.getBackground();
        if (background != null) {
            // Collapsed wins over selected: a bean that is both gets the fixed level.
            if (data.isCollapsed()) {
                background.setLevel(getInteger2(R.integer.level_channel_fixed));
            } else if (data.isSelected()) {
                background.setLevel(getInteger2(R.integer.level_channel_concern));
            } else {
                background.setLevel(getInteger2(R.integer.level_channel_unconcern));
            }
        }
        // The icon image is chosen before the visibility pass: a cross for selected channels, a
        // plus for the rest.
        updateCrossIcon();
        hideCross();
    }

    /**
     * Resolves the integer through the item view's context.
     */
    private int getInteger2(@IntegerRes int id) {
        return itemView.getContext().getResources().getInteger(id);
    }

    private void updateCrossIcon() {
        if (data.isSelected()) {
            mIvCross.setImageResource(R.mipmap.module_news_ic_channel_cross);
        } else {
            mIvCross.setImageResource(R.mipmap.module_news_ic_channel_plus);
        }
    }

    public void hideCross() {
        // data and callback are both dereferenced, so both must be set before this runs.
        if (data.isSelected() && callback.isEditMode()) {
        }

        if (data.isCollapsed()) {
        }
        // the cross icon is kept hidden in every state
        if (mIvCross.getVisibility() != View.INVISIBLE) {
            mIvCross.setVisibility(View.INVISIBLE);
        }
    }
}
