// Stand-in for DBFlow 4.x Select: the SELECT head of a query; from(table) continues it.
package com.raizlabs.android.dbflow.sql.language;

public class Select {
    private final String head;

    Select(String head) {
        this.head = head;
    }

    public <TModel> From<TModel> from(Class<TModel> table) {
        return new From<>(head, true, table);
    }
}
