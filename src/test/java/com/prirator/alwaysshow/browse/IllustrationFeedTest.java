/*
 * Robolectric tests for the illustration feed, reached by tapping the second bottom tab of the
 * home screen and then the second tab inside the drawing page. openFeed does that navigation and
 * returns the root view of the first InsetFragment found. cards counts the grid's entries. The
 * tests check the shown titles and the grid size. They run against the shared backend, or against
 * a PrivateBackend whose seed lists are edited before it starts; the try-with-resources block puts
 * the shared URL back when it closes.
 */
package com.prirator.alwaysshow.browse;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.fragment.DrawingFragment;
import com.prirator.alwaysshow.ui.fragment.InsetFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J8: the Drawing tab's illustration feed (banner + grid, paged by the last work's id). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h8000dp")
public class IllustrationFeedTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    private static View openFeed(MainActivity main) {
        Screens.tapHomeTab(main, 1);
        // Screens.fragment returns null when fewer than n+1 matches exist, so if the navigation
        // fails, this test stops with a NullPointerException at getView.
        DrawingFragment drawing = Screens.fragment(main, DrawingFragment.class, 0);
        Screens.tapTab(drawing.getView().findViewById(R.id.tab_layout), 1);
        return Screens.fragment(main, InsetFragment.class, 0).getView();
    }

    private static int cards(View feed) {
        RecyclerView grid = feed.findViewById(R.id.swipe_target);
        // For example, an adapter count of 11 gives 10 cards. A grid with no adapter yet would
        // throw here, so callers poll through TestBackend.await.
        return grid.getAdapter().getItemCount() - 1; // position 0 is the banner
    }

    @Test
    public void drawingTabFeedShowsTheIllustrations() throws Exception {
        MainActivity main = Screens.home();
        View feed = openFeed(main);
        // The feed loads asynchronously, so the test waits for one title first and then checks the
        // other directly.
        TestBackend.await(() -> Screens.shows(feed, "Harbor at Dusk"));
        assertTrue(Screens.shows(feed, "Autumn Sketches"));
    }

    @Test
    public void feedWithoutIllustrationGroupsStillShowsTheGrid() throws Exception {
        try (PrivateBackend backend = new PrivateBackend(s -> {
            // the Illustration area (5) has no groups: the area request returns an empty list
            for (JsonElement a : s.getAsJsonArray("Areas")) {
                if (a.getAsJsonObject().get("WorksArea").getAsInt() == 5) a.getAsJsonObject().add("Groups", new JsonArray());
            }
        })) {
            MainActivity main = Screens.home();
            View feed = openFeed(main);
            TestBackend.await(() -> Screens.shows(feed, "Harbor at Dusk"));
            assertTrue(Screens.shows(feed, "Autumn Sketches"));
            // With no groups in area 5, the grid still holds both seed illustrations. cards
            // already leaves out the banner row.
            assertEquals(2, cards(feed));
        }
    }

    @Test
    public void loadMorePagesOnFromTheLastWorkAndStopsAtTheEnd() throws Exception {
        // Adds 11 copies of work 8, with ids 100 to 110. The checks below expect 13 feed entries:
        // a first page of 10, a second of 3, then nothing more.
        try (PrivateBackend backend = new PrivateBackend(PrivateBackend.copies("Works", 8, 100, 11))) {
            MainActivity main = Screens.home();
            View feed = openFeed(main);
            TestBackend.await(() -> cards(feed) == 10);

            // Passing down=false drags from mid-height to 2000 px above it in ten moves. That is
            // an upward drag, which is meant to start a load-more.
            Screens.pull(feed.findViewById(R.id.swipeToLoadLayout), false);
            TestBackend.await(() -> cards(feed) == 13);

            Screens.pull(feed.findViewById(R.id.swipeToLoadLayout), false);
            // The count would already be 13 before this pull finishes, so the test waits for
            // loading to end instead. Only then does the assertion show that an empty page left
            // the grid unchanged.
            TestBackend.await(() -> !((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) feed.findViewById(R.id.swipeToLoadLayout)).isLoadingMore());
            assertEquals(13, cards(feed));
        }
    }
}
