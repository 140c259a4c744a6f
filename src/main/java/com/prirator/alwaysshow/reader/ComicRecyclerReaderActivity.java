/*
 * Shows comic chapter images in a vertically scrolling, pinch-zoomable list inside a swipe layout,
 * where pulling down loads the previous chapter and pulling up loads the next. initViews builds
 * the views and applies the screen orientation stored in the shared reader setting. Chapter
 * content arrives through notifyChapterContent, which empties the list and fills it after a short
 * delay. The zoom and scale callbacks switch both swipe gestures off whenever the list is not at
 * scale 1, so panning a zoomed page cannot trigger a chapter change. Menu actions update the
 * reader setting and push it back to the menu.
 */
package com.prirator.alwaysshow.reader;

import android.animation.ValueAnimator;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.reader.adapter.ComicGalleyAdapter;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.widget.ScaleRecyclerView;

public class ComicRecyclerReaderActivity extends ReaderActivity implements OnRefreshListener, OnLoadMoreListener {

  private ComicGalleyAdapter mAdapter;
  /**
   * Holds the previous scroll state, so the scroll listener can react to the moment a fling stops
   * settling.
   */
  private int mLastScrollState = 0;
  /**
   * Holds the content most recently requested; the delayed fill compares against it so that an
   * older request does not add its pages after newer content has arrived.
   */
  private GetWorksChapterContentViewModel mPendingContent;
  SwipeToLoadLayout loadLayout;
  ScaleRecyclerView mListView;
  /**
   * One-shot listener: on the first layout change it removes itself and then scrolls to the top.
   */
  private View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
      mListView.removeOnLayoutChangeListener(this);
      mListView.smoothScrollToPosition(0);
    }
  };

  @Override
  public void initViews() {
    super.initViews();
    boolean isPortrait = mReaderSetting.isPortrait == true;
    // The orientation is requested only on a mismatch; for example, a saved portrait setting while
    // the screen is in landscape requests portrait, and a matching orientation requests nothing.
    if (getResources().getConfiguration().orientation != (isPortrait ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE)) {
      setRequestedOrientation(isPortrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
    loadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
    mListView = (ScaleRecyclerView) findViewById(R.id.swipe_target);
    mListView.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new ComicGalleyAdapter(this);
    mAdapter.setIsHD(mReaderSetting.isComicHD);
    mListView.setAdapter(mAdapter);
    mListView.setSimpleOnGestureListener(new MyGestureDetector());
    mListView.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // On leaving the settling state, the list scrolls 2 pixels down if it can, otherwise 2
        // pixels up, so every fling ends with a small extra move.
        if (mLastScrollState == RecyclerView.SCROLL_STATE_SETTLING) {
          if (mListView.canScrollVertically(1)) {
            mListView.smoothScrollBy(0, 2);
          } else if (mListView.canScrollVertically(-1)) {
            mListView.smoothScrollBy(0, -2);
          }
        }

        mLastScrollState = newState;
      }
    });
    mListView.setOnListViewZoomListener(new ScaleRecyclerView.OnListViewZoomListener() {
      @Override
      public void onListViewStart() {
      }

      @Override
      public void onListViewZoomUpdate(final ValueAnimator finalHeight, float transferX, float transferY, float finalScale, float scaleFactor) {
        // Swipe loading is enabled only at a scale of exactly 1; zooming in or out disables both
        // directions until the scale returns to 1.
        boolean enable = finalScale == 1;
        loadLayout.setLoadMoreEnabled(enable);
        loadLayout.setRefreshEnabled(enable);
      }

      @Override
      public void onListViewCancel() {
      }
    });
    mListView.addScaleListener(new ScaleGestureDetector.SimpleOnScaleGestureListener() {

      @Override
      public boolean onScale(ScaleGestureDetector detector) {
        // This applies the same scale-1 rule as the zoom listener, while the pinch is still in
        // progress, using the list's own scale factor.
        boolean enable = mListView.getScaleFactor() == 1;
        loadLayout.setLoadMoreEnabled(enable);
        loadLayout.setRefreshEnabled(enable);
        return false;
      }

      @Override
      public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
        return true;
      }

      @Override
      public void onScaleEnd(ScaleGestureDetector detector) {
        boolean enable = mListView.getScaleFactor() == 1;
        loadLayout.setLoadMoreEnabled(enable);
        loadLayout.setRefreshEnabled(enable);
      }
    });
    loadLayout.setOnRefreshListener(this);
    loadLayout.setOnLoadMoreListener(this);
    setNightMode(mReaderSetting.isComicNightMode);
  }

  @Override
  protected void notifyChapterContent(final GetWorksChapterContentViewModel contentView) {
    // The list is cleared and scrolled to the top first. After 500 ms, the pages are added only if
    // no later call has replaced mPendingContent; when two calls arrive within the delay, only the
    // second one fills the list.
    mAdapter.clear();
    mListView.smoothScrollToPosition(0);
    mPendingContent = contentView;
    ASApplication.getMainHandler().postDelayed(new Runnable() {
      @Override
      public void run() {
        if (mPendingContent == contentView) {
          mAdapter.addAll(contentView.getContentList());
        }
      }
    }, 500);
  }

  @Override
  public void onRotate(boolean isPortrait) {
    mReaderSetting.isPortrait = isPortrait;
    boolean isPort = mReaderSetting.isPortrait == true;
    if (getResources().getConfiguration().orientation != (isPort ? Configuration.ORIENTATION_PORTRAIT : Configuration.ORIENTATION_LANDSCAPE)) {
      setRequestedOrientation(isPort ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
  }

  @Override
  public void onQuality(boolean isHD) {
    mReaderSetting.isComicHD = isHD;
    mAdapter.setIsHD(isHD);
    mReaderMenu.setSetting(mReaderSetting, false);
  }

  @Override
  public void onEyeMode() {
    mReaderSetting.isComicNightMode = !mReaderSetting.isComicNightMode;
    setNightMode(mReaderSetting.isComicNightMode);
  }

  @Override
  public void onRefresh() {
    // The swipe indicators are stopped immediately after the chapter change is requested, without
    // waiting for the new content to load.
    prevChapter();
    finishRefreshing();
  }

  @Override
  public void onLoadMore() {
    nextChapter();
    finishRefreshing();
  }

  @Override
  public void setNightMode(boolean isNightMode) {
    super.setNightMode(isNightMode);
    mReaderMenu.setSetting(mReaderSetting, false);
  }

  private void finishRefreshing() {
    loadLayout.setRefreshing(false);
    loadLayout.setLoadingMore(false);
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_reader_comic2;
  }

  @Override
  protected int getMenuLayoutRes() {
    return R.layout.menu_reader_comic;
  }

  @Override
  public void refresh() {

  }

  /**
   * Only a confirmed single tap, not part of a double tap, opens the reader menu.
   */
  class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
      openMenu();
      return false;
    }
  }
}
