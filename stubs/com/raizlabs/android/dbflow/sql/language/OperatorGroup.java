// Stand-in for DBFlow 4.x OperatorGroup: conditions joined by AND, in parentheses when made by clause().
package com.raizlabs.android.dbflow.sql.language;

import java.util.ArrayList;
import java.util.List;

public class OperatorGroup implements SQLOperator {
    private final List<SQLOperator> conditions = new ArrayList<>();
    private final boolean useParenthesis;

    OperatorGroup(boolean useParenthesis) {
        this.useParenthesis = useParenthesis;
    }

    public static OperatorGroup clause() {
        return new OperatorGroup(true);
    }

    /**
     * Only AND is offered here, whereas the real OperatorGroup also has or() to join conditions
     * with OR.
     */
    public OperatorGroup and(SQLOperator condition) {
        conditions.add(condition);
        return this;
    }

    boolean isEmpty() {
        return conditions.isEmpty();
    }

    @Override
    public void appendConditionToQuery(StringBuilder sql, List<Object> args) {
        if (useParenthesis) {
            sql.append('(');
        }
        for (int i = 0; i < conditions.size(); i++) {
            if (i > 0) {
                sql.append(" AND ");
            }
            conditions.get(i).appendConditionToQuery(sql, args);
        }
        if (useParenthesis) {
            sql.append(')');
        }
    }
}
