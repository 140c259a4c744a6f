/*
 * Wraps a ThreadPoolExecutor that is built on first use and rebuilt whenever it has been shut down
 * or terminated, using the sizes and millisecond keep-alive given to the constructor. Every public
 * call goes through ensureExecutor first, so the pool never has to be started explicitly.
 */
package com.prirator.alwaysshow.utils;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    ThreadPoolExecutor executor;
    long keepAliveTime;
    int corePoolSize;
    int maxPoolSize;

    public ThreadPool(int coreSize, int maxSize, long keepAlive) {
        corePoolSize = coreSize;
        maxPoolSize = maxSize;
        keepAliveTime = keepAlive;
    }

    private void ensureExecutor() {
        if (executor == null || executor.isShutdown() || executor.isTerminated()) {
            synchronized (ThreadPool.class) {
                if (executor == null || executor.isShutdown() || executor.isTerminated()) {
                    TimeUnit unit = TimeUnit.MILLISECONDS;
                    BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
                    ThreadFactory threadFactory = Executors.defaultThreadFactory();
                    // Tasks the executor rejects are dropped without an exception. The work queue
                    // is unbounded.
                    RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();

                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
                }
            }
        }
    }

    public Future<?> submit(Runnable runnable) {
        ensureExecutor();
        return executor.submit(runnable);
    }

    public void execute(Runnable runnable) {
        ensureExecutor();
        executor.execute(runnable);
    }

    /**
     * Removes the runnable only while it is still waiting in the queue. A task that is already
     * running is not interrupted.
     */
    public void cancel(Runnable runnable) {
        ensureExecutor();
        executor.remove(runnable);
    }
}
