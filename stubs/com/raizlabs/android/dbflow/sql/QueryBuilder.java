// Stand-in for DBFlow 4.x QueryBuilder: only the static identifier quoting the generated adapters use.
package com.raizlabs.android.dbflow.sql;

public class QueryBuilder {
    /**
     * Wraps a column or table name in backticks unless it already is; "Order" and "`Order`" both give "`Order`".
     */
    public static String quoteIfNeeded(String name) {
        if (name == null || (name.length() > 1 && name.startsWith("`") && name.endsWith("`"))) {
            return name;
        }
        return "`" + name + "`";
    }
}
