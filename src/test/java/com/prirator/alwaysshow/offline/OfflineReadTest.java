/*
 * Tests, under Robolectric, that downloaded chapters can be read and deleted from the offline
 * screens. Each test begins with downloadBothAndOpenDetail, which runs a real download of both
 * seed chapters, opens the downloaded tab of OfflineWorkActivity and taps the work to reach
 * OfflineDetailActivity. The first test can cut off the backend before the reader opens, so the
 * chapter text has to come from the local files. The second test goes back to the selection
 * through "download more", then deletes one chapter and finally the whole work. The shared Offline
 * helper owns the app start, the download service and the on-disk layout.
 */
package com.prirator.alwaysshow.offline;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.Novel2ReaderActivity;
import com.prirator.alwaysshow.reader.loader.ChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.MyChapterPageLoader;
import com.prirator.alwaysshow.reader.loader.TxtPage;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.offline.OfflineDetailActivity;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;
import com.prirator.alwaysshow.ui.activity.offline.OfflineWorkActivity;
import com.prirator.alwaysshow.ui.fragment.OfflineWorkHasDownloadFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

import static com.prirator.alwaysshow.offline.Offline.CHAPTER_1;
import static com.prirator.alwaysshow.offline.Offline.CHAPTER_2;
import static com.prirator.alwaysshow.offline.Offline.WORK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J49: the downloaded tab → a work's offline detail → a chapter read from the local copy; deletions. */
@RunWith(RobolectricTestRunner.class)
public class OfflineReadTest {
    /**
     * Rows in the downloaded tab are found by matching this text against textView_workname, so it
     * must equal the seed work's title exactly.
     */
    private static final String TITLE = "The Lighthouse Keeper";

    @After
    public void tearDown() {
        Offline.stopService();
    }

    @Test
    public void aDownloadedChapterOpensInTheReaderWithTheBackendDown() throws Exception {
        // Passing true breaks the server URL after the downloads finish, so the reader can only
        // get its text from the files on disk.
        OfflineDetailActivity detail = downloadBothAndOpenDetail(true);
        View info = detail.findViewById(R.id.textView_info);
        // Checks layout by comparing view bounds: the description's left edge must be at or past
        // the cover's right edge, and its top at or below the author view's bottom.
        assertTrue("the description stands beside the cover, under the author",
                info.getLeft() >= detail.findViewById(R.id.view_picture).getRight()
                        && info.getTop() >= detail.findViewById(R.id.view_author).getBottom());
        RecyclerView chapters = detail.findViewById(R.id.recyclerView);
        // Rows are found by their chapter-name text, not by position; the click starts the reader,
        // and follow picks up the activity it launched.
        Offline.rowWithText(chapters, R.id.textView_chapter_name, Offline.chapterName(CHAPTER_1)).performClick();
        Novel2ReaderActivity reader = Offline.follow(detail, Novel2ReaderActivity.class);

        // The page loader and its current page are private, so they are read by reflection; the
        // await makes sure the page is read only after loading reports STATUS_FINISH.
        MyChapterPageLoader loader = ReflectionHelpers.getField(reader, "mPageLoader");
        TestBackend.await(() -> loader.getPageStatus() == ChapterPageLoader.STATUS_FINISH);
        TxtPage page = ReflectionHelpers.getField(loader, "mCurPage");
        List<String> lines = ReflectionHelpers.getField(page, "lines");
        // The lines are joined with no separator, so the check still passes if the opening
        // sentence is split over several lines.
        assertTrue(String.join("", lines).startsWith("The lamp had burned for forty years."));
    }

