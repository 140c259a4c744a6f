/*
 * Lets the user pinch-zoom and drag the layout's first child. A touch listener tracks a NONE, DRAG
 * or ZOOM mode and the pan offset, while a ScaleGestureDetector fed the same events updates scale
 * through onScale. After each event the offset is clamped to the scaled child's overflow and
 * written to the child as scale and translation. Scale stays between 1 and 4, and prevTranslateX
 * and prevTranslateY carry the offset from one gesture to the next.
 */
package com.prirator.alwaysshow.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayout extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "ZoomLayout";

    private enum TouchMode {
        NONE, DRAG, ZOOM
    }
    private static final float MIN_SCALE = 1.0f;
    private static final float MAX_SCALE = 4.0f;
    private TouchMode mode = TouchMode.NONE;
    private float scale = 1.0f;
    /**
     * Zero means there is no previous scale factor.
     */
    private float lastScaleFactor = 0f;
    private float startX = 0f;
    private float startY = 0f;
    private float translateX = 0f;
    private float translateY = 0f;
    private float prevTranslateX = 0f;
    private float prevTranslateY = 0f;

    public ZoomLayout(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        final ScaleGestureDetector detector = new ScaleGestureDetector(context, this);

        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN: {
                        Log.i(TAG, "DOWN");
                        if (scale > MIN_SCALE) {
                            mode = TouchMode.DRAG;
                            // startX holds the finger's offset from the saved translation. With
                            // prevTranslateX 100 and a touch at 300, startX is 200, so a move to
                            // 350 gives translateX 150. Dragging starts only when zoomed in.
                            startX = event.getX() - prevTranslateX;
                            startY = event.getY() - prevTranslateY;
                        }
                        break;
                    }
                    // A second finger switches to zoom, so moves no longer pan.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = TouchMode.ZOOM;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == TouchMode.DRAG) {
                            translateX = event.getX() - startX;
                            translateY = event.getY() - startY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_UP: {
                        mode = TouchMode.DRAG;
                        // Restarts the drag from the finger that stays down, keeping the current
                        // translation.
                        int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
                        startX = event.getX(remainingIndex) - translateX;
                        startY = event.getY(remainingIndex) - translateY;
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        Log.i(TAG, "UP");
                        mode = TouchMode.NONE;
                        // Saves the offset so the next ACTION_DOWN continues from it.
                        prevTranslateX = translateX;
                        prevTranslateY = translateY;
                        break;
                    }
                }

                detector.onTouchEvent(event);

                if ((mode == TouchMode.DRAG && scale >= MIN_SCALE) || mode == TouchMode.ZOOM) {
                    // Stops the parent from intercepting the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The allowed pan per side is the overflow of the child scaled about its
                    // centre: width 1000 at scale 2 gives (1000 - 500) / 2 * 2 = 500. At scale 1
                    // the limit is 0, so the child snaps back.
                    float maxDx = (getChild().getWidth() - (getChild().getWidth() / scale)) / 2f * scale;
                    float maxDy = (getChild().getHeight() - (getChild().getHeight() / scale)) / 2f * scale;
                    translateX = Math.min(Math.max(translateX, -maxDx), maxDx);
                    translateY = Math.min(Math.max(translateY, -maxDy), maxDy);

                    Log.i(TAG, "Width: " + getChild().getWidth() + ", scale " + scale + ", dx " + translateX
                            + ", max " + maxDx);

                    applyTransform();
                }
                // Every event is consumed, so the layout keeps receiving the whole gesture.
                return true;
            }

        });
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i(TAG, "onScaleBegin");
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        Log.i(TAG, "onScale" + scaleFactor);

        // Multiplies the scale by the detector's factor and clamps it: scale 3.5 times 1.2 gives
        // 4.2, which is kept at 4.
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(MIN_SCALE, Math.min(scale, MAX_SCALE));
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i(TAG, "onScaleEnd");
    }

    private void applyTransform() {
        getChild().setScaleX(scale);
        getChild().setScaleY(scale);
        getChild().setTranslationX(translateX);
        getChild().setTranslationY(translateY);
    }

    /**
     * Only the child at index 0 is transformed, so the layout expects at least one child.
     */
    private View getChild() {
        return getChildAt(0);
    }
}
