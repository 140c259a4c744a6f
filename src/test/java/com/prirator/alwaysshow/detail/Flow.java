package com.prirator.alwaysshow.detail;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;
import com.prirator.alwaysshow.ui.holder.ArticleHolder;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Drives the app the way a user reaches the detail screens: splash, home list, a tapped work. */
final class Flow {
    private Flow() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the splash's start-up and opens the home screen with its works listed. */
    static MainActivity home() throws Exception {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(app()).getNextStartedActivity()).setup().get();
        TestBackend.await(() -> articleNamed(main, null) != null);
        return main;
    }

    /** The home list's row of the work with that title (any row when title is null). */
    static ArticleHolder articleNamed(MainActivity main, String title) {
        RecyclerView list = main.findViewById(R.id.swipe_target);
        if (list == null) return null;
        list.scrollToPosition(0);
        list.scrollBy(0, -100000);
        while (true) {
            for (int i = 0; i < list.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
                if (holder instanceof ArticleHolder && (title == null
                        || title.contentEquals(((ArticleHolder) holder).title.getText()))) return (ArticleHolder) holder;
            }
            if (!list.canScrollVertically(1)) return null;
            list.scrollBy(0, Math.max(100, list.getHeight() / 2));
        }
    }

    /** Taps the home row of the work with that title and waits for its detail page to load. */
    static FictionDetailActivity openDetail(MainActivity main, String title) throws Exception {
        articleNamed(main, title).container.performClick();
        FictionDetailActivity detail = follow(FictionDetailActivity.class);
        TestBackend.await(() -> title.equals(text(detail, R.id.tv_title)));
        return detail;
    }

    /** Logs in through the app's own account module, as the login screen does. */
    static void login(String user, String password) throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AppManager.getLoggedInServer().getModule(AccountModule.class).Login(user, password, "",
                r -> AppManager.getLoggedInServer().getModule(AccountModule.class).UserInfo(i -> {
                    AppManager.promoteTempLoginToken();
                    done.set(true);
                }, null), null);
        TestBackend.await(done::get);
    }

    /** Starts the activity that the app last asked for, checking which one it is. */
    static <T extends Activity> T follow(Class<T> type) throws Exception {
        TestBackend.await(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = shadowOf(app()).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        return ((TextView) toast.getView().findViewById(R.id.textView_msg)).getText().toString();
    }

    static void click(View view) {
        view.performClick();
    }
}
