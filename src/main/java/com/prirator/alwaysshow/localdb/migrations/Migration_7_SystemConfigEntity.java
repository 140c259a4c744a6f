/*
 * Adds three BLOB columns to the SystemConfigEntity table as a DBFlow alter-table migration.
 */
package com.prirator.alwaysshow.localdb.migrations;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity_Table;

public class Migration_7_SystemConfigEntity extends AlterTableMigration<SystemConfigEntity> {
    public Migration_7_SystemConfigEntity(Class<SystemConfigEntity> table) {
        super(table);
    }

    /**
     * Runs before the migration executes, and each addColumn queues an ALTER TABLE ADD COLUMN.
     * Column names are read from the generated _Table properties so that they match the entity
     * fields.
     */
    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.BLOB, SystemConfigEntity_Table.isUse3GDownload.getNameAlias().name());
        addColumn(SQLiteType.BLOB, SystemConfigEntity_Table.lastOpenDate.getNameAlias().name());
        addColumn(SQLiteType.BLOB, SystemConfigEntity_Table.currentOpenDate.getNameAlias().name());
    }
}
