/*
 * Simulates JPush broadcasts to check how the app routes opened pushes and reacts to received
 * ones. broadcast sends the JPush action with a JSON extra and runs the main looper so the
 * receiver handles it. openPush takes the MainActivity intent that the receiver starts, sets that
 * activity up so it routes the payload, and returns the next screen started. The tests map each
 * push type to its screen, cover a push with no type, a push opened while no process runs (routed
 * through WelcomeActivity first), and a received push refreshing the unread badge.
 */
package com.prirator.alwaysshow.mine;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.notification.NotificationData;
import com.prirator.alwaysshow.reader.Novel2ReaderActivity;
import com.prirator.alwaysshow.reader.ReaderActivity;
import com.prirator.alwaysshow.server.UserModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WebActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;
import com.prirator.alwaysshow.ui.activity.user.UserActivity;
import com.prirator.alwaysshow.ui.activity.works.CommentListActivity;
import com.prirator.alwaysshow.ui.activity.works.DrawingDetailActivity;
import com.prirator.alwaysshow.ui.activity.works.FictionDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J57: JPush broadcasts reach MyNotificationReceiver; an opened push routes by type, a received one refreshes the badge. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Captured in setUp and used by broadcast and the shadow lookups of started activities.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        MineTestSupport.startApp();
        app = RuntimeEnvironment.getApplication();
    }

    /** JPush's broadcast as the receiver reads it: the action, the alert text and the JSON extra. */
    private void broadcast(String action, String extraJson) {
        // The action is appended to the JPush prefix, so "NOTIFICATION_OPENED" becomes
        // "cn.jpush.android.intent.NOTIFICATION_OPENED".
        Intent push = new Intent("cn.jpush.android.intent." + action);
        push.addCategory("com.prirator.alwaysshowcn");
        push.putExtra("cn.jpush.android.ALERT", "news");
        push.putExtra("cn.jpush.android.EXTRA", extraJson);
        app.sendBroadcast(push);
        // Idling runs the receiver before broadcast returns, so its started activity can be read
        // straight away.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a push while the app runs and lets the home screen it opens route it; returns the screen then started. */
    private Intent openPush(String extraJson) throws Exception {
        broadcast("NOTIFICATION_OPENED", extraJson);
        Intent main = MineTestSupport.nextStarted(MainActivity.class);
        // The push only reaches its target after MainActivity is set up from the receiver's
        // intent, which carries the payload.
        Robolectric.buildActivity(MainActivity.class, main).setup();
        // Routing can finish later than setup, so the test waits, then takes (and so removes) the
        // started intent.
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void openedWorkPushOpensTheWorkDetail() throws Exception {
        // Type 6 uses param1 as the work type: "3" opens the novel detail here, while "2" opens
        // the drawing detail at the end of the next test.
        Intent detail = openPush("{\"type\":\"6\",\"targetId\":\"1\",\"param1\":\"3\"}");
        assertEquals(FictionDetailActivity.class.getName(), detail.getComponent().getClassName());
        FictionDetailActivity.FictionDetailBundle bundle = (FictionDetailActivity.FictionDetailBundle) detail.getSerializableExtra("bundleKey");
        assertEquals(1, bundle.worksId);
    }

    @Test
    public void eachPushTypeOpensItsScreen() throws Exception {
        // Shared title and page URL that types 0 and 1 both need to open WebActivity.
        String page = "\"param1\":\"Contest\",\"param2\":\"http://127.0.0.1/pages/ann/2\"";
        assertEquals(WebActivity.class.getName(), openPush("{\"type\":\"0\",\"targetId\":\"2\"," + page + "}").getComponent().getClassName());
        assertEquals(WebActivity.class.getName(), openPush("{\"type\":\"1\",\"targetId\":\"2\"," + page + "}").getComponent().getClassName());
        assertEquals(UserActivity.class.getName(), openPush("{\"type\":\"2\",\"targetId\":\"2\"}").getComponent().getClassName());
        assertEquals(CommentListActivity.class.getName(), openPush("{\"type\":\"3\",\"targetId\":\"1\"}").getComponent().getClassName());
        assertEquals(CommentListActivity.class.getName(), openPush("{\"type\":\"4\",\"targetId\":\"1\"}").getComponent().getClassName());
        assertEquals(UserActivity.class.getName(), openPush("{\"type\":\"5\",\"targetId\":\"3\"}").getComponent().getClassName());
        assertEquals(DrawingDetailActivity.class.getName(), openPush("{\"type\":\"6\",\"targetId\":\"7\",\"param1\":\"2\"}").getComponent().getClassName());

        // Type 7 opens the novel reader at the chapter named in param1, so the bundle's current
        // chapter is 102.
        Intent reader = openPush("{\"type\":\"7\",\"targetId\":\"1\",\"param1\":\"102\"}");
        assertEquals(Novel2ReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(102, ((ReaderActivity.BundleData) reader.getParcelableExtra("bundleKey")).currentChapterID);
    }

    @Test
    public void pushWithoutATypeOnlyOpensHome() {
        broadcast("NOTIFICATION_OPENED", "{}");
        // nextStarted consumes the MainActivity intent, so any later start must come from routing
        // the empty payload.
        Robolectric.buildActivity(MainActivity.class, MineTestSupport.nextStarted(MainActivity.class)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void pushOpenedWhileTheAppIsNotRunningGoesThroughTheSplash() throws Exception {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty process list makes the app look not running, so the receiver starts the splash
        // instead of MainActivity.
        shadowOf(am).setProcesses(Collections.emptyList());
        broadcast("NOTIFICATION_OPENED", "{\"type\":\"5\",\"targetId\":\"3\"}");
        Intent launch = MineTestSupport.nextStarted(WelcomeActivity.class);

        Robolectric.buildActivity(WelcomeActivity.class, launch).setup();
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent main = MineTestSupport.nextStarted(MainActivity.class);
        // The splash hands the push on to MainActivity under "bundleKey", keeping targetId "3" for
        // the later route to UserActivity.
        assertEquals("3", ((NotificationData) main.getParcelableExtra("bundleKey")).targetId);
        Robolectric.buildActivity(MainActivity.class, main).setup();
        MineTestSupport.nextStarted(UserActivity.class);
    }

    @Test
    public void receivedPushReloadsTheUnreadBadge() throws Exception {
        MineTestSupport.login("painter");
        MainActivity main = MineTestSupport.openMine();
        TextView badge = main.findViewById(R.id.tv_notify_count);
        TestBackend.await(() -> badge.getVisibility() == View.VISIBLE);

        // the notices are read elsewhere; the badge learns it when the next push arrives
        boolean[] done = {false};
        // Clears the notices on the server only. The badge stays visible because the app has no
        // way to learn of it until the next push.
        AppManager.getLoggedInServer().getModule(UserModule.class).ClearNoticeCount(0, r -> done[0] = true, null);
        TestBackend.await(() -> done[0]);
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Even an empty received push makes the app reload the unread count, which is now 0, so
        // the badge hides.
        broadcast("NOTIFICATION_RECEIVED", "{}");
        TestBackend.await(() -> badge.getVisibility() == View.GONE);
    }
}
