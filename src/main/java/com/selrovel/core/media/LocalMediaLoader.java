/*
 * Reads images, videos and audio from the device's external MediaStore and turns each row into a
 * MediaEntity, newest first by date added. Images are paired with a thumbnail path from a separate
 * thumbnail query keyed by image id, while videos and audio carry no thumbnail. Each query runs on
 * the calling thread through the application context's content resolver and closes its cursor
 * after reading. A null or empty cursor gives an empty list.
 */
package com.selrovel.core.media;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.selrovel.core.domain.MediaEntity;
import com.selrovel.core.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 本地媒体加载器：加载图片、视频、音频数据
 */
public class LocalMediaLoader {

    private final Uri imagesUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private final Uri thumbnailsUri = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
    private final Uri videosUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private final Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

    /**
     * Column order matters: the query loops read index 0 as id, 1 as file path, 2 as display name
     * and 3 as size.
     */
    private final String[] imageProjection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE};
    /**
     * Index 1 holds the id of the image the thumbnail belongs to and becomes the map key.
     */
    private final String[] thumbnailProjection = {MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA};
    private final String[] videoProjection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE};
    private final String[] audioProjection = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.SIZE};

    /**
     * 数据库查询缩略图数据
     *
     * @return imageId=path的Map
     */
    private SparseArray<String> queryThumbnails() {
        // Keyed by int image id; a later row for the same image overwrites an earlier one, so one
        // path is kept per image.
        SparseArray<String> map = new SparseArray<>();
        Cursor cursor = AppUtils.getContext().getContentResolver().query(thumbnailsUri, thumbnailProjection, null, null, null);
        // moveToFirst returns false on an empty result, so the loop is skipped and an empty map is
        // returned.
        if (cursor != null && cursor.moveToFirst()) {
            int idCol = cursor.getColumnIndex(thumbnailProjection[1]);
            int dataCol = cursor.getColumnIndex(thumbnailProjection[2]);
            while (!cursor.isAfterLast()) {
                int id = cursor.getInt(idCol);
                String path = cursor.getString(dataCol);
                map.put(id, path);
                cursor.moveToNext();
            }
        }
        // Closed outside the read block so a cursor with no rows is closed as well.
        if (cursor != null) {
            cursor.close();
        }

        return map;
    }

    /**
     * 查询手机内图片信息
     *
     * @return 图片文件对象数据列表
     */
    public List<MediaEntity> queryImages() {
        // Thumbnails are loaded first so each image row can look up its thumbnail path by id.
        SparseArray<String> thumbs = queryThumbnails();
        List<MediaEntity> list = new ArrayList<>();
        // Sorted by DATE_ADDED descending, so the newest image comes first in the list.
        Cursor cursor = AppUtils.getContext().getContentResolver().query(imagesUri, imageProjection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            int fileIdCol = cursor.getColumnIndex(imageProjection[0]);
            int dataCol = cursor.getColumnIndex(imageProjection[1]);
            int titleCol = cursor.getColumnIndex(imageProjection[2]);
            int sizeCol = cursor.getColumnIndex(imageProjection[3]);

            while (!cursor.isAfterLast()) {
                int fileId = cursor.getInt(fileIdCol);
                String path = cursor.getString(dataCol);
                String title = cursor.getString(titleCol);
                int size = cursor.getInt(sizeCol);
                // Builds the content URI from the row id; id 42 gives the images URI followed by
                // "/42".
                Uri uri = Uri.withAppendedPath(imagesUri, Integer.toString(fileId));

                // 类型 1：图片
                list.add(new MediaEntity(path, thumbs.get(fileId), uri, title, 1, size));

                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * 手机内视频信息，没有缩略图信息
     *
     * @return 视频文件对象数据列表
     */
    public List<MediaEntity> queryVideos() {
        List<MediaEntity> list = new ArrayList<>();
        // Same newest-first order as queryImages; no thumbnail lookup is made for videos.
        Cursor cursor = AppUtils.getContext().getContentResolver().query(videosUri, videoProjection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            int fileIdCol = cursor.getColumnIndex(videoProjection[0]);
            int dataCol = cursor.getColumnIndex(videoProjection[1]);
            int titleCol = cursor.getColumnIndex(videoProjection[2]);
            int sizeCol = cursor.getColumnIndex(videoProjection[3]);

            while (!cursor.isAfterLast()) {
                int fileId = cursor.getInt(fileIdCol);
                String path = cursor.getString(dataCol);
                String title = cursor.getString(titleCol);
                int size = cursor.getInt(sizeCol);
                // The content URI is the video collection URI plus the row id, in the same way as
                // for images.
                Uri uri = Uri.withAppendedPath(videosUri, Integer.toString(fileId));

                // 类型 2：视频
                list.add(new MediaEntity(path, null, uri, title, 2, size));

                cursor.moveToNext();
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }

    /**
     * 手机内音频信息，没有缩略图信息
     *
     * @return 音频文件对象数据列表
     */
    public List<MediaEntity> queryAudios() {
        List<MediaEntity> list = new ArrayList<>();
        // Uses audioProjection, so the same index order (id, path, name, size) applies in the loop
        // below.
        Cursor cursor = AppUtils.getContext().getContentResolver().query(audioUri, audioProjection, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");

        if (cursor != null && cursor.moveToFirst()) {
            int fileIdCol = cursor.getColumnIndex(audioProjection[0]);
            int dataCol = cursor.getColumnIndex(audioProjection[1]);
            int titleCol = cursor.getColumnIndex(audioProjection[2]);
            int sizeCol = cursor.getColumnIndex(audioProjection[3]);

            while (!cursor.isAfterLast()) {
                int fileId = cursor.getInt(fileIdCol);
                String path = cursor.getString(dataCol);
                String title = cursor.getString(titleCol);
                int size = cursor.getInt(sizeCol);
                // The content URI is the audio collection URI plus the row id.
                Uri uri = Uri.withAppendedPath(audioUri, Integer.toString(fileId));

                // 类型 3：音频
                list.add(new MediaEntity(path, null, uri, title, 3, size));

                cursor.moveToNext();
            }
        }
        // Closed here whether or not any rows were read.
        if (cursor != null) {
            cursor.close();
        }

        return list;
    }
}
