/*
 * Adds a gap of spacing pixels above each RecyclerView item except the first, so items are
 * separated without space before the list.
 */
package com.prirator.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * <p>
 * RecyclerView空白分割线
 * </p> 
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public SpaceItemDecoration(Context context, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // An adapter position of 0, or RecyclerView.NO_POSITION (-1), leaves the top offset
        // unchanged.
        int pos = parent.getChildAdapterPosition(view);
        if (pos > 0) {
            outRect.top = spacing;
        }
    }
}
