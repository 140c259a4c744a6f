// Stand-in for DBFlow 4.x Where: the conditions (joined by AND, values bound as parameters) and ORDER BY terms of
// a From.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.ArrayList;
import java.util.List;

public class Where<TModel> extends BaseModelQueriable<TModel> {
    private final From<TModel> from;
    private final OperatorGroup conditions = new OperatorGroup(false);
    private final List<String> orderBy = new ArrayList<>();

    Where(From<TModel> from) {
        super(from.getTable());
        this.from = from;
    }

    public Where<TModel> and(SQLOperator condition) {
        conditions.and(condition);
        return this;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        orderBy.add(property.getNameAlias().name() + (ascending ? " ASC" : " DESC"));
        return this;
    }

    @Override
    boolean isSelect() {
        return from.isSelect();
    }

    /**
     * Only conditions and ORDER BY are written here, whereas the real Where can also add LIMIT,
     * OFFSET, GROUP BY and HAVING.
     */
    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        from.appendQuery(sql, args);
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ");
            conditions.appendConditionToQuery(sql, args);
        }
        if (!orderBy.isEmpty()) {
            sql.append(" ORDER BY ");
            for (int i = 0; i < orderBy.size(); i++) {
                sql.append(i == 0 ? "" : ",").append(orderBy.get(i));
            }
        }
    }
}
