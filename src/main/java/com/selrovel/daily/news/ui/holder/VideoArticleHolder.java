/*
 * Video-style holder that inflates the video stub from SuperVideoHolder and, after the base setup,
 * shows the formatted video duration or hides it.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selrovel.daily.news.R;
import com.selrovel.daily.news.common.format.TextFormatter;

/**
 * @describe 视频的holder
 */

public class VideoArticleHolder extends SuperVideoHolder {

    /**
     * Inflated view of the video stub. It is protected so subclasses can reach its other children.
     */
    protected View container;
    TextView durationView;

    public VideoArticleHolder(ViewGroup parent) {
        super(parent);

        container = mViewStubVideo.inflate();
        durationView = container.findViewById(R.id.tv_duration);
    }

    @Override
    public void setupView() {
        super.setupView();

        if (data != null) {
            if (data.getVideo_duration() > 0) {
                // The duration is multiplied by 1000 before formatting, so 75 becomes 75000. A
                // value of zero or below hides the label.
                durationView.setText(TextFormatter.formatDuration((long) (data.getVideo_duration() * 1000)));
                durationView.setVisibility(View.VISIBLE);
            } else {
                durationView.setVisibility(View.GONE);
            }
        }
    }
}
