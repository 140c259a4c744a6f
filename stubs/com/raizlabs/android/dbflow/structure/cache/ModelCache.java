// Stand-in for DBFlow 4.x ModelCache: model instances kept by their caching id (a synchronized map).
package com.raizlabs.android.dbflow.structure.cache;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ModelCache<TModel> {
    private final Map<Object, TModel> cache = Collections.synchronizedMap(new HashMap<Object, TModel>());

    public void addModel(Object id, TModel model) {
        cache.put(id, model);
    }

    public TModel removeModel(Object id) {
        return cache.remove(id);
    }

    public TModel get(Object id) {
        return cache.get(id);
    }

    public void clear() {
        cache.clear();
    }
}
