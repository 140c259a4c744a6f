/*
 * Maps ReadActivityAnnData onto a one-column SQLite table in which ID is both the only column and
 * the primary key. DBFlow calls this adapter to create the table, bind ID into insert, update and
 * delete statements, read it back from cursors and test whether a row exists. Each bind method
 * must match the placeholder count of its SQL string: insert and delete take one placeholder,
 * while update takes two, and both of those are filled with the same ID. ALL_COLUMN_PROPERTIES and
 * getProperty expose the single column to query builders.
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

public final class ReadActivityAnnData_Table extends ModelAdapter<ReadActivityAnnData> {
    /**
     * ID
     */
    public static final Property<Long> ID = new Property<Long>(ReadActivityAnnData.class, "ID");

    /**
     * Column properties in table order, filled by the static block at the end of the class.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public ReadActivityAnnData_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ReadActivityAnnData> getModelClass() {
        return ReadActivityAnnData.class;
    }

    @Override
    public final ReadActivityAnnData newInstance() {
        return new ReadActivityAnnData();
    }

    @Override
    public final Property getProperty(String propertyName) {
        // quoteIfNeeded wraps an unquoted name in backticks, so both "ID" and "`ID`" reach the
        // first case; any other name, including lower-case "id", falls to the default and throws.
        final String name = QueryBuilder.quoteIfNeeded(propertyName);
        switch (name) {
            case "`ID`": {
                return ID;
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
    public final void bindToInsertValues(ContentValues contentValues, ReadActivityAnnData model) {
        contentValues.put("`ID`", model.ID);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ReadActivityAnnData model, int start) {
        // Placeholders are shifted by start, so with start 0 the ID fills placeholder 1 of the
        // INSERT in getCompiledStatementQuery.
        statement.bindLong(1 + start, model.ID);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ReadActivityAnnData model) {
        // Placeholder 1 is the SET value and placeholder 2 is the WHERE key; both take model.ID,
        // so an update rewrites only the row already keyed by that ID, and with that same value.
        statement.bindLong(1, model.ID);
        statement.bindLong(2, model.ID);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ReadActivityAnnData model) {
        statement.bindLong(1, model.ID);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ReadActivityAnnData model) {
        // Looks the column up by name; a missing or NULL column gives the cursor's default instead
        // of throwing.
        model.ID = cursor.getLongOrDefault("ID");
    }

    @Override
    public final boolean exists(ReadActivityAnnData model, DatabaseWrapper wrapper) {
        // Runs a COUNT over rows matching getPrimaryConditionClause, so the result is true as soon
        // as one row has this ID.
        return SQLite.selectCountOf().from(ReadActivityAnnData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ReadActivityAnnData model) {
        final OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.ID));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ReadActivityAnnData`(`ID`) VALUES (?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ReadActivityAnnData`(`ID` INTEGER, PRIMARY KEY(`ID`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ReadActivityAnnData` WHERE `ID`=?";
    }

    @Override
    public final String getTableName() {
        return "`ReadActivityAnnData`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ReadActivityAnnData` SET `ID`=? WHERE `ID`=?";
    }

    static {
        // This block sits after the ID initializer, so the array receives a non-null property;
        // placing it above that field would store null.
        ALL_COLUMN_PROPERTIES = new IProperty[]{ID};
    }
}
