package com.prirator.alwaysshow.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Shared steps of the Mine tab tests: the app's start-up, logging in, the Mine tab, following an intent. */
final class MineTestSupport {

    private MineTestSupport() {
    }

    /** The start-up the splash runs (local store, servers, stored account), without the splash screen. */
    static StubServer startApp() throws Exception {
        StubServer server = TestBackend.start();
        AppManager.initialize(RuntimeEnvironment.getApplication());
        return server;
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

    /** The works titles the rows of a works list show. */
    static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_works_title);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    /** Swipes a row of a SwipeMenuRecyclerView open to the right and taps its first menu item. */
    static void tapRightMenuItem(SwipeMenuRecyclerView list, int position) {
        list.smoothOpenRightMenu(position);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // nothing draws under Robolectric: run the opening scroll frame by frame
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            row.computeScroll();
        }
        findRightMenu(row).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SwipeMenuView findRightMenu(View view) {
        if (view instanceof SwipeMenuView && ((SwipeMenuView) view).getChildCount() > 0) return (SwipeMenuView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SwipeMenuView found = findRightMenu(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the button with the given text in the dialog shown last. */
    static void tapDialogButton(String text) {
        View button = findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the app's last toast (its own toast view). */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView_msg)).getText().toString();
    }
}
