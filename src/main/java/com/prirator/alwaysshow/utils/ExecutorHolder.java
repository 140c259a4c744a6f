/*
 * Lazily creates three shared ThreadPool instances. Each is built once under a lock on the class,
 * with a second null check inside the lock, so concurrent first callers get the same pool.
 * Keep-alive values are in milliseconds.
 */
package com.prirator.alwaysshow.utils;

public class ExecutorHolder {
    public static ThreadPool getCommonExecutor() {
        if (null == commonExecutor) {
            synchronized (ExecutorHolder.class) {
                if (null == commonExecutor) {
                    commonExecutor = new ThreadPool(5, 5, 3000);
                }
            }
        }
        return commonExecutor;
    }

    public static ThreadPool getBackgroundExecutor() {
        if (null == backgroundExecutor) {
            synchronized (ExecutorHolder.class) {
                if (null == backgroundExecutor) {
                    backgroundExecutor = new ThreadPool(3, 3, 3000);
                }
            }
        }
        return backgroundExecutor;
    }

    public static ThreadPool getCpuBoundExecutor() {
        if (null == cpuBoundExecutor) {
            synchronized (ExecutorHolder.class) {
                if (null == cpuBoundExecutor) {
                    cpuBoundExecutor = new ThreadPool(corePoolSize, maxPoolSize, idleKeepAliveMillis);
                }
            }
        }
        return cpuBoundExecutor;
    }

    static ThreadPool commonExecutor;
    static ThreadPool backgroundExecutor;
    static ThreadPool cpuBoundExecutor;

    private static final long idleKeepAliveMillis = 1;
    private static final int availableCpus = Runtime.getRuntime().availableProcessors();
    /**
     * Sized from the CPU count at class load: with 4 cores the CPU pool gets 4 core threads, at
     * most 9, and a 1 ms keep-alive.
     */
    private static final int maxPoolSize = 2 * availableCpus + 1;
    private static final int corePoolSize = availableCpus;
}
