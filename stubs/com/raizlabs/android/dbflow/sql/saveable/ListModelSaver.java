// Stand-in for DBFlow 4.x ListModelSaver: runs the ModelSaver over a collection of models.
package com.raizlabs.android.dbflow.sql.saveable;

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.Collection;

/**
 * Each model compiles and closes its own statements here; DBFlow compiles them once per
 * collection.
 */
public class ListModelSaver<TModel> {
    private final ModelSaver<TModel> modelSaver;

    public ListModelSaver(ModelSaver<TModel> modelSaver) {
        this.modelSaver = modelSaver;
    }

    public ModelSaver<TModel> getModelSaver() {
        return modelSaver;
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            modelSaver.save(model, wrapper);
        }
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            modelSaver.insert(model, wrapper);
        }
    }

    public void updateAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            modelSaver.update(model, wrapper);
        }
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        for (TModel model : models) {
            modelSaver.delete(model, wrapper);
        }
    }
}
