/*
 * Robolectric tests of the "my works" list opened from the Mine tab. setUp only starts the app,
 * and each test signs in its own way. One uses a seeded author expected to own two named works,
 * one a new reader with no works, and one a new author whose only work is put under review in the
 * backend. openMyWorks() drives the same taps a user makes from the home screen.
 */
package com.prirator.alwaysshow.publish;

import android.view.View;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.contribute.BecomeAuthorActivity;
import com.prirator.alwaysshow.ui.activity.contribute.MyWorkListManagerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.prirator.alwaysshow.publish.Publish.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J52: Mine → my works lists the user's works; with none, the empty state leads to becoming an author. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    /**
     * Builds a new home screen each call, so it can follow any login done earlier in the test.
     */
    static MyWorkListManagerActivity openMyWorks() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab bar is read by reflection from the activity's own field, not from a fragment's
        // bar.
        XTabLayout tabs = org.robolectric.util.ReflectionHelpers.getField(main, "mTabLayout");   // not a fragment's bar
        // Tabs may be added after setup, so the Mine tab at index 3 is awaited before use.
        TestBackend.await(() -> tabs.getTabAt(3) != null);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();   // the Mine tab
        // The works entry exists only once the Mine page has been inflated.
        TestBackend.await(() -> main.findViewById(R.id.rl_work) != null);
        tap(main, R.id.rl_work);
        return follow(main, MyWorkListManagerActivity.class);
    }

    @Test
    public void authorSeesTheirWorks() throws Exception {
        login("author", "author123");
        MyWorkListManagerActivity works = openMyWorks();
        TestBackend.await(() -> shows(works, R.id.swipe_target, "The Lighthouse Keeper"));
        assertTrue(shows(works, R.id.swipe_target, "Paper Cranes"));
        // The empty state is INVISIBLE rather than GONE when there are works.
        assertEquals(View.INVISIBLE, works.findViewById(R.id.view_empty_out).getVisibility());
    }

    @Test
    public void withoutWorksTheEmptyStateOffersBecomingAnAuthor() throws Exception {
        newUser();
        MyWorkListManagerActivity works = openMyWorks();
        TestBackend.await(() -> works.findViewById(R.id.view_empty_out).getVisibility() == View.VISIBLE);
        tap(works, R.id.button_become_author);
        // next() only checks that this screen was asked for; it is not created.
        next(works, BecomeAuthorActivity.class);
    }

    /** A work still in its first review cannot be managed: tapping it only explains why. */
    @Test
    public void workInFirstReviewCannotBeOpened() throws Exception {
        newAuthor();
        String name = "Unread Maps " + System.nanoTime() % 100000;
        // Status 3 with no reason is set directly in the backend store. The list is expected to
        // show it with the work_status_verify label.
        review(newWork(name), 3, null);
        MyWorkListManagerActivity works = openMyWorks();
        TestBackend.await(() -> shows(works, R.id.swipe_target, string(R.string.work_status_verify)));
        android.support.v7.widget.RecyclerView list = works.findViewById(R.id.swipe_target);
        // The new author has only this work, so the first row is its row.
        list.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        idle();
        assertEquals(string(R.string.work_verify_alert_message), lastToast());
        // The tap must show the toast and start no screen.
        assertNull(org.robolectric.Shadows.shadowOf(works).getNextStartedActivity());
    }
}
