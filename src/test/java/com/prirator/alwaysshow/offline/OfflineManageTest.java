package com.prirator.alwaysshow.offline;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;
import com.prirator.alwaysshow.ui.activity.offline.OfflineWorkActivity;
import com.prirator.alwaysshow.ui.fragment.OfflineWorkDownloadingFragment;
import com.prirator.base.app.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static com.prirator.alwaysshow.offline.Offline.CHAPTER_1;
import static com.prirator.alwaysshow.offline.Offline.CHAPTER_2;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J48: the offline screen's downloading tab pauses, resumes and deletes running downloads. */
@RunWith(RobolectricTestRunner.class)
public class OfflineManageTest {

    @After
    public void tearDown() {
        Offline.stopService();
    }

    @Test
    public void pauseAllStartAllAndDeleteOne() throws Exception {
        Offline.startApp(true);
        OfflineSelectListActivity select = Offline.openSelection();
        // the selection screen's "downloading" link opens the offline screen on its downloading tab
        select.findViewById(R.id.textView_downloading).performClick();
        OfflineWorkActivity manage = Offline.follow(select, OfflineWorkActivity.class);
        RecyclerView downloading = Offline.tabList(manage, OfflineWorkDownloadingFragment.class);
        TextView startAll = manage.findViewById(R.id.textView_all_start);

        Offline.startAndCatch(select, downloading, CHAPTER_1);
        startAll.performClick();
        TestBackend.await(() -> Offline.status(CHAPTER_1) == 3);
        assertEquals(select.getString(R.string.offline_chapter_pause), Offline.rowStatus(downloading, CHAPTER_1));
        assertEquals(select.getString(R.string.offline_all_start), startAll.getText().toString());

        startAll.performClick();
        TestBackend.await(() -> Offline.finished(CHAPTER_1) && Offline.row(downloading, CHAPTER_1) == null);
        assertEquals(1, Offline.chapterDir(CHAPTER_1).list().length);

        // long-press a paused row, confirm: the chapter's row, record and folder are gone
        Offline.startAndCatch(select, downloading, CHAPTER_2);
        startAll.performClick();
        TestBackend.await(() -> Offline.status(CHAPTER_2) == 3);
        Offline.row(downloading, CHAPTER_2).performLongClick();
        Offline.tapDialogButton(select.getString(R.string.btn_confirm));
        TestBackend.await(() -> Offline.row(downloading, CHAPTER_2) == null);
        assertNull(AppManager.getLocalDataManager().getDownloadChapterTask(CHAPTER_2));
        assertFalse(Offline.chapterDir(CHAPTER_2).exists());
        assertEquals(1, AppManager.getLocalDataManager().getDownloadWorkTask(Offline.WORK).getChapterIds().size());
    }

    /**
     * Paused downloads stay paused across a restart of the app; one resumed on mobile data is
     * refused and can be resumed on Wi-Fi; "clear all" removes the rest.
     */
    @Test
    public void pausedDownloadsSurviveARestartAndClearAllRemovesThem() throws Exception {
        Offline.startApp(true);
        OfflineSelectListActivity select = Offline.openSelection();
        select.findViewById(R.id.textView_downloading).performClick();
        OfflineWorkActivity manage = Offline.follow(select, OfflineWorkActivity.class);
        RecyclerView downloading = Offline.tabList(manage, OfflineWorkDownloadingFragment.class);
        pauseBothChapters(select, downloading);

        // the process ends and the app starts again on mobile data (splash: AppManager, then the service)
        Offline.stopService();
        TestBackend.resetAppState();
        Offline.setNetwork(false);
        AppManager.initialize(BaseApplication.instance);
        Offline.startService();
        OfflineWorkActivity reopened = Offline.openDownloadingTab();
        RecyclerView list = Offline.tabList(reopened, OfflineWorkDownloadingFragment.class);
        String paused = select.getString(R.string.offline_chapter_pause);
        TestBackend.await(() -> Offline.row(list, CHAPTER_1) != null && Offline.row(list, CHAPTER_2) != null);
        assertEquals(paused, Offline.rowStatus(list, CHAPTER_1));
        assertEquals(paused, Offline.rowStatus(list, CHAPTER_2));
        assertEquals(select.getString(R.string.offline_all_start),
                ((TextView) reopened.findViewById(R.id.textView_all_start)).getText().toString());

        // resumed on mobile data: refused, the chapter waits; back on Wi-Fi it can be resumed again
        Offline.row(list, CHAPTER_1).performClick();
        TestBackend.await(() -> select.getString(R.string.offline_no_network).equals(Offline.lastToast()));
        Offline.setNetwork(true);
        Offline.row(list, CHAPTER_1).performClick();   // waiting → paused
        TestBackend.await(() -> Offline.status(CHAPTER_1) == 3);
        Offline.row(list, CHAPTER_1).performClick();   // paused → waiting, fetched now
        TestBackend.await(() -> Offline.finished(CHAPTER_1) && Offline.row(list, CHAPTER_1) == null);

        reopened.findViewById(R.id.textView_all_clear).performClick();
        Offline.tapDialogButton(select.getString(R.string.btn_confirm));
        TestBackend.await(() -> Offline.row(list, CHAPTER_2) == null);
        assertNull(AppManager.getLocalDataManager().getDownloadChapterTask(CHAPTER_2));
        assertFalse(Offline.chapterDir(CHAPTER_2).exists());
    }

