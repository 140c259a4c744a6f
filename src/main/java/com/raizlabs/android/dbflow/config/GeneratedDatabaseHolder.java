package com.raizlabs.android.dbflow.config;

import com.prirator.alwaysshow.localdb.AppDatabase_Database;
import com.prirator.alwaysshow.localdb.OfflineDownloaDatabase_Database;
import com.raizlabs.android.dbflow.converter.DateConverter;

import java.util.Date;

/**
 * The app's database holder, in the place DBFlow's annotation processor puts it: FlowManager.init loads this class
 * by name. Registers the Date converter the *_Table classes take and both databases with their tables.
 */
public final class GeneratedDatabaseHolder extends DatabaseHolder {
    public GeneratedDatabaseHolder() {
        typeConverters.put(Date.class, new DateConverter());
        new AppDatabase_Database(this);
        new OfflineDownloaDatabase_Database(this);
    }
}
