/*
 * Turns pages with no visible animation. startAnim does nothing, and both drawing paths paint one
 * whole page bitmap at the origin, so a turn jumps straight to its result.
 */
package com.prirator.alwaysshow.reader.anim;

import android.graphics.Canvas;
import android.view.View;

public class NonePageAnim extends HorizonPageAnim {

    public NonePageAnim(int w, int h, View view, OnPageChangeListener listener) {
        super(w, h, view, listener);
    }

    @Override
    public void startAnim() {
    }

    @Override
    public void drawStatic(Canvas canvas) {
        // A cancelled turn keeps the current page; otherwise the next page is drawn at once, even
        // mid-drag in drawMove below.
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

    @Override
    public void drawMove(Canvas canvas) {
        if (isCancel) {
            canvas.drawBitmap(mCurBitmap, 0, 0, null);
        } else {
            canvas.drawBitmap(mNextBitmap, 0, 0, null);
        }
    }

}
