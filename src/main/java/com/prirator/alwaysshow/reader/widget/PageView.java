package com.prirator.alwaysshow.reader.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.prirator.alwaysshow.reader.anim.HorizonPageAnim;
import com.prirator.alwaysshow.reader.anim.NonePageAnim;
import com.prirator.alwaysshow.reader.anim.PageAnimation;
import com.prirator.alwaysshow.reader.anim.ScrollPageAnim;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.utils.ScreenUtils2;

/**
 * Shows the loader's current page and turns pages on touch. A tap in the middle of the view opens
 * the menu through the TouchListener; drags (and taps on the sides, in the left/right modes) turn
 * the page through the loader, and at the first or last page of a chapter go on to the previous or
 * next chapter.
 */
public class PageView extends View {

    /**
     * Left/right turn, the pages slide sideways.
     */
    public static final int PAGE_MODE_SLIDE = 0;
    /**
     * Left/right turn without animation.
     */
    public static final int PAGE_MODE_NONE = 3;
    /**
     * Up/down: the pages scroll vertically.
     */
    public static final int PAGE_MODE_SCROLL = 4;

    private int mViewWidth = 0;
    private int mViewHeight = 0;

    private int mPageMode = PAGE_MODE_SLIDE;
    private int mBgColor = 0;

    private PageAnimation mPageAnim;
    private ChapterPageLoader mPageLoader;
    private TouchListener mTouchListener;

    private final RectF mCenterRect = new RectF();
    private final int mTouchSlop;
    private float mStartX;
    private float mStartY;
    private boolean isMove = false;
    private boolean canTouch = true;
    /**
     * A gesture goes on to another chapter at most once.
     */
    private boolean isChapterAsked = false;

    private final PageAnimation.OnPageChangeListener mPageAnimListener = new PageAnimation.OnPageChangeListener() {
        @Override
        public boolean hasPrev() {
            return hasPrevPage();
        }

        @Override
        public boolean hasNext() {
            return hasNextPage();
        }

        @Override
        public void pageCancel() {
            mPageLoader.pageCancel();
            if (mTouchListener != null) {
                mTouchListener.cancel();
            }
        }
    };

    public PageView(Context context) {
        this(context, null);
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        mViewHeight = h;
        mCenterRect.set(w / 5f, h / 3f, w * 4 / 5f, h * 2 / 3f);
        createPageAnim();
        if (mPageLoader != null) {
            mPageLoader.setDisplaySize(w, h);
        }
    }

    private void createPageAnim() {
        if (mViewWidth <= 0 || mViewHeight <= 0) {
            return;
        }
        switch (mPageMode) {
            case PAGE_MODE_SCROLL:
                int marginHeight = ScreenUtils2.dpToPx(ChapterPageLoader.DEFAULT_MARGIN_HEIGHT);
                mPageAnim = new ScrollPageAnim(mViewWidth, mViewHeight, marginHeight, this, mPageAnimListener);
                break;
            case PAGE_MODE_NONE:
                mPageAnim = new NonePageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
            default:
                mPageAnim = new HorizonPageAnim(mViewWidth, mViewHeight, this, mPageAnimListener);
                break;
        }
    }

    /**
     * 0 slides left/right, 3 turns left/right without animation, 4 scrolls up/down; other values
     * slide. The loader draws the page again after a change.
     */
    public void setPageMode(int pageMode) {
        if (mPageAnim != null && pageMode == mPageMode) {
            return;
        }
        mPageMode = pageMode;
        createPageAnim();
    }

    public int getPageMode() {
        return mPageMode;
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    public void setPageLoader(ChapterPageLoader pageLoader) {
        mPageLoader = pageLoader;
        if (mViewWidth > 0 && mViewHeight > 0) {
            mPageLoader.setDisplaySize(mViewWidth, mViewHeight);
        }
    }

    public void setTouchListener(TouchListener touchListener) {
        mTouchListener = touchListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mBgColor);
        if (mPageAnim != null) {
            mPageAnim.draw(canvas);
        }
    }

