package com.prirator.alwaysshow.reader.anim;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * Left/right page turn: the pages slide sideways with the finger. A drag or a tap on the right
 * turns forward, on the left back; moving back against the turn before lifting cancels it.
 * mNextBitmap is the page on screen at rest and the page turned to during a turn; mCurBitmap is
 * the page being left.
 */
public class HorizonPageAnim extends PageAnimation {

    protected Bitmap mCurBitmap;
    protected Bitmap mNextBitmap;

    protected boolean isCancel = false;
    protected boolean isNext = false;

    private boolean isMove = false;
    private boolean isTouching = false;
    private boolean noNext = false;

    protected float mStartX;
    protected float mTouchX;
    private float mLastX;

    public HorizonPageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
        mCurBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mNextBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /**
     * Called before the loader draws the page turned to: the page on screen becomes mCurBitmap.
     */
    public void changePage() {
        Bitmap bitmap = mCurBitmap;
        mCurBitmap = mNextBitmap;
        mNextBitmap = bitmap;
    }

    private boolean turn() {
        return isNext ? mListener.hasNext() : mListener.hasPrev();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                abortAnim();
                isTouching = true;
                isMove = false;
                noNext = false;
                isCancel = false;
                mStartX = x;
                mTouchX = x;
                mLastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isMove) {
                    // The first move decides the direction and turns the loader's page.
                    isMove = true;
                    isNext = x < mStartX;
                    noNext = !turn();
                }
                if (noNext) {
                    break;
                }
                if (x != mLastX) {
                    isCancel = isNext ? x > mLastX : x < mLastX;
                }
                mLastX = x;
                mTouchX = x;
                isRunning = true;
                mView.invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                if (!isMove) {
                    isNext = x >= mViewWidth / 2;
                    noNext = !turn();
                    mStartX = x;
                    mTouchX = x;
                }
                if (noNext) {
                    break;
                }
                if (isCancel) {
                    mListener.pageCancel();
                }
                isRunning = true;
                startAnim();
                mView.invalidate();
                break;
        }
        return true;
    }

    /**
     * The drag distance, kept within one page width in the direction of the turn.
     */
    protected float getMoveX() {
        float dx = mTouchX - mStartX;
        return isNext ? Math.max(-mViewWidth, Math.min(0, dx)) : Math.min(mViewWidth, Math.max(0, dx));
    }

    /**
     * Scrolls the pages from where the finger left them to the end of the turn, or back when it
     * was cancelled.
     */
    public void startAnim() {
        float dx = getMoveX();
        float target = isCancel ? 0 : (isNext ? -mViewWidth : mViewWidth);
        int distance = (int) (target - dx);
        mTouchX = mStartX + dx;
        mScroller.startScroll((int) mTouchX, 0, distance, 0, 400 * Math.abs(distance) / mViewWidth);
    }

    @Override
    public void draw(Canvas canvas) {
        if (isRunning) {
            drawMove(canvas);
        } else {
            drawStatic(canvas);
        }
    }

    public void drawStatic(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    public void drawMove(Canvas canvas) {
        float dx = getMoveX();
        canvas.drawBitmap(mCurBitmap, dx, 0, null);
        canvas.drawBitmap(mNextBitmap, isNext ? dx + mViewWidth : dx - mViewWidth, 0, null);
    }

    @Override
    public void scrollAnim() {
        if (mScroller.computeScrollOffset()) {
            mTouchX = mScroller.getCurrX();
            mView.postInvalidate();
        } else if (isRunning && !isTouching) {
            finishAnim();
        }
    }

    @Override
    public void abortAnim() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        if (isRunning && !isTouching) {
            finishAnim();
        }
    }

    /**
     * After a cancelled turn the page left is put back as the page on screen.
     */
    private void finishAnim() {
        isRunning = false;
        if (isCancel) {
            changePage();
            isCancel = false;
        }
        mView.postInvalidate();
    }

    @Override
    public Bitmap getBgBitmap() {
        return mNextBitmap;
    }

    @Override
    public Bitmap getNextBitmap() {
        return mNextBitmap;
    }
}
