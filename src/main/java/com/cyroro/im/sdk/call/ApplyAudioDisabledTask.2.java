package com.cyroro.im.sdk.call;

/**
 * Runnable for applyAudioDisabled. The flag is captured when the task is built, so later changes
 * do not reach it.
 */
final class ApplyAudioDisabledTask implements Runnable {
    private final CallEngineImpl impl;
    private final boolean disabled;

    private ApplyAudioDisabledTask(CallEngineImpl impl, boolean disabled) {
        this.impl = impl;
        this.disabled = disabled;
    }

    public static Runnable create(CallEngineImpl impl, boolean disabled) {
        return new ApplyAudioDisabledTask(impl, disabled);
    }

    @Override
    public void run() {
        impl.applyAudioDisabled(disabled);
    }
}
