/*
 * Checks the Mine tab header in both states. Logged out, the name line offers login, the profile
 * and badge are gone, and tapping the name starts the login screen. Logged in, the header shows
 * the seed user's nickname and profile, plus an unread-notice badge whose count comes from the
 * server.
 */
package com.prirator.alwaysshow.mine;

import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J40: the Mine tab's header for a visitor and for a logged-in user, with the unread-notice badge. */
@RunWith(RobolectricTestRunner.class)
public class MineHeaderTest {

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
    }

    @Test
    public void loggedOutHeaderOffersLoginAndHidesProfileAndBadge() {
        MainActivity main = MineTestSupport.openMine();
        TextView name = main.findViewById(R.id.tv_nike_name);
        assertEquals(main.getString(R.string.login_and_register), name.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.tv_user_profile).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_notify_count).getVisibility());

        name.performClick();
        // nextStarted fails the test unless the next started activity is the login screen.
        MineTestSupport.nextStarted(LoginActivity.class);
    }

    @Test
    public void loggedInHeaderShowsTheUserAndTheUnreadCountFromTheServer() throws Exception {
        MineTestSupport.login("reader");
        MainActivity main = MineTestSupport.openMine();
        assertEquals("Reader One", ((TextView) main.findViewById(R.id.tv_nike_name)).getText().toString());
        assertEquals("I read everything.", ((TextView) main.findViewById(R.id.tv_user_profile)).getText().toString());

        // the seed's published terms-of-use announcement is an unread official notice for every user
        TextView badge = main.findViewById(R.id.tv_notify_count);
        // The unread count arrives after the tab opens, so the test waits for the badge to become
        // visible.
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);
        // Only a lower bound of one is checked, since the seed announcement is the only notice the
        // test relies on.
        assertTrue(Integer.parseInt(badge.getText().toString()) >= 1);
    }
}
