// Stand-in for DBFlow 4.x Operator: "<column> <operation> ?" with its value bound as a parameter.
package com.raizlabs.android.dbflow.sql.language;

import java.util.List;

public class Operator<T> implements SQLOperator {
    private final NameAlias nameAlias;
    private final String operation;
    private final Object value;

    public Operator(NameAlias nameAlias, String operation, Object value) {
        this.nameAlias = nameAlias;
        this.operation = operation;
        this.value = value;
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        sql.append(nameAlias.name()).append(operation).append('?');
        args.add(value);
    }
}
