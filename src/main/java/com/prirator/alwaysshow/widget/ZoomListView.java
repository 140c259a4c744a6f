/*
 * Lets a ListView be pinch-zoomed between 1x and 3x and dragged while zoomed. Each touch event
 * goes first to ListView's own handling and then to a ScaleGestureDetector, whose listener
 * multiplies zoom. Single-pointer moves add to translateX and translateY. dispatchDraw shifts and
 * scales the canvas before the rows are drawn, and it clears the offset whenever zoom is exactly
 * 1, so a drag only shows once the list is zoomed.
 */
package com.prirator.alwaysshow.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ListView;

public class ZoomListView extends ListView{
    /**
     * Created in both constructors; it reports each pinch step to ScaleListener, which updates
     * zoom.
     */
    private ScaleGestureDetector scaleDetector;
    /**
     * Position of the tracked pointer at the previous event; each MOVE measures its delta from
     * here.
     */
    private float lastTouchX;
    private float lastTouchY;
    private float translateX;
    private float translateY;
    private float zoom = 1.f;
    /**
     * ID of the pointer in use.
     */
    private int activePointerId = INVALID_POINTER_ID;
    static float pivotX;
    static float pivotY;
    private static final int INVALID_POINTER_ID = -1;
    private boolean atOriginalScale;

    public ZoomListView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }

    public ZoomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(translateX, translateY);
        canvas.scale(zoom, zoom);
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        if(zoom==1.f){
            atOriginalScale=true;
        }else {
            atOriginalScale=false;
        }
        if(zoom==1.f) {
            translateX=0.f;
            translateY =0.f;
        }
        // Translating and then scaling maps a child point p to offset + zoom * p: with zoom 2 and
        // translateX -100, a row pixel at x 150 lands at 200.
        canvas.translate(translateX, translateY);
        canvas.scale(zoom, zoom);
        super.dispatchDraw(canvas);
        canvas.restore();
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // super runs first so normal list scrolling and clicks still happen alongside zoom and
        // pan.
        super.onTouchEvent(ev);
        final int action = ev.getAction();
        scaleDetector.onTouchEvent(ev);
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                final float x = ev.getX();
                final float y = ev.getY();
                lastTouchX = x;
                lastTouchY = y;
                // A pointer id is kept rather than an index because indices shift as other fingers
                // go down or up.
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                // A negative index means the tracked id is not in this event, for example after
                // ACTION_UP cleared it. The first pointer is adopted without moving, so no jump is
                // applied.
                if (pointerIndex < 0) {
                    activePointerId = ev.getPointerId(0);
                    lastTouchX = ev.getX(0);
                    lastTouchY = ev.getY(0);
                    break;
                }
                final float x = ev.getX(pointerIndex);
                final float y = ev.getY(pointerIndex);
                // Example: lastTouchX 100 and x 130 give dx 30, so translateX grows by 30 and 130
                // becomes the new baseline.
                float dx=x-lastTouchX;
                float dy=y-lastTouchY;
                translateX+=dx;
                translateY+=dy;
                lastTouchX=x;
                lastTouchY=y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                        >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // The remaining finger becomes the baseline, so the next MOVE delta starts
                    // from its position instead of the lifted one.
                    lastTouchX=ev.getX(newPointerIndex);
                    lastTouchY=ev.getY(newPointerIndex);
                    activePointerId=ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Keep the zoom between 1x and 3x.
            zoom *= detector.getScaleFactor();
            // Example: zoom 2.5 with factor 1.4 gives 3.5, which is clamped to 3; zoom 2 with
            // factor 0.3 gives 0.6, which is raised to 1.
            zoom = Math.max(1.f, Math.min(zoom, 3.0f));
            invalidate();
            return true;
        }
    }
}
