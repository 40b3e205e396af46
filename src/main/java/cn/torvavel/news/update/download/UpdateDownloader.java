/*
 * Downloads a file from a URL on OkHttp's background thread into a chosen directory and file name,
 * and reports progress, completion or errors to one listener. A single shared instance holds the
 * save path, file name and listener, so callers chain the setters and then call download, and each
 * caller replaces what an earlier one set. Every callback is posted through a Handler made in the
 * constructor, so listeners run on that Handler's looper thread, not the network thread.
 */
package cn.torvavel.news.update.download;

import android.os.Handler;
import android.text.TextUtils;

import com.selrovel.core.R;
import com.selrovel.core.api.okhttp.OkHttpClientFactory;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.core.utils.ImageLoadScheduler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Apk下载器
 */
public class UpdateDownloader {

    private final OkHttpClient client;
    private final Handler handler;

    private static UpdateDownloader instance;

    private DownloadListener listener;

    // 文件保存路径
    private String savePath;
    // 文件名字
    private String fileName;

    /**
     * Lazily creates the one instance; the thread of the first call fixes which looper receives
     * every later callback.
     */
    public static UpdateDownloader getInstance() {
        if (instance == null) {
            synchronized (UpdateDownloader.class) {
                if (instance == null) {
                    instance = new UpdateDownloader();
                }
            }
        }
        return instance;
    }

    private UpdateDownloader() {
        client = OkHttpClientFactory.getClient();
        // new Handler() binds to the calling thread's Looper and throws on a thread without one,
        // so the first getInstance call must come from a looper thread such as the main thread.
        handler = new Handler();

    }


    /**
     * Kept on the shared instance for later downloads too; when it is empty, download fills it
     * with the default download directory and that value then stays.
     */
    public UpdateDownloader setSavePath(String savePath) {
        this.savePath = savePath;
        return this;

    }

    /**
     * When null or empty, download takes the name from the URL instead; once set, it applies to
     * every later download.
     */
    public UpdateDownloader setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public UpdateDownloader setListener(DownloadListener listener) {
        this.listener = listener;
        return this;
    }


    /**
     * Checks the URL and file name, then enqueues the request and returns at once, so results
     * arrive only through the listener. An empty URL, or one ending in '/' (which gives an empty
     * derived name), is reported as an error and no request is made.
     */
    public void download(String url) {
        if (TextUtils.isEmpty(url)) {
            notifyError(AppUtils.getString2(R.string.error_invalid_apk_url));
            return;
        }
        // A local copy is used so a URL-derived name is not stored on the shared instance; for
        // "a/b/news.apk" it gives "news.apk".
        final String fileName = TextUtils.isEmpty(this.fileName) ? getFileName(url) : this.fileName;
        if (TextUtils.isEmpty(fileName)) {
            notifyError(AppUtils.getString2(R.string.error_invalid_apk_url));
            return;
        }
        if (TextUtils.isEmpty(savePath)) {
            savePath = ImageLoadScheduler.getDownloadDir();
        }
        Request request = new Request.Builder()
                .url(url)
                .build();

        client
                .newCall(request)
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        notifyError(e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {

                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            if (!response.isSuccessful()) {
                                notifyError(response.code() + " " + response.message());
                                return;
                            }
                            // contentLength is -1 when the server gives no length, and in that
                            // case no progress is reported, only completion.
                            long total = response.body().contentLength();
                            File file = new File(savePath, fileName);
                            if (!file.exists()) {
                                file.createNewFile();
                            }
                            // FileOutputStream truncates an existing file, so an older download
                            // with the same name is overwritten.
                            fos = new FileOutputStream(file);
                            int sum = 0;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                sum += len;
                                if (total > 0) {
                                    // For example, 512000 of 1024000 bytes gives 50. A value is
                                    // posted after every 2048-byte read, so listeners get many
                                    // calls, including repeats of the same percentage.
                                    int progress = (int) ((sum * 1.0f / total) * 100);
                                    onProgress(progress);
                                }
                            }
                            fos.flush();
                            // Built from the same savePath and fileName as the written file, so
                            // the listener gets the path that was actually written.
                            notifyComplete(savePath + File.separator + fileName);
                        } catch (Exception e) {
                            // Any failure while writing, such as a missing save directory, ends
                            // here; the message passed on may be null.
                            notifyError(e.getMessage());
                        } finally {
                            try {
                                if (is != null)
                                    is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            try {
                                if (fos != null)
                                    fos.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }
                    }
                });


    }


    /**
     * The listener is read when the runnable runs, not when it is posted, so a listener set in
     * between gets the callback.
     */
    private void notifyComplete(final String path) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onComplete(path);
                }
            }
        });
    }

    private void onProgress(final int progress) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onProgress(progress);
                }
            }
        });
    }


    private void notifyError(final String errorMessage) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onError(errorMessage);
                }
            }
        });
    }

    /**
     * Takes everything after the last '/'; a URL with no slash is returned whole, and a trailing
     * slash gives an empty name.
     */
    private String getFileName(String url) {
        return url.substring(url.lastIndexOf("/") + 1);
    }


    /**
     * All three methods are called on the downloader's Handler thread, and a download ends with
     * exactly one of onComplete or onError.
     */
    public interface DownloadListener {
        void onProgress(int progress);

        void onComplete(String path);

        void onError(String msg);
    }


}
