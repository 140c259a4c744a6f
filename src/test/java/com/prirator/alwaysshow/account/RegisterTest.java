/*
 * Registers a new account through the UI against TestBackend. From the Mine tab's nickname it
 * opens LoginActivity and then RegisterActivity, fills in a unique name, the shared PASSWORD and
 * an e-mail built from the name, and submits. The new account has no phone, so the flow moves on
 * to BindPhoneActivity, whose result is returned to the register screen. The test then waits for
 * that screen to finish and checks AppManager's login state and the Mine tab's name.
 */
package com.prirator.alwaysshow.account;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.account.RegisterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prirator.alwaysshow.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J30: a new account from the login screen's register entry, logged in once its phone is bound. */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    @Test
    public void newAccountIsLoggedInAfterBindingAPhone() throws Exception {
        MainActivity main = openMineTab();
        tap(main, R.id.tv_nike_name);
        LoginActivity login = follow(LoginActivity.class);
        tap(login, R.id.textView_register_right_now);
        RegisterActivity register = follow(RegisterActivity.class);
        // A unique name keeps the registration from clashing with accounts already on the shared
        // backend.
        String name = uniqueName();
        type(register, R.id.login_account, name);
        type(register, R.id.login_password, PASSWORD);
        type(register, R.id.login_mail, name + "@example.com");
        tap(register, R.id.login_button_sendlogin);

        // Account/Register, Account/Login, Account/UserInfo: a new account has no phone yet
        BindPhoneActivity bind = follow(BindPhoneActivity.class);
        bindPhone(bind, uniquePhone());
        // The register screen receives the bind result and is the one awaited, because
        // registration started there.
        returnResult(register, bind);
        TestBackend.await(register::isFinishing);

        assertTrue(AppManager.isLoggedIn());
        // The Mine tab must show the registered account name as the nickname.
        assertEquals(name, text(main, R.id.tv_nike_name));
    }
}
