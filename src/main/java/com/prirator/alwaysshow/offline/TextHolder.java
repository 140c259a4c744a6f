/*
 * Wraps one mutable String in a public field, shared by reference.
 */
package com.prirator.alwaysshow.offline;

public class TextHolder {
    public String text;

    public TextHolder(String text) {
        this.text = text;
    }
}
