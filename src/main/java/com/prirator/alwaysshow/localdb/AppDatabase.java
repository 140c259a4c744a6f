/*
 * Name and schema version constants for one local database, preserved by @Keep.
 */
package com.prirator.alwaysshow.localdb;

import android.support.annotation.Keep;

@Keep
public class AppDatabase {
    public static final String NAME = "AppDatabase";

    public static final int VERSION = 7;
}
