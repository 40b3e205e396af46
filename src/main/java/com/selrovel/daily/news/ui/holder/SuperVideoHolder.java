/*
 * Binds the part that video and live cards share: the cover picture, the title and the info line.
 * Their views are looked up once in the constructor from module_news_item_news_video and filled in
 * setupView from the holder's data. Both ViewStubs are only found here and neither is inflated in
 * this class.
 */
package com.selrovel.daily.news.ui.holder;

import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.selrovel.core.common.glide.GlideHelper;
import com.selrovel.core.common.glide.GlideOptions;
import com.selrovel.daily.news.R;

/**
 * 视频/直播稿件的公共部分：封面大图、标题、信息行；子类各自展开封面上的视频（时长）或直播（状态、类型）布局
 */
public class SuperVideoHolder extends BaseArticleHolder {
    protected ImageView mIvPicture;
    protected TextView mTvTitle;
    protected TextView mTvOther;
    protected ViewStub mViewStubVideo;
    protected ViewStub mViewStubLive;

    public SuperVideoHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_video);
        mIvPicture = itemView.findViewById(R.id.iv_picture);
        mTvTitle = itemView.findViewById(R.id.tv_title);
        mTvOther = itemView.findViewById(R.id.tv_other);
        mViewStubVideo = itemView.findViewById(R.id.stub_video);
        mViewStubLive = itemView.findViewById(R.id.stub_live);
    }

    @Override
    public void setupView() {
        // With no data bound, the holder skips every load and leaves the views as they are.
        if (data == null) return;
        // Only the first picture of the item (index 0) is used as the cover, loaded with the
        // primary image options.
        GlideHelper.with(mIvPicture)
                .load(data.urlByIndex(0))
                .apply(GlideOptions.getPrimaryOptions())
                .into(mIvPicture);
        // The title is set through bindListTag with a null second argument, and the info line is
        // filled by bindMeta.
        bindListTag(mTvTitle, null);
        bindMeta(mTvOther);
    }
}
