/*
 * Instantiable marker that gives a Single a non-null success value.
 */
package com.prirator.alwaysshow.reader.loader;

public final class Void {
    public Void() {
    }
}
