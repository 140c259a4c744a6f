package com.prirator.alwaysshow.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirator.alwaysshow.R;
import com.prirator.alwaysshow.TestBackend;
import com.prirator.alwaysshow.ui.activity.MainActivity;
import com.prirator.alwaysshow.ui.activity.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Small helpers the browse tests share: open the home screen, find a page, read what is shown. */
final class Screens {
    private Screens() {
    }

    /** Launches the app from its splash screen and opens the home screen it leads to. */
    static MainActivity home() throws Exception {
        enableClicks();
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Intent next = awaitStarted();
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * ButterKnife's click handlers ignore a click until a posted task re-enables them (a static flag);
     * a test that ends before that task runs would leave the next test's first click ignored.
     */
    static void enableClicks() throws Exception {
        TestBackend.rearmTaps();
    }

    /** The fragment of the given class under root (searched through child managers), the n-th found. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, int n) {
        List<Fragment> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager().getFragments(), type, found);
        return found.size() > n ? (T) found.get(n) : null;
    }

    private static void collect(List<Fragment> list, Class<?> type, List<Fragment> found) {
        for (Fragment f : list) {
            if (f == null) continue;
            if (type.isInstance(f)) found.add(f);
            collect(f.getChildFragmentManager().getFragments(), type, found);
        }
    }

    /** Every non-empty text shown under view (visible views only). */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        addTexts(view, out);
        return out;
    }

    private static void addTexts(View view, List<String> out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) addTexts(group.getChildAt(i), out);
        }
    }

    static boolean shows(View view, String text) {
        return texts(view).contains(text);
    }

    /** The shown TextView under root whose text is text. */
    static TextView viewWithText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = viewWithText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The first shown view of the given class under root. */
    static View first(View root, Class<?> type) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = first(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The direct child of the list under root (a RecyclerView row) that shows text. */
    static View rowWithText(View root, String text) {
        if (root instanceof android.support.v7.widget.RecyclerView) {
            ViewGroup list = (ViewGroup) root;
            for (int i = 0; i < list.getChildCount(); i++) {
                if (shows(list.getChildAt(i), text)) return list.getChildAt(i);
            }
        } else if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View row = rowWithText(group.getChildAt(i), text);
                if (row != null) return row;
            }
        }
        return null;
    }

    /** The first shown view with the given id under root (rows reuse ids, and hide the ones not in use). */
    static View shown(View root, int id) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root.getId() == id) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = shown(group.getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the index-th tab of the tab strip (an XTabLayout) that is or is under view. */
    static void tapTab(View tabLayout, int index) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) tabLayout).getChildAt(0);
        strip.getChildAt(index).performClick();
    }

    /** Taps the home screen's bottom tab (0 Fiction, 1 Drawing, 2 Discover, 3 Mine). */
    static void tapHomeTab(MainActivity main, int index) {
        ViewGroup root = (ViewGroup) main.findViewById(R.id.view_pager).getParent();
        tapTab(root.getChildAt(1), index);
    }

    /** Drags the list's layout down (refresh) or up (load more) far enough to trigger it. */
    static void pull(View swipeLayout, boolean down) {
        long t = android.os.SystemClock.uptimeMillis();
        float x = swipeLayout.getWidth() / 2f;
        float y = swipeLayout.getHeight() / 2f;
        float to = y + (down ? 1 : -1) * 2000;
        swipeLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipeLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + i * 10, android.view.MotionEvent.ACTION_MOVE, x, y + (to - y) * i / 10, 0));
        }
        swipeLayout.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 120, android.view.MotionEvent.ACTION_UP, x, to, 0));
    }

    /** A local port nothing listens on. */
    static int closedPort() throws java.io.IOException {
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** The next activity the app started, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static Intent awaitStarted() throws Exception {
        TestBackend.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return nextStarted();
    }
}
