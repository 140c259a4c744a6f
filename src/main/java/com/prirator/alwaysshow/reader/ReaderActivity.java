/*
 * Runs an abstract book-reader screen that receives a work's cover data and a starting chapter ID
 * through the intent, builds a chapter drawer and a reader menu, and loads chapter content either
 * from the server or, in offline mode, from local storage. Chapter changes from the drawer,
 * next/prev navigation and the first refresh all go through openChapter, which sets
 * mCurrentChapter and ends in the abstract notifyChapterContent that subclasses use to render.
 * Menu actions such as collect and like update the shared cover model in mBundleData and post a
 * CoverPageHolder event so other listeners see the change. Subclasses supply the content and menu
 * layouts.
 */
package com.prirator.alwaysshow.reader;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.android.volley.Response;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;
import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.event.CoverPageHolder;
import com.prirator.alwaysshow.localdb.entity.ReaderSetting;
import com.prirator.alwaysshow.reader.item.ChapterItem;
import com.prirator.alwaysshow.reader.item.WorkItem;
import com.prirator.alwaysshow.reader.menu.ReaderMenu;
import com.prirator.alwaysshow.reader.tutorial.ReaderTutorialPopupWindow;
import com.prirator.alwaysshow.server.PollenModules;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.server.model.GetWorksChapterContentViewModel;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.server.model.WorksChapterViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.service.SocialManager;
import com.prirator.alwaysshow.ui.activity.base.BaseActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReportActivity;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.EventBus;
import com.prirator.base.util.PerformanceTracer;
import com.prirator.base.server.response.IHttpActionResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class ReaderActivity extends BaseActivity implements Drawer.OnDrawerItemClickListener, ReaderMenu.OnClickActionButtonListener {

    /**
     * The chapter drawer is this fraction of the screen width, e.g. a 1080 px wide screen gives
     * Math.round(1080 * 0.7) = 756 px.
     */
    private static final float DRAWABLE_WIDTH_PERCENT = 0.7f;

    /**
     * Has no initializer, so it is 0, distinct from NEXT (1) and PREV (2).
     */
    public static int LOADING_TYPE_CHANGE;
    public static int LOADING_TYPE_NEXT = 1;
    public static int LOADING_TYPE_PREV = 2;

    private static final long FIRST_OPEN_MENU_CLOSE_DELAY = 3000L;

    /**
     * Intent payload for this screen, read in loadBundle under the "bundleKey" extra;
     * currentChapterID 0 means no specific chapter was requested.
     */
    public static class BundleData implements Parcelable {
        public GetWorksCoverPageViewModel model;
        public int currentChapterID;
        public boolean isOfflineMode = false;

        public BundleData() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them (model, int, byte); changing
         * one side without the other corrupts the unparcelled data.
         */
        public BundleData(Parcel in) {
            model = in.readParcelable(GetWorksCoverPageViewModel.class.getClassLoader());
            currentChapterID = in.readInt();
            isOfflineMode = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(model, flags);
            dest.writeInt(currentChapterID);
            // The boolean travels as a byte, 1 for true and 0 for false, and the constructor
            // treats any non-zero byte as true.
            dest.writeByte((byte) (isOfflineMode ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BundleData> CREATOR = new Creator<BundleData>() {
            @Override
            public BundleData createFromParcel(Parcel in) {
                return new BundleData(in);
            }

            @Override
            public BundleData[] newArray(int size) {
                return new BundleData[size];
            }
        };
    }

    ViewGroup mMenuContainer;
    ViewGroup mTutorialContainer;
    ReaderMenu mReaderMenu;
    Drawer mChapterDrawer;

    protected BundleData mBundleData;
    protected GetWorksChapterContentViewModel mCurrentChapterViewModel;
    protected ReaderSetting mReaderSetting;
    /**
     * Index 0 always holds the WorkItem header; indexes 1..n hold one ChapterItem per chapter, in
     * list order or reversed after a sort click.
     */
    private List<IDrawerItem> mChapterItems = new ArrayList<>();
    private Handler handler = new Handler();
    /**
     * Tracks the drawer's current sort direction; toggled on each sort click and passed to the
     * header item.
     */
    private boolean mIsReverse = false;

    protected WorksChapterViewModel mCurrentChapter;
    /**
     * Records why the current load began: next and prev navigation and drawer clicks set it before
     * calling openChapter.
     */
    protected int mLoadingType = LOADING_TYPE_CHANGE;

    /**
     * Set to true when openChapter starts a load and back to false in the server response callback
     * of loadCurrentChapter.
     */
    protected boolean mIsLoading = false;
    protected ReaderTutorialPopupWindow mTutorialWindows;

    @Override
    protected abstract
    @LayoutRes
    int getContentLayout();

    /**
     * Layout passed to the ReaderMenu constructor in initViews.
     */
    protected abstract
    @LayoutRes
    int getMenuLayoutRes();

    /**
     * Persists the reader setting loaded in initViews, updating the stored row when one exists and
     * inserting it otherwise, then resets the app settings; mReaderSetting must be non-null, so
     * initViews has to have run first.
     */
    @Override
    public void clearReferences() {
        super.clearReferences();
        if (this.mReaderSetting.exists()) {
            this.mReaderSetting.update();
        } else {
            this.mReaderSetting.save();
        }

        AppManager.getSettings().reset();
    }

    @Override
    protected void loadBundle() {
        mBundleData = getIntent().getParcelableExtra("bundleKey");
    }

    @Override
    protected void onCreateToolBar() {
    }

    @Override
    public void initViews() {
        mStatusBarColor = StatusBarColor.TRANSLUCENT;
        super.initViews();

        // Brackets the view setup below with the matching end call at the end of this method.
        PerformanceTracer.start("ReaderActivity");

        mMenuContainer = (ViewGroup) findViewById(R.id.container_menu);
        mTutorialContainer = (ViewGroup) findViewById(R.id.container_tutorial);

        mReaderMenu = new ReaderMenu(this, mMenuContainer, getMenuLayoutRes());
        mReaderMenu.setOnListener(this);

        // 打开章节列表
        int drawerWidth = Math.round(BaseApplication.instance.getScreenWidth() * DRAWABLE_WIDTH_PERCENT);
        mChapterDrawer = new DrawerBuilder()
                .withActivity(this)
                .withShowDrawerOnFirstLaunch(false)
                .withKeepStickyItemsVisible(false)
                .withDrawerWidthPx(drawerWidth)
                .withOnDrawerItemClickListener(this)
                .build();

        // Header item with identifier 0; its sort action reverses only the chapter items after
        // index 0, so the header stays first.
        WorkItem workItem = new WorkItem()
                .withIdentifier(0)
                .withSelectable(false)
                .withName(mBundleData.model.getWork().getWorksName())
                .withClickListener(new WorkItem.OnClickActionListener() {
                    @Override
                    public void onSortClick() {
                        mIsReverse = !mIsReverse;
                        // subList is a view backed by mChapterItems, so reversing it reorders the
                        // chapters inside mChapterItems itself.
                        List<IDrawerItem> subItems = mChapterItems.subList(1, mChapterItems.size());
                        Collections.reverse(subItems);
                        for (int i = 0; i < subItems.size(); i++) {
                            mChapterItems.set(i + 1, subItems.get(i));
                        }
                        IDrawerItem firstItem = mChapterItems.get(0);
                        if (firstItem instanceof WorkItem)
                            ((WorkItem) firstItem).withIsReverse(mIsReverse);
                        // The drawer is handed the reordered list again so it redraws in the new
                        // order.
                        mChapterDrawer.setItems(mChapterItems);
                    }
                });

        mChapterItems.add(workItem);

        for (int i = 0; i < mBundleData.model.getWorksChapterList().size(); i++) {
            WorksChapterViewModel cp = mBundleData.model.getWorksChapterList().get(i);
            // Each chapter uses its chapter ID as the drawer identifier, which lets openChapter
            // select it by ID; the displayed index is 1-based.
            ChapterItem item = new ChapterItem()
                    .withIdentifier(cp.getChapterId())
                    .withIndex(i + 1)
                    .withData(cp);
            mChapterItems.add(item);
        }
        mChapterDrawer.setItems(mChapterItems);
        mChapterDrawer.setOnDrawerItemClickListener(this);

        // Loaded here and written back in clearReferences.
        mReaderSetting = AppManager.getSettings().getReaderSetting2();

        updateMenuWorkInfo();
        mReaderMenu.setWorkInfo(mBundleData.model.getWork().getWorksName(), mBundleData.model.getWork().isCollectWorks(), mBundleData.model.getWork().isLike());

        PerformanceTracer.end("ReaderActivity");
    }

    @Override
    public void onFirstRefreshInit() {
        super.onFirstRefreshInit();

        // A non-zero ID opens that chapter if the work's list contains it and shows a failure
        // toast otherwise; with ID 0 the first chapter opens, and nothing opens when the list is
        // empty.
        if (mBundleData.currentChapterID != 0) {
            boolean flag = false;
            for (int i = 0; i < mBundleData.model.getWorksChapterList().size(); i++) {
                WorksChapterViewModel cp = mBundleData.model.getWorksChapterList().get(i);
                if (cp.getChapterId() == mBundleData.currentChapterID) {
                    openChapter(cp);
                    flag = true;
                    break;
                }
            }
            if (!flag) {
                showFailedToast(getString(R.string.Works_NoChapter));
            }
        } else if (mBundleData.model.getWorksChapterList().size() > 0) {
            openChapter(mBundleData.model.getWorksChapterList().get(0));
        }

        // The menu is shown whether or not a chapter was found.
        openMenu();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Posted to the handler so the check runs after this callback returns; it runs on
            // every focus gain, so the menu reappears with its timed close each time the window
            // regains focus.
            handler.post(() -> ReaderActivity.this.checkTutorial());
        }
    }

    private void checkTutorial() {
        // When the tutorial is needed, the menu's timed show waits until the tutorial popup is
        // dismissed; otherwise it starts right away.
        if (AppManager.getLocalDataManager().checkIsNeedTutorial(1)) {
            if (mTutorialWindows == null) {
                mTutorialWindows = new ReaderTutorialPopupWindow(this);
            }
            mTutorialWindows.setBackgroundDrawable(new BitmapDrawable());
            mTutorialWindows.show(mTutorialContainer);
            mTutorialWindows.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Closes the menu automatically after FIRST_OPEN_MENU_CLOSE_DELAY, 3000 ms.
                    mReaderMenu.showAndDelayClose(FIRST_OPEN_MENU_CLOSE_DELAY);
                }
            });
        } else {
            mReaderMenu.showAndDelayClose(FIRST_OPEN_MENU_CLOSE_DELAY);
        }
    }

    private void updateMenuWorkInfo() {
        mReaderMenu.setWorkInfo(mBundleData.model.getWork().getWorksName(), mBundleData.model.getWork().isCollectWorks(), mBundleData.model.getWork().isLike());
    }

    /**
     * Compares by reference: selecting the chapter object already current does nothing, so no
     * duplicate load starts.
     */
    private void openChapter(WorksChapterViewModel item) {
        if (mCurrentChapter == item) {
            return;
        }

        mIsLoading = true;

        mCurrentChapter = item;
        // Highlights the chapter by its ID, the same value used as the drawer identifier in
        // initViews; the false argument tells the drawer not to fire the click listener, so
        // onItemClick is not re-entered.
        mChapterDrawer.setSelection((long) item.getChapterId(), false);

        // Offline mode reads content from local storage and calls notifyChapterContent directly,
        // skipping setLoadChapterContent, so the last-read record is not changed on that path.
        if (mBundleData.isOfflineMode) {
            showToast(getString(R.string.reader_is_offline));
            this.mCurrentChapterViewModel = AppManager.getLocalDataManager().getChapterViewModel(mCurrentChapter.getChapterId());
            this.notifyChapterContent(this.mCurrentChapterViewModel);
        } else {
            loadCurrentChapter();
        }
    }

    protected void loadCurrentChapter() {
        int worksId = mBundleData.model.getWork().getId();
        int chapterId = mCurrentChapter.getChapterId();
        // The result arrives in the lambda, whose parameter has the same name as the field; the
        // assignment through ReaderActivity.this is what stores it in the field. The activity
        // itself is passed as the last argument.
        mRequest = AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksContent(worksId, chapterId, (mCurrentChapterViewModel) -> {
            showLoading(false);
            ReaderActivity.this.mCurrentChapterViewModel = mCurrentChapterViewModel;
            setLoadChapterContent();
            mIsLoading = false;
        }, this);
    }

    /**
     * Records the loaded chapter as last read on the shared cover model before rendering, so
     * listeners of the posted event see the new reading position.
     */
    protected void setLoadChapterContent() {
        mBundleData.model.setLastReadChapterId(mCurrentChapterViewModel.getChapterId());
        mBundleData.model.setLastChapterName(mCurrentChapterViewModel.getChapterName());

        // 通知阅读记录改变
        EventBus.getDefault().post(new CoverPageHolder(mBundleData.model));

        notifyChapterContent(mCurrentChapterViewModel);
    }

    protected abstract void notifyChapterContent(GetWorksChapterContentViewModel chapter);

    /**
     * Sets the loading type even when there is no next chapter and a toast is shown; returns
     * whether a chapter was opened.
     */
    protected boolean nextChapter() {
        this.mLoadingType = LOADING_TYPE_NEXT;
        WorksChapterViewModel next = getNextChapter();
        if (next == null) {
            showToast(getString(R.string.reader_no_nex_chapter));
            return false;
        } else {
            openChapter(next);
            return true;
        }
    }

    protected boolean prevChapter() {
        this.mLoadingType = LOADING_TYPE_PREV;
        WorksChapterViewModel prev = getPrevChapter();
        if (prev == null) {
            showToast(getString(R.string.reader_no_prev_chapter));
            return false;
        } else {
            openChapter(prev);
            return true;
        }
    }

    /**
     * Linear search by reference for mCurrentChapter; e.g. with 3 chapters and the current one at
     * index 2, i + 1 = 3 >= 3 returns null. It also returns null when mCurrentChapter is not in
     * the list, such as when it is still null.
     */
    private WorksChapterViewModel getNextChapter() {
        GetWorksCoverPageViewModel work = mBundleData.model;
        for (int i = 0; i < work.getWorksChapterList().size(); i++) {
            WorksChapterViewModel chapter = work.getWorksChapterList().get(i);
            if (chapter == mCurrentChapter) {
                if (i + 1 >= work.getWorksChapterList().size()) {
                    return null;
                } else {
                    return work.getWorksChapterList().get(i + 1);
                }
            }
        }
        return null;
    }

    /**
     * Mirror of getNextChapter: the chapter at index 0 has no predecessor, and a current chapter
     * not found in the list also gives null.
     */
    protected WorksChapterViewModel getPrevChapter() {
        GetWorksCoverPageViewModel work = mBundleData.model;
        for (int i = 0; i < work.getWorksChapterList().size(); i++) {
            WorksChapterViewModel chapter = work.getWorksChapterList().get(i);
            if (chapter == mCurrentChapter) {
                if (i - 1 < 0) {
                    return null;
                } else {
                    return work.getWorksChapterList().get(i - 1);
                }
            }
        }
        return null;
    }

    protected void openMenu() {
        mReaderMenu.show();
    }

    @Override
    public void onBackPress() {
        onBackPressed();
    }

    /**
     * Empty here; a subclass can override it.
     */
    @Override
    public void onFlip(boolean enable) {
    }

    @Override
    public void onQuality(boolean enable) {
    }

    /**
     * Toggles the collect state on the server; ignored in offline mode and when the login check
     * fails.
     */
    @Override
    public void onCollect() {
        if (mBundleData.isOfflineMode) {
            return;
        }

        if (checkLogin(true)) {
            if (!mBundleData.model.getWork().isCollectWorks()) {
                // A user cannot collect their own work: when the work's user ID matches the
                // current user, only a failure toast is shown and no request is sent.
                if (AppManager.getDownloadManager().isCurrentUser(mBundleData.model.getUserId())) {
                    showFailedToast(getString(R.string.Works_NoCollectWorksOneself));
                } else {
                    showLoading(true);
                    mRequest = AppManager.getLoggedInServer().getModule(WorksModule.class).CollectWorksCover(mBundleData.model.getWork().getId(), new Response.Listener<IHttpActionResult>() {
                        @Override
                        public void onResponse(IHttpActionResult response) {
                            showLoading(false);
                            showSuccessToast(getString(R.string.collect_success));
                            mBundleData.model.getWork().setCollectWorks(true);
                            // The local count is kept in step with the server by adding 1 here,
                            // e.g. 10 becomes 11, and subtracting 1 on cancel.
                            mBundleData.model.getWork().setCollectCount(mBundleData.model.getWork().getCollectCount() + 1);
                            updateMenuWorkInfo();
                            // Publishes the updated cover model so other screens holding the same
                            // work can refresh.
                            EventBus.getDefault().post(new CoverPageHolder(mBundleData.model));
                        }
                    }, this);
                }
            } else {
                showLoading(true);
                mRequest = AppManager.getLoggedInServer().getModule(WorksModule.class).CancelCollectWorksCover(mBundleData.model.getWork().getId(), new Response.Listener<IHttpActionResult>() {
                    @Override
                    public void onResponse(IHttpActionResult response) {
                        showLoading(false);
                        showSuccessToast(getString(R.string.collect_cancel));
                        mBundleData.model.getWork().setCollectWorks(false);
                        mBundleData.model.getWork().setCollectCount(mBundleData.model.getWork().getCollectCount() - 1);
                        updateMenuWorkInfo();
                        EventBus.getDefault().post(new CoverPageHolder(mBundleData.model));
                    }
                }, this);
            }
        }
    }

    @Override
    public void onLike() {
        if (mBundleData.isOfflineMode) {
            return;
        }

        if (checkLogin(true)) {
            // Only an unliked work sends a request; once liked, this action does nothing, since no
            // unlike call exists here.
            if (!mBundleData.model.getWork().isLike()) {
                showLoading(true);
                mRequest = AppManager.getLoggedInServer().getModule(PollenModules.class).GivePollen(mBundleData.model.getWork().getId(), new Response.Listener<IHttpActionResult>() {
                    @Override
                    public void onResponse(IHttpActionResult response) {
                        showLoading(false);
                        mBundleData.model.getWork().setLike(true);
                        updateMenuWorkInfo();
                        EventBus.getDefault().post(new CoverPageHolder(mBundleData.model));
                    }
                }, this);
            }
        }
    }

    @Override
    public void onShare() {
        // Needs a loaded chapter and online mode; otherwise the call returns silently.
        if (mBundleData.isOfflineMode || mCurrentChapter == null) {
            return;
        }

        ASApplication.shareChapter(this, mBundleData.model.getWork(), mCurrentChapter);
    }

    @Override
    public void onReport() {
        if (mBundleData.isOfflineMode || mCurrentChapter == null) {
            return;
        }

        // Reporting also requires a logged-in user and targets the current chapter's ID.
        if (checkLogin(true)) {
            ASApplication.openReport(this, ReportActivity.ReportTarget.ReportChapter, mCurrentChapter.getChapterId());
        }
    }

    @Override
    public void onTextSizeAdd() {
    }

    @Override
    public void onTextSizeReduce() {
    }

    @Override
    public void onChapter() {
        // Opens the drawer built in initViews.
        mChapterDrawer.openDrawer();
    }

    @Override
    public void onLeaveMessage() {
        if (mBundleData.isOfflineMode) {
            return;
        }

        ASApplication.openCommentList(this, mBundleData.model.getWork().getId());
    }

    @Override
    public void onDownload() {
        if (mBundleData.isOfflineMode) {
            return;
        }

        // Passes the full chapter list so the user can pick chapters to download.
        if (checkLogin(true)) {
            ASApplication.openOfflineSelect(this, mBundleData.model.getWork(), mBundleData.model.getWorksChapterList());
        }
    }

    @Override
    public void onClose() {
    }

    /**
     * Every click refreshes the clicked item first. Chapter items set the loading type to CHANGE,
     * open the chapter, close the drawer and return false; other items, such as the WorkItem
     * header, return true, which the drawer library treats as consumed.
     */
    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        mChapterDrawer.updateItem(drawerItem);
        if (drawerItem instanceof ChapterItem) {
            ChapterItem item = (ChapterItem) drawerItem;
            WorksChapterViewModel data = item.getData();
            this.mLoadingType = LOADING_TYPE_CHANGE;
            openChapter(data);
            mChapterDrawer.closeDrawer();
            return false;
        }
        return true;
    }

    /**
     * Night mode sets the window to a fixed 0.25 brightness. Otherwise the system brightness (0 to
     * 255) is scaled to the window's 0 to 1 range, e.g. 128 / 255 ≈ 0.50; if the system setting
     * cannot be read, 0.5 is used.
     */
    public void setNightMode(boolean isNightMode) {
        float screenBrightness;
        if (isNightMode) {
            screenBrightness = 0.25f;
        } else {
            ContentResolver contentResolver = getContentResolver();
            try {
                int brightness = Settings.System.getInt(contentResolver, Settings.System.SCREEN_BRIGHTNESS);
                screenBrightness = Float.valueOf(brightness) / 255f;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                screenBrightness = 0.5f;
            }
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.screenBrightness = screenBrightness;
        // The change applies to this window only and leaves the system brightness setting as it
        // is.
        getWindow().setAttributes(lp);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is also forwarded to SocialManager after the base class has
        // handled it.
        SocialManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }
}
