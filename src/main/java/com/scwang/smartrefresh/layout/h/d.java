/*
 * Interpolator that eases out: getInterpolation runs the input through a(x), which uses one
 * exponential formula for small inputs and another for larger ones. The result is scaled by b so
 * that an input of 1 gives 1. b and c are computed once, when the class loads, from a(1).
 */
package com.scwang.smartrefresh.layout.h;

import android.view.animation.Interpolator;

/**
 * 粘性流体
 */
public class d implements Interpolator {
    /** Controls the viscous fluid effect (how much of it). */
    private static final float a = 8.0f;

    /**
     * Scales x by 8, so the first branch covers x below 0.125. For example, x=0.05 gives f=0.4,
     * which returns 0.4-(1-e^-0.4)≈0.07. In the second branch the result rises toward 1 as f
     * grows.
     */
    private static float a(float x) {
        float f = x * a;
        if (f < 1.0f) {
            f -= (1.0f - (float) Math.exp(-f));
        } else {
            float start = 0.36787945f;
            f = start + (1.0f - (float) Math.exp(1.0f - f)) * (1.0f - start);
        }
        return f;
    }

    /**
     * b maps a(1) to 1, so c is 1 minus a value equal to 1 up to float rounding. Adding c only to
     * positive results keeps an input of 0 at exactly 0.
     */
    private static final float b = 1.0f / a(1.0f);
    private static final float c = 1.0f - b * a(1.0f);

    @Override

    public float getInterpolation(float input) {
        float x = input;
        x = b * a(x);
        if (x > 0) {
            x += c;
        }
        return x;
    }
}
