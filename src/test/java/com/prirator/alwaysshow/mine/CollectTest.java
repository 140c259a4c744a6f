/*
 * Checks that a collected novel is listed under favourites and that removing it through the swipe
 * menu removes it on the server. The collection is created directly through the works module
 * before any screen opens. The favourites list is then opened from the Mine tab and the row is
 * swiped away. A freshly opened favourites screen confirms that the server no longer returns the
 * novel.
 */
package com.prirator.alwaysshow.mine;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.WorksModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.mine.CollectActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;

/** J38: Mine → favourites lists a collected novel; swiping it away removes it on the server. */
@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
    }

    @Test
    public void collectedNovelIsListedAndSwipeRemovesIt() throws Exception {
        MineTestSupport.login("painter");
        // painter collects the seed novel 1 (an "already collected" answer is as good)
        boolean[] done = {false};
        // Both callbacks set the flag, so an error reply (such as "already collected") also lets
        // the test go on.
        AppManager.getLoggedInServer().getModule(WorksModule.class).CollectWorksCover(1, r -> done[0] = true, e -> done[0] = true);
        TestBackend.await(() -> done[0]);

        MainActivity main = MineTestSupport.openMine();
        CollectActivity collect = MineTestSupport.clickAndOpen(main, R.id.ll_collect, CollectActivity.class);
        SwipeMenuRecyclerView novels = collect.findViewById(R.id.swipe_target);
        TestBackend.await(() -> MineTestSupport.rowTitles(novels).contains("The Lighthouse Keeper"));

        // The row position is looked up by title, since other collected works can sit above it.
        MineTestSupport.tapRightMenuItem(novels, MineTestSupport.rowTitles(novels).indexOf("The Lighthouse Keeper"));
        TestBackend.await(() -> !MineTestSupport.rowTitles(novels).contains("The Lighthouse Keeper"));

        // opened again, the list comes from the server without it
        CollectActivity again = MineTestSupport.clickAndOpen(main, R.id.ll_collect, CollectActivity.class);
        SwipeMenuRecyclerView reloaded = again.findViewById(R.id.swipe_target);
        // The reopened list is waited on until it shows rows, so the absence check runs on loaded
        // data rather than on an empty screen.
        TestBackend.await(() -> reloaded.getAdapter() != null && reloaded.getChildCount() > 0);
        assertFalse(MineTestSupport.rowTitles(reloaded).contains("The Lighthouse Keeper"));
    }
}
