/*
 * A RecyclerView that can be pinch-zoomed, double-tap-zoomed and panned while zoomed, by drawing
 * its children through a canvas translation and scale in dispatchDraw rather than by changing
 * their layout. Touches go through onInterceptTouchEvent into onTouchEvent, which feeds a
 * ScaleGestureDetector and a GestureDetector. Pinch steps change scale and translation directly,
 * while double taps and pinches released below normal scale run one shared ValueAnimator.
 * Translation deltas from zooming in and panning are stored in a point list, and a zoom-out in
 * load mode reads the oldest one back to undo translation. Registered listeners are called from
 * these callbacks and cleared on detach.
 */
package com.prirator.alwaysshow.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.prirator.alwaysshow.R;
import com.prirator.base.util.Logger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ScaleRecyclerView extends RecyclerView {
    /**
     * x轴移动距离Xtranslation
     */
    private float translationX;
    /**
     * y轴移动距离Ytranslation
     */
    private float translationY;
    /**
     * View宽度
     */
    private float viewWidth;
    /**
     * View高度
     */
    private float viewHeight;
    /**
     * 最小缩放倍数
     */
    private float minZoomScale;
    /**
     * 最大缩放倍数
     */
    private float maxZoomScale;
    /**
     * 默认缩放倍数
     */
    private float normalScale;
    /**
     * 双击放大倍数
     */
    private float zoomScale;
    /**
     * 当前缩放倍数
     */
    private float scale = 1.0f;
    /**
     * 多指触控时移动距离的放大倍数
     */
    private int zoomToSmallTimes;
    /**
     * 双击缩放要执行的时间
     */
    private int zoomScaleDuration;
    /**
     * 缩小到正常值要执行的时间
     */
    private int zoomSmallDuration;
    /**
     * Both mode constants serve pointMode, zoomMode and the mode argument of resolvePoint; any
     * other value makes resolvePoint throw.
     */
    private static final int MODE_RECORD_POINTS = 10000;
    private static final int MODE_LOAD_POINTS = 10001;
    /**
     * 记录之前的缩放值
     */
    private float previousScale = 1.0f;
    /**
     * 缩放记录点集合
     */
    private LinkedList<PointF> points;
    /**
     * 记录点模式：记录或读取
     */
    private int pointMode = MODE_RECORD_POINTS;
    /**
     * 移动距离最小X
     */
    private float minTranslateX = 0;
    /**
     * 移动距离最小Y
     */
    private float minTranslateY = 0;

    /**
     * Both detectors receive every event from onTouchEvent and call back into the inner listener
     * classes below.
     */
    private ScaleGestureDetector scaleDetector;
    private GestureDetectorCompat gestureDetector;
    /**
     * Focus of the latest pinch step or zoom-in double tap; each animation frame uses it to move
     * the translation so this point stays fixed on screen.
     */
    private float focusX;
    private float focusY;
    /**
     * True during a pinch step and while the zoom animation runs; ACTION_MOVE skips panning while
     * it is set.
     */
    private boolean isScaling = false;
    /**
     * Set when a second pointer goes down and cleared once a pointer up leaves one pointer; while
     * set, move deltas are multiplied by zoomToSmallTimes.
     */
    private boolean isMultiTouch = false;
    /**
     * Add methods ignore null and duplicates; each list is called after or alongside this view's
     * own handling and emptied on detach.
     */
    private List<ScaleGestureDetector.SimpleOnScaleGestureListener> scaleListeners = new ArrayList<>();
    private List<GestureDetector.SimpleOnGestureListener> gestureListeners = new ArrayList<>();
    private List<OnListViewZoomListener> zoomListeners = new ArrayList<>();
    /**
     * 动画控制
     */
    private ValueAnimator zoomAnimator;
    /**
     * Mode of the animation last started; each frame of that animation passes it to resolvePoint.
     */
    private int zoomMode = MODE_RECORD_POINTS;
    /**
     * 最后触点的X坐标
     */
    private float lastTouchX;
    /**
     * 最后触点的Y坐标
     */
    private float lastTouchY;
    private static final int DP_BASE = 200;
    /**
     * Only written by updateThreshold, as DP_BASE dp converted to pixels.
     */
    private int thresholdPx;

    /**
     * Invalid pointer ID.
     */
    private static final int INVALID_POINTER_ID = -1;

    /**
     * Fallbacks used by initAttributes for any attribute the layout leaves unset.
     */
    private static final float DEFAULT_MIN_SCALE = 0.4f;

    private static final float DEFAULT_MAX_SCALE = 2.0f;

    private static final float DEFAULT_NORMAL_SCALE = 1.0f;

    private static final float DEFAULT_ZOOM_SCALE = 2.0f;

    private static final int DEFAULT_ZOOM_TO_SMALL_TIMES = 6;

    private static final int DEFAULT_ZOOM_SCALE_DURATION = 300;

    private static final int DEFAULT_ZOOM_SMALL_DURATION = 500;

    /**
     * The ID of the pointer being tracked.
     */
    private static int activePointerId = INVALID_POINTER_ID;

    /**
     * Passes null attributes, so every setting takes its default.
     */
    public ScaleRecyclerView(Context context) {
        this(context, null);
    }

    public ScaleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    /**
     * Creates the point list and both detectors, then reads the settings; indexes 0 to 6 are
     * positions in the R.styleable.ScrollZoomListView array, so they must line up with that
     * array's entries.
     */
    private void initAttributes(AttributeSet attrs) {
        points = new LinkedList<PointF>();

        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
        gestureDetector = new GestureDetectorCompat(getContext(), new GestureListener());

        TypedArray array = getContext().obtainStyledAttributes(attrs,
                R.styleable.ScrollZoomListView, 0, 0);

        minZoomScale = array.getFloat(0, DEFAULT_MIN_SCALE);
        maxZoomScale = array.getFloat(1, DEFAULT_MAX_SCALE);
        normalScale = array.getFloat(2, DEFAULT_NORMAL_SCALE);
        zoomScale = array.getFloat(3, DEFAULT_ZOOM_SCALE);
        zoomToSmallTimes = array.getInteger(4, DEFAULT_ZOOM_TO_SMALL_TIMES);
        zoomScaleDuration = array.getInteger(5, DEFAULT_ZOOM_SCALE_DURATION);
        zoomSmallDuration = array.getInteger(6, DEFAULT_ZOOM_SMALL_DURATION);
        // The TypedArray must be recycled once read; no value is read from it afterwards.
        array.recycle();
    }

    private void updateThreshold() {
        final float density = getContext().getResources().getDisplayMetrics().density;
        // For example, density 2.0 gives 200 * 2.0 = 400 px.
        thresholdPx = (int) (DP_BASE * density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Once attached with an adapter and layout manager, every event is fed to this view's own
        // handling, so pinch and pan are seen even over a child that consumes touches. Events are
        // intercepted only once this view is dragging, so the child then receives a cancel.
        if (isAttachedToWindow() && getAdapter() != null && getLayoutManager() != null) {
            onTouchEvent(ev);
            return getScrollState() == SCROLL_STATE_DRAGGING;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Cancelling first lets the animator's cancel and end callbacks reach the zoom listeners
     * before the lists are emptied.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (zoomAnimator != null) {
            zoomAnimator.cancel();
        }
        clearScaleListeners();
        clearGestureListeners();
        clearZoomListeners();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec sizes, not the measured size, become viewWidth and viewHeight, which set the
        // pan limits: width 1080 at scale 2 gives minTranslateX = 1080 - 2160 = -1080.
        int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = View.MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = widthSize;
        viewHeight = heightSize;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Both detectors see the event before the switch, so a pinch or double tap may already have
     * changed scale or isScaling before the move handling runs; super is always called at the end,
     * so normal list scrolling still happens.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        /*
         * Let the ScaleGestureDetector inspect all events.
         */
        scaleDetector.onTouchEvent(ev);
        gestureDetector.onTouchEvent(ev);

        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                isMultiTouch = false;
                lastTouchX = ev.getX();
                lastTouchY = ev.getY();
                // Save the ID of this pointer
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                isMultiTouch = true;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Find the index of the active pointer and fetch its position
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final float x;
                final float y;
                try {
                    x = ev.getX(pointerIndex);
                    y = ev.getY(pointerIndex);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                    return super.onTouchEvent(ev);
                }
            /*
      * Only move if the ScaleGestureDetector isn't processing a gesture.
      */
                float deltaX = x - lastTouchX;
                float deltaY = y - lastTouchY;

                // With the default of 6, a 10 px finger move during a two-finger touch pans 60 px.
                if (isMultiTouch) {
                    deltaX = deltaX * zoomToSmallTimes;
                    deltaY = deltaY * zoomToSmallTimes;
                }

                if (isScaling) {
                    // translation is handled by the scale gesture
                } else {
                    // Panning only happens above normal scale; at or below it, moves only scroll
                    // the list through super.
                    if (scale > normalScale) {
                        translationX += deltaX;
                        translationY += deltaY;
                        // Each pan delta is stored while pointMode is record mode, for a later
                        // zoom-out to read back.
                        resolvePoint(MODE_RECORD_POINTS, deltaX, deltaY);
                        clampTranslation();
                    }
                }
                // Updated even when no pan happened, so the next delta is measured from this
                // event.
                lastTouchX = x;
                lastTouchY = y;

                invalidate();
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                // The count still includes the pointer going up, so 2 or fewer means at most one
                // pointer stays down.
                if (ev.getPointerCount() <= 2) {
                    isMultiTouch = false;
                }
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new
                    // active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = ev.getX(newPointerIndex);
                    lastTouchY = ev.getY(newPointerIndex);
                    activePointerId = ev.getPointerId(newPointerIndex);
                }
                break;
            }
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Keeps each translation within [minTranslate, 0]; e.g. width 1000 at scale 1.5 gives a
     * minimum of -500, so 30 becomes 0 and -700 becomes -500.
     */
    private void clampTranslation() {
        if (translationX > 0) {
            translationX = 0;
        } else if (translationX < minTranslateX) {
            translationX = minTranslateX;
        }

        if (translationY > 0) {
            translationY = 0;
        } else if (translationY < minTranslateY) {
            translationY = minTranslateY;
        }
    }

    public float getScaleFactor() {
        return scale;
    }

    /**
     * Translation is applied before scale, so a child point x is drawn at x * scale +
     * translationX; save and restore keep this transform off the rest of the view's drawing.
     */
    @Override
    protected void dispatchDraw(@NonNull Canvas canvas) {
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        canvas.translate(translationX, translationY);
        canvas.scale(scale, scale);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    /**
     * The animator is created once and reused; a request made while it is running is dropped and
     * leaves zoomMode unchanged.
     */
    private void animateZoom(float start, float end,
                             int duration, final int mode) {
        if (zoomAnimator == null) {
            zoomAnimator = new ValueAnimator();
            zoomAnimator.setInterpolator(new DecelerateInterpolator());
            zoomAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    scale = (float) animation.getAnimatedValue();

                    // Moves by the step in scale so the focus stays put: focus 500 going from
                    // scale 1 to 2 gives 500 * (1 - 2) = -500, and a child point at 500 is drawn
                    // at 500 * 2 - 500 = 500.
                    float deltaX = focusX * (previousScale - scale);
                    float deltaY = focusY * (previousScale - scale);

                    // In load mode with pointMode also load, the oldest stored delta is read (not
                    // removed) and its negation replaces the focus-based delta on every frame;
                    // otherwise getPointF gives null and the focus-based delta stays.
                    PointF point = resolvePoint(zoomMode, deltaX, deltaY);
                    if (point != null) {
                        deltaX = -point.x;
                        deltaY = -point.y;
                    }

                    translationX = translationX + deltaX;
                    translationY = translationY + deltaY;

                    // Pan limits change with scale, so they are recomputed on each frame before
                    // clamping.
                    minTranslateX = viewWidth - viewWidth * scale;
                    minTranslateY = viewHeight - viewHeight * scale;

                    clampTranslationWhenZoomed();

                    invalidate();

                    // Stored so the next frame moves only by its own step in scale.
                    previousScale = scale;

                    for (OnListViewZoomListener l : zoomListeners) {
                        l.onListViewZoomUpdate(animation, translationX, translationY, scale, scale);
                    }
                }
            });
            zoomAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Set here so ACTION_MOVE does not pan while the animation moves the content.
                    isScaling = true;
                    for (OnListViewZoomListener l : zoomListeners) {
                        l.onListViewStart();
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isScaling = false;
                    // Flips pointMode relative to the mode of the animation that just ended.
                    pointMode = (zoomMode == MODE_RECORD_POINTS ? MODE_LOAD_POINTS : MODE_RECORD_POINTS);

                    for (OnListViewZoomListener l : zoomListeners) {
                        // onListViewCancel is called on normal end as well as on cancel.
                        l.onListViewCancel();
                    }

                    // After the zoom settles, nudges the list inward when it is zoomed and stuck
                    // at an edge.
                    adjustVerticalScroll();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    isScaling = false;
                    for (OnListViewZoomListener l : zoomListeners) {
                        l.onListViewCancel();
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        if (!zoomAnimator.isRunning()) {
            zoomMode = mode;
            zoomAnimator.setFloatValues(start, end);
            zoomAnimator.setDuration(duration);
            zoomAnimator.start();
        }
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // Logs every over-scroll request and then keeps the stock behaviour.
        Logger.log("overScrollBy : " + deltaX + ";" + deltaY + ";" + scrollX + ";" + scrollY + ";" + scrollRangeX + ";" + scrollRangeY + ";" + maxOverScrollX + ";" + maxOverScrollY + ";" + isTouchEvent);
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);
    }

    private void adjustVerticalScroll() {
        int t = 0;
        // The summed child height is only used in the log line below.
        for (int i = 0; i < getChildCount(); i++) {
            t += getChildAt(i).getHeight();
        }
        if (getChildCount() > 0) {
            Logger.log("Total Height = " + t + "; first=" + getChildAt(0).getTop() + "; mLast=" + getChildAt(getChildCount() - 1).getBottom());
        }
        // Only above scale 1: scrolls 5 px down when the list cannot scroll up, and 5 px up when
        // it cannot scroll down.
        if (scale > 1) {
            if (!canScrollVertically(-1)) {
                scrollBy(1, 5);
            }
            if (!canScrollVertically(1)) {
                scrollBy(1, -5);
            }
        }
        computeVerticalScrollRange();
    }

    /**
     * Same limits as clampTranslation, but each one applies only at or above normal scale, so
     * content shrunk below normal is not held at the edges.
     */
    private void clampTranslationWhenZoomed() {
        if (translationX > 0) {
            if (scale >= normalScale) {
                translationX = 0;
            }
        } else if (translationX < minTranslateX) {
            if (scale >= normalScale) {
                translationX = minTranslateX;
            }
        }

        if (translationY > 0) {
            if (scale >= normalScale) {
                translationY = 0;
            }
        } else if (translationY < minTranslateY) {
            if (scale >= normalScale) {
                translationY = minTranslateY;
            }
        }
    }

    /**
     * 记录缩小记录点
     */
    private void recordPoint(float focusX, float focusY) {
        // Newest deltas go to the front, so getLast returns the oldest.
        if (pointMode == MODE_RECORD_POINTS) {
            PointF pf = new PointF(focusX, focusY);
            points.addFirst(pf);
        }
    }

    /**
     * 获得最后缩小记录点
     */
    private PointF getPointF() {
        PointF pf = null;
        // Returns null unless pointMode is load mode, leaving callers with their computed delta.
        if (pointMode == MODE_LOAD_POINTS) {
            pf = points.getLast();
        }
        return pf;
    }

    /**
     * Record mode stores the delta and returns null; load mode returns the stored delta, if any;
     * any other mode throws.
     */
    private PointF resolvePoint(int mode, float focusX, float focusY) {
        PointF pf = null;
        if (MODE_RECORD_POINTS == mode) {
            recordPoint(focusX, focusY);
        } else if (MODE_LOAD_POINTS == mode) {
            pf = getPointF();
        } else {
            throw new RuntimeException("ZoomListView loaded points error ! ! !");
        }
        return pf;
    }

    public float getMinZoomScale() {
        return minZoomScale;
    }

    /**
     * Read by onScale at every pinch step, so a new value applies from the next step; the same
     * holds for setMaxZoomScale.
     */
    public void setMinZoomScale(float minZoomScale) {
        this.minZoomScale = minZoomScale;
    }

    public float getMaxZoomScale() {
        return maxZoomScale;
    }

    public void setMaxZoomScale(float maxZoomScale) {
        this.maxZoomScale = maxZoomScale;
    }

    public float getNormalScale() {
        return normalScale;
    }

    /**
     * normalScale decides when moves pan, which double-tap branch runs, and the scale a pinch
     * snaps back to.
     */
    public void setNormalScale(float normalScale) {
        this.normalScale = normalScale;
    }

    public float getZoomScale() {
        return zoomScale;
    }

    /**
     * Target scale of a double tap made at exactly normal scale.
     */
    public void setZoomScale(float zoomScale) {
        this.zoomScale = zoomScale;
    }

    public int getZoomToSmallTimes() {
        return zoomToSmallTimes;
    }

    public void setZoomToSmallTimes(int zoomToSmallTimes) {
        this.zoomToSmallTimes = zoomToSmallTimes;
    }

    public int getZoomScaleDuration() {
        return zoomScaleDuration;
    }

    /**
     * Duration of both double-tap zooms; the snap-back after a pinch uses zoomSmallDuration
     * instead.
     */
    public void setZoomScaleDuration(int zoomScaleDuration) {
        this.zoomScaleDuration = zoomScaleDuration;
    }

    public void addScaleListener(ScaleGestureDetector.SimpleOnScaleGestureListener l) {
        if (l == null)
            return;
        if (!scaleListeners.contains(l))
            scaleListeners.add(l);
    }

    public void removeScaleListener(ScaleGestureDetector.SimpleOnScaleGestureListener l) {
        if (l == null)
            return;
        if (scaleListeners.contains(l)) {
            scaleListeners.remove(l);
        }
    }

    /**
     * Removes from index 0 until empty; the other two clear methods work the same way.
     */
    public void clearScaleListeners() {
        while (!scaleListeners.isEmpty()) {
            scaleListeners.remove(0);
        }
    }

    /**
     * Adds to the list rather than replacing, so several gesture listeners can be registered.
     */
    public void setSimpleOnGestureListener(GestureDetector.SimpleOnGestureListener l) {
        if (l == null) {
            return;
        }
        if (!gestureListeners.contains(l)) {
            gestureListeners.add(l);
        }
    }

    public void removeGestureListener(GestureDetector.SimpleOnGestureListener l) {
        if (l == null) {
            return;
        }
        if (gestureListeners.contains(l)) {
            gestureListeners.remove(l);
        }
    }

    public void clearGestureListeners() {
        while (!gestureListeners.isEmpty()) {
            gestureListeners.remove(0);
        }
    }

    public void setOnListViewZoomListener(OnListViewZoomListener l) {
        if (l == null) {
            return;
        }
        if (!zoomListeners.contains(l)) {
            zoomListeners.add(l);
        }
    }

    public void removeZoomListener(OnListViewZoomListener l) {
        if (l == null) {
            return;
        }
        if (zoomListeners.contains(l)) {
            zoomListeners.remove(l);
        }
    }

    public void clearZoomListeners() {
        while (!zoomListeners.isEmpty()) {
            zoomListeners.remove(0);
        }
    }

    private class ScaleListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            for (ScaleGestureDetector.OnScaleGestureListener l : scaleListeners) {
                l.onScaleBegin(detector);
            }
            // Listener return values are ignored; super returns true, so a pinch always begins.
            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // Multiplied, then clamped to [minZoomScale, maxZoomScale]; e.g. 1.8 * 1.25 = 2.25
            // becomes 2.0 with the default maximum.
            scale = scale * detector.getScaleFactor();
            scale = Math.min(scale, maxZoomScale);
            scale = Math.max(minZoomScale, scale);

            minTranslateX = viewWidth - viewWidth * scale;
            minTranslateY = viewHeight - viewHeight * scale;

            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            // Same focus-keeping step as in the animator; translation is not clamped during a
            // pinch.
            float deltaX = focusX * (previousScale - scale);
            float deltaY = focusY * (previousScale - scale);

            translationX = translationX + deltaX;
            translationY = translationY + deltaY;

            // Stored only while pointMode is record mode, as recordPoint checks it.
            resolvePoint(MODE_RECORD_POINTS, deltaX, deltaY);

            previousScale = scale;

            isScaling = true;

            invalidate();

            for (ScaleGestureDetector.OnScaleGestureListener l : scaleListeners) {
                l.onScale(detector);
            }
            // Listener results are ignored and true is returned, so the detector measures the next
            // factor from this step.
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // A pinch released below normal animates back to normal in load mode; otherwise the
            // list is only nudged off an edge.
            if (scale < normalScale) {
                animateZoom(scale, normalScale, zoomSmallDuration, MODE_LOAD_POINTS);
            } else {
                adjustVerticalScroll();
            }
            isScaling = false;
            for (ScaleGestureDetector.OnScaleGestureListener l : scaleListeners) {
                l.onScaleEnd(detector);
            }
        }

    }

    // 双击、单击、滚动
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2,
                                float distanceX, float distanceY) {
            for (GestureDetector.SimpleOnGestureListener l : gestureListeners) {
                l.onScroll(e1, e2, distanceX, distanceY);
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            for (GestureDetector.SimpleOnGestureListener l : gestureListeners) {
                l.onSingleTapConfirmed(e);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // Above normal, zooms back to normal in load mode; at exactly normal, zooms to
            // zoomScale around the tap while recording; below normal, nothing is animated.
            if (normalScale < scale) {
                animateZoom(scale, normalScale, zoomScaleDuration, MODE_LOAD_POINTS);
            } else if (scale == normalScale) {
                focusX = e.getX();
                focusY = e.getY();
                animateZoom(scale, zoomScale, zoomScaleDuration, MODE_RECORD_POINTS);
            }
            for (GestureDetector.SimpleOnGestureListener l : gestureListeners) {
                l.onDoubleTap(e);
            }
            return super.onDoubleTap(e);
        }
    }

    /**
     * Callbacks for zoom animation events.
     */
    public interface OnListViewZoomListener {

        /**
         * Called when a zoom animation starts.
         */
        public void onListViewStart();

        /**
         * Called on each animation update.
         *
         * @param animation the current animation object.
         * @param transX    current translation on the x axis.
         * @param transY    current translation on the y axis.
         * @param scaleX    current scale on the x axis.
         * @param scaleY    current scale on the y axis.
         */
        public void onListViewZoomUpdate(ValueAnimator animation, float transX,
                                         float transY, float scaleX, float scaleY);

        /**
         * Called when the animation is cancelled.
         */
        public void onListViewCancel();
    }
}
