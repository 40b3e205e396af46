/*
 * Parcelable holder for a single url string. writeToParcel writes only that string, and the
 * protected constructor, called by CREATOR, reads it back from the same position.
 */
package com.selrovel.daily.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送消息里的一条新闻
 */
public class NewsBean implements Parcelable {

    private String url;

    public String getUrl() {
        return url;
    }

    protected NewsBean(Parcel in) {
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // The parcel carries no file descriptors, so the mask is 0.
        return 0;
    }

    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel in) {
            return new NewsBean(in);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
