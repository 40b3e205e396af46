/*
 * Parcelable description of one local media item: a file path, a thumbnail path, a content Uri, a
 * title, an int type and an int size. It can travel inside an Intent, as in the ArrayList that
 * MediaSelectActivity returns. writeToParcel and the Parcel constructor must keep the same field
 * order.
 */
package com.selrovel.core.domain;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地媒体(图片/视频/音频)
 */
public class MediaEntity implements Parcelable {

    private String path;
    private String thumbnailPath;
    private Uri uri;
    private String title;
    private int type;
    private int size;

    public MediaEntity(String path, String thumbnailPath, Uri uri, String title, int type, int size) {
        this.path = path;
        this.thumbnailPath = thumbnailPath;
        this.uri = uri;
        this.title = title;
        this.type = type;
        this.size = size;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: two strings, the Uri, a
     * string, then type and size. Changing one side without the other shifts every later field.
     */
    protected MediaEntity(Parcel in) {
        path = in.readString();
        thumbnailPath = in.readString();
        uri = in.readParcelable(Uri.class.getClassLoader());
        title = in.readString();
        type = in.readInt();
        size = in.readInt();
    }

    public String getPath() {
        return path;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(thumbnailPath);
        dest.writeParcelable(uri, flags);
        dest.writeString(title);
        dest.writeInt(type);
        dest.writeInt(size);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MediaEntity> CREATOR = new Creator<MediaEntity>() {
        @Override
        public MediaEntity createFromParcel(Parcel in) {
            return new MediaEntity(in);
        }

        @Override
        public MediaEntity[] newArray(int size) {
            return new MediaEntity[size];
        }
    };
}
