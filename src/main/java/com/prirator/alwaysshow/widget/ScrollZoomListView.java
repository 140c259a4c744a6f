package com.prirator.alwaysshow.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * The pinch-zoom ListView (ZoomListView) of the ListView comic reader, which also hands its touches
 * to a gesture listener (taps open the reader menu).
 */
public class ScrollZoomListView extends ZoomListView {
    private GestureDetector gestureDetector;

    public ScrollZoomListView(Context context) {
        super(context);
    }

    public ScrollZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener listener) {
        gestureDetector = listener == null ? null : new GestureDetector(getContext(), listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
