/*
 * Starts WelcomeActivity against the shared stub server in different states and checks the outcome
 * of start-up. A newer version shows an update dialog with cancel, and setVersions(318, 318)
 * forces the update with no cancel. Maintenance shows a MaintenanceDialog with the server's
 * reason, and a saved token the server does not know logs the user out with the server's message.
 * A blacklisted account gets a dialog leading to FeedBackActivity. restoreServer resets versions,
 * maintenance and the blacklist after every test. Dialogs are found through ShadowDialog, and
 * views by id or by exact text.
 */
package com.prirator.alwaysshow.ui;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.a.MaintenanceDialog;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshow.ui.activity.account.LoginActivity;
import com.prirator.alwaysshow.ui.activity.mine.FeedBackActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The server's checks at start-up: update prompt (J2), maintenance notice (J3), forced logout (J58). */
@RunWith(RobolectricTestRunner.class)
public class StartChecksTest {
    private StubServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void restoreServer() {
        // the seed's values: the server is shared by every test of the JVM
        server.setVersions(317, 0);
        server.setMaintenance(false);
        server.setBlacklisted("reader", false);
    }

    @Test
    public void newerVersionOffersAnUpdateThatOpensTheStore() throws Exception {
        server.setVersions(318, 0);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Waits until the newest dialog is showing. With only the first version raised, the update
        // dialog offers cancel.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.textView_cancel).isShown());

        // The update button must start an ACTION_VIEW intent whose data begins with the store
        // prefix, and it must close the dialog.
        dialog.findViewById(R.id.textView_update).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("http://appstore."));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void declinedUpdateContinuesToHome() throws Exception {
        server.setVersions(318, 0);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Cancelling moves on to MainActivity. peek waits without consuming the intent that
        // getNextStartedActivity then reads.
        ShadowDialog.getLatestDialog().findViewById(R.id.textView_cancel).performClick();
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void unsupportedVersionForcesTheUpdate() throws Exception {
        server.setVersions(318, 318);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.findViewById(R.id.textView_update).isShown());
        assertFalse(dialog.findViewById(R.id.textView_cancel).isShown());
        // The dialog also cannot be cancelled, so back does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void maintenanceShowsTheServersNotice() throws Exception {
        server.setMaintenance(true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Polls until a showing MaintenanceDialog has reason text, then checks that the reason
        // mentions maintenance.
        TestBackend.await(() -> maintenanceReason().length() > 0);
        assertTrue(maintenanceReason().contains("under maintenance"));
    }

    @Test
    public void endedSessionLogsTheUserOutWithTheServersMessage() throws Exception {
        // a login token kept from an earlier session that the server no longer knows
        AppManager.getLocalDataManager().init(app);
        // The welcome screen's start-up must reject this saved token and log the user out.
        AppManager.getLocalDataManager().saveLoginToken("token-of-an-ended-session");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> !AppManager.isLoggedIn());
        // Both AppManager's logged-in flag and the logged-in server's own state must be cleared.
        assertFalse(AppManager.getLoggedInServer().isLoggedIn());
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.textView_msg);
        // The toast must carry the server's denial message word for word.
        assertEquals("Authorization has been denied for this request.", toast.getText().toString());
    }

    @Test
    public void blacklistedAccountIsSentToCustomerService() throws Exception {
        server.setBlacklisted("reader", true);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The welcome screen has already started its next screen. Clearing the queue keeps that
        // intent from being read as the FeedBack start at the end.
        shadowOf(app).clearNextStartedActivities();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText("reader");
        ((EditText) login.findViewById(R.id.login_password)).setText("reader123");
        login.findViewById(R.id.login_button_sendlogin).performClick();

        String notice = app.getString(R.string.black_list_message);
        // The dialog is matched by its text rather than an id, so the wait holds until a showing
        // dialog contains black_list_message.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), notice) != null);
        // Clicking the contact_customer_service text must start FeedBackActivity.
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(R.string.contact_customer_service)).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    private static String maintenanceReason() {
        // Only the first showing MaintenanceDialog counts. An empty string means none is showing
        // yet, which keeps the caller's wait polling.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof MaintenanceDialog && dialog.isShowing()) {
                TextView reason = dialog.findViewById(R.id.textView_reason);
                // A MaintenanceDialog without textView_reason fails the test here instead of
                // returning empty.
                assertNotNull(reason);
                return reason.getText().toString();
            }
        }
        return "";
    }

    private static View findText(View view, String text) {
        // Depth-first search: the view itself, then each child in order. The first TextView whose
        // text matches exactly is returned, otherwise null.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
