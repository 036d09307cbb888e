/*
 * Error callback that passes the disabled flag fixed at creation and the received Throwable to the
 * static CallEngineImpl.onVideoDisabledFailed, holding no engine reference.
 */
package com.cyroro.im.sdk.call;

import rx.functions.Action1;

final class VideoDisabledFailedAction implements Action1<Throwable> {

    private final boolean disabled;

    private VideoDisabledFailedAction(boolean disabled) {
        this.disabled = disabled;
    }

    public static Action1<Throwable> create(boolean disabled) {
        return new VideoDisabledFailedAction(disabled);
    }

    @Override
    public void call(Throwable error) {
        CallEngineImpl.onVideoDisabledFailed(disabled, error);
    }

}
