// Stand-in for DBFlow 4.x ModelLoader: turns a query's cursor into models of one class (the cursor is closed after).
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public abstract class ModelLoader<TModel, TReturn> {
    private final Class<TModel> modelClass;

    public ModelLoader(Class<TModel> modelClass) {
        this.modelClass = modelClass;
    }

    public Class<TModel> getModelClass() {
        return modelClass;
    }

    public ModelAdapter<TModel> getModelAdapter() {
        return FlowManager.getModelAdapter(modelClass);
    }

    public TReturn load(FlowCursor cursor) {
        try {
            return convertToData(cursor);
        } finally {
            cursor.close();
        }
    }

    public abstract TReturn convertToData(FlowCursor cursor);
}
