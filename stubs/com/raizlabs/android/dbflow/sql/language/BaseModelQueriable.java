// Stand-in for DBFlow 4.x BaseModelQueriable: runs a built statement on the database its table belongs to;
// rows are turned into models by the table's ModelAdapter loaders.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseModelQueriable<TModel> {
    private final Class<TModel> table;

    BaseModelQueriable(Class<TModel> table) {
        this.table = table;
    }

    public Class<TModel> getTable() {
        return table;
    }

    abstract boolean isSelect();

    /**
     * Appends the SQL, with a '?' for each value, and the values in the same order.
     */
    abstract void appendQuery(StringBuilder sql, List<Object> args);

    public TModel querySingle() {
        return FlowManager.getModelAdapter(table).getSingleModelLoader().load(query());
    }

    public List<TModel> queryList() {
        return FlowManager.getModelAdapter(table).getListModelLoader().load(query());
    }

    /**
     * A SELECT gives its cursor; any other statement is executed and gives null.
     */
    public FlowCursor query() {
        return query(FlowManager.getWritableDatabaseForTable(table));
    }

    public FlowCursor query(DatabaseWrapper wrapper) {
        StringBuilder sql = new StringBuilder();
        List<Object> args = new ArrayList<>();
        appendQuery(sql, args);
        if (isSelect()) {
            return wrapper.rawQuery(sql.toString(), args.toArray());
        }
        wrapper.execSQL(sql.toString(), args.toArray());
        return null;
    }

    public void execute() {
        FlowCursor cursor = query();
        if (cursor != null) {
            cursor.close();
        }
    }

    /**
     * True when the first column of the first row is above 0, i.e. for selectCountOf() when a row matches.
     */
    public boolean hasData(DatabaseWrapper wrapper) {
        FlowCursor cursor = query(wrapper);
        try {
            return cursor.moveToFirst() && cursor.getLong(0) > 0;
        } finally {
            cursor.close();
        }
    }
}
