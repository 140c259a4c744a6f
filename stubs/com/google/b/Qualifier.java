// Stand-in for jplurk-oauth's plurk qualifier (package name as the app spells it): the verb shown before a
// plurk's text; value() is the string the Plurk API takes.
package com.google.b;

public enum Qualifier {
    SHARES("shares");

    private final String value;

    Qualifier(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }
}
