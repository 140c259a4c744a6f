/*
 * Name and schema version constants for a second local database, preserved by @Keep.
 */
package com.prirator.alwaysshow.localdb;

import android.support.annotation.Keep;

@Keep
public class OfflineDownloaDatabase {
    public static final String NAME = "OfflineDownloaDatabase";

    public static final int VERSION = 9;
}
