/*
 * One test method drives the app by stepping the main looper in 10 ms slices and polling three
 * things: a newly shown dialog, an activity the app asked to start, and a change in the visible
 * texts. A started activity is built and set up as the new current screen, after the one it covers
 * is captured and paused. The run ends when the texts stay the same for SETTLE_MS or when
 * MAX_RUN_MS runs out, and the last screen is then captured.
 */
package com.prirator.alwaysshow;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's host (run with `mvn test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false`): starts the
 * replacement backend on 127.0.0.1, lets Robolectric create ASApplication from the manifest, starts the
 * launcher activity the package manager resolves, follows every activity the app starts, and for each
 * screen it shows writes a PNG to {build dir}/screens/ and prints the texts visible on it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    /** How long the host runs the app when it starts nothing new and its screen stops changing. */
    private static final long SETTLE_MS = 6000;
    /**
     * Hard limit on the whole loop, however often the screen keeps changing; the final capture
     * still happens after it.
     */
    private static final long MAX_RUN_MS = 60000;

    /**
     * The build.dir system property chooses the folder, and "target" is used when it is unset.
     */
    private final File screens = new File(System.getProperty("build.dir", "target"), "screens");
    /**
     * Counts captures across the run, so the file names sort in the order the screens were shown.
     */
    private int shot;

    @Test
    public void run() throws Exception {
        TestBackend.start();
        screens.mkdirs();
        // Removes the PNGs of an earlier run so the folder holds only this run's screens.
        for (File old : screens.listFiles()) old.delete();

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (launch == null) throw new AssertionError("no launcher activity in the manifest");
        System.out.println("[host] launcher intent: " + launch);

        List<ActivityController<? extends Activity>> running = new ArrayList<>();
        ActivityController<? extends Activity> current = start(launch);
        running.add(current);
        long end = System.currentTimeMillis() + MAX_RUN_MS;
        // Starts empty so the first screen's texts count as a change and set lastChange.
        String shown = "";
        Dialog shownDialog = null;
        long lastChange = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // Moves the looper's clock and real time forward together, so delayed posts and timers
            // run at about wall-clock pace.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
            Activity activity = current.get();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // getLatestDialog keeps returning the same dialog, and the identity check captures
            // each one only once.
            if (dialog != null && dialog.isShowing() && dialog != shownDialog) {
                shownDialog = dialog;
                screen(activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView());
            }
            String now = texts(activity.getWindow().getDecorView());
            // Reading the next started intent also removes it, so each start is followed only
            // once.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Captures the screen that is being left before the new activity covers it.
                screen(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
                // Loops over a copy because finished controllers are removed from running inside
                // the loop.
                for (ActivityController<? extends Activity> c : new ArrayList<>(running)) {
                    if (c.get().isFinishing()) {
                        c.pause().stop().destroy();
                        running.remove(c);
                    }
                }
                // An intent with no component has no class to build: the loop keeps watching the
                // current screen.
                if (next.getComponent() == null) {
                    System.out.println("[host] intent for another app, not followed: " + next);
                    continue;
                }
                // Pauses and stops the top screen, as Android does when a new activity covers it.
                if (!running.isEmpty()) running.get(running.size() - 1).pause().stop();
                current = start(next);
                running.add(current);
                // Resetting shown and lastChange restarts the settle wait for the new screen.
                shown = "";
                lastChange = System.currentTimeMillis();
            } else if (!now.equals(shown)) {
                shown = now;
                lastChange = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - lastChange > SETTLE_MS) {
                break;
            }
        }
        screen(current.get().getClass().getSimpleName(), current.get().getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[host] start " + type.getName());
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Draws the window's view tree into a PNG and prints the texts visible on it. */
    private void screen(String name, View decor) throws Exception {
        // Running pending work first lets the tree lay out before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // If the window has no size yet, 720 x 1280 is used, which is the configured 360 x 640 dp
        // at xhdpi's factor of 2.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 720;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // For example, the third capture, of MainActivity, is written as 03-MainActivity.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[host] screen " + file + "\n" + texts(decor));
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) return;
        // getGlobalVisibleRect is false for a view clipped out entirely, so text that has been
        // scrolled away is not listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            out.append("  | ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }
}
