/*
 * Robolectric tests that drive the login screen through the UI against TestBackend. Each test
 * opens LoginActivity from the Mine tab of MainActivity with openLogin, fills and taps its views
 * with the AccountScreens helpers, and then waits with TestBackend.await for the screen to finish
 * or a dialog to close. Results are checked in two places: the process-wide login state in
 * AppManager, and the nickname that the MainActivity opened at the start now shows.
 */
package com.prirator.alwaysshow.account;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneActivity;
import com.prirator.alwaysshow.ui.activity.account.FlLoginActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;

import android.support.v7.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.prirator.alwaysshow.TestBackend;

import static com.prirator.alwaysshow.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The login screen, opened from the Mine tab: J29 account, J31 phone, J32 social login, J37 forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * start() runs before every test; openLogin's first assertion expects the Mine tab's
     * logged-out label, so a test that begins logged in fails there.
     */
    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * Opens the login screen the way a user does, by tapping the Mine tab's nickname field, which
     * shows the login-and-register label while no one is logged in. The LoginActivity that follow
     * returns is the one the tests then drive.
     */
    private LoginActivity openLogin(MainActivity main) throws Exception {
        assertEquals(string(R.string.login_and_register), text(main, R.id.tv_nike_name));
        tap(main, R.id.tv_nike_name);
        return follow(LoginActivity.class);
    }

    @Test
    public void accountLoginShowsTheNicknameOnMine() throws Exception {
        MainActivity main = openMineTab();
        LoginActivity login = openLogin(main);
        type(login, R.id.login_account, "reader");
        type(login, R.id.login_password, "reader123");
        tap(login, R.id.login_button_sendlogin);
        // Login is not done when the tap returns, so the test waits until the login screen is
        // finishing before it checks the shared login state.
        TestBackend.await(login::isFinishing);

        assertTrue(AppManager.isLoggedIn());
        // main is the activity opened before the login, so the Mine tab must have replaced its
        // label with the account's nickname without being rebuilt.
        assertEquals("Reader One", text(main, R.id.tv_nike_name));
    }

    @Test
    public void phoneLoginReturnsToTheLoginScreenWhichFinishesTheLogin() throws Exception {
        MainActivity main = openMineTab();
        LoginActivity login = openLogin(main);
        tap(login, R.id.imageView_fl);
        FlLoginActivity fl = follow(FlLoginActivity.class);
        type(fl, R.id.editText_phone_number, "0912000002");
        type(fl, R.id.editText_password, "author123");
        tap(fl, R.id.button_login);
        // The phone screen's result goes back to login, and the wait is on the login screen
        // finishing, not the phone screen.
        returnResult(login, fl);
        TestBackend.await(login::isFinishing);

        assertTrue(AppManager.isLoggedIn());
        assertEquals("Author Amy", text(main, R.id.tv_nike_name));
    }

    @Test
    public void firstSocialLoginRegistersTheIdentityAndAsksForAPhone() throws Exception {
        MainActivity main = openMineTab();
        LoginActivity login = openLogin(main);
        tap(login, R.id.imageView_qq);
        // not yet known to the server: ExternalLoginAction -> ExternalRegister -> UserInfo without a phone
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        bindPhone(bind, uniquePhone());
        returnResult(login, bind);
        TestBackend.await(login::isFinishing);

        assertTrue(AppManager.isLoggedIn());
        // The download manager must record that this session came from the QQ path rather than
        // from an account or phone login.
        assertTrue(AppManager.getDownloadManager().isQQConnectLogin());
        // Only the fixed prefix of the nickname is checked.
        assertTrue(text(main, R.id.tv_nike_name).startsWith("QQ user"));
    }

    @Test
    public void forgottenPasswordRequestIsAccepted() throws Exception {
        LoginActivity login = openLogin(openMineTab());
        tap(login, R.id.textView_forgot_password);
        // The forgotten-password entry opens a dialog, not an activity, so it is taken from the
        // latest shown dialog and awaited until it is showing before its fields are filled.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestBackend.await(dialog::isShowing);
        dialogFields().get(0).setText("reader");
        dialogFields().get(1).setText("reader@example.com");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The dialog closing is the sign that the request was answered. The toast must then
        // confirm it, and the user must still be logged out.
        TestBackend.await(() -> !dialog.isShowing());

        assertEquals(string(R.string.login_forgot_password_sent), lastToast());
        assertFalse(AppManager.isLoggedIn());
    }
}
