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
import static org.junit.Assert.assertTrue;

/** J52: Mine → my works lists the user's works; with none, the empty state leads to becoming an author. */
@RunWith(RobolectricTestRunner.class)
public class MyWorksTest {

    @Before
    public void setUp() throws Exception {
        startApp();
    }

    static MyWorkListManagerActivity openMyWorks() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((XTabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        idle();
        tap(main, R.id.rl_work);
        return follow(main, MyWorkListManagerActivity.class);
    }

    @Test
    public void authorSeesTheirWorks() throws Exception {
        login("author", "author123");
        MyWorkListManagerActivity works = openMyWorks();
        TestBackend.await(() -> shows(works, R.id.swipe_target, "The Lighthouse Keeper"));
        assertTrue(shows(works, R.id.swipe_target, "Paper Cranes"));
        assertEquals(View.INVISIBLE, works.findViewById(R.id.view_empty_out).getVisibility());
    }

    @Test
    public void withoutWorksTheEmptyStateOffersBecomingAnAuthor() throws Exception {
        newUser();
        MyWorkListManagerActivity works = openMyWorks();
        TestBackend.await(() -> works.findViewById(R.id.view_empty_out).getVisibility() == View.VISIBLE);
        tap(works, R.id.button_become_author);
        next(works, BecomeAuthorActivity.class);
    }
}
