// Stand-in for zhy FlowLayout (com.zhy.view.flowlayout), not served by any registry: supplies one tag view
// per data item to a TagFlowLayout and tells it to rebuild when the data changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final List<TagFlowLayout> observers = new ArrayList<>();

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tags of every TagFlowLayout showing this adapter. */
    public void notifyDataChanged() {
        for (TagFlowLayout layout : new ArrayList<>(observers)) {
            layout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        if (!observers.contains(layout)) observers.add(layout);
    }

    void detach(TagFlowLayout layout) {
        observers.remove(layout);
    }
}
