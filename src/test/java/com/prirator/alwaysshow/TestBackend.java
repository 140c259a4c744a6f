package com.prirator.alwaysshow;

import android.os.Looper;

import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;

/**
 * Starts the replacement backend on 127.0.0.1 once per test class loader and points the app's
 * servers at it through the alwaysshow.* system properties (read when AppManager builds them).
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer start() {
        if (server == null) {
            server = StubServer.start(0, null);
            System.setProperty("alwaysshow.api.url", server.apiBaseUrl());
            System.setProperty("alwaysshow.maintain.url", server.maintainBaseUrl());
        }
        return server;
    }

    /** Runs the main looper (where Volley delivers replies) until done is true, 15 s at most. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        ShadowLooper looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper());
        while (!done.call() && System.currentTimeMillis() < end) {
            // the app's clock moves with real time, so its timers and countdowns run
            looper.idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        looper.idle();
        assertTrue("timed out waiting for the app", done.call());
    }
}
