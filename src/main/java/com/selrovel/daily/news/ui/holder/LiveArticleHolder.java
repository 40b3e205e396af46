/*
 * Video-style holder for live items. It inflates the live stub from SuperVideoHolder once, in the
 * constructor. After the base setup it sets a status label from live_status: 0 for replay, 1 for
 * live, and 2 for a preview with the notice text. It also sets an icon by live_type.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.daily.news.R;

/**
 * @describe 直播的viewholder
 */

public class LiveArticleHolder extends SuperVideoHolder {

    TextView stateView;
    ImageView typeIcon;

    public LiveArticleHolder(ViewGroup parent) {
        super(parent);
        View view = mViewStubLive.inflate();
        stateView = view.findViewById(R.id.tv_state);
        typeIcon = view.findViewById(R.id.iv_live_type);
    }

    @Override
    public void setupView() {
        super.setupView();

        if (data != null) {
            if (data.getLive_status() == 0) {
                stateView.setText("直播回放");
            } else if (data.getLive_status() == 1) {
                stateView.setText("直播中");
            } else if (data.getLive_status() == 2) {
                stateView.setText("预告 " + data.live_notice);
            }

            // A live_type of 0 gets the image-text icon. Every other value gets the video icon.
            if (data.getLive_type() == 0) {
                typeIcon.setImageResource(R.mipmap.module_news_ic_live_type_image_text);
            } else {
                typeIcon.setImageResource(R.mipmap.module_news_ic_live_type_video);
            }
        }


    }
}
