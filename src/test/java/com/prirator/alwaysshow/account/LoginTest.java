package com.prirator.alwaysshow.account;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.prirator.alwaysshow.account.AccountScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J29: account + password login from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void loginFromMineTabShowsTheNickname() throws Exception {
        MainActivity main = openMineTab();
        assertEquals(string(R.string.login_and_register), text(main, R.id.tv_nike_name));
        tap(main, R.id.tv_nike_name);
        LoginActivity login = follow(main, LoginActivity.class);
        type(login, R.id.login_account, "reader");
        type(login, R.id.login_password, "reader123");
        tap(login, R.id.login_button_sendlogin);
        TestBackend.await(login::isFinishing);

        assertTrue(AppManager.isLoggedIn());
        assertEquals("Reader One", text(main, R.id.tv_nike_name));
    }
}
