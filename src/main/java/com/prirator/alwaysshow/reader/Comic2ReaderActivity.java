/*
 * Shows one comic chapter as a vertical list of page images inside a swipe-to-load layout: a pull
 * at the top calls prevChapter and a pull at the bottom calls nextChapter. notifyChapterContent
 * replaces the pages and returns to the first one. Night mode, HD quality and rotation changes are
 * written into the shared mReaderSetting and pushed back to mReaderMenu, and a confirmed single
 * tap opens the menu.
 */
package com.prirator.alwaysshow.reader;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.reader.adapter.ComicAdapter;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.widget.ScrollZoomListView;
import com.prirator.base.util.Logger;

public class Comic2ReaderActivity extends ReaderActivity implements OnLoadMoreListener, OnRefreshListener {

    /**
     * A confirmed single tap is one not followed by a second tap, so double taps on the list do
     * not open the menu; returning false leaves the event unconsumed.
     */
    class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {

        MyGestureDetector() {
        }

        public boolean onSingleTapConfirmed(MotionEvent event) {
            openMenu();
            return false;
        }
    }

    SwipeToLoadLayout loadLayout;
    private ComicAdapter mAdapter;
    /**
     * Scroll state from the previous callback; 0 is AbsListView idle and 2 is fling.
     */
    private int mLastScrollState;
    ScrollZoomListView mListView;
    private View.OnLayoutChangeListener mLayoutChangeListener;

    public Comic2ReaderActivity() {
        mLastScrollState = 0;
        // Runs on the next layout of the list and then unregisters itself, repeating the scroll to
        // the top once the new pages are laid out instead of on every later layout.
        mLayoutChangeListener = new View.OnLayoutChangeListener() {

            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                mListView.removeOnLayoutChangeListener(this);
                mListView.smoothScrollToPosition(0);
            }

        };
    }

    private void finishRefreshing() {
        loadLayout.setRefreshing(false);
        loadLayout.setLoadingMore(false);
    }

    protected void chapterChange() {
    }

    protected int getContentLayout() {
        return R.layout.activity_reader_comic;
    }

    protected int getMenuLayoutRes() {
        return R.layout.menu_reader_comic;
    }

    public void initViews() {
        super.initViews();
        // 1 means portrait and 0 landscape; an orientation is requested only when the current
        // configuration differs from the saved one.
        int orientation;
        if (mReaderSetting.isPortrait) {
            orientation = 1;
        } else {
            orientation = 0;
        }
        if (getResources().getConfiguration().orientation != (orientation == 0 ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT)) {
            if (orientation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
        loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
        mListView = (ScrollZoomListView) findViewById(R.id.swipe_target);
        mAdapter = new ComicAdapter(this);
        mAdapter.setIsHD(mReaderSetting.isComicHD);
        mListView.setAdapter(mAdapter);
        mListView.addFooterView(new View(this));
        mListView.setSimpleOnGestureListener(new MyGestureDetector());
        loadLayout.setOnRefreshListener(this);
        loadLayout.setOnLoadMoreListener(this);
        setNightMode(mReaderSetting.isComicNightMode);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {

            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }

            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Logger.d((new StringBuilder()).append("onScrollStateChanged : scrollState = ").append(scrollState).toString());
                // 快速滑动结束后轻推一下列表
                if (mLastScrollState == 2) {
                    if (mListView.canScrollVertically(1)) {
                        mListView.smoothScrollBy(2, 0);
                    } else
                    if (mListView.canScrollVertically(-1)) {
                        mListView.smoothScrollBy(-2, 0);
                    }
                }
                // Saved after the check so the next callback compares against this state.
                mLastScrollState = scrollState;
            }
        });
    }

    protected void notifyChapterContent(GetWorksChapterContentViewModel model) {
        mAdapter.clear();
        mAdapter.addAll(model.getContentList());
        mAdapter.notifyDataSetChanged();
        mListView.smoothScrollToPosition(0);
        // Added after the new data so the one-shot listener sees the layout that shows it.
        mListView.addOnLayoutChangeListener(mLayoutChangeListener);
    }

    public void onEyeMode() {
        mReaderSetting.isComicNightMode = !mReaderSetting.isComicNightMode;
        setNightMode(mReaderSetting.isComicNightMode);
    }

    /**
     * Both indicators are cleared right after nextChapter returns; onRefresh does the same after
     * prevChapter.
     */
    public void onLoadMore() {
        nextChapter();
        finishRefreshing();
    }

    public void onQuality(boolean isComicHD) {
        mReaderSetting.isComicHD = isComicHD;
        mAdapter.setIsHD(isComicHD);
        mReaderMenu.setSetting(mReaderSetting, false);
    }

    public void onRefresh() {
        prevChapter();
        finishRefreshing();
    }

    /**
     * Saves the choice, then applies the same orientation check as initViews.
     */
    public void onRotate(boolean isPortrait) {
        int orientation;
        mReaderSetting.isPortrait = isPortrait;
        if (mReaderSetting.isPortrait) {
            orientation = 1;
        } else {
            orientation = 0;
        }
        if (getResources().getConfiguration().orientation != (orientation == 0 ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT)) {
            if (orientation == 0) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    public void refresh() {
    }

    /**
     * Each night-mode change re-sends the whole setting to the menu, covering both the toggle in
     * onEyeMode and the initial value set in initViews.
     */
    public void setNightMode(boolean nightMode) {
        super.setNightMode(nightMode);
        mReaderMenu.setSetting(mReaderSetting, false);
    }
}
