/*
 * Runs image download tasks on one process-wide pool of two worker threads, so at most two run at
 * once and the rest wait in a queue. getDownloadDir separately chooses a directory for saved files
 * and creates it.
 */
package com.selrovel.core.utils;

import android.os.Environment;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片下载的后台线程
 */
public final class ImageLoadScheduler {

    private static final ImageLoadScheduler INSTANCE = new ImageLoadScheduler();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private ImageLoadScheduler() {
    }

    public static ImageLoadScheduler get() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }

    /**
     * 下载文件的保存目录（应用的外部 Download 目录，不可用时为内部 files 目录）
     */
    public static String getDownloadDir() {
        File dir = AppUtils.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when shared storage is unavailable, so the internal
        // files directory is used instead.
        if (dir == null) dir = AppUtils.getContext().getFilesDir();
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
