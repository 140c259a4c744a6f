/*
 * Times named steps: start stores System.nanoTime under the name in a shared map, and end or stop
 * removes it and logs elapsed time.
 */
package com.prirator.base.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs how long a named step took, from start(name) to end(name) or stop(name).
 */
public class PerformanceTracer {
    private static final Map<String, Long> STARTS = new ConcurrentHashMap<>();

    public static void start(String name) {
        STARTS.put(name, System.nanoTime());
        Logger.log("[" + name + "] start");
    }

    public static void end(String name) {
        stop(name);
    }

    public static void stop(String name) {
        Long start = STARTS.remove(name);
        // A stop with no pending start, or a repeated stop, logs nothing.
        if (start != null) {
            // Integer division truncates, so 2,500,000 ns logs as 2 ms.
            Logger.log("[" + name + "] " + (System.nanoTime() - start) / 1000000 + " ms");
        }
    }
}
