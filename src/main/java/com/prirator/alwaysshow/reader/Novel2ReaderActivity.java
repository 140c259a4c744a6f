/*
 * Shows a novel chapter as paged text. The chapter content gives a file location, which is opened
 * directly in offline mode or first downloaded into the cache directory, and the file is handed to
 * MyChapterPageLoader. The loader reports back through OnPageChangeListener: when a chapter
 * finishes loading, its content is requested and the page mode applied, and drawing starts once
 * the page count reaches three. A broadcast receiver passes battery level and time ticks to the
 * loader. Menu actions change text size, flip mode and night mode in the shared reader setting and
 * keep the menu buttons in step.
 */
package com.prirator.alwaysshow.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.android.volley.Response;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.reader.widget.PageView;
import com.prirator.alwaysshow.server.DownloadModule;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.WorksContentViewModel;
import com.prirator.alwaysshow.service.AppManager;

import java.io.File;
import java.io.IOException;

public class Novel2ReaderActivity extends ReaderActivity implements ChapterPageLoader.OnPageChangeListener {

  private MyChapterPageLoader mPageLoader;
  private PageView mPageView;

  private boolean mIsNext = true;

  /**
   * The receiver registered in initViews is unregistered here, and the loader is destroyed before
   * the base class tears down.
   */
  @Override
  public void onDestroy() {
    mPageLoader.destroy();
    unregisterReceiver(mReceiver);
    super.onDestroy();
  }

  @Override
  public void initViews() {
    super.initViews();
    mPageView = (PageView) findViewById(R.id.read_pv_page);
    // The loader draws into the page view and reads the shared reader setting; its text size range
    // is bounded by the text_size_36 and text_size_80 dimensions.
    mPageLoader = new MyChapterPageLoader(mPageView, mReaderSetting);
    mPageLoader.setTextSizeRange(getResources().getDimensionPixelSize(R.dimen.text_size_36),
        getResources().getDimensionPixelSize(R.dimen.text_size_80));
    mPageView.setPageLoader(mPageLoader);

    mPageLoader.setOnPageChangeListener(this);


    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    filter.addAction(Intent.ACTION_TIME_TICK);
    registerReceiver(mReceiver, filter);

    mPageView.setTouchListener(new PageView.TouchListener() {
      @Override
      public boolean onTouch() {
        return true;
      }

      @Override
      public void center() {
        openMenu();
      }

      // Page turns are allowed only while the loader status is 2 or 3; the same test is used for
      // both directions.
      @Override
      public boolean prePage() {
        return mPageLoader.getPageStatus() == 3 || mPageLoader.getPageStatus() == 2;
      }

      @Override
      public boolean nextPage() {
        return mPageLoader.getPageStatus() == 3 || mPageLoader.getPageStatus() == 2;
      }

      @Override
      public void cancel() {

      }

      // Chapter swipes are delegated to the base activity's navigation, and its result is returned
      // to the page view.
      @Override
      public boolean nextChapter() {
        return Novel2ReaderActivity.this.nextChapter();
      }

      @Override
      public boolean preChapter() {
        return Novel2ReaderActivity.this.prevChapter();
      }
    });

    setNightMode(mReaderSetting.isNovelNightMode);
    checkTextSize();
  }

  @Override
  protected void notifyChapterContent(GetWorksChapterContentViewModel contentView) {
    // In offline mode, the method returns silently when the chapter is not stored locally;
    // otherwise the first content entry's URL is used directly as a local file path.
    if (mBundleData.isOfflineMode) {
      if (!AppManager.getLocalDataManager().checkIsOfflineChapterExist(mCurrentChapter.getChapterId())) {
        return;
      }
      try {
        mPageLoader.openFile(mCurrentChapter.getChapterName(), new File(((WorksContentViewModel) contentView.getContentList().get(0)).getContentUrl()));
      } catch (IOException e) {
        e.printStackTrace();
        showFailedToast(e.getMessage());
      }
    } else {
      // In online mode, the first entry's URL is downloaded into the cache directory while the
      // loading indicator is shown, and the activity itself is passed as the error listener.
      showLoading(true);
      AppManager.getLoggedInServer().getModule(DownloadModule.class).downloadFileNoName(((WorksContentViewModel) contentView.getContentList().get(0)).getContentUrl(), getCacheDir().getPath(), new Response.Listener<File>() {

        @Override
        public void onResponse(File file) {
          showLoading(false);
          try {
            mPageLoader.openFile(mCurrentChapter.getChapterName(), file);
          } catch (IOException e) {
            e.printStackTrace();
            showFailedToast(e.getMessage());
          }
        }
      }, this);
    }
  }

