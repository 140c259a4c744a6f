// Stand-in for DBFlow 4.x DatabaseStatement: a compiled SQLiteStatement with 1-based parameter binding.
package com.raizlabs.android.dbflow.structure.database;

import android.database.sqlite.SQLiteStatement;

/**
 * DBFlow 4.x declares DatabaseStatement as an interface, while this stub is a concrete class over
 * one SQLiteStatement that only its own package can construct.
 */
public class DatabaseStatement {
    private final SQLiteStatement statement;

    DatabaseStatement(SQLiteStatement statement) {
        this.statement = statement;
    }

    public void bindLong(int index, long value) {
        statement.bindLong(index, value);
    }

    public void bindDouble(int index, double value) {
        statement.bindDouble(index, value);
    }

    public void bindString(int index, String value) {
        statement.bindString(index, value);
    }

    public void bindNull(int index) {
        statement.bindNull(index);
    }

    public void bindStringOrNull(int index, String value) {
        if (value != null) {
            bindString(index, value);
        } else {
            bindNull(index);
        }
    }

    public void bindNumberOrNull(int index, Number number) {
        if (number == null) {
            bindNull(index);
        } else if (number instanceof Double || number instanceof Float) {
            bindDouble(index, number.doubleValue());
        } else {
            bindLong(index, number.longValue());
        }
    }

    /**
     * Row id of the inserted row; a constraint violation throws.
     */
    public long executeInsert() {
        return statement.executeInsert();
    }

    public long executeUpdateDelete() {
        return statement.executeUpdateDelete();
    }

    public void close() {
        statement.close();
    }
}
