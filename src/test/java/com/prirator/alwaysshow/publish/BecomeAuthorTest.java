/*
 * Tests the step from reader to author, starting from the Fiction tab's button. The Publish
 * helper, imported statically, starts the app, creates users and drives taps, typing and dialogs.
 * One test goes through the whole success path: a prefilled e-mail, a server-side author flag, and
 * a hand-off to WorkContribute1Activity. The other checks that a missing agreement or a bad e-mail
 * sends nothing to the server.
 */
package com.prirator.alwaysshow.publish;

import android.widget.CheckBox;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.contribute.BecomeAuthorActivity;
import com.prirator.alwaysshow.ui.activity.contribute.WorkContribute1Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prirator.alwaysshow.publish.Publish.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J50: a reader (not an author) taps the Fiction tab's button and becomes an author. */
@RunWith(RobolectricTestRunner.class)
public class BecomeAuthorTest {

    @Before
    public void setUp() throws Exception {
        // Every test needs a fresh app start before it creates its own user.
        startApp();
    }

    @Test
    public void readerBecomesAuthorAndIsSentToContribute() throws Exception {
        String name = newUser();
        MainActivity main = tapFictionButton();
        BecomeAuthorActivity screen = follow(main, BecomeAuthorActivity.class);
        // The e-mail field is prefilled from the new user's name plus the example.com domain.
        assertEquals(name + "@example.com", text(screen, R.id.et_email));

        ((CheckBox) screen.findViewById(R.id.checkbox_message)).setChecked(true);
        tap(screen, R.id.button_become_author);
        TestBackend.await(() -> dialogShows(string(R.string.become_author_success_dialog)));
        // Checks the server's record and then the app's cached user info, so both must show the
        // change.
        assertTrue(serverUser().IsAuthor);
        assertTrue(AppManager.getDownloadManager().getUserInfo().IsAuthor);

        tapInDialog(string(R.string.become_author_contribute));
        // The contribute button closes this screen and then opens the first contribute step.
        assertTrue(screen.isFinishing());
        next(screen, WorkContribute1Activity.class);
    }

    /** The agreement must be ticked and the e-mail valid; otherwise nothing is sent. */
    @Test
    public void refusedWithoutAgreementOrWithBadEmail() throws Exception {
        newUser();
        BecomeAuthorActivity screen = follow(tapFictionButton(), BecomeAuthorActivity.class);

        assertFalse(screen.findViewById(R.id.button_become_author).isEnabled());
        // The tap on the still-disabled button must have no effect; the assertions at the end show
        // that nothing was sent.
        tap(screen, R.id.button_become_author);

        ((CheckBox) screen.findViewById(R.id.checkbox_message)).setChecked(true);
        type(screen, R.id.et_email, "not-an-address");
        tap(screen, R.id.button_become_author);
        assertEquals(string(R.string.become_author_mail_error), lastToast());

        // The server flag is still false after both refused attempts.
        assertFalse(serverUser().IsAuthor);
        assertFalse(dialogShows(string(R.string.become_author_success_dialog)));
    }
}
