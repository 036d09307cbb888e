/*
 * Implements CallConfig with constants: ring timeout 30, maximum duration 60.
 */
package com.cyroro.im.sdk.call.model;

import com.cyroro.im.model.config.CallConfig;

public class DefaultCallConfig implements CallConfig {
    @Override
    public Integer getRingTimeout() {
        return 30;
    }

    @Override
    public Integer getMaxDuration() {
        return 60;
    }
}
