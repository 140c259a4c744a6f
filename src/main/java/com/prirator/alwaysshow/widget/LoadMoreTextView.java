/*
 * A TextView that only carries a flag saying whether all data has been loaded; the flag is stored
 * and returned and changes nothing about the view itself.
 */
package com.prirator.alwaysshow.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class LoadMoreTextView extends AppCompatTextView {
    /**
     * Starts true, so a view whose flag was never set reads as fully loaded.
     */
    private boolean allDataHasLoaded = true;

    public LoadMoreTextView(Context context) {
        super(context);
    }

    public LoadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean getAllDataHasLoaded() {
        return allDataHasLoaded;
    }

    public void setAllDataHasLoaded(boolean allDataHasLoaded) {
        this.allDataHasLoaded = allDataHasLoaded;
    }
}
