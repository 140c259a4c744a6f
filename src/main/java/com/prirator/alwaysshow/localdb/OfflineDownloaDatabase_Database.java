/*
 * Describes the offline-download database to DBFlow. The constructor registers one model adapter
 * per stored type with the shared holder. The overrides take the name and version from
 * OfflineDownloaDatabase. No migrations are registered, so this class supplies nothing to run when
 * that version rises.
 */
package com.prirator.alwaysshow.localdb;

import com.prirator.alwaysshow.offline.DownloadChapterTaskBeanAdapter;
import com.prirator.alwaysshow.offline.DownloadWorkTaskBeanAdapter;
import com.prirator.alwaysshow.server.model.AuthorInfo_Table;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel_Table;
import com.prirator.alwaysshow.server.model.WorksChapterListBean_Table;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel_Table;
import com.prirator.alwaysshow.server.model.WorksContentViewModel_Table;
import com.prirator.alwaysshow.server.model.WorksInfoToApi_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Database definition of {@link OfflineDownloaDatabase} (file OfflineDownloaDatabase.db): download tasks and the
 * works, authors, chapters and contents stored for offline reading.
 */
public final class OfflineDownloaDatabase_Database extends DatabaseDefinition {
    public OfflineDownloaDatabase_Database(DatabaseHolder holder) {
        addModelAdapter(new AuthorInfo_Table(this), holder);
        addModelAdapter(new WorksInfoToApi_Table(this), holder);
        // The two download-task adapters come from the offline package instead of being _Table
        // classes, but they are registered the same way.
        addModelAdapter(new DownloadWorkTaskBeanAdapter(this), holder);
        addModelAdapter(new GetWorksChapterContentViewModel_Table(this), holder);
        addModelAdapter(new WorksContentViewModel_Table(this), holder);
        addModelAdapter(new DownloadChapterTaskBeanAdapter(this), holder);
        // This is the only adapter here that also receives the holder in its constructor.
        addModelAdapter(new WorksChapterViewModel_Table(holder, this), holder);
        addModelAdapter(new WorksChapterListBean_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return OfflineDownloaDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return OfflineDownloaDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        return OfflineDownloaDatabase.VERSION;
    }
}
