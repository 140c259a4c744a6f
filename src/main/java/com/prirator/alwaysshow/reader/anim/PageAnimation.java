package com.prirator.alwaysshow.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

/**
 * A page-turn mode of the page view: owns the page bitmaps the loader draws into, follows the
 * touches the view hands over and draws the pages.
 */
public abstract class PageAnimation {

    /**
     * Asked by the animation when a turn starts; hasPrev and hasNext turn the loader's page and
     * return false when there is no page to turn to.
     */
    public interface OnPageChangeListener {
        boolean hasPrev();

        boolean hasNext();

        void pageCancel();
    }

    protected View mView;
    protected Scroller mScroller;
    protected OnPageChangeListener mListener;

    protected int mViewWidth;
    protected int mViewHeight;

    /**
     * True while a page moves, under the finger or by itself.
     */
    protected boolean isRunning = false;

    public PageAnimation(int w, int h, View view, OnPageChangeListener listener) {
        mViewWidth = w;
        mViewHeight = h;
        mView = view;
        mListener = listener;
        mScroller = new Scroller(view.getContext(), new LinearInterpolator());
    }

    public boolean isRunning() {
        return isRunning;
    }

    public abstract boolean onTouchEvent(MotionEvent event);

    public abstract void draw(Canvas canvas);

    /**
     * Called from the view's computeScroll: moves the page on while the scroller runs.
     */
    public abstract void scrollAnim();

    /**
     * Ends a running animation at once.
     */
    public abstract void abortAnim();

    /**
     * The bitmap the loader draws the page background into.
     */
    public abstract Bitmap getBgBitmap();

    /**
     * The bitmap the loader draws the page to show into.
     */
    public abstract Bitmap getNextBitmap();
}
