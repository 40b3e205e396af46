/*
 * Carries one recommended item (id, title, target address, picture address). It implements
 * Parcelable so a list of them can go into an Intent, and CREATOR rebuilds each instance through
 * the Parcel constructor.
 */
package com.selrovel.daily.news.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 为您推荐
 */
public class RecommendBean implements Parcelable {
    private int id;
    private String title;
    private String url;
    private String pic_url;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getPic_url() {
        return pic_url;
    }

    // “全部”页面经 Intent 的 data（ArrayList<Parcelable>）收到推荐列表
    protected RecommendBean(Parcel in) {
        // The order must match writeToParcel: the int id first, then title, url and pic_url as
        // strings. Swapping two string reads would silently exchange their values.
        id = in.readInt();
        title = in.readString();
        url = in.readString();
        pic_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(url);
        dest.writeString(pic_url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because only an int and strings are written, with no file descriptors.
        return 0;
    }

    public static final Creator<RecommendBean> CREATOR = new Creator<RecommendBean>() {
        @Override
        public RecommendBean createFromParcel(Parcel in) {
            return new RecommendBean(in);
        }

        @Override
        public RecommendBean[] newArray(int size) {
            return new RecommendBean[size];
        }
    };
}
