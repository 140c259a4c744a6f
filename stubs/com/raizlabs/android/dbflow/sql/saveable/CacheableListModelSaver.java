// Stand-in for DBFlow 4.x CacheableListModelSaver: a ListModelSaver that also puts each saved, inserted or updated
// model into its adapter's model cache and takes each deleted one out of it.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

public class CacheableListModelSaver<TModel> extends ListModelSaver<TModel> {
    public CacheableListModelSaver(ModelSaver<TModel> modelSaver) {
        super(modelSaver);
    }

    /**
     * Each model is cached or uncached whatever the saver returns, and the same holds in
     * insertAll, updateAll and deleteAll; DBFlow touches the cache only for models whose write
     * succeeded.
     */
    @Override
    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelSaver().getModelAdapter();
        for (TModel model : models) {
            getModelSaver().save(model, wrapper);
            adapter.getModelCache().addModel(adapter.getCachingId(model), model);
        }
    }

    @Override
    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelSaver().getModelAdapter();
        for (TModel model : models) {
            getModelSaver().insert(model, wrapper);
            adapter.getModelCache().addModel(adapter.getCachingId(model), model);
        }
    }

    @Override
    public void updateAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelSaver().getModelAdapter();
        for (TModel model : models) {
            getModelSaver().update(model, wrapper);
            adapter.getModelCache().addModel(adapter.getCachingId(model), model);
        }
    }

    @Override
    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        ModelAdapter<TModel> adapter = getModelSaver().getModelAdapter();
        for (TModel model : models) {
            getModelSaver().delete(model, wrapper);
            adapter.getModelCache().removeModel(adapter.getCachingId(model));
        }
    }
}
