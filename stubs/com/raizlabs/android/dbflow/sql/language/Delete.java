// Stand-in for DBFlow 4.x Delete: the DELETE head of a statement; from(table) continues it.
package com.raizlabs.android.dbflow.sql.language;

public class Delete {
    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>("DELETE", false, table);
    }
}
