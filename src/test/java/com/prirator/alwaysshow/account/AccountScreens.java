package com.prirator.alwaysshow.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens the way a user does: opens, types, taps, follows the next screen. */
final class AccountScreens {

    private AccountScreens() {
    }

    /** Runs the splash's start-up (local store, servers), opens the home screen and taps its Mine tab. */
    static MainActivity openMineTab() throws Exception {
        AppManager.initialize(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the home screen's own bottom bar (its fragments have tab bars with the same id)
        Field bar = MainActivity.class.getDeclaredField("mTabLayout");
        bar.setAccessible(true);
        XTabLayout tabs = (XTabLayout) bar.get(main);
        TestBackend.await(() -> tabs.getTabAt(3) != null);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();   // the user taps the tab
        TestBackend.await(() -> main.findViewById(R.id.tv_nike_name) != null);
        return main;
    }

    /** The activity the app asked to start last, created and shown. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        return controller.setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the app's last toast (its own view_toast layout), or null. */
    static String lastToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        View view = toast.getView();
        return view == null ? ShadowToast.getTextOfLatestToast()
                : ((TextView) view.findViewById(R.id.textView_msg)).getText().toString();
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
