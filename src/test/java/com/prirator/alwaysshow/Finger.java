package com.prirator.alwaysshow;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

/**
 * Taps a view as a finger does: at its centre, through its window's root view, so that only a view
 * that is shown, draws something to find it by, is inside the window and not covered gets the tap.
 */
public final class Finger {
    private Finger() {
    }

    /**
     * Lets the screen draw frame by frame (a page may still be sliding in, a picture still loading)
     * until the view is shown inside its window with something drawn, then taps its centre.
     */
    public static void tap(View view) throws Exception {
        View frame = view.getRootView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, frame.getWidth()), Math.max(1, frame.getHeight()), Bitmap.Config.ARGB_8888));
        try {
            TestBackend.await(() -> {
                frame.draw(canvas);
                return inWindow(view) && drawsSomething(view);
            });
        } catch (AssertionError e) {
            throw new AssertionError((inWindow(view) ? "nothing is drawn where the user should tap: " : "not shown inside the window: ") + view);
        }
        TestBackend.rearmTaps(); // a person taps long after the last tap
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean inWindow(View view) {
        View root = view.getRootView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && at[0] >= 0 && at[1] >= 0
                && at[0] + view.getWidth() <= root.getWidth() && at[1] + view.getHeight() / 2 < root.getHeight();
    }

    /** A background, a picture, a word or a compound mark, or a shown child that has one. */
    private static boolean drawsSomething(View view) {
        if (view.getBackground() != null) return true;
        if (view instanceof ImageView) return ((ImageView) view).getDrawable() != null;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) return true;
            // the drawables shown, whether set as start/end or left/right (resolved once laid out)
            for (Drawable mark : text.getCompoundDrawables()) if (mark != null) return true;
            return false;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (group.getChildAt(i).isShown() && drawsSomething(group.getChildAt(i))) return true;
            }
            return false;
        }
        return true;
    }
}
