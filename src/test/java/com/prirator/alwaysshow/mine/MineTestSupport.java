package com.prirator.alwaysshow.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tab tests: the app's start-up, logging in, the Mine tab, following an intent. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The start-up the splash runs (local store, servers, stored account), without the splash screen. */
    static void startApp() throws Exception {
        TestBackend.start();
        AppManager.initialize(RuntimeEnvironment.getApplication());
    }

    /** Logs in as the login screen does: Account/Login, Account/UserInfo, then the token is kept. */
    static void login(String userName) throws Exception {
        boolean[] done = {false};
        AccountModule account = AppManager.getLoggedInServer().getModule(AccountModule.class);
        account.Login(userName, userName + "123", "", login -> account.UserInfo(user -> {
            AppManager.promoteTempLoginToken();
            done[0] = true;
        }, null), null);
        TestBackend.await(() -> done[0]);
    }

    /** Opens the home screen and selects its Mine tab. */
    static MainActivity openMine() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The next activity the app started, which must be of the given class. */
    static Intent nextStarted(Class<? extends Activity> expected) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), next == null ? null : next.getComponent().getClassName());
        return next;
    }

    /** Clicks a view of the activity and returns the activity it started (built and set up). */
    static <T extends Activity> T clickAndOpen(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }
}
