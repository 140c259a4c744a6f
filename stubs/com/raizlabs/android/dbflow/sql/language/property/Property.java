// Stand-in for DBFlow 4.x Property: a typed column that builds "=" and "!=" conditions.
package com.raizlabs.android.dbflow.sql.language.property;

import com.raizlabs.android.dbflow.sql.language.NameAlias;
import com.raizlabs.android.dbflow.sql.language.Operator;

public class Property<T> implements IProperty {
    private final Class<?> table;
    private final NameAlias nameAlias;

    public Property(Class<?> table, String columnName) {
        this.table = table;
        this.nameAlias = new NameAlias(columnName);
    }

    public Class<?> getTable() {
        return table;
    }

    @Override
    public NameAlias getNameAlias() {
        return nameAlias;
    }

    public Operator<T> eq(T value) {
        return new Operator<>(nameAlias, "=", toDatabaseValue(value));
    }

    public Operator<T> notEq(T value) {
        return new Operator<>(nameAlias, "!=", toDatabaseValue(value));
    }

    /**
     * The value as it is stored in the column; TypeConvertedProperty converts it first.
     */
    protected Object toDatabaseValue(T value) {
        return value;
    }
}
