package com.prirator.alwaysshow.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayDeque;

/**
 * Up/down page mode: the pages lie one under the other between the top and bottom margins and
 * scroll with the finger and fling on. At most two pages are on screen; when a gap opens below or
 * above, the page on the far side (already out of sight) is dropped and the next or previous page
 * is asked for. The background bitmap (title, page number, battery, time) stays fixed.
 */
public class ScrollPageAnim extends PageAnimation {

    private final int mMarginHeight;
    private final int mPageHeight;

    private final Bitmap mBgBitmap;
    private final Bitmap[] mBitmaps = new Bitmap[3];
    /**
     * The bitmap the loader draws the coming page into; never one of mPages.
     */
    private Bitmap mNextBitmap;

    /**
     * Pages on screen, top first.
     */
    private final ArrayDeque<Bitmap> mPages = new ArrayDeque<>(2);
    /**
     * Top of the first page, relative to the top of the page area; 0 or less.
     */
    private float mOffset = 0;

    private VelocityTracker mVelocityTracker;
    private final int mMinFlingVelocity;
    private float mLastY;
    private int mLastFlingY;

    public ScrollPageAnim(int w, int h, int marginHeight, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mMarginHeight = marginHeight;
        mPageHeight = h - marginHeight * 2;
        mBgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < mBitmaps.length; i++) {
            mBitmaps[i] = Bitmap.createBitmap(w, mPageHeight, Bitmap.Config.ARGB_8888);
        }
        mNextBitmap = mBitmaps[0];
        mMinFlingVelocity = ViewConfiguration.get(view.getContext()).getScaledMinimumFlingVelocity();
    }

    /**
     * The page just drawn into mNextBitmap becomes the only page, at the top.
     */
    public void resetPage() {
        mScroller.forceFinished(true);
        isRunning = false;
        mPages.clear();
        mPages.add(takeNextBitmap());
        mOffset = 0;
    }

    private Bitmap takeNextBitmap() {
        Bitmap taken = mNextBitmap;
        for (Bitmap bitmap : mBitmaps) {
            if (bitmap != taken && !mPages.contains(bitmap)) {
                mNextBitmap = bitmap;
                break;
            }
        }
        return taken;
    }

    private void scrollBy(float dy) {
        mOffset += dy;
        // A gap above the first page: the previous page goes on top.
        while (mOffset > 0) {
            if (mPages.size() == 2) {
                mPages.removeLast();
            }
            if (!mListener.hasPrev()) {
                mOffset = 0;
                mScroller.forceFinished(true);
                break;
            }
            mPages.addFirst(takeNextBitmap());
            mOffset -= mPageHeight;
        }
        // A gap below the last page: the next page goes underneath.
        while (mOffset + mPages.size() * mPageHeight < mPageHeight) {
            if (mPages.size() == 2) {
                mPages.removeFirst();
                mOffset += mPageHeight;
            }
            if (!mListener.hasNext()) {
                mOffset = mPageHeight - mPages.size() * mPageHeight;
                mScroller.forceFinished(true);
                break;
            }
            mPages.addLast(takeNextBitmap());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float y = event.getY();
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortAnim();
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                isRunning = true;
                scrollBy(y - mLastY);
                mLastY = y;
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mVelocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) mVelocityTracker.getYVelocity();
                mVelocityTracker.recycle();
                mVelocityTracker = null;
                if (Math.abs(velocity) > mMinFlingVelocity) {
                    mLastFlingY = 0;
                    mScroller.fling(0, 0, 0, velocity, 0, 0, Integer.MIN_VALUE, Integer.MAX_VALUE);
                    isRunning = true;
                } else {
                    isRunning = false;
                }
                mView.invalidate();
                break;
        }
        return true;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(mBgBitmap, 0, 0, null);
        canvas.save();
        canvas.clipRect(0, mMarginHeight, mViewWidth, mMarginHeight + mPageHeight);
        float top = mMarginHeight + mOffset;
        for (Bitmap page : mPages) {
            canvas.drawBitmap(page, 0, top, null);
            top += mPageHeight;
        }
        canvas.restore();
    }

    @Override
    public void scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            scrollBy(y - mLastFlingY);
            mLastFlingY = y;
            if (mScroller.isFinished()) {
                isRunning = false;
            }
            mView.postInvalidate();
        }
    }

    @Override
    public void abortAnim() {
        mScroller.forceFinished(true);
        isRunning = false;
    }

    @Override
    public Bitmap getBgBitmap() {
        return mBgBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }
}
