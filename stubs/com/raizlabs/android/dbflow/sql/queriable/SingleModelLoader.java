// Stand-in for DBFlow 4.x SingleModelLoader: a new model filled from the first row, or null without rows.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleModelLoader<TModel> extends ModelLoader<TModel, TModel> {
    public SingleModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public TModel convertToData(FlowCursor cursor) {
        if (!cursor.moveToFirst()) {
            return null;
        }
        ModelAdapter<TModel> adapter = getModelAdapter();
        TModel model = adapter.newInstance();
        adapter.loadFromCursor(cursor, model);
        return model;
    }
}
