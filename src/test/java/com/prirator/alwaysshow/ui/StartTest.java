package com.prirator.alwaysshow.ui;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: the launcher's splash runs the app's start-up, shows the splash ad and opens the home screen with works listed. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start();
    }

    @Test
    public void launchOpensHomeWithTheFirstTabsWorks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the seed's splash ad is downloaded and shown with the skip countdown before home opens
        TestBackend.await(() -> welcome.findViewById(R.id.fl_jump).isShown());
        assertEquals(1, new File(app.getFilesDir(), "ad").list().length);
        assertNotNull(((ImageView) welcome.findViewById(R.id.iv_advertising)).getDrawable());
        String skip = ((TextView) welcome.findViewById(R.id.tv_jump)).getText().toString();
        assertTrue(skip, skip.equals(welcome.getString(R.string.step_over, 3)) || skip.equals(welcome.getString(R.string.step_over, 2)));
        assertNull(shadowOf(app).peekNextStartedActivity());
        TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestBackend.await(() -> {
            RecyclerView list = main.findViewById(R.id.swipe_target);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 1;
        });
    }

    @Test
    public void splashAdWithoutQueryInItsUrlIsShownBeforeHome() throws Exception {
        // a backend of this test's own whose splash ad's picture URL has no query string
        File dir = Files.createTempDirectory("start-backend").toFile();
        StubServer.start(0, dir).stop(); // writes the prepared seed into dir/state.json
        Path state = new File(dir, "state.json").toPath();
        JsonObject s = new Gson().fromJson(new String(Files.readAllBytes(state), StandardCharsets.UTF_8), JsonObject.class);
        s.getAsJsonArray("SplashAds").get(0).getAsJsonObject().addProperty("Picture", "/files/img/ad_yellow_120x200_.png");
        Files.write(state, new Gson().toJson(s).getBytes(StandardCharsets.UTF_8));
        StubServer server = StubServer.start(0, dir);
        String sharedUrl = System.getProperty("alwaysshow.api.url");
        System.setProperty("alwaysshow.api.url", server.apiBaseUrl());
        try {
            Application app = RuntimeEnvironment.getApplication();
            WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
            TestBackend.await(() -> welcome.findViewById(R.id.fl_jump).isShown());
            assertNotNull(((ImageView) welcome.findViewById(R.id.iv_advertising)).getDrawable());
            TestBackend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
            assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setProperty("alwaysshow.api.url", sharedUrl);
            server.stop();
        }
    }
}
