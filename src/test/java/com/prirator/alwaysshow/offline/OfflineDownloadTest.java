package com.prirator.alwaysshow.offline;

import android.view.View;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.localdb.entity.SystemConfigEntity;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.offline.OfflineSelectListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import static com.prirator.alwaysshow.offline.Offline.CHAPTER_1;
import static com.prirator.alwaysshow.offline.Offline.CHAPTER_2;
import static com.prirator.alwaysshow.offline.Offline.WORK;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J47: chapters picked on a work's download screen are fetched into the work's folder and recorded. */
@RunWith(RobolectricTestRunner.class)
public class OfflineDownloadTest {

    @After
    public void tearDown() {
        Offline.stopService();
    }

    @Test
    public void twoSelectedChaptersAreDownloadedAndRecorded() throws Exception {
        Offline.startApp(true);
        OfflineSelectListActivity select = Offline.openSelection();
        Offline.download(select, CHAPTER_1, CHAPTER_2);

        TestBackend.await(() -> Offline.finished(CHAPTER_1) && Offline.finished(CHAPTER_2));
        File[] first = Offline.chapterDir(CHAPTER_1).listFiles();
        assertEquals(1, first.length);
        assertTrue(new String(java.nio.file.Files.readAllBytes(first[0].toPath()), "UTF-8")
                .startsWith("The lamp had burned for forty years."));
        assertEquals(1, Offline.chapterDir(CHAPTER_2).listFiles().length);
        // the work's row keeps its chapters, its cover now points at the local copy
        DownloadWorkTaskBean work = AppManager.getLocalDataManager().getDownloadWorkTask(WORK);
        assertEquals(2, work.getChapterIds().size());
        assertTrue(work.getWorksInfo().getPictureUrl().startsWith(Offline.app().getFilesDir() + "/" + WORK + "/"));
        // the selection screen's "downloading" badge is gone once nothing is left to fetch
        TestBackend.await(() -> select.findViewById(R.id.textView_num).getVisibility() != View.VISIBLE);
    }

    /** Wi-Fi only: on mobile data nothing is fetched unless the "use mobile data" setting is on. */
    @Test
    public void mobileDataIsRefusedUnlessTheSettingAllowsIt() throws Exception {
        Offline.startApp(false);
        OfflineSelectListActivity select = Offline.openSelection();
        Offline.download(select, CHAPTER_1);
        String refused = select.getString(R.string.offline_no_network);
        TestBackend.await(() -> refused.equals(Offline.lastToast()));
        // the screen's mask goes away again, so the user can change the setting and retry
        TestBackend.await(() -> select.findViewById(R.id.view_mask_frame).getVisibility() == View.GONE);
        assertNull(AppManager.getLocalDataManager().getDownloadWorkTask(WORK));

        // what the settings screen's "download over mobile data" toggle saves
        SystemConfigEntity config = AppManager.getSettings().getSystemConfig2();
        config.isUse3GDownload = true;
        AppManager.getLocalDataManager().saveSystemConfig(config);
        Offline.download(select, CHAPTER_1);
        TestBackend.await(() -> Offline.finished(CHAPTER_1));
    }

    /** The saved file takes the URL's last path segment without its query string. */
    @Test
    public void savedFileNameDropsTheQueryString() throws Exception {
        Offline.startApp(true);
        OfflineSelectListActivity select = Offline.openSelection();
        OfflineSelectListActivity.BundleData data = ReflectionHelpers.getField(select, "bundleData");
        // a cover URL as CDNs hand them out, with a version query
        data.workInfo.setPictureUrl(data.workInfo.getPictureUrl() + "?v=3&t=1700000000");
        Offline.download(select, CHAPTER_1);
        TestBackend.await(() -> Offline.finished(CHAPTER_1));
        String cover = AppManager.getLocalDataManager().getDownloadWorkTask(WORK).getWorksInfo().getPictureUrl();
        assertEquals("cover_blue_60x80_.png", new File(cover).getName());
        assertArrayEquals(new String[]{"cover_blue_60x80_.png"},
                new File(Offline.app().getFilesDir(), String.valueOf(WORK)).list((dir, name) -> name.startsWith("cover")));
    }
}
