/*
 * Hands out executors kept in static fields, each created on first request and reused afterwards:
 * one shared fixed pool of three threads, and one single-thread executor per trace ID, so tasks
 * submitted under the same ID run one at a time in submission order.
 */
package com.melvelix.common.network;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadFactory {
    private static ExecutorService mThreadPool;
    private static Map<String, ExecutorService> mExecutorMap;
    private final static int POOL_SIZE = 3;

    public static ExecutorService getThreadPool() {

        if (mThreadPool == null) {
            mThreadPool = Executors.newFixedThreadPool(POOL_SIZE);
        }

        return mThreadPool;
    }

    public static ExecutorService getSingleExecutor(String traceID) {
        if (mExecutorMap == null) {
            mExecutorMap = new HashMap<>();
        }

        ExecutorService exec = mExecutorMap.get(traceID);

        // The first request for an ID creates its executor; later requests return that same
        // executor.
        if (exec == null) {
            exec = Executors.newSingleThreadExecutor();
            mExecutorMap.put(traceID, exec);
        }

        return exec;
    }

    public static Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
