/*
 * Checks the reading-history screen against the stub server, logged in as the seed author. Each
 * test first records reads by fetching chapter content through the works module, then opens
 * history from the Mine tab and waits for the rows. The first test taps continue reading and
 * checks that the reader intent carries the last chapter read. The second removes one work by
 * swipe and confirms that a reopened screen omits it. It then clears all through the confirm
 * dialog and confirms that a reopened list shows no titles.
 */
package com.prirator.alwaysshow.mine;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.reader.Novel2ReaderActivity;
import com.prirator.alwaysshow.reader.ReaderActivity;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.mine.ReadHistoryActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J39: Mine → reading history lists what was read; continue reading, delete one, clear all. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
        MineTestSupport.login("author");
    }

    /** Reads a chapter as the reader does, which the server records in the history. */
    private static void read(int workId, int chapterId) throws Exception {
        boolean[] done = {false};
        // The error callback is null and only success sets done, so a failed fetch leaves the
        // await below unfinished.
        AppManager.getLoggedInServer().getModule(WorksModule.class).GetWorksContent(workId, chapterId, r -> done[0] = true, null);
        TestBackend.await(() -> done[0]);
    }

    private static ReadHistoryActivity openHistory(MainActivity main) {
        return MineTestSupport.clickAndOpen(main, R.id.ll_history, ReadHistoryActivity.class);
    }

    @Test
    public void continueReadingOpensTheReaderAtTheLastReadChapter() throws Exception {
        // Work 1, chapter 102 is the chapter the reader is expected to resume at.
        read(1, 102);
        MainActivity main = MineTestSupport.openMine();
        SwipeMenuRecyclerView novels = openHistory(main).findViewById(R.id.swipe_target);
        TestBackend.await(() -> MineTestSupport.rowTitles(novels).contains("The Lighthouse Keeper"));

        RecyclerView.ViewHolder row = novels.findViewHolderForAdapterPosition(MineTestSupport.rowTitles(novels).indexOf("The Lighthouse Keeper"));
        row.itemView.findViewById(R.id.btn_read_continue).performClick();
        // The started activity is awaited before nextStarted checks it, so a button that starts
        // the reader only after a reply still passes.
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent reader = MineTestSupport.nextStarted(Novel2ReaderActivity.class);
        ReaderActivity.BundleData data = reader.getParcelableExtra("bundleKey");
        assertEquals(102, data.currentChapterID);
    }

    @Test
    public void swipeDeletesOneWorkAndClearAllEmptiesTheHistory() throws Exception {
        // Two works are read so one can be deleted while the other stays to show that the list
        // reloaded.
        read(1, 101);
        read(2, 104);
        MainActivity main = MineTestSupport.openMine();
        SwipeMenuRecyclerView novels = openHistory(main).findViewById(R.id.swipe_target);
        TestBackend.await(() -> MineTestSupport.rowTitles(novels).containsAll(Arrays.asList("The Lighthouse Keeper", "Paper Cranes")));

        MineTestSupport.tapRightMenuItem(novels, MineTestSupport.rowTitles(novels).indexOf("Paper Cranes"));
        TestBackend.await(() -> !MineTestSupport.rowTitles(novels).contains("Paper Cranes"));
        // A freshly opened screen shows that the delete reached the server, not just the adapter.
        ReadHistoryActivity history = openHistory(main);
        SwipeMenuRecyclerView reopened = history.findViewById(R.id.swipe_target);
        TestBackend.await(() -> MineTestSupport.rowTitles(reopened).contains("The Lighthouse Keeper"));
        assertEquals(false, MineTestSupport.rowTitles(reopened).contains("Paper Cranes"));

        history.findViewById(R.id.tv_clear_over).performClick();
        // Lets the confirm dialog show before its button is looked up by text.
        shadowOf(Looper.getMainLooper()).idle();
        MineTestSupport.tapDialogButton(history.getString(R.string.btn_make_sure_delete));
        // The open screen empties first. The list built next is then checked against what the
        // server returns.
        TestBackend.await(() -> MineTestSupport.rowTitles(reopened).isEmpty());
        SwipeMenuRecyclerView afterClear = openHistory(main).findViewById(R.id.swipe_target);
        // Waits for child views even though no titles are expected. rowTitles skips children
        // without a title view, so an empty title list means no works are listed.
        TestBackend.await(() -> afterClear.getAdapter() != null && afterClear.getChildCount() > 0);
        assertEquals(Collections.emptyList(), MineTestSupport.rowTitles(afterClear));
    }
}
