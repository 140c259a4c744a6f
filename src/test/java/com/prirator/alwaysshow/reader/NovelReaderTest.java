/*
 * Exercises the novel reader through the same detail-screen flow as the comic test, but with
 * worksType 3. It reads the loader, its current page's lines and its page list out of
 * Novel2ReaderActivity and MyChapterPageLoader by reflection. The tests cover paging forward
 * across a chapter boundary and back, the chapter drawer, re-pagination after a size change, the
 * decoded chapter file, the once-only tutorial popup, and menu actions that stay inert for a
 * chapter missing from the list. awaitPage is the main sync point. tap sends a down/up pair near a
 * bottom corner and idles the main looper so the tap is handled before the next assertion.
 */
package com.prirator.alwaysshow.reader;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mikepenz.materialdrawer.Drawer;

import com.prirator.alwaysshow.ASApplication;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.server.model.GetWorksCoverPageViewModel;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.base.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J18: a novel's detail page "start read" opens the page reader on the chapter's text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NovelReaderTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
        // the start-up the splash screen runs before any other screen
        AppManager.initialize(BaseApplication.instance);
    }

    @Test
    public void startReadShowsTheChapterAndPagesOnIntoTheNextAndBack() throws Exception {
        FictionDetailActivity detail = openDetail(1);
        Novel2ReaderActivity reader = startRead(detail).get();
        MyChapterPageLoader loader = loaderOf(reader);
        awaitPage(loader, "The lamp had burned for forty years.");
        // The page count of chapter 1 decides how many forward taps reach the next chapter.
        int pages = pageCount(loader);
        assertTrue("the chapter spans several pages", pages > 1);

        tap(reader, true);
        // One forward tap from page 0 must land on page 1, which shows that taps turn pages inside
        // the chapter.
        assertEquals(1, loader.getPagePos());
        // With the first tap, this makes `pages` taps in all: pages-1 to reach the last page, and
        // one more to cross into chapter 2. For example, with 4 pages the positions run 1, 2, 3,
        // then chapter 2.
        for (int i = 1; i < pages; i++) {
            tap(reader, true);
        }
        awaitPage(loader, "The storm came from the north.");
        // mTitle is read by reflection because the loader's current title is only kept in that
        // field.
        assertEquals("Chapter 2: The Storm", ReflectionHelpers.getField(loader, "mTitle"));
        // the reader posts the last-read chapter to the detail screen
        assertEquals(102, ReflectionHelpers.<GetWorksCoverPageViewModel>getField(detail, "worksCoverPage").getLastReadChapterId());
        // Once a chapter has been read, the detail screen's button must show the continue_read
        // string.
        assertEquals(detail.getString(R.string.continue_read), ((Button) detail.findViewById(R.id.btn_start_read)).getText().toString());

        // A back tap from chapter 2's first page must end on a page whose text starts with chapter
        // 1's opening words.
        tap(reader, false);
        awaitPage(loader, "The lamp had burned for forty years.");
    }

    @Test
    public void chapterDrawerJumpsToTheChosenChapter() throws Exception {
        Novel2ReaderActivity reader = startRead(openDetail(1)).get();
        MyChapterPageLoader loader = loaderOf(reader);
        awaitPage(loader, "The lamp had burned for forty years.");

        reader.findViewById(R.id.imageView_chapter).performClick();
        Drawer drawer = ReflectionHelpers.getField(reader, "mChapterDrawer");
        RecyclerView rows = drawer.getRecyclerView();
        // The drawer binds its rows after it opens. More than two children are needed because row
        // 2 is read next.
        TestBackend.await(() -> rows.getChildCount() > 2);
        // row 0 is the work's header, then the chapters in order
        assertEquals("Chapter 2: The Storm", ((TextView) rows.getChildAt(2).findViewById(R.id.textView_chapterName)).getText().toString());
        // Clicking the row is what starts the jump; the wait then looks for chapter 2's opening
        // text.
        rows.getChildAt(2).performClick();
        awaitPage(loader, "The storm came from the north.");
    }

    @Test
    public void resizedPageViewPaginatesTheChapterAgainOnTheSamePage() throws Exception {
        Novel2ReaderActivity reader = startRead(openDetail(1)).get();
        MyChapterPageLoader loader = loaderOf(reader);
        awaitPage(loader, "The lamp had burned for forty years.");

        // the page view turns sideways, as on a rotation: its new size reaches the loader
        View page = reader.findViewById(R.id.read_pv_page);
        // Swapping width and height lays the view out at a new size; for example, a 320x470 view
        // becomes 470x320.
        page.layout(0, 0, page.getHeight(), page.getWidth());
        awaitPage(loader, "The lamp had burned for forty years.");
        // After re-pagination the loader must still be on page 0, the page it was showing before.
        assertEquals(0, loader.getPagePos());
    }

    @Test
    public void chapterFileUnderTheEncryptedNameIsShownDecoded() throws Exception {
        // In work 3, the first chapter is stored under a plain name and the second under the
        // digits name, as the two regex checks below require.
        Novel2ReaderActivity reader = startRead(openDetail(3)).get();
        MyChapterPageLoader loader = loaderOf(reader);
        awaitPage(loader, "Rain on the roof of the inn.");
        // The pattern is nine or more digits, an underscore, four digits and ".txt", as in
        // 123456789_0001.txt. The first chapter's file must not match it.
        assertFalse(ReflectionHelpers.<File>getField(loader, "mCurrentFile").getName().matches("[0-9]{9,}_[0-9]{4}\\.txt"));

        tap(reader, true);
        awaitPage(loader, "They met again on the bridge.");
        assertTrue(ReflectionHelpers.<File>getField(loader, "mCurrentFile").getName().matches("[0-9]{9,}_[0-9]{4}\\.txt"));
    }

    @Test
    public void tutorialShowsOnTheFirstOpenOnly() throws Exception {
        FictionDetailActivity detail = openDetail(2);
        ActivityController<Novel2ReaderActivity> first = startRead(detail);
        // mTutorialWindows is only set once the reader is up, so the test waits for the field
        // before checking that it shows.
        TestBackend.await(() -> ReflectionHelpers.getField(first.get(), "mTutorialWindows") != null);
        assertTrue(ReflectionHelpers.<PopupWindow>getField(first.get(), "mTutorialWindows").isShowing());
        // The first reader goes through pause, stop and destroy before the second open, as leaving
        // the screen would do.
        first.pause().stop().destroy();

        Novel2ReaderActivity second = startRead(detail).get();
        // By STATUS_FINISH the first open had already created its tutorial, so the field must
        // still be null at that point.
        TestBackend.await(() -> loaderOf(second).getPageStatus() == ChapterPageLoader.STATUS_FINISH);
        assertNull(ReflectionHelpers.getField(second, "mTutorialWindows"));
    }

    @Test
    public void menuShareAndReportDoNothingWhenTheAskedChapterIsNotInTheList() throws Exception {
        TestBackend.loginReader();
        // a reader push names chapter 106 of work 2, which its author has hidden since
        Application app = RuntimeEnvironment.getApplication();
        ASApplication.openWorksCover(openDetail(2), 2, 106);
        // peek waits for the reader's intent without taking it off the queue, so the
        // getNextStartedActivity below still finds it.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Novel2ReaderActivity reader = Robolectric.buildActivity(Novel2ReaderActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        reader.findViewById(R.id.imageView_report).performClick();
        reader.findViewById(R.id.imageView_share).performClick();
        // Idling the looper runs anything the two clicks posted. Only then is it checked that the
        // reader neither finished nor started another activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reader.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    static MyChapterPageLoader loaderOf(Novel2ReaderActivity reader) {
        // These helpers read fields by name. Renaming mPageLoader, mCurPageList, mCurPage, lines
        // or mCurrentFile breaks them at run time, not at compile time.
        return ReflectionHelpers.getField(reader, "mPageLoader");
    }

    static int pageCount(MyChapterPageLoader loader) {
        return ReflectionHelpers.<List<?>>getField(loader, "mCurPageList").size();
    }

    /** The lines of the page the loader shows now, joined. */
    static String pageText(MyChapterPageLoader loader) {
        Object page = ReflectionHelpers.getField(loader, "mCurPage");
        List<String> lines = ReflectionHelpers.getField(page, "lines");
        // Lines are joined with no separator, so a startsWith check sees one run of text even when
        // a sentence wraps over lines.
        return String.join("", lines);
    }

    static void awaitPage(MyChapterPageLoader loader, String start) throws Exception {
        // Status, page and text are checked together, so a page left over from an earlier chapter
        // at STATUS_FINISH does not satisfy a wait for a different page.
        TestBackend.await(() -> loader.getPageStatus() == ChapterPageLoader.STATUS_FINISH
                && ReflectionHelpers.getField(loader, "mCurPage") != null && pageText(loader).startsWith(start));
    }

    /** A tap near the bottom right (forward) or bottom left (back) corner of the page. */
    static void tap(Novel2ReaderActivity reader, boolean forward) throws Exception {
        View page = reader.findViewById(R.id.read_pv_page);
        // The tap point is 90% or 10% across and 90% down. On a 400x600 view, a forward tap lands
        // at (360, 540) and a back tap at (40, 540).
        float x = page.getWidth() * (forward ? 0.9f : 0.1f);
        float y = page.getHeight() * 0.9f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down, at the same point, so it reads as a short tap
        // rather than a drag.
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static FictionDetailActivity openDetail(int worksId) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FictionDetailActivity.FictionDetailBundle bundle = new FictionDetailActivity.FictionDetailBundle();
        bundle.worksId = worksId;
        // worksType 3 here, against 1 in ComicReaderTest's version. startRead then expects
        // Novel2ReaderActivity to be started.
        bundle.worksType = 3;
        FictionDetailActivity detail = Robolectric.buildActivity(FictionDetailActivity.class,
                new Intent(app, FictionDetailActivity.class).putExtra("bundleKey", bundle)).setup().get();
        TestBackend.await(() -> ReflectionHelpers.getField(detail, "worksCoverPage") != null);
        return detail;
    }

    /** Taps the detail page's start/continue button and opens the reader it starts. */
    static ActivityController<Novel2ReaderActivity> startRead(FictionDetailActivity detail) {
        detail.findViewById(R.id.btn_start_read).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Novel2ReaderActivity.class.getName(), next.getComponent().getClassName());
        // the window gets focus once it is shown, as on a device
        return Robolectric.buildActivity(Novel2ReaderActivity.class, next).setup().windowFocusChanged(true);
    }
}
