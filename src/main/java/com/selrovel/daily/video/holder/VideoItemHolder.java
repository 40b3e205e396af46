/*
 * List item holder that reuses the live article holder but removes all padding from the item view.
 */
package com.selrovel.daily.video.holder;

import android.view.ViewGroup;

import com.selrovel.daily.news.ui.holder.LiveArticleHolder;

/**
 * 视频/直播列表
 */
public class VideoItemHolder extends LiveArticleHolder {
    public VideoItemHolder(ViewGroup parent) {
        super(parent);
        itemView.setPadding(0, 0, 0, 0);
    }
}
