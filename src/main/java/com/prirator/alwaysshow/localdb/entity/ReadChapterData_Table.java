/*
 * Maps ReadChapterData onto a SQLite table whose single column, ChapterId, is also the primary
 * key. DBFlow uses this adapter to create the table, turn a model into bound statement parameters
 * or ContentValues, fill a model from a cursor and check for an existing row. Every SQL string
 * here carries ChapterId as its only column, and each bind method has to fill exactly the
 * placeholders its matching string declares. The update string uses ChapterId both as the SET
 * value and as the WHERE key.
 */
package com.prirator.alwaysshow.localdb.entity;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public final class ReadChapterData_Table extends ModelAdapter<ReadChapterData> {
    /**
     * ChapterId
     */
    public static final Property<Long> ChapterId = new Property<>(ReadChapterData.class, "ChapterId");

    /**
     * Holds the ChapterId property, assigned in the static block once that field is initialized.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public ReadChapterData_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ReadChapterData> getModelClass() {
        return ReadChapterData.class;
    }

    @Override
    public final ReadChapterData newInstance() {
        return new ReadChapterData();
    }

    @Override
    public final Property getProperty(String propertyName) {
        // quoteIfNeeded makes "ChapterId" and "`ChapterId`" equal to the case label; any other
        // spelling, such as "chapterId", throws IllegalArgumentException.
        final String name = QueryBuilder.quoteIfNeeded(propertyName);
        switch (name) {
            case "`ChapterId`": {
                return ChapterId;
            }
            default: {
                throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
            }
        }
    }

    @Override
    public final IProperty[] getAllColumnProperties() {
        return ALL_COLUMN_PROPERTIES;
    }

    @Override
    public final void bindToInsertValues(ContentValues contentValues, ReadChapterData model) {
        // The key includes the backticks so it matches the quoted column name used in the SQL
        // strings.
        contentValues.put("`ChapterId`", model.ChapterId);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ReadChapterData model, int start) {
        // The position is offset by start; for example, start 0 puts ChapterId at placeholder 1 of
        // getCompiledStatementQuery.
        statement.bindLong(1 + start, model.ChapterId);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ReadChapterData model) {
        // The first placeholder is SET `ChapterId`=? and the second is WHERE `ChapterId`=?; since
        // both receive the same value, an update never moves a row to a new key.
        statement.bindLong(1, model.ChapterId);
        statement.bindLong(2, model.ChapterId);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ReadChapterData model) {
        statement.bindLong(1, model.ChapterId);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ReadChapterData model) {
        // A missing or NULL ChapterId column yields the cursor's default value rather than an
        // exception.
        model.ChapterId = cursor.getLongOrDefault("ChapterId");
    }

    @Override
    public final boolean exists(ReadChapterData model, DatabaseWrapper wrapper) {
        // Counts rows matching this model's ChapterId and returns true when the count has data.
        return SQLite.selectCountOf().from(ReadChapterData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ReadChapterData model) {
        final OperatorGroup clause = OperatorGroup.clause();
        clause.and(ChapterId.eq(model.ChapterId));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ReadChapterData`(`ChapterId`) VALUES (?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ReadChapterData`(`ChapterId` INTEGER, PRIMARY KEY(`ChapterId`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ReadChapterData` WHERE `ChapterId`=?";
    }

    @Override
    public final String getTableName() {
        return "`ReadChapterData`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ReadChapterData` SET `ChapterId`=? WHERE `ChapterId`=?";
    }

    static {
        // This runs after the ChapterId initializer in textual order, which is why the array entry
        // is non-null.
        ALL_COLUMN_PROPERTIES = new IProperty[]{ChapterId};
    }
}
