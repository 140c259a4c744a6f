/*
 * Wraps one mutable int in a public field, so callers sharing the holder see each other's changes.
 */
package com.prirator.alwaysshow.offline;

public class CountHolder {
    public int value;

    public CountHolder(int value) {
        this.value = value;
    }
}
