/*
 * Header row of the channel list whose tv_edit text toggles edit mode. A click flips the flag held
 * by the activity's EditModeListener and relabels the text "完成" (done) while editing or "编辑"
 * (edit) otherwise. The view is looked up directly, without ButterKnife.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.core.common.base.BaseViewHolder2;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.ui.activity.ManageChannelActivity;

public class ChannelTabTopHolder extends BaseViewHolder2 implements View.OnClickListener {

    private ManageChannelActivity.EditModeListener callback;
    TextView editView;

    public ChannelTabTopHolder(ViewGroup viewGroup, ManageChannelActivity.EditModeListener callback) {
        super(AppUtils.inflate5(R.layout.module_news_channel_tab_top, viewGroup, false));
        this.callback = callback;

        editView = (TextView) itemView.findViewById(R.id.tv_edit);
        editView.setOnClickListener(this);

    }

    @Override
    public void setupView() {
        // The row itself is not clickable; only the edit text reacts.
        itemView.setClickable(false);
        updateEditText();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_edit) {
            // The flag lives in the shared listener, so ChannelHolder sees the new value through
            // isEditMode. This holder relabels only its own text.
            callback.setEditMode(!callback.isEditMode());
            updateEditText();
        }
    }

    public void updateEditText() {
        // The label is derived from the listener each time, never stored here.
        editView.setText(callback.isEditMode() ? "完成" : "编辑");
    }
}
