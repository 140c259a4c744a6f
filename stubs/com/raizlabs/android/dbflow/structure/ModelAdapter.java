// Stand-in for DBFlow 4.x ModelAdapter: base of the generated *_Table / *Adapter classes. They supply the table's
// SQL, bind methods and cursor loading; this class saves (update if it exists, else insert), inserts, updates,
// deletes and loads models with them on the adapter's database, and hands out the loaders, savers and model cache.
package com.raizlabs.android.dbflow.structure;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.language.OperatorGroup;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.sql.queriable.ListModelLoader;
import com.raizlabs.android.dbflow.sql.queriable.SingleModelLoader;
import com.raizlabs.android.dbflow.sql.saveable.ListModelSaver;
import com.raizlabs.android.dbflow.sql.saveable.ModelSaver;
import com.raizlabs.android.dbflow.structure.cache.ModelCache;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.Collection;

public abstract class ModelAdapter<TModel> {
    private final DatabaseDefinition databaseDefinition;
    private ModelSaver<TModel> modelSaver;
    private ListModelSaver<TModel> listModelSaver;
    private SingleModelLoader<TModel> singleModelLoader;
    private ListModelLoader<TModel> listModelLoader;
    private ModelCache<TModel> modelCache;

    public ModelAdapter(DatabaseDefinition databaseDefinition) {
        this.databaseDefinition = databaseDefinition;
    }

    public abstract Class<TModel> getModelClass();

    public abstract String getTableName();

    public abstract TModel newInstance();

    public abstract Property getProperty(String columnName);

    public abstract IProperty[] getAllColumnProperties();

    public abstract void bindToInsertValues(ContentValues values, TModel model);

    public abstract void bindToInsertStatement(DatabaseStatement statement, TModel model, int start);

    public abstract void bindToUpdateStatement(DatabaseStatement statement, TModel model);

    public abstract void bindToDeleteStatement(DatabaseStatement statement, TModel model);

    public abstract void loadFromCursor(FlowCursor cursor, TModel model);

    public abstract boolean exists(TModel model, DatabaseWrapper wrapper);

    public abstract OperatorGroup getPrimaryConditionClause(TModel model);

    public abstract String getCompiledStatementQuery();

    public abstract String getCreationQuery();

    public abstract String getDeleteStatementQuery();

    public abstract String getUpdateStatementQuery();

    /**
     * save/insert/update/delete without a wrapper go straight to the ModelSaver, so an override of the wrapper form
     * is not run a second time through them.
     */
    private DatabaseWrapper getWritableDatabase() {
        return databaseDefinition.getWritableDatabase();
    }

    public boolean save(TModel model) {
        return getModelSaver().save(model, getWritableDatabase());
    }

    public boolean save(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().save(model, wrapper);
    }

    public long insert(TModel model) {
        return getModelSaver().insert(model, getWritableDatabase());
    }

    public long insert(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().insert(model, wrapper);
    }

    public boolean update(TModel model) {
        return getModelSaver().update(model, getWritableDatabase());
    }

    public boolean update(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().update(model, wrapper);
    }

    public boolean delete(TModel model) {
        return getModelSaver().delete(model, getWritableDatabase());
    }

    public boolean delete(TModel model, DatabaseWrapper wrapper) {
        return getModelSaver().delete(model, wrapper);
    }

    public boolean exists(TModel model) {
        return exists(model, getWritableDatabase());
    }

    public void load(TModel model) {
        load(model, getWritableDatabase());
    }

    /**
     * Refills the model from the row with its primary key; without such a row the model is left as it is.
     */
    public void load(TModel model, DatabaseWrapper wrapper) {
        FlowCursor cursor = SQLite.select().from(getModelClass()).where(getPrimaryConditionClause(model)).query(wrapper);
        try {
            if (cursor.moveToFirst()) {
                loadFromCursor(cursor, model);
            }
        } finally {
            cursor.close();
        }
    }

    public void saveAll(Collection<TModel> models) {
        saveAll(models, getWritableDatabase());
    }

    public void saveAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        getListModelSaver().saveAll(models, wrapper);
    }

    public void insertAll(Collection<TModel> models) {
        insertAll(models, getWritableDatabase());
    }

    public void insertAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        getListModelSaver().insertAll(models, wrapper);
    }

    public void updateAll(Collection<TModel> models) {
        updateAll(models, getWritableDatabase());
    }

    public void updateAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        getListModelSaver().updateAll(models, wrapper);
    }

    public void deleteAll(Collection<TModel> models) {
        deleteAll(models, getWritableDatabase());
    }

    public void deleteAll(Collection<TModel> models, DatabaseWrapper wrapper) {
        getListModelSaver().deleteAll(models, wrapper);
    }

    /**
     * Saves the models this one refers to by foreign key; none by default.
     */
    public void saveForeignKeys(TModel model, DatabaseWrapper wrapper) {
    }

    /**
     * Reloads the foreign-key models of a cached model from the cursor row; none by default.
     */
    public void reloadRelationships(TModel model, FlowCursor cursor) {
    }

    public boolean cachingEnabled() {
        return false;
    }

    public Object getCachingId(TModel model) {
        return getCachingColumnValueFromModel(model);
    }

    /**
     * Both caching-value getters throw UnsupportedOperationException here; DBFlow's defaults throw
     * its InvalidDBConfiguration instead.
     */
    public Object getCachingColumnValueFromModel(TModel model) {
        throw new UnsupportedOperationException(getModelClass().getName() + " has no model cache");
    }

    public Object getCachingColumnValueFromCursor(FlowCursor cursor) {
        throw new UnsupportedOperationException(getModelClass().getName() + " has no model cache");
    }

    public String[] createCachingColumns() {
        return new String[0];
    }

    public ModelCache<TModel> getModelCache() {
        if (modelCache == null) {
            modelCache = new ModelCache<>();
        }
        return modelCache;
    }

    public ModelSaver<TModel> getModelSaver() {
        if (modelSaver == null) {
            modelSaver = new ModelSaver<>();
            modelSaver.setModelAdapter(this);
        }
        return modelSaver;
    }

    public ListModelSaver<TModel> getListModelSaver() {
        if (listModelSaver == null) {
            listModelSaver = createListModelSaver();
        }
        return listModelSaver;
    }

    protected ListModelSaver<TModel> createListModelSaver() {
        return new ListModelSaver<>(getModelSaver());
    }

    public SingleModelLoader<TModel> getSingleModelLoader() {
        if (singleModelLoader == null) {
            singleModelLoader = createSingleModelLoader();
        }
        return singleModelLoader;
    }

    protected SingleModelLoader<TModel> createSingleModelLoader() {
        return new SingleModelLoader<>(getModelClass());
    }

    public ListModelLoader<TModel> getListModelLoader() {
        if (listModelLoader == null) {
            listModelLoader = createListModelLoader();
        }
        return listModelLoader;
    }

    protected ListModelLoader<TModel> createListModelLoader() {
        return new ListModelLoader<>(getModelClass());
    }
}