    /** "Download more" goes back to the selection; deleting a chapter, then the work, removes files and rows. */
    @Test
    public void downloadMoreAndDeletingAChapterOrTheWork() throws Exception {
        // false keeps the backend reachable for this test.
        OfflineDetailActivity detail = downloadBothAndOpenDetail(false);
        detail.findViewById(R.id.textView_download_more).performClick();
        OfflineSelectListActivity more = Offline.follow(detail, OfflineSelectListActivity.class);
        // The selection screen uses textView_chapterName while the detail list uses
        // textView_chapter_name, so each lookup uses its own layout's id.
        assertNotNull(Offline.rowWithText(more.findViewById(R.id.recyclerView), R.id.textView_chapterName, Offline.chapterName(CHAPTER_2)));

        RecyclerView chapters = detail.findViewById(R.id.recyclerView);
        // Deletes through the row's own delete icon, with no confirmation step, unlike the
        // long-press on the work further down.
        Offline.rowWithText(chapters, R.id.textView_chapter_name, Offline.chapterName(CHAPTER_2))
                .findViewById(R.id.imageView_delete).performClick();
        TestBackend.await(() -> Offline.rowWithText(chapters, R.id.textView_chapter_name, Offline.chapterName(CHAPTER_2)) == null);
        // Chapter 2 goes back to status 0, the same value chapter 1 shows after the whole work is
        // deleted; only chapter 2's folder is removed, and chapter 1's is kept.
        assertEquals(0, Offline.status(CHAPTER_2));
        assertFalse(Offline.chapterDir(CHAPTER_2).exists());
        assertTrue(Offline.chapterDir(CHAPTER_1).exists());

        // the downloaded tab: long-press the work, confirm
        OfflineWorkActivity offline = Robolectric.buildActivity(OfflineWorkActivity.class).setup().get();
        // The tab fills its list asynchronously, so the test waits for the row to appear before
        // long-pressing it.
        RecyclerView works = Offline.tabList(offline, OfflineWorkHasDownloadFragment.class);
        TestBackend.await(() -> Offline.rowWithText(works, R.id.textView_workname, TITLE) != null);
        Offline.rowWithText(works, R.id.textView_workname, TITLE).performLongClick();
        Offline.tapDialogButton(offline.getString(R.string.btn_confirm));
        TestBackend.await(() -> Offline.rowWithText(works, R.id.textView_workname, TITLE) == null);
        // nothing is left: the tab says so
        TestBackend.await(() -> ((View) works.getParent()).findViewById(R.id.textView_empty_message).isShown());
        assertNull(AppManager.getLocalDataManager().getDownloadWorkTask(WORK));
        assertEquals(0, Offline.status(CHAPTER_1));
        // Deleting the work also removes its folder, named by the work id under the app's files
        // directory, which held the chapter folders and the cover.
        assertFalse(new File(Offline.app().getFilesDir(), String.valueOf(WORK)).exists());
    }

    /**
     * Downloads chapters 1 and 2 of the seed novel, optionally points the app at a closed port,
     * then opens Mine's "offline" screen (downloaded tab) and taps the work.
     */
    private static OfflineDetailActivity downloadBothAndOpenDetail(boolean backendDown) throws Exception {
        // true starts the app as if on Wi-Fi; the download tests pass false for mobile data, where
        // chapters are refused.
        Offline.startApp(true);
        Offline.download(Offline.openSelection(), CHAPTER_1, CHAPTER_2);
        TestBackend.await(() -> Offline.finished(CHAPTER_1) && Offline.finished(CHAPTER_2));
        if (backendDown) {
            // Set only after both chapters have finished, so the downloads themselves still reach
            // the real backend.
            AppManager.getLoggedInServer().setServerUrl("http://127.0.0.1:1/api");
        }
        OfflineWorkActivity offline = Robolectric.buildActivity(OfflineWorkActivity.class).setup().get();
        RecyclerView works = Offline.tabList(offline, OfflineWorkHasDownloadFragment.class);
        TestBackend.await(() -> Offline.rowWithText(works, R.id.textView_workname, TITLE) != null);
        // The work's status line must use the offline_has_download_count format filled with 2, one
        // for each downloaded chapter.
        assertEquals(offline.getString(R.string.offline_has_download_count, 2),
                ((android.widget.TextView) Offline.rowWithText(works, R.id.textView_workname, TITLE)
                        .findViewById(R.id.textView_status)).getText().toString());
        Offline.rowWithText(works, R.id.textView_workname, TITLE).performClick();
        OfflineDetailActivity detail = Offline.follow(offline, OfflineDetailActivity.class);
        // Returns only after the detail list holds two rows, so callers can look up either
        // chapter's row right away.
        TestBackend.await(() -> ((RecyclerView) detail.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 2);
        return detail;
    }
}
