package com.selrovel.core.utils;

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
}
