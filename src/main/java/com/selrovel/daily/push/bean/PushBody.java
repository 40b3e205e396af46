/*
 * Parcelable carrier for a push payload: id, title, content and a typed list of NewsBean. A Parcel
 * is read by position, so writeToParcel and the protected constructor must keep the same field
 * order. Reordering one without the other shifts every field after the change.
 */
package com.selrovel.daily.push.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 个推透传消息的内容（JSON）：通知标题、正文和推送的新闻
 */
public class PushBody implements Parcelable {

    private String id;
    private String title;
    private String content;
    private List<NewsBean> news;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<NewsBean> getNews() {
        return news;
    }

    protected PushBody(Parcel in) {
        id = in.readString();
        title = in.readString();
        content = in.readString();
        // Reads the list through NewsBean.CREATOR to match writeTypedList below. A null list
        // written there comes back as null here, not as an empty list.
        news = in.createTypedArrayList(NewsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeTypedList(news);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushBody> CREATOR = new Creator<PushBody>() {
        @Override
        public PushBody createFromParcel(Parcel in) {
            return new PushBody(in);
        }

        @Override
        public PushBody[] newArray(int size) {
            return new PushBody[size];
        }
    };
}
