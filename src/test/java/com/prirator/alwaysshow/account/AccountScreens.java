package com.prirator.alwaysshow.account;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidkun.xtablayout.XTabLayout;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.server.type.EnumGenderType;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshow.ui.activity.account.BindPhoneActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Drives the account screens the way a user does: opens, types, taps, follows the next screen. */
final class AccountScreens {

    static final String PASSWORD = "secret123";

    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();
    private static Activity current;
    static StubServer server;

    private AccountScreens() {
    }

    /** Starts the backend (and forgets the previous test's app state); call it in @Before. */
    static void start() throws Exception {
        server = TestBackend.start();
    }

    /** Starts the app at its splash, follows it to the home screen and taps the Mine tab. */
    static MainActivity openMineTab() throws Exception {
        controllers.clear();
        current = null;
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        MainActivity main = follow(MainActivity.class);
        // the home screen's own bottom bar (its fragments have tab bars with the same id)
        Field bar = MainActivity.class.getDeclaredField("mTabLayout");
        bar.setAccessible(true);
        XTabLayout tabs = (XTabLayout) bar.get(main);
        TestBackend.await(() -> tabs.getTabAt(3) != null);
        ((View) tabs.getTabAt(3).getCustomView().getParent()).performClick();   // the user taps the tab
        TestBackend.await(() -> main.findViewById(R.id.tv_nike_name) != null);
        return main;
    }

    /** The activity the app asked to start last, created and shown over the current one. */
    static <T extends Activity> T follow(Class<T> expected) throws Exception {
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        if (current != null && !current.isFinishing()) controllers.get(current).pause();
        ActivityController<T> controller = Robolectric.buildActivity(expected, next);
        T activity = controller.setup().get();
        controllers.put(activity, controller);
        current = activity;
        return activity;
    }

    /** Once the screen has finished, hands its result to the screen that opened it, as Android does. */
    static void returnResult(Activity caller, Activity finished) throws Exception {
        TestBackend.await(finished::isFinishing);
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        controllers.get(caller).resume();
        current = caller;
        controllers.get(finished).pause().stop().destroy();
    }

    /** Leaves the screen with the back key. */
    static void back(Activity activity) {
        activity.onBackPressed();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the view, then lets the main thread run (ButterKnife ignores a second tap until it has). */
    static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the view showing the text in the latest dialog. */
    static void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), label);
        assertNotNull("no '" + label + "' in the dialog", view);
        view.performClick();
    }

    /** The text fields of the latest dialog, in order. */
    static List<EditText> dialogFields() {
        List<EditText> fields = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), fields);
        return fields;
    }

    private static void collect(View view, List<EditText> fields) {
        if (view instanceof EditText) fields.add((EditText) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), fields);
        }
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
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

    /** A user name and a phone number nobody has yet. */
    static String uniqueName() {
        return "u" + Long.toString(System.nanoTime() % 100000000000L, 36);
    }

    static String uniquePhone() {
        return String.format("09%08d", System.nanoTime() / 1000 % 100000000L);
    }

    /** Registers a new account (password PASSWORD) through the app's own account client and returns its name. */
    static String newAccount() throws Exception {
        String name = uniqueName();
        boolean[] done = {false};
        AppManager.getLoggedInServer().getModule(AccountModule.class).Register(name, name + "@example.com", PASSWORD, PASSWORD,
                EnumGenderType.Unknown, null, null, r -> done[0] = true, null);
        TestBackend.await(() -> done[0]);
        return name;
    }

    /** Logs in as the login screen does (Account/Login, Account/UserInfo, token kept); false if refused. */
    static boolean logIn(String name, String password) throws Exception {
        boolean[] done = {false, false};
        AccountModule account = AppManager.getLoggedInServer().getModule(AccountModule.class);
        account.Login(name, password, "", login -> account.UserInfo(user -> {
            AppManager.promoteTempLoginToken();
            done[0] = done[1] = true;
        }, e -> done[0] = true), e -> done[0] = true);
        TestBackend.await(() -> done[0]);
        return done[1];
    }

    /** On the bind-phone screen: asks for a code, reads it from the backend (which only prints it), binds. */
    static void bindPhone(BindPhoneActivity bind, String phone) throws Exception {
        type(bind, R.id.et_phone_number, phone);
        tap(bind, R.id.btn_verification);
        TestBackend.await(() -> server.sentValidateCode(phone) != null);
        type(bind, R.id.et_verification, server.sentValidateCode(phone));
        tap(bind, R.id.login_button_bind);
        TestBackend.await(bind::isFinishing);
    }
}
