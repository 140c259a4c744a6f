/*
 * Adds four INTEGER columns to the UserInfoViewModel table as a DBFlow alter-table migration.
 */
package com.prirator.alwaysshow.localdb.migrations;

import com.raizlabs.android.dbflow.sql.SQLiteType;
import com.raizlabs.android.dbflow.sql.migration.AlterTableMigration;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel;
import com.prirator.alwaysshow.localdb.entity.UserInfoViewModel_Table;

public class Migration_7_UserInfoViewModel extends AlterTableMigration<UserInfoViewModel> {
    /**
     * DBFlow passes in the model class being migrated, and the superclass uses it to resolve the
     * table name for the ALTER TABLE statements.
     */
    public Migration_7_UserInfoViewModel(Class<UserInfoViewModel> table) {
        super(table);
    }

    /**
     * Each column name comes from the generated UserInfoViewModel_Table property, so the added
     * columns follow the entity's field names rather than hand-typed strings.
     */
    @Override
    public void onPreMigrate() {
        addColumn(SQLiteType.INTEGER, UserInfoViewModel_Table.AuthorNoticeCount.getNameAlias().name());
        addColumn(SQLiteType.INTEGER, UserInfoViewModel_Table.DynamicNoticeCount.getNameAlias().name());
        addColumn(SQLiteType.INTEGER, UserInfoViewModel_Table.MailSetting.getNameAlias().name());
        addColumn(SQLiteType.INTEGER, UserInfoViewModel_Table.NoticeSetting.getNameAlias().name());
    }
}
