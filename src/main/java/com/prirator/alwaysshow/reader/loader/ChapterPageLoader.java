/*
 * Splits one chapter's text (the protected mContent string) into pages that fit the drawing area,
 * and paints the current page, title, page counter, battery and clock onto bitmaps handed over by
 * PageView. loadChapterContent runs loadChapterPage inside an Rx Single; that method waits until
 * setDisplaySize has given a positive visible height, then cuts the text with the content paint's
 * breakText into TxtPage objects. On success the status becomes STATUS_FINISH and the requested
 * page becomes mCurPage. mStatus is shared by the paging task, drawing and navigation: paging
 * stops as soon as the status leaves PARSE or CAN_READ, and drawContent draws either page lines or
 * a status tip. prev and next move mCurPage and remember the old page so that pageCancel can
 * restore it.
 */
package com.prirator.alwaysshow.reader.loader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.localdb.entity.ReaderSetting;
import com.prirator.alwaysshow.reader.util.RxUtils;
import com.prirator.alwaysshow.utils.ScreenUtils2;
import com.prirator.alwaysshow.reader.util.StringUtils;
import com.prirator.alwaysshow.reader.widget.PageView;
import com.prirator.base.app.BaseApplication;
import com.prirator.base.util.Logger;
import com.prirator.base.util.PerformanceTracer;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class ChapterPageLoader {

    /**
     * Line spacing in dp, turned into mIntervalSize by initData; each text row uses the text size
     * plus this gap, both in paging and in drawing.
     */
    private static final int DEFAULT_INTERVAL = 8;

    /**
     * 默认段落间距
     */
    private static final int DEFAULT_PARAGRAPH_INTERVAL = 6;
    /**
     * 默认提示文字大小
     */
    private static final int DEFAULT_TIP_SIZE = 12;


    // 初始显示状态
    public static final int STATUS_LOADING = 1;
    // 初始化完成
    public static final int STATUS_CAN_READ = 2;
    // 解析完成
    public static final int STATUS_FINISH = 3;
    /**
     * 解析页面内容 。。。。
     */
    public static final int STATUS_PARSE = 4;
    // 改变章节
    public static final int STATUS_CHANGE_CHAPTER = 5;
    // 可以销毁了
    public static final int STATUS_CAN_DESTROY = 6;

    // 错误提示状态
    public static final int STATUS_ERROR = 101;
    // 当前章节内容为空
    public static final int STATUS_EMPTY = 102;
    // 当前章节内容解析错误
    public static final int STATUS_PARSE_ERROR = 103;
    // 加密文章
    public static final int STATUS_ENCODE = 104;

    /**
     * 时间的显示格式
     */
    public static final String FORMAT_TIME = "HH:mm";

    // 文字大小的改变阶梯
    private static final int TEXT_SIZE_STEP_COUNT = 10;


    /**
     * Horizontal margin in dp; setDisplaySize subtracts it twice from the width, and it is also
     * the x of every text line and of the title and page counter.
     */
    public static final int DEFAULT_MARGIN_WIDTH = 14; // 默认的间距
    /**
     * Vertical margin in dp; setDisplaySize subtracts it twice from the height, and drawContent
     * uses it as the top offset outside page mode 4.
     */
    public static final int DEFAULT_MARGIN_HEIGHT = 30; // 默认的间距

    private Paint mTipPaint;

    private int mMinTextSize;
    private int mMaxTextSize;
    /**
     * Integer step between sizes, e.g. min 20 and max 45 give (45 - 20) / 10 = 2, the remainder
     * dropped.
     */
    private int mTextSizeStep;

    /**
     * 控件宽度
     */
    private int mDisplayWidth;
    /**
     * 控件高度
     */
    private int mDisplayHeight;

    /**
     * 电池的画笔
     */
    private Paint mBatteryPaint;
    /**
     * Battery charge in percent, set by updateBattery and scaled into the width of the battery
     * fill in drawBackground.
     */
    private int mBatteryLevel = 0;

    private TextPaint mTextPaint;
    private Paint mBgPaint;

    /**
     * 绘制内容的宽
     */
    private int mVisibleWidth;
    /**
     * 绘制内容的高
     */
    private int mVisibleHeight;
    /**
     * 行间距
     */
    private int mIntervalSize;
    /**
     * 段落距离
     */
    private int mParagraphSize;


    private int mMarginWidth;
    private int mMarginHeight;


    /**
     * Weak reference to another page list; in this class it is only cleared, by setTextSize,
     * because those pages no longer match the new text size.
     */
    protected WeakReference<List<TxtPage>> mWeakPrePageList;

    protected List<TxtPage> mCurPageList;
    /**
     * Also cleared by setTextSize; this class never fills it.
     */
    protected List<TxtPage> mNextPageList;

    protected String mContent;
    protected String mTitle;

    /**
     * Set to true when the paging task starts and reset by setChangeChapterNow; setTextSize
     * refuses to work while it is false, and setNightMode only refreshes while it is true.
     */
    protected boolean isBookOpen = false;
    /**
     * Shared state between the paging task and the UI; the STATUS_* constants above give its
     * values.
     */
    protected int mStatus = STATUS_LOADING;
    protected PageView mPageView;

    /**
     * In page mode 4 holds the pages currently on screen, at most two after each prev or next
     * call; other modes do not use it.
     */
    protected ArrayDeque<TxtPage> mShowPage = new ArrayDeque<>(2);

    protected TxtPage mCurPage;

    /**
     * The page that was current before the last prev or next, so that pageCancel can go back to it
     * when the turn is abandoned.
     */
    private TxtPage mCancelPage;

    private int mPageMode;

    private int mPageBg;

    protected int mTextSize;

    protected int mTextColor;

    private boolean isNightMode;

    protected OnPageChangeListener mPageChangeListener;

    private ReaderSetting mSettingManager;

    /**
     * 分页任务的订阅
     */
    private Disposable mPreLoadDisp;

    /**
     * Leaves settings, paints and page view unset; one of the other constructors is needed before
     * any paging or drawing.
     */
    public ChapterPageLoader() {

    }

    /**
     * initData must run before initPaint, because the text paint takes its size from mTextSize;
     * initPageView then passes the page mode and background color on to the view.
     */
    public ChapterPageLoader(PageView pageView, ReaderSetting settingManager) {
        mSettingManager = settingManager;
        mPageView = pageView;

        initData();
        initPaint();
        initPageView();
    }

    /**
     * Performs the same setup as the two-argument constructor.
     */
    public ChapterPageLoader(PageView pageView, TextView tvTextTitle, ReaderSetting settingManager) {
        mSettingManager = settingManager;
        mPageView = pageView;

        initData();
        initPaint();
        initPageView();
    }

    /**
     * Setting STATUS_CAN_DESTROY makes the wait loop in loadChapterPage return, makes its paging
     * loop stop, and makes loadChapterContent's task fail with "Break".
     */
    public void destroy() {
        mStatus = STATUS_CAN_DESTROY;
    }


    /**
     * Copies text size, page mode and night flag from the settings and converts the dp constants
     * to pixels once; all later layout uses these pixel values.
     */
    private void initData() {
        mTextSize = mSettingManager.novelTextSize;
        mPageMode = mSettingManager.novelPageMode;
        isNightMode = mSettingManager.isNovelNightMode;
        mMarginWidth = ScreenUtils2.dpToPx(DEFAULT_MARGIN_WIDTH);
        mMarginHeight = ScreenUtils2.dpToPx(DEFAULT_MARGIN_HEIGHT);

        // 初始化间距参数
        mIntervalSize = ScreenUtils2.dpToPx(DEFAULT_INTERVAL);
        mParagraphSize = ScreenUtils2.dpToPx(DEFAULT_PARAGRAPH_INTERVAL);
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 绘制提示的画笔
        mTipPaint = new Paint();
        // mTextColor and mPageBg still hold their default 0 here; setNightMode assigns real colors
        // and pushes them into these paints.
        mTipPaint.setColor(mTextColor);
        mTipPaint.setTextAlign(Paint.Align.LEFT);
        mTipPaint.setTextSize(ScreenUtils2.spToPx(DEFAULT_TIP_SIZE));
        mTipPaint.setAntiAlias(true);
        mTipPaint.setSubpixelText(true);

        // 绘制页面内容的画笔
        mTextPaint = new TextPaint();
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setAntiAlias(true);

        // 绘制背景的画笔
        mBgPaint = new Paint();
        mBgPaint.setColor(mPageBg);

        // 绘制电池的画笔
        mBatteryPaint = new Paint();
        mBatteryPaint.setAntiAlias(true);
        mBatteryPaint.setDither(true);
        // Battery color follows the night flag only at construction; setNightMode later switches
        // it to the text color.
        if (isNightMode) {
            mBatteryPaint.setColor(Color.WHITE);
        } else {
            mBatteryPaint.setColor(Color.BLACK);
        }

    }

    /**
     * Passes the loader's page mode and background color to the view so that the two agree from
     * the start.
     */
    private void initPageView() {
        mPageView.setPageMode(mPageMode);
        mPageView.setBgColor(mPageBg);
    }

    /**
     * 跳转到 position 页
     *
     * @param position
     */
    public void skipToPage(int position) {
        // getCurPage returns null when position is at or beyond the page count, and that null is
        // stored as the current page.
        mCurPage = getCurPage(position);
        mPageView.refreshPage();
    }

    /**
     * 更新时间，
     */
    public void updateTime() {
        // The footer is repainted only when no page-turn animation is running and the view already
        // has a next-page bitmap to draw into.
        if (!mPageView.isRunning()) {
            if (mPageView.getNextPage() != null) {// 存在下一页的位图时才重绘
                mPageView.drawCurPage(true);
            }
        }
    }

    /**
     * 更新电池
     */
    public void updateBattery(int level) {
        // Same redraw rule as updateTime, with an extra null check because the battery broadcast
        // can arrive before a page view exists.
        mBatteryLevel = level;
        if (mPageView != null && !mPageView.isRunning()) {
            if (mPageView.getNextPage() != null) {// 存在下一页的位图时才重绘
                mPageView.drawCurPage(true);
            }
        }
    }

    /**
     * 设置文字相关参数
     *
     * @param minTextSize
     * @param maxTextSize
     */
    public void setTextSizeRange(int minTextSize, int maxTextSize) {
        mMinTextSize = minTextSize;
        mMaxTextSize = maxTextSize;

        // With the range 20 to 45 the step is 25 / 10 = 2 in integer division.
        mTextSizeStep = (mMaxTextSize - mMinTextSize) / TEXT_SIZE_STEP_COUNT;
    }

    public int getMaxTextSize() {
        return mMaxTextSize;
    }

    public int getMinTextSize() {
        return mMinTextSize;
    }

    public int getTextStepSize() {
        return mTextSizeStep;
    }

    public int getCurrentTextSize() {
        return mTextSize;
    }

    /**
     * 设置文字大小并重新分页
     *
     * @param textSize
     * @return
     */
    public boolean setTextSize(int textSize) {

        // Repaging needs an opened chapter, a finished previous paging and a real size change; in
        // any other case false is returned and nothing changes.
        if (!isBookOpen) {
            return false;
        }

        if (mStatus != STATUS_FINISH) {
            return false;
        }
        if (textSize == mTextSize) {
            return false;
        }
        // Clamps into the range: with min 20 and max 45, a request of 50 becomes 45 and a request
        // of 10 becomes 20.
        if (textSize <= mMinTextSize) {
            textSize = mMinTextSize;
        }
        mTextSize = textSize >= mMaxTextSize ? mMaxTextSize : textSize;

        // 设置 画笔字体大小
        mTextPaint.setTextSize(mTextSize);
        mSettingManager.novelTextSize = mTextSize;
        // Cached neighbour pages were laid out for the old size, so they are dropped.
        mWeakPrePageList = null;
        mNextPageList = null;
        // STATUS_PARSE makes drawContent show the parsing tip, and it is also the status
        // loadChapterPage needs to keep running.
        mStatus = STATUS_PARSE;
        // 如果当前已经显示数据
        mPageView.refreshPage();
        // 重新计算页面
        Single.create(new SingleOnSubscribe<List<TxtPage>>() {
            @Override
            public void subscribe(SingleEmitter<List<TxtPage>> e) throws Exception {
                // loadChapterPage rebuilds mCurPageList in place, so its return value is not
                // needed here.
                loadChapterPage();
                // 如果当前页超出了新的页数
                if (mCurPage.position >= mCurPageList.size()) {
                    // 调整为最后一页
                    mCurPage.position = mCurPageList.size() - 1;
                }

                // By this point the old position has been clamped: e.g. a chapter that shrinks
                // from 12 to 9 pages moves position 11 to 8.
                e.onSuccess((mCurPageList));

            }
        })
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<List<TxtPage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mPreLoadDisp = d;
                    }

                    @Override
                    public void onSuccess(List<TxtPage> txtPages) {
                        // The result is applied only if nothing, such as a chapter change or
                        // destroy, moved the status away while paging ran.
                        if (mStatus == STATUS_PARSE || mStatus == STATUS_CAN_READ) {
                            // 设置状态
                            mStatus = STATUS_FINISH;
                            // The old TxtPage belongs to the discarded list, so the object at the
                            // same position is fetched from the new list.
                            mCurPage = getCurPage(mCurPage.position);
                            mPageView.refreshPage();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Paging failures reach the UI through the listener's error callback.
                        mPageChangeListener.onLoadError(e.getMessage());
                    }
                });

        // true means repaging has started, not that it has finished.
        return true;
    }

    /**
     * 设置日夜间模式。
     */
    public void setNightMode(boolean nightMode) {
        // Picks text and background colors from resources for the chosen mode and saves the flag
        // into the settings object.
        isNightMode = nightMode;

        if (isNightMode) {
            mTextColor = mPageView.getContext().getResources().getColor(R.color.reader_novel_text_color_night);
            mPageBg = mPageView.getContext().getResources().getColor(R.color.reader_novel_background_color_night);
        } else {
            mTextColor = mPageView.getContext().getResources().getColor(R.color.reader_novel_text_color);
            mPageBg = mPageView.getContext().getResources().getColor(R.color.reader_novel_background_color);
        }
        mSettingManager.isNovelNightMode = isNightMode;
        // 更新绘制
        mBatteryPaint.setColor(mTextColor);
        mTipPaint.setColor(mTextColor);
        mTextPaint.setColor(mTextColor);

        // setBgColor
        mPageView.setBgColor(mPageBg);

        // Pages are only redrawn once a chapter is open; before that the new colors are used at
        // the first draw.
        if (isBookOpen) {
            mPageView.refreshPage();
        }

    }

    public int getTextColor() {
        return mTextColor;
    }

    /**
     * @param pageMode 设置显示模式
     */
    public void setPageMode(int pageMode) {
        // The mode is stored in both the view and the settings, then the current page is redrawn
        // in full.
        mPageMode = pageMode;
        mPageView.setPageMode(mPageMode);
        mSettingManager.novelPageMode = mPageMode;
        // 重绘
        mPageView.drawCurPage(false);
    }

    /**
     * @param listener 监听器
     */
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    /**
     * 获取页面的状态。
     *
     * @return
     */
    public int getPageStatus() {
        return mStatus;
    }

    /**
     * 获取当前的指向
     *
     * @return
     */
    public int getPagePos() {
        // Needs mCurPage to be set, which happens after paging completes or after skipToPage or
        // startDrawPage.
        return mCurPage.position;
    }

    /**
     * STATUS_ERROR makes drawContent show the error tip; the next prev or next call turns it into
     * STATUS_LOADING through checkStatus.
     */
    public void chapterError() {
        mStatus = STATUS_ERROR;
        // 显示当前页面
        mPageView.drawCurPage(false);
    }


    /**
     * 加载页面内容并分页
     *
     * @param pagePos
     */
    public void loadChapterContent(int pagePos) {
        // Paging needs text; with none, the listener is told and the current state stays as it
        // was.
        if (TextUtils.isEmpty(mContent)) {
            if (mPageChangeListener != null) {
                mPageChangeListener.onLoadError("Content is Empty! please LoadFileFirst");
            }
            return;
        }

        Logger.debug("loadChapterContent start");
        // Clearing the current page lets the success handler pick pagePos instead of a leftover
        // page.
        mCurPage = null;
        mStatus = STATUS_PARSE;
        mPageView.refreshPage();
        //如果章节已经分页则直接打开

        if (mCurPageList != null && mCurPageList.size() != 0) {
                // An existing page list is reused without repaging, and the requested page is
                // shown directly.
                mStatus = STATUS_FINISH;
                mCurPage = getCurPage(pagePos);
                mPageView.drawCurPage(false);
        } else {
            Logger.debug("loadChapterContent start in");

            // Paging runs inside a Single so that the wait for the view size and the text
            // measuring stay out of this call.
            Single.create(new SingleOnSubscribe<List<TxtPage>>() {
                @Override
                public void subscribe(SingleEmitter<List<TxtPage>> e) throws Exception {
                    Logger.debug("loadChapterContent start subscribe");
                    // Marked open before paging so that setTextSize accepts changes once the
                    // status reaches FINISH.
                    isBookOpen = true;
                    mCurPageList = loadChapterPage();
                    Logger.debug("loadChapterContent start loadChapterPage");
                    // A destroy that arrives during paging turns the result into an error, so the
                    // success handler does not draw.
                    if (mStatus == STATUS_CAN_DESTROY) {
                        e.onError(new Throwable("Break"));
                    } else {
                        e.onSuccess((mCurPageList));
                    }
                }
            })
                    .compose(RxUtils::toSimpleSingle)
                    .subscribe(new SingleObserver<List<TxtPage>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            mPreLoadDisp = d;
                        }

                        @Override
                        public void onSuccess(List<TxtPage> txtPages) {

                            Logger.debug("loadChapterContent start subscribe, " + "mStatus= " + mStatus);
                            // When paging ended in STATUS_EMPTY, or the status was changed by
                            // another call, this block is skipped and nothing is drawn.
                            if (mStatus == STATUS_PARSE || mStatus == STATUS_CAN_READ) {
                                mStatus = STATUS_FINISH;
                                // 尚未定位当前页时，跳转到指定页
                                if (mCurPage == null) {
                                    // Only fills the current page if no other call has already set
                                    // it while paging ran.
                                    mCurPage = getCurPage(pagePos);
                                }

                                // The scroll-mode deque starts over with just the newly shown
                                // page.
                                mShowPage.clear();
                                mShowPage.add(mCurPage);
                                if (mPageChangeListener != null) {
                                    mPageChangeListener.onChapterChange();
                                }
                                mPageView.drawCurPage(false);
                            }
                            Logger.debug("loadChapterContent success");
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors here, including the "Break" from destroy, are only logged.
                            Logger.debug("onError " + " = " + e.getMessage());
                        }
                    });
        }
    }


    /**
     * 按可见区域将章节内容分页
     *
     * @throws InterruptedException
     */
    private List<TxtPage> loadChapterPage() throws InterruptedException {
        // Fills mCurPageList directly while it runs, reporting the growing page count to the
        // listener, and returns the list, or null when stopped by a status change.
        Logger.debug("loadChapterPage " + "mVisibleHeight= >" + mVisibleHeight);
        // The view size is unknown until setDisplaySize runs, so this polls every 500 ms and gives
        // up only on STATUS_CAN_DESTROY.
        while (mVisibleHeight <= 0) {
            // 由于第一次显示时，尚未设置宽高，所以，必须要等宽高设置完毕后，才能继续。
            if (mStatus == STATUS_CAN_DESTROY) {// 无法继续使用
                return null;
            }
            Thread.sleep(500);
        }
        Logger.debug("loadChapterPage " + "break");

        mCurPageList = new ArrayList<>();
        List<String> lines = new ArrayList<>();
        int height = mVisibleHeight;
        // Works on a copy that shrinks from the front as lines are taken off.
        String paragraph = new String(mContent);
        PerformanceTracer.start("loadChapterPage");
        Logger.debug("loadChapterPage " + "start");

        while (paragraph.length() > 0) {

            // Any status other than PARSE or CAN_READ, for example a chapter change, stops paging
            // midway and returns null.
            if (mStatus != STATUS_PARSE && mStatus != STATUS_CAN_READ) {
                return null;
            }

            // Each row uses text size plus interval: with a visible height of 1000, text 40 and
            // interval 20, 16 rows leave 40 px, and the 17th takes it to -20, which closes a page
            // of 16 lines.
            height = (int) (height - (mTextPaint.getTextSize() + mIntervalSize));
            if (height <= 0) {//这一页已经填充满了，创建textPage，重置lines
                // The iteration that closes a page takes no text; the next pass charges the row
                // again against the fresh height.
                TxtPage page = new TxtPage();
                page.position = mCurPageList.size();
                page.lines = new ArrayList<>(lines);
                mCurPageList.add(page);
                lines.clear();
                height = mVisibleHeight;
                if (mPageChangeListener != null) {
                    mPageChangeListener.onPageCountChange(mCurPageList.size());
                }
                continue;
            }
            //计算一行能容纳的字数
            int index = mTextPaint.breakText(paragraph, true, mVisibleWidth, null);
            // breakText gives how many characters, measured forward, fit in mVisibleWidth.
            String line = paragraph.substring(0, index);
            // A newline inside the fitting text ends the line just after it, so every paragraph
            // starts on a new row; the newline stays in the stored line.
            if (line.contains("\n")) {
                // 获得 回车符号的角标，行包含回车符
                index = line.indexOf("\n") + 1;
                lines.add(paragraph.substring(0, index));

            } else if (!line.equals("\n")) {
                // 把这一行放入到lines里
                lines.add(paragraph.substring(0, index));
            }
            // The text taken into the line is removed, so each pass moves the loop forward by
            // index characters.
            paragraph = paragraph.substring(index);
        }

        //创建最后一页
        if (lines.size() != 0) {
            // Lines left after the loop form the last, partly filled page; only this page gets an
            // empty title.
            TxtPage page = new TxtPage();
            page.position = mCurPageList.size();
            page.title = "";
            page.lines = new ArrayList<>(lines);
            mCurPageList.add(page);
            lines.clear();
        }

        // 设置空页面
        if (mCurPageList.size() == 0) {
            // With no pages a single blank page is added, and STATUS_EMPTY makes drawContent show
            // the empty tip and the success handler skip drawing.
            TxtPage page = new TxtPage();
            page.lines = new ArrayList<>(1);
            mCurPageList.add(page);
            mStatus = STATUS_EMPTY;
        }

        return mCurPageList;
    }

    /**
     * 绘制当前页面
     *
     * @param isUpdate ：是否只更新页脚的电池和时间
     */
    public void onDraw(Bitmap bitmap, boolean isUpdate) {
        // The header and footer go onto the view's background bitmap and the page text onto the
        // given bitmap; with isUpdate only the footer is redrawn.
        if (bitmap == null) {
            return;
        }

        drawBackground(mPageView.getBgBitmap(), isUpdate);
        if (!isUpdate) {
            drawContent(bitmap);
        }
        //更新绘制
        mPageView.invalidate();


    }

    /**
     * 绘制背景
     *
     * @param bitmap
     */
    public void drawBackground(Bitmap bitmap, boolean isUpdate) {
        // Draws into the view's background bitmap and returns early when the view has none yet.
        if (bitmap == null) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // Space in pixels between the tips and the top and bottom screen edges.
        int tipMarginHeight = ScreenUtils2.dpToPx(3); // 距顶部高度

        // A full draw paints the page color, title and page counter; an update only clears the
        // footer strip before battery and clock are drawn again.
        if (!isUpdate) {
            /****绘制背景****/
            canvas.drawColor(mPageBg);

            /*****初始化标题的参数********/
            float tipTop = tipMarginHeight - mTipPaint.getFontMetrics().top;

            // The title is cut to the number of characters that breakText on the content paint
            // fits in the visible width.
            if (mTitle != null) {
                int index = 0;
                String str = mTitle.substring(index, mTextPaint.breakText(mTitle, true, mVisibleWidth, null));
                /****绘制章节标题****/
                if (mStatus != STATUS_FINISH) {
                    // Both status cases draw the title the same way, at the left margin on the
                    // first tip baseline.
                    canvas.drawText(str, mMarginWidth, tipTop, mTipPaint);
                } else {
                    //mTitle：当前页面的标题
                    canvas.drawText(str, mMarginWidth, tipTop, mTipPaint);
                }
            }
            /*****初始化页眉页脚的参数********/
            // 底部的字显示位置
            float y = mDisplayHeight - mTipPaint.getFontMetrics().bottom - tipMarginHeight;


            /*****绘制进度条********/
            if (mStatus == STATUS_FINISH) { //当前页面绘制完成了，就可以显示页码了
                //绘制页码
                canvas.drawText((mCurPage.position + 1) + "/" + mCurPageList.size(), mMarginWidth, y, mTipPaint);
            } else if (mStatus == STATUS_CAN_READ) {
                // While the first page is shown before paging ends, the counter gets a "counting"
                // suffix from resources; in other statuses no counter is drawn.
                canvas.drawText((mCurPage.position + 1) + "/" + mCurPageList.size() + BaseApplication.getAppContext().getString(R.string.reader_novel_status_page_counting), mMarginWidth, y, mTipPaint);

            }

        } else {
            // 画一个更新的box为背景。
            mBgPaint.setColor(mPageBg);
            // Clears the right half of the bottom strip, from 2 dp below the lower margin to the
            // screen bottom, where battery and clock sit, so they can be repainted without
            // touching the page.
            canvas.drawRect(mDisplayWidth / 2, mDisplayHeight - mMarginHeight + ScreenUtils2.dpToPx(2),
                    mDisplayWidth, mDisplayHeight, mBgPaint);

        }

        // Right edge and bottom baseline that the battery and clock are placed against.
        int visibleRight = mDisplayWidth - mMarginWidth;
        int visibleBottom = mDisplayHeight - tipMarginHeight;

        /**********画电池********/
        int batteryWidth = (int) mTipPaint.measureText("xxx");
        // The tip text size is used as the height of the battery outline.
        int t = (int) mTipPaint.getTextSize();
        int batteryHeight = ScreenUtils2.dpToPx(6);
        int electricWidth = ScreenUtils2.dpToPx(2);
        int border = 1;

        // 画头部电池
        int left = visibleRight - electricWidth;
        // The small terminal sits at the right edge, a half (t + 6 dp) above the bottom baseline,
        // and is 2 dp shorter than the 6 dp battery height.
        int top = visibleBottom - (t + batteryHeight) / 2;
        Rect rect1 = new Rect(left, top, left + electricWidth,
                top + batteryHeight - ScreenUtils2.dpToPx(2));
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(rect1, mBatteryPaint);

        // 画电池边框
        left = left - batteryWidth;
        // The outline is placed just left of the terminal, reaching from one tip-text height above
        // the baseline to 2 dp above it.
        top = visibleBottom - t;
        Rect rect = new Rect(left, top, left + batteryWidth,
                visibleBottom - ScreenUtils2.dpToPx(2));
        mBatteryPaint.setStyle(Paint.Style.STROKE);
        mBatteryPaint.setStrokeWidth(border);
        canvas.drawRect(rect, mBatteryPaint);

        // 画电池电量的长度。
        float power = mBatteryLevel / 100.0f * (rect.width() - 2 * border - 1);
        // The fill is inset by border + 1 inside the outline; its length is level/100 of the inner
        // width, e.g. 50 % of a 41 px outline gives 0.5 × (41 − 2 − 1) = 19 px.
        left += border + 1;
        top += border + 1;
        RectF mPower = new RectF(left, top, left + power,
                rect.bottom - border - 1);
        mBatteryPaint.setStyle(Paint.Style.FILL);
        canvas.drawRect(mPower, mBatteryPaint);

        // 写时间
        float y = mDisplayHeight - mTipPaint.getFontMetrics().bottom
                - tipMarginHeight;
        // The current time is formatted with FORMAT_TIME as hours and minutes.
        String time = StringUtils.dateConvert(System.currentTimeMillis(),
                FORMAT_TIME);
        // The clock is right-aligned to end 4 dp left of the battery outline.
        canvas.drawText(time,
                rect.left - mTipPaint.measureText(time) - ScreenUtils2.dpToPx(4), y, mTipPaint);
    }

    /**
     * 绘制内容
     *
     * @param bitmap
     */
    void drawContent(Bitmap bitmap) {
        // Draws the page lines, or a centered status tip when no page is ready.
        Canvas canvas = new Canvas(bitmap);

        // Only in page mode 4 does this method fill the page bitmap with the background color
        // before drawing.
        if (mPageMode == 4) {
            canvas.drawColor(mPageBg);
        }
        // Lines are drawn only once a page is ready; in every other status a tip is drawn instead.
        if (mStatus == STATUS_FINISH || mStatus == STATUS_CAN_READ) {

            float top;
            if (mPageMode == 4) {
                // Page mode 4 starts the first baseline at the top edge without the vertical
                // margin.
                top = -mTextPaint.getFontMetrics().top;
            } else {
                //从上而下的空格
                top = mMarginHeight - mTextPaint.getFontMetrics().top;
            }

            //加上行间距后行的高度
            int rowHeight = (int) mTextPaint.getTextSize();
            // Same row step as in loadChapterPage, so drawn rows line up with the rows used for
            // paging.
            int pageIntervalSize = rowHeight + mIntervalSize;
            for (int i = 0; i < mCurPage.lines.size(); i++) {
                String str = mCurPage.lines.get(i);
                canvas.drawText(str, mMarginWidth, top, mTextPaint);
                //为下一行调整位置
                top += pageIntervalSize;
            }
        } else {
            // Statuses without a case, such as CHANGE_CHAPTER or CAN_DESTROY, draw an empty tip.
            String tip = "";
            switch (mStatus) {
                case STATUS_LOADING:/*章节装载中...*/
                    tip = BaseApplication.getAppContext().getString(R.string.reader_novel_status_loading);
                    break;
                case STATUS_ERROR:/*错误提示状态*/
                    tip = BaseApplication.getAppContext().getString(R.string.reader_novel_status_error);
                    break;
                case STATUS_EMPTY:/*当前章节内容为空*/
                    tip = BaseApplication.getAppContext().getString(R.string.reader_novel_status_empty);
                    break;
                case STATUS_PARSE_ERROR:/*当前章节内容解析错误*/
                    tip = BaseApplication.getAppContext().getString(R.string.reader_novel_status_parse_error);
                    break;
                case STATUS_PARSE:/*当前章节正在解析*/
                    tip = BaseApplication.getAppContext().getString(R.string.reader_novel_status_parse);
                    break;
                case STATUS_ENCODE://加密文章
                    tip = BaseApplication.getAppContext().getString(R.string.reader_novel_status_encode);
                    break;
            }

            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
            // top is negative and bottom positive, so textHeight is negative: with height 1000,
            // top -40 and bottom 10, pivotY is (1000 + 50) / 2 = 525, just below the center.
            float textHeight = fontMetrics.top - fontMetrics.bottom;
            float textWidth = mTextPaint.measureText(tip);
            float pivotY = (mDisplayHeight - textHeight) / 2;
            float pivotX = (mDisplayWidth - textWidth) / 2;
            canvas.drawText(tip, pivotX, pivotY, mTextPaint);
        }
    }

    /**
     * 设置显示区域的大小，并计算可见区域
     *
     * @param w
     * @param h
     */
    public void setDisplaySize(int w, int h) {
        // The visible size is the display size minus both margins on each axis, which is what
        // paging and line breaking measure against.
        mDisplayWidth = w;
        mDisplayHeight = h;
        mVisibleWidth = mDisplayWidth - mMarginWidth * 2;
        mVisibleHeight = mDisplayHeight - mMarginHeight * 2;
        // With a finished chapter the new size needs new pages, so paging runs again right here in
        // this call.
        if (mStatus == STATUS_FINISH) {
            // 重新计算 mCurPage的位置
            try {
                // loadChapterPage stops unless the status is PARSE or CAN_READ, so the status is
                // set first.
                mStatus = STATUS_PARSE;
                mCurPageList = loadChapterPage();
                if (mStatus == STATUS_PARSE || mStatus == STATUS_CAN_READ) {
                    mStatus = STATUS_FINISH;
                }
                // Keeps the current page index inside the new page count before the page is
                // fetched from the new list.
                if (mCurPage.position >= mCurPageList.size()) {
                    mCurPage.position = mCurPageList.size() - 1;
                }
                mCurPage = getCurPage(mCurPage.position);
            } catch (InterruptedException e) {
                e.printStackTrace();
                mPageChangeListener.onLoadError(e.getMessage());
            }
        }
        // Always redraws, whether or not repaging happened.
        mPageView.drawCurPage(false);

    }

    /**
     * Returns true only when a turn to an earlier page was started; false means no page change was
     * drawn.
     */
    public boolean prev() {
        if (!checkStatus()) {
            return false;
        }
        //先查看是否存在上一页
        if (mPageView.getPageMode() == 4) {
            // Scroll mode keeps at most two shown pages, so the lower one is dropped before an
            // earlier page is added at the top.
            if (mShowPage.size() >= 2) {
                mShowPage.removeLast();
            }
            TxtPage prevPage = getPrevPage();
            if (prevPage == null) {
                return false;
            } else {
                // If the earlier page is already the top shown page, the current page only moves
                // to it and no new draw is started.
                if (prevPage.position == mShowPage.getFirst().position) {
                    mCurPage = prevPage;
                    return false;
                } else {
                    mShowPage.addFirst(prevPage);
                    /***滚动翻页***/
                    mCancelPage = mCurPage;
                    // mCancelPage keeps the page shown before the turn, so pageCancel can restore
                    // it.
                    mCurPage = prevPage;
                    mPageView.drawNextPage();
                }
            }
            return true;
        } else {
            TxtPage prevPage = getPrevPage();
            if (prevPage == null) {
                return false;
            }
            /***覆盖翻页***/
            mCancelPage = mCurPage;
            mCurPage = prevPage;
            mPageView.drawNextPage();
            return true;
        }
    }

    /**
     * Mirror of prev: returns true only when a turn to the next page was started.
     */
    public boolean next() {
        if (!checkStatus()) {
            return false;
        }
        //先查看是否存在下一页
        if (mPageView.getPageMode() == 4) {
            if (mShowPage.size() >= 2) {
                mShowPage.removeFirst();
            }
            TxtPage nextPage = getNextPage();
            if (nextPage == null) {
                return false;
            } else {
                // If the next page is already the bottom shown page, the current page only moves
                // to it and false is returned.
                if (mShowPage.size() > 0) {
                    if (nextPage.position == mShowPage.getLast().position) {
                        mCurPage = nextPage;
                        return false;
                    }
                }
                mShowPage.add(nextPage);
                mCancelPage = mCurPage;
                mCurPage = nextPage;
                //重绘
                mPageView.drawNextPage();
                return true;
            }
        } else {
            TxtPage nextPage = getNextPage();
            if (nextPage == null) {
                return false;
            }
            /***覆盖翻页***/
            mCancelPage = mCurPage;
            mCurPage = nextPage;
            mPageView.drawNextPage();
            return true;
        }
    }

    /**
     * Called when a page turn is abandoned; the listener is not told again about the restored
     * position.
     */
    public void pageCancel() {
        mCurPage = mCancelPage;
    }

    /**
     * Index of the last page; -1 for an empty list.
     */
    public int getLastPagePos() {
        return mCurPageList.size() - 1;
    }

    /**
     * 获取指定位置的页面，超出范围时返回 null
     *
     * @return
     */
    TxtPage getCurPage(int position) {

        // The listener is notified only when the position exists; for a position at or past the
        // end, null is returned after a log entry.
        if (mCurPageList.size() > position) {
            if (mPageChangeListener != null) { //通知页码变化
                mPageChangeListener.onPageChange(position);
            }
            return mCurPageList.get(position);
        } else {
            Logger.debug("pos = " + position + "/mCurPageList.size()" + mCurPageList.size());
        }
        return null;
    }

    /**
     * 获取上一页的页面
     *
     * @return
     */
    private TxtPage getPrevPage() {
        // The listener hears the new position here, before the page turn is drawn.
        int pos = mCurPage.position - 1;
        if (pos < 0) {
            return null;
        }
        if (mPageChangeListener != null) { //通知页码变化
            mPageChangeListener.onPageChange(pos);
        }

        return mCurPageList.get(pos);
    }

    /**
     * 获取下一页的页面
     *
     * @return
     */
    private TxtPage getNextPage() {

        // Returns null on the last page, which makes next return false.
        int pos = mCurPage.position + 1;
        if (pos >= mCurPageList.size()) {
            return null;
        }

        if (mPageChangeListener != null) { //通知页码变化
            mPageChangeListener.onPageChange(pos);
        }

        return mCurPageList.get(pos);
    }

    /**
     * 获取最后一页的页面
     *
     * @return
     */
    private TxtPage getPrevLastPage() {
        // Returns the last page of the current list.
        int pos = mCurPageList.size(); // 获取最后一个位置
        pos -= 1;
        return mCurPageList.get(pos);
    }


    /**
     * 检查当前状态是否可以翻页
     *
     * @return
     */
    private boolean checkStatus() {
        // Turning pages needs a ready page; an error status is turned into loading and redrawn,
        // and false is still returned.
        if (mStatus == STATUS_FINISH || mStatus == STATUS_CAN_READ) {
            return true;
        } else if (mStatus == STATUS_ERROR) {
            mStatus = STATUS_LOADING;
            mPageView.drawCurPage(false); // 尝试再次重新加载
        }
        return false;
    }

    /**
     * 立刻切换章节
     */
    public void setChangeChapterNow() {
        // Resets the shown page's own position field to 0, so the TxtPage object in the list is
        // changed too, and stops any running animation.
        isBookOpen = false;
        if (mCurPage != null) {
            mCurPage.position = 0;
        }
        mStatus = STATUS_CHANGE_CHAPTER;
        mPageView.abortAnimation();
    }

    /**
     * 开始绘制第一页
     */
    public void startDrawPage() {
        // 具备了展示页面的基础条件
        mStatus = STATUS_CAN_READ;
        // Shows the first page as soon as it exists; CAN_READ still allows turning pages and adds
        // the counting note to the footer.
        mCurPage = getCurPage(0); // 当前页
        mPageView.refreshPage();
    }

    public void setBgColor(int color) {
    }

    /**
     * Callbacks from paging and navigation; onPageChange and onPageCountChange can arrive many
     * times while one chapter is paged.
     */
    public interface OnPageChangeListener {
        /**
         * Called after a chapter has been paged and its first shown page chosen.
         */
        void onChapterChange();

        /**
         * @param errorMessage 错误信息
         */
        void onLoadError(String errorMessage);


        void onLoadChapterFinish();


        /**
         * 当前页面发生变化时，调用。
         *
         * @param pos
         */
        void onPageChange(int pos);

        /**
         * 页数发生变化时调用
         *
         * @param pageSize
         */
        void onPageCountChange(int pageSize);
    }


}