  @Override
  public void onChapterChange() {
  }

  @Override
  public void onLoadChapterFinish() {
    // After every chapter load, content is requested with argument 0 and the saved page mode is
    // applied again before the loading indicator is hidden.
    mPageLoader.loadChapterContent(0);
    mPageLoader.setPageMode(mReaderSetting.novelPageMode);
    showLoading(false);
  }

  @Override
  public void onPageCountChange(int count) {
    // Drawing starts only when the count is exactly 3, and it is posted to the UI thread because
    // this callback is not assumed to run there.
    if (count == 3) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          mPageLoader.startDrawPage();
        }
      });
    }
  }

  @Override
  public void onPageChange(int pos) {
  }

  @Override
  public void onLoadError(String message) {
    showToast(message);
  }

  @Override
  public void onRotate(boolean isPortrait) {
  }

  @Override
  public void onFlip(boolean isNext) {
    // Only modes 0 and 4 are switched here: next selects 0 and previous selects 4. Choosing the
    // mode already active returns early, so the loader is not reset for nothing.
    if (isNext && mReaderSetting.novelPageMode == 0) return;
    if (!isNext && mReaderSetting.novelPageMode == 4) return;
    if (isNext) {
      mReaderSetting.novelPageMode = 0;
    } else {
      mReaderSetting.novelPageMode = 4;
    }

    mPageLoader.setPageMode(mReaderSetting.novelPageMode);
  }

  @Override
  public void onTextSizeAdd() {
    // One step is added to the saved size, and the loader decides whether to accept it. Only on
    // success is the size read back from the loader and stored; for example, a saved size of 40
    // with a step of 4 requests 44.
    int current = mReaderSetting.novelTextSize + mPageLoader.getTextStepSize();
    if (mPageLoader.setTextSize(current)) {
      current = mPageLoader.getCurrentTextSize();
      mReaderSetting.novelTextSize = current;
      checkTextSize();
    }
  }

  @Override
  public void onTextSizeReduce() {
    // This mirrors onTextSizeAdd, subtracting one step and storing the loader's resulting size
    // only when it accepts the change.
    int current = mReaderSetting.novelTextSize - mPageLoader.getTextStepSize();
    if (mPageLoader.setTextSize(current)) {
      current = mPageLoader.getCurrentTextSize();
      mReaderSetting.novelTextSize = current;
      checkTextSize();
    }
  }

  @Override
  public void onEyeMode() {
    mReaderSetting.isNovelNightMode = !mReaderSetting.isNovelNightMode;
    setNightMode(mReaderSetting.isNovelNightMode);
  }

  @Override
  public void setNightMode(boolean isNightMode) {
    super.setNightMode(isNightMode);
    mPageLoader.setNightMode(isNightMode);

    mReaderMenu.setSetting(mReaderSetting, true);
  }

  private BroadcastReceiver mReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
        // The level falls back to 0 when the broadcast carries no level extra.
        int level = intent.getIntExtra("level", 0);
        //设置电量
        mPageLoader.updateBattery(level);
      } else if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
        //设置时间
        mPageLoader.updateTime();
      }
    }
  };

  private void checkTextSize() {
    // Each button stays enabled only while the size is strictly inside the loader's range, so at
    // the maximum the add button is disabled and at the minimum the reduce button is disabled.
    mReaderMenu.setAddTextSizeEnable(mReaderSetting.novelTextSize < mPageLoader.getMaxTextSize());
    mReaderMenu.setReduceTextSizeEnable(mReaderSetting.novelTextSize > mPageLoader.getMinTextSize());
  }

  @Override
  protected int getContentLayout() {
    return R.layout.activity_reader_novel;
  }

  @Override
  protected int getMenuLayoutRes() {
    return R.layout.menu_reader_novel;
  }
}
