/*
 * Downloads one URL into the app cache, reporting percent progress, then the saved path or an
 * error message. get() returns a new instance each time; configure it with the chained setters
 * before calling download. The copy runs on the given scheduler, or on the shared
 * ImageLoadScheduler pool when none is set. Each report is posted to the UI thread through
 * AppUtils, and the callback field is read only when the report is delivered.
 */
package com.selrovel.core.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 把网络图片下载到缓存目录，进度与结果在主线程回调
 */
public final class ImageDownloader {

    private ImageLoadScheduler scheduler;
    /**
     * May be null; reports are then dropped on the UI thread.
     */
    private LoadCallback callback;

    private ImageDownloader() {
    }

    public static ImageDownloader get() {
        return new ImageDownloader();
    }

    public ImageDownloader setScheduler(ImageLoadScheduler scheduler) {
        this.scheduler = scheduler;
        return this;
    }

    public ImageDownloader setLoadCallback(LoadCallback callback) {
        this.callback = callback;
        return this;
    }

    public void download(final String url) {
        (scheduler != null ? scheduler : ImageLoadScheduler.get()).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File dir = new File(AppUtils.getContext().getCacheDir(), "image_download");
                    dir.mkdirs();
                    // The file name is the hex form of the URL's hashCode, so the same URL always
                    // writes over the same file.
                    File file = new File(dir, Integer.toHexString(url.hashCode()));
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    InputStream in = null;
                    OutputStream out = null;
                    try {
                        // getContentLength is -1 when the server sends no length; progress is then
                        // skipped and only success or failure is reported.
                        int total = conn.getContentLength();
                        in = conn.getInputStream();
                        out = new FileOutputStream(file);
                        byte[] buf = new byte[8192];
                        int len, done = 0;
                        while ((len = in.read(buf)) != -1) {
                            out.write(buf, 0, len);
                            done += len;
                            // Example: 3000 of 12000 bytes gives 25.
                            if (total > 0) progress(done * 100 / total);
                        }
                    } finally {
                        // The streams are closed and the connection is released before success is
                        // posted, whether the copy worked or failed.
                        if (in != null) in.close();
                        if (out != null) out.close();
                        conn.disconnect();
                    }
                    success(file.getAbsolutePath());
                } catch (Exception e) {
                    // String.valueOf turns a null exception message into the text "null", so
                    // onFail never receives null.
                    fail(String.valueOf(e.getMessage()));
                }
            }
        });
    }

    private void progress(final int progress) {
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onLoading(progress);
            }
        });
    }

    private void success(final String path) {
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onSuccess(path);
            }
        });
    }

    private void fail(final String msg) {
        AppUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onFail(msg);
            }
        });
    }

    public interface LoadCallback {
        void onLoading(int progress);

        void onSuccess(String filePath);

        void onFail(String msg);
    }
}
