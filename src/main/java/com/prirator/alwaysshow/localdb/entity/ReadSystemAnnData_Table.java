/*
 * Maps ReadSystemAnnData onto a one-column SQLite table keyed by ID. DBFlow calls into this
 * adapter to create the table, bind ID for insert, update and delete, load ID from a cursor and
 * check for an existing row. Parameter positions are fixed by the SQL strings below: one for
 * insert and delete, and two for update, where both placeholders receive the same ID. getProperty
 * and ALL_COLUMN_PROPERTIES give query builders access to the ID column.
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

public final class ReadSystemAnnData_Table extends ModelAdapter<ReadSystemAnnData> {
    /**
     * ID
     */
    public static final Property<Long> ID = new Property<>(ReadSystemAnnData.class, "ID");

    /**
     * Array of every column property, assigned in the static block after ID exists.
     */
    public static final IProperty[] ALL_COLUMN_PROPERTIES;

    public ReadSystemAnnData_Table(DatabaseDefinition databaseDefinition) {
        super(databaseDefinition);
    }

    @Override
    public final Class<ReadSystemAnnData> getModelClass() {
        return ReadSystemAnnData.class;
    }

    @Override
    public final ReadSystemAnnData newInstance() {
        return new ReadSystemAnnData();
    }

    @Override
    public final Property getProperty(String propertyName) {
        // quoteIfNeeded turns "ID" into "`ID`", so quoted and unquoted names both match; every
        // other name throws.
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
    public final void bindToInsertValues(ContentValues contentValues, ReadSystemAnnData model) {
        contentValues.put("`ID`", model.ID);
    }

    @Override
    public final void bindToInsertStatement(DatabaseStatement statement, ReadSystemAnnData model, int start) {
        // Placeholder index is 1 + start, so with start 0 the value lands on the INSERT's single
        // placeholder.
        statement.bindLong(1 + start, model.ID);
    }

    @Override
    public final void bindToUpdateStatement(DatabaseStatement statement, ReadSystemAnnData model) {
        // Binds the SET value and then the WHERE key, both from model.ID, matching the two
        // placeholders in getUpdateStatementQuery.
        statement.bindLong(1, model.ID);
        statement.bindLong(2, model.ID);
    }

    @Override
    public final void bindToDeleteStatement(DatabaseStatement statement, ReadSystemAnnData model) {
        statement.bindLong(1, model.ID);
    }

    @Override
    public final void loadFromCursor(FlowCursor cursor, ReadSystemAnnData model) {
        // A missing or NULL ID column gives the cursor's default rather than throwing.
        model.ID = cursor.getLongOrDefault("ID");
    }

    @Override
    public final boolean exists(ReadSystemAnnData model, DatabaseWrapper wrapper) {
        // Returns true when a COUNT over rows with this model's ID finds any data.
        return SQLite.selectCountOf().from(ReadSystemAnnData.class).where(getPrimaryConditionClause(model)).hasData(wrapper);
    }

    @Override
    public final OperatorGroup getPrimaryConditionClause(ReadSystemAnnData model) {
        final OperatorGroup clause = OperatorGroup.clause();
        clause.and(ID.eq(model.ID));
        return clause;
    }

    @Override
    public final String getCompiledStatementQuery() {
        return "INSERT INTO `ReadSystemAnnData`(`ID`) VALUES (?)";
    }

    @Override
    public final String getCreationQuery() {
        return "CREATE TABLE IF NOT EXISTS `ReadSystemAnnData`(`ID` INTEGER, PRIMARY KEY(`ID`))";
    }

    @Override
    public final String getDeleteStatementQuery() {
        return "DELETE FROM `ReadSystemAnnData` WHERE `ID`=?";
    }

    @Override
    public final String getTableName() {
        return "`ReadSystemAnnData`";
    }

    @Override
    public final String getUpdateStatementQuery() {
        return "UPDATE `ReadSystemAnnData` SET `ID`=? WHERE `ID`=?";
    }

    static {
        // Placed after the ID initializer so the array holds a non-null property.
        ALL_COLUMN_PROPERTIES = new IProperty[]{ID};
    }
}
