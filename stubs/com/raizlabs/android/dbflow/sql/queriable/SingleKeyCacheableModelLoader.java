// Stand-in for DBFlow 4.x SingleKeyCacheableModelLoader: the first row's model comes from the adapter's model
// cache when its caching column value is cached (only its relationships are reloaded); otherwise it is loaded and
// cached.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

public class SingleKeyCacheableModelLoader<TModel> extends SingleModelLoader<TModel> {
    public SingleKeyCacheableModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public TModel convertToData(FlowCursor cursor) {
        return cursor.moveToFirst() ? loadCached(getModelAdapter(), cursor) : null;
    }

    static <TModel> TModel loadCached(ModelAdapter<TModel> adapter, FlowCursor cursor) {
        Object id = adapter.getCachingColumnValueFromCursor(cursor);
        TModel model = adapter.getModelCache().get(id);
        if (model == null) {
            model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            adapter.getModelCache().addModel(id, model);
        } else {
            adapter.reloadRelationships(model, cursor);
        }
        return model;
    }
}
