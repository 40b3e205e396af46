/*
 * Holds thread pool helpers.
 */
package com.selrovel.core.common.manager;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程池
 */
public class ThreadPoolManager {

    /**
     * Wraps a fixed-size pool; threads must be positive, or the constructor throws
     * IllegalArgumentException.
     */
    public static class ThreadPool {
        private final ExecutorService executor;

        public ThreadPool(int threads) {
            executor = Executors.newFixedThreadPool(threads);
        }

        public void shutdown() {
            // Stops accepting new tasks while letting queued ones finish.
            executor.shutdown();
        }
    }
}
