/*
 * Robolectric tests of the home screen's work areas against TestBackend, run on a very tall screen
 * so each area page lays out all its rows. page finds an area's view by the Position argument of
 * its BaseFictionFragment. The tests wait for known seed titles, switch sub-tabs or home tabs,
 * pull to refresh, and follow read-more links by reading the started Intent and building that
 * activity from it. Failure cases point the logged-in server object at a closed port, and the
 * all-works order test reads untouched seed data through a PrivateBackend.
 */
package com.prirator.alwaysshow.browse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.works.AllNovelWorksActivity;
import com.prirator.alwaysshow.ui.activity.works.ReadMoreActivity;
import com.prirator.alwaysshow.ui.fragment.BaseAllNovelWorksFragment;
import com.prirator.alwaysshow.ui.fragment.BaseFictionFragment;
import com.prirator.alwaysshow.ui.fragment.FictionFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J5–J7: the home areas, a group's "read more" and the all-works list of an area. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h3000dp")
public class HomeAreasTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    /** The view of the home area page with the given "Position" (0..2 fiction sub-tabs, 3 comic area). */
    static View page(MainActivity main, int position) {
        // The loop has no bound of its own; it stops only when a fragment's Position matches.
        for (int i = 0; ; i++) {
            BaseFictionFragment f = Screens.fragment(main, BaseFictionFragment.class, i);
            if (f.getArguments().getInt("Position") == position) return f.getView();
        }
    }

    @Test
    public void fictionSubTabListsThatAreasGroupsAndWorks() throws Exception {
        MainActivity main = Screens.home();
        TestBackend.await(() -> Screens.shows(page(main, 0), "The Lighthouse Keeper"));
        // The first sub-tab must show its own group title as well as its works.
        assertTrue(Screens.shows(page(main, 0), "Editor's picks"));

        FictionFragment fiction = Screens.fragment(main, FictionFragment.class, 0);
        Screens.tapTab(fiction.getView().findViewById(R.id.tab_layout), 1);
        // Switching the FictionFragment's tab layout to 1 loads that page, which must show its own
        // area's work and not the first area's.
        TestBackend.await(() -> Screens.shows(page(main, 1), "Two Swords"));
        assertFalse(Screens.shows(page(main, 1), "The Lighthouse Keeper"));
    }

    @Test
    public void pullToRefreshReloadsTheAreaAndAFailedReloadKeepsTheGroups() throws Exception {
        MainActivity main = Screens.home();
        TestBackend.await(() -> Screens.shows(page(main, 0), "The Lighthouse Keeper"));
        SwipeToLoadLayout swipe = page(main, 0).findViewById(R.id.swipeToLoadLayout);

        // The first pull runs against the working backend, so the same content must remain after
        // the refresh.
        Screens.pull(swipe, true);
        assertTrue(swipe.isRefreshing());
        TestBackend.await(() -> !swipe.isRefreshing());
        assertTrue(Screens.shows(page(main, 0), "The Lighthouse Keeper"));

        // this test's server object at a closed port (the next test's start-up builds its servers again)
        AppManager.getLoggedInServer().setServerUrl("http://127.0.0.1:" + Screens.closedPort() + "/api/");
        // This pull cannot connect. The toast must carry the connection error text, and the groups
        // from the earlier load must still be on screen.
        Screens.pull(swipe, true);
        TestBackend.await(() -> !swipe.isRefreshing());
        assertTrue(Screens.shows(ShadowToast.getLatestToast().getView(),
                main.getString(R.string.error_message_error_connection)));
        assertTrue(Screens.shows(page(main, 0), "The Lighthouse Keeper"));
        assertTrue(Screens.shows(page(main, 0), "Editor's picks"));
    }

    @Test
    public void readMoreOfAGroupListsAllItsWorks() throws Exception {
        MainActivity main = Screens.home();
        TestBackend.await(() -> Screens.shows(page(main, 0), "Hot"));
        // Each group header has its own read-more view. Finding the Hot header row first makes the
        // click open that group's list and not another's.
        View header = Screens.rowWithText(page(main, 0), "Hot");
        header.findViewById(R.id.tv_read_more).performClick();

        Intent intent = Screens.nextStarted();
        assertEquals(ReadMoreActivity.class.getName(), intent.getComponent().getClassName());
        // The ReadMoreActivity is built from the captured intent, so it receives exactly the
        // extras the header set.
        ReadMoreActivity more = Robolectric.buildActivity(ReadMoreActivity.class, intent).setup().get();
        TestBackend.await(() -> Screens.shows(more.findViewById(R.id.recycle_view), "Paper Cranes"));
        assertTrue(Screens.shows(more.findViewById(R.id.recycle_view), "The Lighthouse Keeper"));
    }

    @Test
    public void lastRowMoreListsAllWorksOfTheAreaFormNewestUpdateFirst() throws Exception {
        // the seed's data as it is (other tests change the shared backend's works)
        try (PrivateBackend backend = new PrivateBackend(s -> { })) {
            MainActivity main = Screens.home();
            TestBackend.await(() -> Screens.shows(page(main, 0), "The Lighthouse Keeper"));
            // The area's read-more row opens AllNovelWorksActivity for the whole area.
            Screens.shown(page(main, 0), R.id.ll_read_more).performClick();

            Intent intent = Screens.nextStarted();
            assertEquals(AllNovelWorksActivity.class.getName(), intent.getComponent().getClassName());
            AllNovelWorksActivity all = Robolectric.buildActivity(AllNovelWorksActivity.class, intent).setup().get();
            View latest = Screens.fragment(all, BaseAllNovelWorksFragment.class, 0).getView();
            TestBackend.await(() -> Screens.shows(latest, "Paper Cranes"));
            List<String> shown = Screens.texts(latest);
            // The first fragment lists the latest updates first, so Paper Cranes must come before
            // The Lighthouse Keeper.
            assertTrue(shown.indexOf("Paper Cranes") < shown.indexOf("The Lighthouse Keeper"));
            assertFalse(shown.contains("Two Swords")); // another form's work
        }
    }

    @Test
    public void comicAreasMoreListsAllComics() throws Exception {
        MainActivity main = Screens.home();
        // Home tab 1 holds the comic area, whose page carries Position 3.
        Screens.tapHomeTab(main, 1);
        TestBackend.await(() -> Screens.shows(page(main, 3), "Robot Garden"));
        Screens.shown(page(main, 3), R.id.ll_read_more).performClick();

        AllNovelWorksActivity all = Robolectric.buildActivity(AllNovelWorksActivity.class, Screens.nextStarted()).setup().get();
        View latest = Screens.fragment(all, BaseAllNovelWorksFragment.class, 0).getView();
        TestBackend.await(() -> Screens.shows(latest, "Robot Garden"));
        assertTrue(Screens.shows(latest, "Cat Cafe Days"));
        // A novel must not appear in the comic area's full list.
        assertFalse(Screens.shows(latest, "The Lighthouse Keeper"));
    }

    @Test
    public void savedAreaReplyIsShownOfflineAndAnUnsavedAreaFails() throws Exception {
        MainActivity main = Screens.home();
        TestBackend.await(() -> Screens.shows(page(main, 0), "The Lighthouse Keeper"));

        // offline: no active network, and this test's server object points at a closed port
        // (the next test's start-up builds its servers again from the backend setting)
        Application app = RuntimeEnvironment.getApplication();
        // With no active network and no reachable server, nothing can come from the backend from
        // here on.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AppManager.getLoggedInServer().setServerUrl("http://127.0.0.1:" + Screens.closedPort() + "/api/");

        // A new MainActivity is built while offline, so its first page can fill only from the
        // reply saved during the earlier online load.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        TestBackend.await(() -> Screens.shows(page(offline, 0), "The Lighthouse Keeper"));

        FictionFragment fiction = Screens.fragment(offline, FictionFragment.class, 0);
        // Sub-tab 2 was never opened online, so no reply was saved for it. The test waits for a
        // toast, then requires the connection error and a page without that area's work.
        Screens.tapTab(fiction.getView().findViewById(R.id.tab_layout), 2);
        TestBackend.await(() -> ShadowToast.getLatestToast() != null);
        assertTrue(Screens.shows(ShadowToast.getLatestToast().getView(), app.getString(R.string.error_message_error_connection)));
        assertFalse(Screens.shows(page(offline, 2), "Starlight Academy: After Class"));
    }
}
