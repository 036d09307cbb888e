package com.cyroro.im.ui;

import android.annotation.TargetApi;
import android.transition.Transition;

/**
 * A Transition.TransitionListener with empty callbacks, so users override only what they need.
 */
@TargetApi(19)
public class SimpleTransitionListener implements Transition.TransitionListener {

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionEnd(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
