/*
 * Builds an ObjectAnimator on the view's alpha that runs from one value to the other and back,
 * forever. The caller starts it and has to cancel it to stop it.
 */
package com.cyroro.im.util.animation;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * An alpha animation that pulses a view between two values until it is cancelled.
 */
public class InfiniteAlphaAnimator {

    private static final long PULSE_DURATION = 800;

    public static ObjectAnimator createPulseAnimator(View view, float fromAlpha, float toAlpha) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha);
        animator.setDuration(PULSE_DURATION);
        // With REVERSE, every other repeat runs backwards, so one full from-to-from cycle takes
        // 1600 ms.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        return animator;
    }
}
