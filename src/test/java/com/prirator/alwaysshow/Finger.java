package com.prirator.alwaysshow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps a view as a finger does: at its centre, through its window's root view, so that only a view
 * that is shown, inside the window and not covered gets the tap.
 */
public final class Finger {
    private Finger() {
    }

    /**
     * Lets the screen draw frame by frame (a page may still be sliding in) until the view is shown
     * inside its window, then taps its centre.
     */
    public static void tap(View view) throws Exception {
        View frame = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, frame.getWidth()), Math.max(1, frame.getHeight()), Bitmap.Config.ARGB_8888));
        TestBackend.await(() -> {
            frame.draw(canvas);
            return inWindow(view);
        });
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean inWindow(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() / 2 < root.getHeight();
    }
}
