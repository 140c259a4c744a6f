// Stand-in for DBFlow 4.x ListModelLoader: one new model per row, in cursor order.
package com.raizlabs.android.dbflow.sql.queriable;

import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

import java.util.ArrayList;
import java.util.List;

public class ListModelLoader<TModel> extends ModelLoader<TModel, List<TModel>> {
    public ListModelLoader(Class<TModel> modelClass) {
        super(modelClass);
    }

    @Override
    public List<TModel> convertToData(FlowCursor cursor) {
        List<TModel> list = new ArrayList<>();
        ModelAdapter<TModel> adapter = getModelAdapter();
        // Starts at the cursor's current position; DBFlow's ListModelLoader calls moveToFirst
        // before reading rows.
        while (cursor.moveToNext()) {
            TModel model = adapter.newInstance();
            adapter.loadFromCursor(cursor, model);
            list.add(model);
        }
        return list;
    }
}
