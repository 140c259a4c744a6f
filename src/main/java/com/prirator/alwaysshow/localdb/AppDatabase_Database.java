/*
 * Describes the local app database to DBFlow. The constructor registers schema migrations and one
 * model adapter per table with the shared holder. The three overrides tie this definition to
 * AppDatabase and read its name and version from there. That version decides, when the database is
 * opened, whether the registered migrations run.
 */
package com.prirator.alwaysshow.localdb;

import com.prirator.alwaysshow.localdb.entity.ReadActivityAnnData_Table;
import com.prirator.alwaysshow.localdb.entity.ReadChapterData_Table;
import com.prirator.alwaysshow.localdb.entity.ReadSystemAnnData_Table;
import com.prirator.alwaysshow.localdb.entity.ReaderSetting_Table;
import com.prirator.alwaysshow.localdb.entity.SearchHistoryData_Table;
import com.prirator.alwaysshow.localdb.entity.ServerResponseSaveData_Table;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity_Table;
import com.prirator.alwaysshow.localdb.entity.TutorialData_Table;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel_Table;
import com.prirator.alwaysshow.localdb.migrations.Migration_7_SystemConfigEntity;
import com.prirator.alwaysshow.localdb.migrations.Migration_7_UserInfoViewModel;
import com.prirator.alwaysshow.server.model.AdvertisementListBean_Table;
import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * Database definition of {@link AppDatabase} (file AppDatabase.db): the app's local records and settings. Upgrading
 * to version 7 adds the columns of the two Migration_7 classes.
 */
public final class AppDatabase_Database extends DatabaseDefinition {
    public AppDatabase_Database(DatabaseHolder holder) {
        // Both migrations are keyed to version 7 and kept in the order they are added, so the
        // SystemConfigEntity one comes before the UserInfoViewModel one. They apply when a
        // database older than version 7 is upgraded.
        addMigration(7, new Migration_7_SystemConfigEntity(SystemConfigEntity.class));
        addMigration(7, new Migration_7_UserInfoViewModel(UserInfoViewModel.class));
        addModelAdapter(new UserInfoViewModel_Table(this), holder);
        // This adapter and the SearchHistoryData_Table one also receive the holder in their
        // constructors, while the others take only this definition.
        addModelAdapter(new SystemConfigEntity_Table(holder, this), holder);
        addModelAdapter(new ReaderSetting_Table(this), holder);
        addModelAdapter(new ReadChapterData_Table(this), holder);
        addModelAdapter(new ReadActivityAnnData_Table(this), holder);
        addModelAdapter(new ReadSystemAnnData_Table(this), holder);
        addModelAdapter(new SearchHistoryData_Table(holder, this), holder);
        addModelAdapter(new ServerResponseSaveData_Table(this), holder);
        addModelAdapter(new TutorialData_Table(this), holder);
        addModelAdapter(new AdvertisementListBean_Table(this), holder);
    }

    @Override
    public Class<?> getAssociatedDatabaseClassFile() {
        return AppDatabase.class;
    }

    @Override
    public String getDatabaseName() {
        return AppDatabase.NAME;
    }

    @Override
    public int getDatabaseVersion() {
        // On open, the version stored in the existing database file is compared with this value to
        // decide whether an upgrade is needed.
        return AppDatabase.VERSION;
    }
}