    /** A chapter refused on mobile data does not block later downloads: back on Wi-Fi both finish. */
    @Test
    public void aChapterRefusedOnMobileDataDoesNotBlockLaterDownloads() throws Exception {
        Offline.startApp(true);
        OfflineSelectListActivity select = Offline.openSelection();
        select.findViewById(R.id.textView_downloading).performClick();
        OfflineWorkActivity manage = Offline.follow(select, OfflineWorkActivity.class);
        RecyclerView downloading = Offline.tabList(manage, OfflineWorkDownloadingFragment.class);
        pauseBothChapters(select, downloading);

        Offline.setNetwork(false);
        Offline.row(downloading, CHAPTER_1).performClick();   // paused → waiting, refused
        TestBackend.await(() -> select.getString(R.string.offline_no_network).equals(Offline.lastToast()));
        assertEquals(2, Offline.status(CHAPTER_1));
        Offline.setNetwork(true);
        Offline.row(downloading, CHAPTER_2).performClick();   // paused → waiting, both are fetched now
        TestBackend.await(() -> Offline.finished(CHAPTER_1) && Offline.finished(CHAPTER_2)
                && Offline.row(downloading, CHAPTER_1) == null && Offline.row(downloading, CHAPTER_2) == null);
        assertEquals(1, Offline.chapterDir(CHAPTER_1).list().length);
        assertEquals(1, Offline.chapterDir(CHAPTER_2).list().length);
    }

    /** Starts both chapters and pauses each by a tap on its row while it downloads. */
    private static void pauseBothChapters(OfflineSelectListActivity select, RecyclerView downloading) throws Exception {
        for (int chapterId : new int[]{CHAPTER_1, CHAPTER_2}) {
            Offline.startAndCatch(select, downloading, chapterId);
            Offline.row(downloading, chapterId).performClick();
            TestBackend.await(() -> Offline.status(chapterId) == 3);
        }
    }

    /** A chapter whose file cannot be written is marked failed (4), stays listed, and resumes. */
    @Test
    public void aFailedDownloadIsMarkedAndCanBeResumed() throws Exception {
        Offline.startApp(true);
        // a plain file where the chapter's folder belongs: saving its content fails
        File blocker = Offline.chapterDir(CHAPTER_2);
        assertTrue(blocker.getParentFile().mkdirs() && blocker.createNewFile());
        OfflineSelectListActivity select = Offline.openSelection();
        select.findViewById(R.id.textView_downloading).performClick();
        OfflineWorkActivity manage = Offline.follow(select, OfflineWorkActivity.class);
        RecyclerView downloading = Offline.tabList(manage, OfflineWorkDownloadingFragment.class);
        Offline.download(select, CHAPTER_2);
        TestBackend.await(() -> Offline.status(CHAPTER_2) == 4 && Offline.row(downloading, CHAPTER_2) != null);

        assertTrue(blocker.delete());
        TextView startAll = manage.findViewById(R.id.textView_all_start);
        startAll.performClick();   // "pause all" parks the failed chapter
        TestBackend.await(() -> Offline.status(CHAPTER_2) == 3);
        startAll.performClick();   // "start all" fetches it again
        TestBackend.await(() -> Offline.finished(CHAPTER_2) && Offline.row(downloading, CHAPTER_2) == null);
        assertEquals(1, Offline.chapterDir(CHAPTER_2).list().length);
    }
}
