package com.prirator.alwaysshow;

import android.os.Looper;

import com.prirator.alwaysshow.server.AccountModule;
import com.prirator.alwaysshow.service.AppManager;
import com.prirator.base.server.ServerRequestManager;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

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

    /** Starts the backend (once) and clears the previous test's app state; call it in @Before. */
    public static synchronized StubServer start() throws Exception {
        resetAppState();
        if (server == null) {
            server = StubServer.start(0, null);
            System.setProperty("alwaysshow.api.url", server.apiBaseUrl());
            System.setProperty("alwaysshow.maintain.url", server.maintainBaseUrl());
            System.setProperty("alwaysshow.website.url", server.websiteBaseUrl());
        }
        return server;
    }

    /**
     * Robolectric gives each test a new Application but keeps the classes' static state: forget the
     * app-wide singletons of the previous test (servers, managers, open databases) so that this
     * test's start-up builds them again, as a fresh process would.
     */
    public static void resetAppState() throws Exception {
        FlowManager.destroy();
        clearStatics(AppManager.class);
        clearStatics(ServerRequestManager.class);
        // screens and services of earlier tests stay registered on the process-wide bus
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        for (String name : new String[]{"subscriptionsByEventType", "typesBySubscriber", "stickyEvents"}) {
            Field field = org.greenrobot.eventbus.EventBus.class.getDeclaredField(name);
            field.setAccessible(true);
            ((Map<?, ?>) field.get(bus)).clear();
        }
        // Butter Knife's click debounce is static: a click whose re-enable never ran would block the next test's clicks
        rearmTaps();
    }

    /** Butter Knife ignores a tap until the runnable posted by the previous one has run: re-arms it. */
    public static void rearmTaps() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    private static void clearStatics(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                field.setAccessible(true);
                field.set(null, field.getType() == boolean.class ? (Object) false : null);
            }
        }
    }

    /** Logs the seed's "reader" in through the app's own account module and keeps its token. */
    public static void loginReader() throws Exception {
        AtomicBoolean done = new AtomicBoolean();
        AppManager.getLoggedInServer().getModule(AccountModule.class).Login("reader", "reader123", "", r -> {
            AppManager.promoteTempLoginToken();
            done.set(true);
        }, null);
        await(done::get);
    }

    /** Runs the main looper (where Volley delivers replies) until done is true, 30 s at most. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 30000;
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
