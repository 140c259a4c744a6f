// Stand-in for DBFlow 4.x SingleKeyCacheableListModelLoader: like SingleKeyCacheableModelLoader, for every row.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class SingleKeyCacheableListModelLoader<TModel> extends ListModelLoader<TModel> {
    public SingleKeyCacheableListModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public List<TModel> convertToData(FlowCursor cursor) {
        List<TModel> list = new ArrayList<>();
        ModelAdapter<TModel> adapter = getModelAdapter();
        // Continues from the current position; DBFlow's loader calls moveToFirst before reading
        // rows.
        while (cursor.moveToNext()) {
            list.add(SingleKeyCacheableModelLoader.loadCached(adapter, cursor));
        }
        return list;
    }
}
