// Stand-in for DBFlow 4.x DatabaseHolder: the registry the generated holder fills with type converters and with
// the database each model class belongs to.
package com.raizlabs.android.dbflow.config;

import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

public class DatabaseHolder {
    protected final Map<Class<?>, TypeConverter> typeConverters = new HashMap<>();
    private final Map<Class<?>, DatabaseDefinition> databaseClassLookupMap = new HashMap<>();

    public TypeConverter getTypeConverterForClass(Class<?> clazz) {
        return typeConverters.get(clazz);
    }

    public void putDatabaseForTable(Class<?> table, DatabaseDefinition databaseDefinition) {
        databaseClassLookupMap.put(table, databaseDefinition);
    }

    public DatabaseDefinition getDatabaseForTable(Class<?> table) {
        return databaseClassLookupMap.get(table);
    }

    public List<DatabaseDefinition> getDatabaseDefinitions() {
        return new ArrayList<>(new LinkedHashSet<>(databaseClassLookupMap.values()));
    }
}
