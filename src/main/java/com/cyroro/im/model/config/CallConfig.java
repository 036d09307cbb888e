/*
 * Call limits: a boxed ring timeout and maximum duration, either possibly null.
 */
package com.cyroro.im.model.config;

public interface CallConfig {

    Integer getRingTimeout();

    Integer getMaxDuration();
}
