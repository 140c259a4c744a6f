// Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout), not served by any registry: a container
// whose scrolling child (id swipe_target, else the first child) can be pulled down to refresh and pulled
// up at its end to load more, showing a spinner in the uncovered gap while the request runs.
package com.aspsine.swipetoloadlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class SwipeToLoadLayout extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;

    private final ProgressBar refreshIndicator;
    private final ProgressBar loadMoreIndicator;
    private final int touchSlop;
    private final int indicatorSize;
    private final int triggerOffset;
    private View target;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean refreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private boolean dragging;
    private boolean pullingDown;
    private float downY;
    private int offset;
    private ValueAnimator animator;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        indicatorSize = (int) (32 * density);
        // The pull distance that triggers refresh or load-more is fixed at 64dp and cannot be
        // changed in this stub, unlike the library, where it can be set.
        triggerOffset = (int) (64 * density);
        refreshIndicator = new ProgressBar(context);
        loadMoreIndicator = new ProgressBar(context);
        refreshIndicator.setVisibility(INVISIBLE);
        loadMoreIndicator.setVisibility(INVISIBLE);
        addView(refreshIndicator, new MarginLayoutParams(indicatorSize, indicatorSize));
        addView(loadMoreIndicator, new MarginLayoutParams(indicatorSize, indicatorSize));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /** true holds the spinner open and calls onRefresh; false scrolls the content back. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) return;
        refreshing = refresh;
        if (refresh) {
            animateTo(triggerOffset);
            if (onRefreshListener != null) onRefreshListener.onRefresh();
        } else if (!loadingMore) {
            animateTo(0);
        }
    }

    /** true holds the bottom spinner open and calls onLoadMore; false scrolls the content back. */
    public void setLoadingMore(boolean loadMore) {
        if (loadMore == loadingMore) return;
        loadingMore = loadMore;
        if (loadMore) {
            animateTo(-triggerOffset);
            if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore();
        } else if (!refreshing) {
            animateTo(0);
        }
    }

    /**
     * Only the content is looked up by id here. Children the library would take as header and
     * footer (ids swipe_refresh_header and swipe_load_more_footer) play no part: built-in spinners
     * take their place, and such children are measured and laid out like content.
     */
    private View getTarget() {
        if (target == null) {
            int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
            target = id != 0 ? findViewById(id) : null;
            for (int i = 0; target == null && i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != refreshIndicator && child != loadMoreIndicator) target = child;
            }
        }
        return target;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int indicatorSpec = MeasureSpec.makeMeasureSpec(indicatorSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshIndicator || child == loadMoreIndicator) {
                child.measure(indicatorSpec, indicatorSpec);
            } else {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                child.measure(
                        MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - lp.leftMargin - lp.rightMargin), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == refreshIndicator || child == loadMoreIndicator) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        // The spinners wait just outside the top and bottom edges and follow the content in.
        int left = (width - indicatorSize) / 2;
        int top = getPaddingTop() - indicatorSize;
        refreshIndicator.layout(left, top, left + indicatorSize, top + indicatorSize);
        top = height - getPaddingBottom();
        loadMoreIndicator.layout(left, top, left + indicatorSize, top + indicatorSize);
        applyOffset(offset);
    }

    /**
     * This stub shows only one style: the content follows the finger and the spinner sits in the
     * uncovered gap. The library's swipe_style attribute chooses among several ways of moving
     * header, footer and content.
     */
    private void applyOffset(int newOffset) {
        offset = newOffset;
        View content = getTarget();
        if (content != null) content.setTranslationY(offset);
        refreshIndicator.setTranslationY(offset > 0 ? (offset + indicatorSize) / 2f : 0);
        loadMoreIndicator.setTranslationY(offset < 0 ? (offset - indicatorSize) / 2f : 0);
        refreshIndicator.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        loadMoreIndicator.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
    }

    private void animateTo(int to) {
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofInt(offset, to);
        animator.setDuration(200);
        animator.addUpdateListener(a -> applyOffset((Integer) a.getAnimatedValue()));
        animator.start();
    }

    /** Starts a drag once the finger has moved past the slop towards an edge the content cannot scroll past. */
    private boolean startDragIfNeeded(float y) {
        View content = getTarget();
        if (dragging || content == null || !isEnabled() || refreshing || loadingMore) return dragging;
        float dy = y - downY;
        if (Math.abs(dy) <= touchSlop) return false;
        if (dy > 0 && refreshEnabled && !content.canScrollVertically(-1)) {
            pullingDown = true;
        } else if (dy < 0 && loadMoreEnabled && !content.canScrollVertically(1)) {
            pullingDown = false;
        } else {
            return false;
        }
        dragging = true;
        downY = y;
        if (animator != null) animator.cancel();
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfNeeded(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startDragIfNeeded(ev.getY())) {
                    float dy = (ev.getY() - downY) * DRAG_RATE;
                    applyOffset((int) (pullingDown ? Math.max(0, dy) : Math.min(0, dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullingDown && offset >= triggerOffset) {
                        setRefreshing(true);
                    } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !pullingDown && -offset >= triggerOffset) {
                        setLoadingMore(true);
                    } else {
                        animateTo(0);
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }
}
