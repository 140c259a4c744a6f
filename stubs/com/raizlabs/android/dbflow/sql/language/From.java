// Stand-in for DBFlow 4.x From: "<head> FROM <table>", with where/orderBy to narrow it.
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;

import java.util.List;

public class From<TModel> extends BaseModelQueriable<TModel> {
    private final String head;
    private final boolean select;

    From(String head, boolean select, Class<TModel> table) {
        super(table);
        this.head = head;
        this.select = select;
    }

    public Where<TModel> where(SQLOperator... conditions) {
        Where<TModel> where = new Where<>(this);
        for (SQLOperator condition : conditions) {
            where.and(condition);
        }
        return where;
    }

    public Where<TModel> orderBy(IProperty property, boolean ascending) {
        return where().orderBy(property, ascending);
    }

    @Override
    boolean isSelect() {
        return select;
    }

    /**
     * Writes no alias or joins after the table name, unlike DBFlow's From, which appends both when
     * set.
     */
    @Override
    void appendQuery(StringBuilder sql, List<Object> args) {
        sql.append(head).append(" FROM ").append(FlowManager.getTableName(getTable()));
    }
}
