/*
 * Binds an activity or topic card. doc_type 6 is handled as a topic and any other type as an
 * activity; that branch picks which status, start and end dates and registration count fill the
 * badge, date range and count views. The badge background is a level drawable whose level comes
 * from integer resources, while its text comes from the numeric status.
 */
package com.selrovel.daily.news.ui.holder;

import android.graphics.drawable.Drawable;
import android.support.annotation.IntegerRes;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;
import com.selrovel.daily.news.common.format.TextFormatter;

public class NewsActivityHolder extends BaseArticleHolder {
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.iv_enrol_num)
    ImageView mIvEnrolNum;
    @BindView(R.id.tv_enrol_num)
    TextView mTvEnrolNum;
    @BindView(R.id.tv_activity_state)
    TextView mTvActivityState;
    @BindView(R.id.tv_other)
    TextView mTvOther;

    public NewsActivityHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_activity);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void setupView() {
        if (data == null) {
            return;
        } else {
            GlideHelper.with(mIvPicture)
                    .load(data.urlByIndex(0))
                    .apply(GlideOptions.getPrimaryOptions())
                    .into(mIvPicture);
            // Topics and activities keep their status in different fields, and both use 1 for in
            // progress.
            int state;
            if (data.getDoc_type() == 6) {
                state = data.getTopic_status();
            } else {
                state = data.getActivity_status();
            }
            // Every status other than 1, including ended, not started or an unknown value, gets
            // the done level. A badge without a background is skipped.
            Drawable background = mTvActivityState.getBackground();
            if (background != null) {
                if (state == 1) {
                    //进行中
                    background.setLevel(resolveLevel(R.integer.level_activity_doing));
                } else {
                    //已经结束 | 未开始
                    background.setLevel(resolveLevel(R.integer.level_activity_done));
                }
            }
            // Statuses outside 0–2 set no text, so a recycled badge keeps whatever text it showed
            // before.
            switch (state) {
                case 0:
                    mTvActivityState.setText("未开始");
                    break;
                case 1:
                    mTvActivityState.setText("进行中");
                    break;
                case 2:
                    mTvActivityState.setText("已结束");
                    break;
            }
            bindTitle(mTvTitle);
            // Topic cards show their own date range and hide the registration icon and count.
            // Activity cards may replace the status text with a two-line label once the list is
            // announced; that override only works because it runs after the switch.
            if (data.getDoc_type() == 6) {
                //专题 不需要报名人数
                mTvTime.setText(TextFormatter.formatDate(data.getTopic_start()) + "-" + TextFormatter.formatDate(data.getTopic_end()));
                mIvEnrolNum.setVisibility(View.GONE);
                mTvEnrolNum.setVisibility(View.GONE);
            } else {
                //活动
                if (data.isActivity_announced()) {
                    //已公布名单 状态定义为“名单公布”
                    mTvActivityState.setText("名单\n公布");
                }
                mTvTime.setText(TextFormatter.formatDate(data.getActivity_start()) + "-" + TextFormatter.formatDate(data.getActivity_end()));
                int count = data.getActivity_register_count();
                // The icon and number are visible only for a positive count. Zero or a negative
                // count hides both, though the text is still set.
                mIvEnrolNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                mTvEnrolNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                mTvEnrolNum.setText(String.valueOf(count));
            }
        }
        // Reached only with data set, because null data returned earlier. An empty read count
        // leaves the view blank.
        String other = "";
        if (!TextUtils.isEmpty(data.getRead_count_general())) {
            other = other + data.getRead_count_general();
        }
        mTvOther.setText(other);
    }

    /**
     * Looks up the integer resource through the item view's context; the result is used as a
     * drawable level.
     */
    private int resolveLevel(@IntegerRes int levelRes) {
        return itemView.getContext().getResources().getInteger(levelRes);
    }
}