    @Override
    public void computeScroll() {
        if (mPageAnim != null) {
            mPageAnim.scrollAnim();
        }
        super.computeScroll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mPageAnim == null || mPageLoader == null) {
            return true;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = x;
                mStartY = y;
                isMove = false;
                isChapterAsked = false;
                canTouch = mTouchListener == null || mTouchListener.onTouch();
                if (canTouch) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!canTouch) {
                    break;
                }
                if (!isMove) {
                    isMove = Math.abs(x - mStartX) > mTouchSlop || Math.abs(y - mStartY) > mTouchSlop;
                }
                if (isMove) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!canTouch) {
                    break;
                }
                if (!isMove && mCenterRect.contains(x, y)) {
                    if (mTouchListener != null) {
                        mTouchListener.center();
                    }
                    break;
                }
                mPageAnim.onTouchEvent(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                if (canTouch && isMove) {
                    mPageAnim.onTouchEvent(event);
                }
                break;
        }
        return true;
    }

    private boolean hasPrevPage() {
        if (mTouchListener != null && !mTouchListener.prePage()) {
            return false;
        }
        // In scroll mode a first false can mean the loader only moved its current page onto the
        // page already on screen; the second call then gives the page above it.
        if (mPageLoader.prev() || (mPageMode == PAGE_MODE_SCROLL && mPageLoader.prev())) {
            return true;
        }
        if (!isChapterAsked && mTouchListener != null
                && mPageLoader.getPageStatus() == ChapterPageLoader.STATUS_FINISH && mPageLoader.getPagePos() == 0) {
            isChapterAsked = true;
            if (mTouchListener.preChapter()) {
                mPageLoader.setChangeChapterNow();
            }
        }
        return false;
    }

    private boolean hasNextPage() {
        if (mTouchListener != null && !mTouchListener.nextPage()) {
            return false;
        }
        if (mPageLoader.next() || (mPageMode == PAGE_MODE_SCROLL && mPageLoader.next())) {
            return true;
        }
        if (!isChapterAsked && mTouchListener != null && mPageLoader.getPageStatus() == ChapterPageLoader.STATUS_FINISH
                && mPageLoader.getPagePos() == mPageLoader.getLastPagePos()) {
            isChapterAsked = true;
            if (mTouchListener.nextChapter()) {
                mPageLoader.setChangeChapterNow();
            }
        }
        return false;
    }

    public boolean isRunning() {
        return mPageAnim != null && mPageAnim.isRunning();
    }

    public void abortAnimation() {
        if (mPageAnim != null) {
            mPageAnim.abortAnim();
        }
    }

    /**
     * The bitmap the loader draws the page to show into; null before the view has a size.
     */
    public Bitmap getNextPage() {
        return mPageAnim == null ? null : mPageAnim.getNextBitmap();
    }

    public Bitmap getBgBitmap() {
        return mPageAnim == null ? null : mPageAnim.getBgBitmap();
    }

    /**
     * Draws the loader's current page again; with isUpdate only the battery and time are redrawn.
     * In scroll mode a full redraw puts the current page back at the top.
     */
    public void drawCurPage(boolean isUpdate) {
        if (mPageLoader == null) {
            return;
        }
        mPageLoader.onDraw(getNextPage(), isUpdate);
        if (!isUpdate && mPageAnim instanceof ScrollPageAnim) {
            ((ScrollPageAnim) mPageAnim).resetPage();
        }
    }

    /**
     * Draws the page the loader has just turned to.
     */
    public void drawNextPage() {
        if (mPageLoader == null) {
            return;
        }
        if (mPageAnim instanceof HorizonPageAnim) {
            ((HorizonPageAnim) mPageAnim).changePage();
        }
        mPageLoader.onDraw(getNextPage(), false);
    }

    /**
     * Ends any running turn and draws the current page again.
     */
    public void refreshPage() {
        abortAnimation();
        drawCurPage(false);
    }

    public interface TouchListener {
        /**
         * Asked when a touch starts; false ignores the whole gesture.
         */
        boolean onTouch();

        void center();

        /**
         * Asked before turning back; false keeps the page.
         */
        boolean prePage();

        /**
         * Asked before turning forward; false keeps the page.
         */
        boolean nextPage();

        void cancel();

        boolean nextChapter();

        boolean preChapter();
    }
}
