/*
 * Auth code settings: a boxed code length and timeout, either possibly null.
 */
package com.cyroro.im.model.config;

public interface AuthCodeConfig {

    Integer getCodeLength();

    Integer getTimeout();
}
