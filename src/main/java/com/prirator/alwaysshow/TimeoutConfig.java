/*
 * Holds two timeout lengths in milliseconds: 30 000 (short) and 60 000 (long).
 */
package com.prirator.alwaysshow;

public class TimeoutConfig {
    /**
     * 较短的超时时间（毫秒）
     */
    public static final int SHORT_TIMEOUT = 30 * 1000;
    /**
     * 较长的超时时间（毫秒）
     */
    public static final int LONG_TIMEOUT = 60 * 1000;
}
