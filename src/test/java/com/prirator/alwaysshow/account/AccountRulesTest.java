/*
 * Each test starts the backend and clears the app state, opens the screen under test through the
 * AccountScreens helpers and then judges it by the last toast, compared with the app's own string
 * resources, and by the login state. Checks that the app makes locally are asserted right after
 * the tap, because tap has already run the main looper. Refusals that come from the server are
 * awaited until the expected toast appears, and settle gives a reply that might arrive time to
 * replace a toast before it is checked.
 */
package com.prirator.alwaysshow.account;

import android.support.v7.app.AlertDialog;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.FlnetModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.account.RegisterActivity;
import com.prirator.alwaysshow.ui.activity.mine.ModifyPasswordActivity;
import com.prirator.alwaysshow.ui.activity.mine.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.prirator.alwaysshow.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules and error paths of the account screens: local checks before any request, the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @Before
    public void setUp() throws Exception {
        // Also sets AccountScreens.server, which the phone tests read sent codes from.
        start();
    }

    private LoginActivity openLogin() throws Exception {
        MainActivity main = openMineTab();
        // While no one is logged in, tapping the nickname must start LoginActivity; follow fails
        // the test otherwise.
        tap(main, R.id.tv_nike_name);
        return follow(LoginActivity.class);
    }

    /** Lets any reply that a request would bring arrive. */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 1500;
        // end is fixed before the wait begins, so this waits about 1.5 s of real time while the
        // looper keeps running.
        TestBackend.await(() -> System.currentTimeMillis() > end);
    }

    private static void login(LoginActivity login, String account, String password) {
        type(login, R.id.login_account, account);
        type(login, R.id.login_password, password);
        tap(login, R.id.login_button_sendlogin);
    }

    @Test
    public void loginInputIsCheckedBeforeAnyRequest() throws Exception {
        LoginActivity login = openLogin();
        login(login, "reader!", "reader123");
        // The "!" fails the user-name check, so the toast is already there when tap returns.
        assertEquals(string(R.string.register_user_name_not_match), lastToast());
        // a request would bring the server's wrong-password message
        login(login, "reader", "12345");
        settle();
        // The five-character password gets the login_password_empty toast, and waiting first means
        // no server reply replaced it.
        assertEquals(string(R.string.login_password_empty), lastToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        login(login, "reader", "wrongpass1");
        // This message only comes from the server, so the test waits for it instead of asserting
        // at once.
        TestBackend.await(() -> string(R.string.error_Account_PassWordError).equals(lastToast()));
        assertFalse(login.isFinishing());
        assertFalse(AppManager.isLoggedIn());
    }

    @Test
    public void registrationWithABadEmailSendsNothing() throws Exception {
        tap(openLogin(), R.id.textView_register_right_now);
        RegisterActivity register = follow(RegisterActivity.class);
        // A new name means that a later login can succeed only if registration went through.
        String name = uniqueName();
        type(register, R.id.login_account, name);
        type(register, R.id.login_password, PASSWORD);
        type(register, R.id.login_mail, "not-a-mail");
        tap(register, R.id.login_button_sendlogin);
        // Lets any registration reply arrive before the toast and the account are checked.
        settle();

        assertEquals(string(R.string.register_mail_error), lastToast());
        // logIn returns false when the backend refuses the name, which shows nothing was
        // registered.
        assertFalse(logIn(name, PASSWORD));
    }

    @Test
    public void forgottenPasswordWithAnotherEmailIsRefusedByTheServer() throws Exception {
        tap(openLogin(), R.id.textView_forgot_password);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TestBackend.await(dialog::isShowing);
        // The fields come in view-tree order: user name first, then email.
        dialogFields().get(0).setText("reader");
        dialogFields().get(1).setText("someone@example.com");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        TestBackend.await(() -> string(R.string.error_Account_EmailorPhoneNotMatch).equals(lastToast()));
        // The dialog stays open after the refusal, so the user can correct the email.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void leavingThePhoneBindingUndoesTheLogin() throws Exception {
        LoginActivity login = openLogin();
        login(login, "newbie", "newbie123");   // an account without a phone
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        back(bind);
        // Waits for the binding screen to finish and hands its result to the login screen.
        returnResult(login, bind);

        assertFalse(AppManager.isLoggedIn());
        // Both the app-wide flag and the server object must show the login undone.
        assertFalse(AppManager.getLoggedInServer().isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void phoneBindingRefusesABadNumberAndAWrongCode() throws Exception {
        LoginActivity login = openLogin();
        login(login, "newbie", "newbie123");
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        // A five-digit number is refused before any code is sent.
        type(bind, R.id.et_phone_number, "12345");
        tap(bind, R.id.btn_verification);
        assertEquals(string(R.string.register_phone_error), lastToast());

        String phone = uniquePhone();
        type(bind, R.id.et_phone_number, phone);
        tap(bind, R.id.btn_verification);
        // A disabled button means the code was sent and the countdown is running.
        TestBackend.await(() -> !bind.findViewById(R.id.btn_verification).isEnabled());   // sent: counting down
        // Chooses a code sure to differ from the one sent: 111111 if the backend sent 000000,
        // otherwise 000000.
        type(bind, R.id.et_verification, server.sentValidateCode(phone).equals("000000") ? "111111" : "000000");
        tap(bind, R.id.login_button_bind);
        TestBackend.await(() -> string(R.string.Account_ValidateCodeInvalid).equals(lastToast()));
        assertFalse(bind.isFinishing());
    }

    @Test
    public void aSecondCodeWithinAMinuteIsRefusedAndTheCountdownResumes() throws Exception {
        LoginActivity login = openLogin();
        login(login, "newbie", "newbie123");
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        String phone = uniquePhone();
        // Asks for a code directly first, so the screen's own request comes within the same
        // minute.
        AppManager.getLoggedInServer().getModule(FlnetModule.class).SendValidateCode(phone, null, null);
        TestBackend.await(() -> server.sentValidateCode(phone) != null);
        String code = server.sentValidateCode(phone);

        type(bind, R.id.et_phone_number, phone);
        tap(bind, R.id.btn_verification);
        TestBackend.await(() -> string(R.string.bind_phone_send_too_frequently).equals(lastToast()));
        // After the refusal the button is disabled again, so the countdown has resumed.
        assertFalse(bind.findViewById(R.id.btn_verification).isEnabled());
        // The backend kept the first code, so it issued no second one.
        assertEquals(code, server.sentValidateCode(phone));
    }

    @Test
    public void passwordChangeComparesTheNewPasswordsAndChecksTheCurrentOne() throws Exception {
        // newAccount and logIn use AppManager's server before any screen has started, so it is
        // initialized here.
        AppManager.initialize(RuntimeEnvironment.getApplication());
        String name = newAccount();
        assertTrue(logIn(name, PASSWORD));
        MainActivity main = openMineTab();
        tap(main, R.id.rl_setting);
        tap(follow(SettingActivity.class), R.id.rl_modify_password);
        ModifyPasswordActivity modify = follow(ModifyPasswordActivity.class);
        type(modify, R.id.et_modify_old_password, PASSWORD);
        type(modify, R.id.et_modify_new_password, "newpass456");
        type(modify, R.id.et_modify_re_password, "newpass457");
        tap(modify, R.id.button_confirm);
        // The two new passwords differ, so the app refuses locally without a request.
        assertEquals(string(R.string.modify_password_not_equal), lastToast());

        type(modify, R.id.et_modify_old_password, "notmine123");
        // The new passwords now match, so the request is sent, with a wrong current password.
        type(modify, R.id.et_modify_re_password, "newpass456");
        tap(modify, R.id.button_confirm);
        TestBackend.await(() -> string(R.string.error_Account_PassWordError2).equals(lastToast()));
        assertFalse(modify.isFinishing());
        // The original password still logs in, so the refused change left the account as it was.
        assertTrue(logIn(name, PASSWORD));
    }
}
