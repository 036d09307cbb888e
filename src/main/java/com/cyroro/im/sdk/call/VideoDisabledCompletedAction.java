/*
 * Success callback that passes the disabled flag fixed at creation and the emitted None to the
 * static CallEngineImpl.onVideoDisabledCompleted, holding no engine reference.
 */
package com.cyroro.im.sdk.call;

import com.cyroro.im.model.None;

import rx.functions.Action1;

final class VideoDisabledCompletedAction implements Action1<None> {

    private final boolean disabled;

    private VideoDisabledCompletedAction(boolean disabled) {
        this.disabled = disabled;
    }

    public static Action1<None> create(boolean disabled) {
        return new VideoDisabledCompletedAction(disabled);
    }

    @Override
    public void call(None none) {
        CallEngineImpl.onVideoDisabledCompleted(disabled, none);
    }

}
