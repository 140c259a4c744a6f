/*
 * Pairs a boolean flag with an int count in public mutable fields.
 */
package com.prirator.alwaysshow.offline;

public class FlagCount {
    public boolean enabled;
    public int count;

    public FlagCount(boolean enabled, int count) {
        this.enabled = enabled;
        this.count = count;
    }
}
